package eu.telecom_bretagne.xmcda;

import java.util.ArrayList;

/**
 * The values of an alternativesValues tag, in file order, duplicates kept.
 */
public class AlternativesValues extends ArrayList<AlternativeValue> {

	/**
	 * @return the alternatives' IDs, index for index with the values
	 */
	public ArrayList<String> getListAlternativesIDs() {
		ArrayList<String> ids = new ArrayList<String>();
		for (AlternativeValue av : this) {
			ids.add(av.getAlternativeValueId());
		}
		return ids;
	}

	/**
	 * @return the values, in the same order as their IDs
	 */
	public ArrayList<AlternativeValue> getListAlternativesValues() {
		return new ArrayList<AlternativeValue>(this);
	}
}
