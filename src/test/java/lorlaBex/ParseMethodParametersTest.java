/*
 * Builds small XMCDA documents as strings, each option being a parameter whose value holds a
 * label, and checks the defaults and the fallbacks for bad values.
 */
package lorlaBex;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.jdom2.input.SAXBuilder;
import org.junit.Test;

public class ParseMethodParametersTest {

	private static ParseMethodParameters parse(String parameters) throws Exception {
		ParseMethodParameters options = new ParseMethodParameters();
		assertTrue(options.parse(new SAXBuilder().build(new StringReader(
				"<XMCDA><methodParameters>" + parameters + "</methodParameters></XMCDA>")).getRootElement()));
		return options;
	}

	private static String parameter(String id, String value) {
		return "<parameter id=\"" + id + "\"><value><label>" + value + "</label></value></parameter>";
	}

	@Test
	public void defaults() throws Exception {
		ParseMethodParameters options = parse("");
		assertEquals("bc", options.getChartType());
		assertFalse(options.getColor());
		assertEquals("black", options.getInitialColor());
		assertEquals("none", options.getOrder());
		assertEquals("max", options.getMaxMin());
		// assertSame holds only while no message has been added, since concat would produce a new
		// string.
		assertSame("", options.getError());
	}

	@Test
	public void badValuesGiveTheDefaultAndAMessage() throws Exception {
		ParseMethodParameters options = parse(parameter("chart_type", "lineChart") + parameter("use_color", "yes")
				+ parameter("final_color", "nocolor") + parameter("order", "random") + parameter("max_min", "mean"));
		// An unknown chart type is kept as written and adds no message.
		assertEquals("lineChart", options.getChartType());
		assertFalse(options.getColor());
		assertEquals("black", options.getFinalColor());
		assertEquals("none", options.getOrder());
		assertEquals("max", options.getMaxMin());
		assertTrue(options.getError().startsWith("\n"));
		// The other four bad values each add one line starting with a newline, so splitting gives
		// an empty first piece followed by four messages.
		assertEquals(4, options.getError().split("\n").length - 1);
	}

	@Test
	public void noMethodParametersTag() throws Exception {
		// Parsed directly because the helper asserts that parse returns true.
		assertFalse(new ParseMethodParameters().parse(new SAXBuilder().build(new StringReader("<XMCDA/>"))
				.getRootElement()));
	}
}
