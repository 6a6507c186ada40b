package lorlaBex;

import java.util.ArrayList;

import org.jdom2.Document;
import org.jdom2.Element;

import eu.telecom_bretagne.xmcda.XmcdaMessage;

/**
 * The output XMCDA document holding the chart of the plotted alternatives as a base64 image.
 */
public class OutputPlotFile {

	private Document document;

	/**
	 * @param ids: the plotted alternatives' IDs
	 * @param image: the base64-encoded chart
	 * @param comment: the mcdaConcept of the alternativesValues tag
	 */
	public void createOutputFile(ArrayList<String> ids, String image, String comment) {
		Element alternativesSet = new Element("alternativesSet");
		for (String id : ids) {
			alternativesSet.addContent(new Element("element").addContent(new Element("alternativeID").setText(id)));
		}
		Element alternativeValue = new Element("alternativeValue").addContent(alternativesSet)
				.addContent(new Element("value").addContent(new Element("image").setText(image)));
		document = new Document(new Element("XMCDA", XmcdaMessage.XMCDA).addContent(new Element("alternativesValues")
				.setAttribute("mcdaConcept", comment).addContent(alternativeValue)));
	}

	public void saveFile(String path) {
		XmcdaMessage.save(document, path);
	}
}
