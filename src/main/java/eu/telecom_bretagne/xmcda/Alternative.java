package eu.telecom_bretagne.xmcda;

/**
 * One alternative of an alternatives tag.
 */
public class Alternative {

	private final String id;
	private final String name;
	private final boolean active;

	/**
	 * @param id: the alternative's ID
	 * @param name: its name, null when it has none
	 * @param active: false when the alternative is left out
	 */
	public Alternative(String id, String name, boolean active) {
		this.id = id;
		this.name = name;
		this.active = active;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return active;
	}
}
