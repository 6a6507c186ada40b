package eu.telecom_bretagne.xmcda;

import java.io.File;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * Checks the XMCDA input files and parses them with JDOM.
 */
public class Main {

	/**
	 * Warnings from every checked file, each starting with a newline.
	 */
	private String warningMessage = "";

	/**
	 * The root of the document parsed last by PrepareParsing.
	 */
	private Element racine;

	/**
	 * @param path: the file to check
	 * @return "" when the file is well-formed XML whose root is XMCDA, else the reason why not
	 */
	public String checkEntryFile(String path) {
		Element root;
		try {
			root = new SAXBuilder().build(new File(path)).getRootElement();
		} catch (Exception e) {
			return "\nThe file " + path + " is not well-formed XML: " + e.getMessage();
		}
		if (!root.getName().equals("XMCDA")) {
			return "\nThe root of the file " + path + " is " + root.getName() + ", not XMCDA.";
		}
		if (!root.getNamespaceURI().contains("XMCDA-2")) {
			warningMessage = warningMessage.concat("\nThe file " + path + " does not use an XMCDA 2 namespace.");
		}
		return "";
	}

	/**
	 * Parses the file; its root is then read with getRacine. The root is null when the file cannot be parsed.
	 *
	 * @param path: the file to parse
	 */
	public void PrepareParsing(String path) {
		try {
			racine = new SAXBuilder().build(new File(path)).getRootElement();
		} catch (Exception e) {
			racine = null;
		}
	}

	public Element getRacine() {
		return racine;
	}

	public String getWarningMessage() {
		return warningMessage;
	}
}
