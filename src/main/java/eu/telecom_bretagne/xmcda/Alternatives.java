package eu.telecom_bretagne.xmcda;

import java.util.ArrayList;

/**
 * The alternatives of an alternatives tag, in file order.
 */
public class Alternatives extends ArrayList<Alternative> {

	/**
	 * @return the alternatives' IDs
	 */
	public ArrayList<String> getAlternativesIDs() {
		ArrayList<String> ids = new ArrayList<String>();
		for (Alternative a : this) {
			ids.add(a.getId());
		}
		return ids;
	}

	/**
	 * @return the alternatives' names, index for index with the IDs, null where an alternative has no name
	 */
	public ArrayList<String> getListAlternativesNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Alternative a : this) {
			names.add(a.getName());
		}
		return names;
	}

	/**
	 * @param id: an alternative's ID
	 * @return the first alternative with that ID, null when there is none
	 */
	public Alternative getAlternative(String id) {
		for (Alternative a : this) {
			if (a.getId().equals(id)) {
				return a;
			}
		}
		return null;
	}
}
