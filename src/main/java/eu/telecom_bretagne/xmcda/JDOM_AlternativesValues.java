package eu.telecom_bretagne.xmcda;

import org.jdom2.Element;

/**
 * Reads the alternativesValues tag of an XMCDA document.
 */
public class JDOM_AlternativesValues {

	private String warningMessage = "";

	/**
	 * @param root: the XMCDA root element
	 * @return the values, null when there is no alternativesValues tag
	 */
	public AlternativesValues parseAlternativesValuesXML(Element root) {
		Element valuesTag = root.getChild("alternativesValues");
		if (valuesTag == null) {
			return null;
		}
		AlternativesValues values = new AlternativesValues();
		for (Element alternativeValue : valuesTag.getChildren("alternativeValue")) {
			String id = alternativeValue.getChildTextTrim("alternativeID");
			Element value = alternativeValue.getChild("value");
			try {
				String number = value.getChildTextTrim(value.getChild("real") != null ? "real" : "integer");
				if (id == null) {
					throw new IllegalArgumentException();
				}
				values.add(new AlternativeValue(id, Double.parseDouble(number)));
			} catch (RuntimeException e) {
				warningMessage = warningMessage.concat("An alternativeValue without an ID or a numeric value was"
						+ " skipped. ");
			}
		}
		return values;
	}

	public String getWarningMessage() {
		return warningMessage;
	}
}
