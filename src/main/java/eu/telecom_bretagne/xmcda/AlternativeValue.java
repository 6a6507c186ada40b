/*
 * Holds one alternative's ID and its number, as JDOM_AlternativesValues builds them; integer
 * values are parsed as doubles too.
 */
package eu.telecom_bretagne.xmcda;

/**
 * One alternativeValue of an alternativesValues tag.
 */
public class AlternativeValue {

	private final String id;
	private final double value;

	public AlternativeValue(String id, double value) {
		this.id = id;
		this.value = value;
	}

	public String getAlternativeValueId() {
		return id;
	}

	public double getRealValue() {
		return value;
	}
}
