package eu.telecom_bretagne.xmcda;

import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The messages document of a run: an XMCDA root holding methodMessages.
 */
public class XmcdaMessage {

	public static final Namespace XMCDA = Namespace.getNamespace("xmcda",
			"http://www.decision-deck.org/2009/XMCDA-2.1.0");

	private final Element methodMessages = new Element("methodMessages");

	private final Document document = new Document(new Element("XMCDA", XMCDA).addContent(methodMessages));

	private void addMessage(String tag, String text) {
		methodMessages.addContent(new Element(tag).addContent(new Element("text").setText(text)));
	}

	/**
	 * @param error: the text of the error message
	 * @return this document, holding the error message
	 */
	public XmcdaMessage createErrorMessage(String error) {
		addMessage("errorMessage", error);
		return this;
	}

	/**
	 * Adds the warnings as a log message and the errors as an error message, or a log message saying that the run
	 * went well when there are neither.
	 */
	public void createLogMessageForAlternativesValPlot(String errAlternatives, String errAlternativesValues,
			String warnings, String errors) {
		String allErrors = errAlternatives + errAlternativesValues + errors;
		if (!warnings.equals("")) {
			addMessage("logMessage", warnings);
		}
		if (!allErrors.equals("")) {
			addMessage("errorMessage", allErrors);
		}
		if (warnings.equals("") && allErrors.equals("")) {
			addMessage("logMessage", "The plot was made successfully.");
		}
	}

	/**
	 * @param path: the file the document is written to
	 */
	public void enregistre(String path) {
		save(document, path);
	}

	/**
	 * Writes an XMCDA document to a file, or says on stderr why it cannot.
	 */
	public static void save(Document document, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			new XMLOutputter(Format.getPrettyFormat()).output(document, out);
		} catch (IOException e) {
			System.err.println("Unable to write " + path + ": " + e.getMessage());
		}
	}
}
