package eu.telecom_bretagne.xmcda;

import org.jdom2.Element;

/**
 * Reads the alternatives tag of an XMCDA document.
 */
public class JDOM_Alternatives {

	private String warning = "";

	/**
	 * @param root: the XMCDA root element
	 * @return the alternatives, null when there is no alternatives tag or it holds no alternative
	 */
	public Alternatives exploreAlternativesXML(Element root) {
		Element alternativesTag = root.getChild("alternatives");
		if (alternativesTag == null) {
			return null;
		}
		Alternatives alternatives = new Alternatives();
		for (Element alternative : alternativesTag.getChildren("alternative")) {
			String id = alternative.getAttributeValue("id");
			if (id == null) {
				warning = warning.concat("An alternative without an id was skipped. ");
			} else {
				alternatives.add(new Alternative(id, alternative.getAttributeValue("name"),
						!"false".equals(alternative.getChildTextTrim("active"))));
			}
		}
		return alternatives.isEmpty() ? null : alternatives;
	}

	public String getWarning() {
		return warning;
	}
}
