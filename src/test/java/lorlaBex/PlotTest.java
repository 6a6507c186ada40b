/*
 * Runs Plot.main on the example files with its outputs in a temporary folder, decoding the base64
 * chart back into an image. It also checks Plot's ID comparison, ID intersection and colour choice
 * on small in-memory lists.
 */
package lorlaBex;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import eu.telecom_bretagne.xmcda.Alternative;
import eu.telecom_bretagne.xmcda.AlternativeValue;
import eu.telecom_bretagne.xmcda.Alternatives;
import eu.telecom_bretagne.xmcda.AlternativesValues;

public class PlotTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String OPTIONS = "examples/methodPlotOptions.xml";
	private static final String ALTERNATIVES = "examples/alternatives.xml";
	private static final String VALUES = "examples/alternativesValues.xml";

	/**
	 * Runs the program and returns the chart it wrote, or null when it wrote no plot file.
	 */
	private BufferedImage run(String options, String alternatives, String values) throws Exception {
		File plot = new File(folder.getRoot(), "plot.xml");
		// Without this, a plot left by an earlier run in the same test would be read as this run's
		// output.
		plot.delete();
		// The arguments are, in order, the options, alternatives and values files, then the plot
		// and messages files to write.
		Plot.main(new String[] {options, alternatives, values, plot.getPath(), messages().getPath()});
		if (!plot.exists()) {
			return null;
		}
		String xml = Files.readString(plot.toPath());
		assertTrue(xml.contains("<alternativeID>a1</alternativeID>") && !xml.contains(">a4<"));
		// DOTALL lets the image text span line breaks; the text is trimmed because the Base64
		// decoder rejects whitespace.
		Matcher image = Pattern.compile("<image>(.*)</image>", Pattern.DOTALL).matcher(xml);
		assertTrue(image.find());
		return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image.group(1).trim())));
	}

	private File messages() {
		return new File(folder.getRoot(), "messages.xml");
	}

	private String write(String name, String content) throws Exception {
		return Files.writeString(new File(folder.getRoot(), name).toPath(), content).toString();
	}

	@Test
	public void barChartOfTheExample() throws Exception {
		BufferedImage chart = run(OPTIONS, ALTERNATIVES, VALUES);
		assertEquals(800, chart.getWidth());
		assertEquals(600, chart.getHeight());
		assertTrue(Files.readString(messages().toPath()).contains("<logMessage>"));
		assertFalse(Files.readString(messages().toPath()).contains("<errorMessage>"));
	}

	@Test
	public void pieChartWhenAsked() throws Exception {
		String pie = write("pie.xml", Files.readString(new File(OPTIONS).toPath()).replace("barChart", "pieChart"));
		BufferedImage pieChart = run(pie, ALTERNATIVES, VALUES);
		BufferedImage barChart = run(OPTIONS, ALTERNATIVES, VALUES);
		// Only checks that at least one pixel differs between the two charts.
		assertFalse(Arrays.equals(pieChart.getRGB(0, 0, 800, 600, null, 0, 800),
				barChart.getRGB(0, 0, 800, 600, null, 0, 800)));
	}

	@Test
	public void failedRunsWriteAnErrorMessageAndNoPlot() throws Exception {
		String options = Files.readString(new File(OPTIONS).toPath());
		// Each case gives the options file, the alternatives file and the text the error message
		// must hold: a file that does not exist, a root that is not XMCDA, a file with no
		// alternatives tag, and an unknown chart type.
		String[][] cases = {
				{"missing.xml", ALTERNATIVES, "missing one (or more) entry file"},
				{write("notXmcda.xml", "<other/>"), ALTERNATIVES, "methodParameters tag is not a valid XMCDA"},
				{OPTIONS, OPTIONS, "alternatives tag is erroneous or empty"},
				{write("unknownType.xml", options.replace("barChart", "lineChart")), ALTERNATIVES, "Error in chart type"}};
		for (String[] c : cases) {
			// A null image means this run wrote no plot file.
			assertNull(run(c[0], c[1], VALUES));
			String message = Files.readString(messages().toPath());
			assertTrue(message, message.contains("<errorMessage>") && message.contains(c[2]));
		}
	}

	private static Alternatives alternatives(String... ids) {
		Alternatives alternatives = new Alternatives();
		for (String id : ids) {
			// Names are null, and only the ID off is made inactive.
			alternatives.add(new Alternative(id, null, !id.equals("off")));
		}
		return alternatives;
	}

	private static AlternativesValues values(String... ids) {
		AlternativesValues values = new AlternativesValues();
		for (String id : ids) {
			values.add(new AlternativeValue(id, 1));
		}
		return values;
	}

	@Test
	public void checkFilesComparesTheIDs() {
		// The test expects the same IDs in any order to pass, and a differing or missing ID to
		// fail.
		assertTrue(new Plot().checkFiles(alternatives("a1", "a2"), values("a2", "a1")));
		assertFalse(new Plot().checkFiles(alternatives("a1", "a2"), values("a1", "a3")));
		assertFalse(new Plot().checkFiles(alternatives("a1", "a2"), values("a1")));
	}

	@Test
	public void intersectionDropsInactiveAndDuplicatesAndSorts() {
		// Expected: the inactive off and the unknown ID are dropped, b is kept once, and the
		// result is sorted.
		assertEquals(Arrays.asList("a1", "b"), new Plot().getIntersectionAlternativesIDs(
				alternatives("b", "a1", "off"), values("b", "off", "a1", "b", "unknown")));
	}

	@Test
	public void colorsFromOptions() {
		Color[] black = {Color.black, Color.black};
		// The expected colours are black whenever the first argument is true or a name is not a
		// Color field; otherwise names are matched ignoring case.
		assertArrayEquals(black, Plot.getColorsFromOptions(true, "red", "blue"));
		assertArrayEquals(black, Plot.getColorsFromOptions(false, "red", "nocolor"));
		assertArrayEquals(new Color[] {Color.red, Color.blue}, Plot.getColorsFromOptions(false, "RED", "blue"));
	}
}
