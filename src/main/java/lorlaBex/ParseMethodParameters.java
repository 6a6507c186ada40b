package lorlaBex;

import java.awt.Color;
import java.util.Arrays;

import org.jdom2.Element;

/**
 * Reads the plot options from the methodParameters tag.
 * <p>
 * Each option is a parameter whose value holds a label, such as
 * {@code <parameter id="chart_type"><value><label>barChart</label></value></parameter>}.
 * A value outside its list gives the default and a message read with getError.
 */
public class ParseMethodParameters {

	private String chartType = "bc";
	private boolean color = false;
	private String initialColor = "black";
	private String finalColor = "black";
	private String order = "none";
	private String maxMin = "max";
	private String chartTitle = "";
	private String domainAxisLabel = "";
	private String rangeAxisLabel = "";
	private String error = "";

	/**
	 * @param root: the XMCDA root element
	 * @return false when there is no methodParameters tag
	 */
	public boolean parse(Element root) {
		Element parameters = root.getChild("methodParameters");
		if (parameters == null) {
			return false;
		}
		for (Element parameter : parameters.getChildren("parameter")) {
			String id = String.valueOf(parameter.getAttributeValue("id"));
			Element valueTag = parameter.getChild("value");
			String value = valueTag == null ? "" : valueTag.getValue().trim();
			switch (id) {
			case "chart_type":
				// An unknown chart type is handed on as written, for Plot to report.
				chartType = value.equals("barChart") ? "bc" : value.equals("pieChart") ? "pc" : value;
				break;
			case "use_color":
				color = choose(id, value, "false", "true", "false").equals("true");
				break;
			case "initial_color":
				initialColor = chooseColor(id, value);
				break;
			case "final_color":
				finalColor = chooseColor(id, value);
				break;
			case "order":
				order = choose(id, value, "none", "increasing", "decreasing", "none");
				break;
			case "max_min":
				maxMin = choose(id, value, "max", "max", "min");
				break;
			case "chart_title":
				chartTitle = value;
				break;
			case "domain_axis":
				domainAxisLabel = value;
				break;
			case "range_axis":
				rangeAxisLabel = value;
				break;
			}
		}
		return true;
	}

	/**
	 * @return the value when it is allowed, else the default, with a message
	 */
	private String choose(String id, String value, String defaultValue, String... allowed) {
		if (Arrays.asList(allowed).contains(value)) {
			return value;
		}
		error = error.concat("\nThe value \"" + value + "\" of the parameter " + id + " is not valid: "
				+ defaultValue + " is used instead.");
		return defaultValue;
	}

	/**
	 * @return the value when it names a java.awt.Color field, else black, with a message
	 */
	private String chooseColor(String id, String value) {
		try {
			Color.class.getField(value.toLowerCase());
			return value;
		} catch (NoSuchFieldException e) {
			return choose(id, value, "black");
		}
	}

	/**
	 * @return "bc" for a bar chart, "pc" for a pie chart, else the chart type as written
	 */
	public String getChartType() {
		return chartType;
	}

	public boolean getColor() {
		return color;
	}

	public String getInitialColor() {
		return initialColor;
	}

	public String getFinalColor() {
		return finalColor;
	}

	public String getOrder() {
		return order;
	}

	public String getMaxMin() {
		return maxMin;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public String getDomainAxisLabel() {
		return domainAxisLabel;
	}

	public String getRangeAxisLabel() {
		return rangeAxisLabel;
	}

	public String getError() {
		return error;
	}
}
