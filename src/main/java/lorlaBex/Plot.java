package lorlaBex;

import eu.telecom_bretagne.xmcda.Alternative;
import eu.telecom_bretagne.xmcda.AlternativeValue;
import eu.telecom_bretagne.xmcda.Alternatives;
import eu.telecom_bretagne.xmcda.AlternativesValues;
import eu.telecom_bretagne.xmcda.JDOM_Alternatives;
import eu.telecom_bretagne.xmcda.JDOM_AlternativesValues;
import eu.telecom_bretagne.xmcda.Main;
import eu.telecom_bretagne.xmcda.XmcdaMessage;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The main class with the main function.
 * <p>
 * It calls the parsers associated with the relevant XMCDA files: alternatives, alternativesValues and methodParameters.
 * On the basis of the successful parsing, an intersection list of the alternatives ID and the relevant alternatives names is done.
 * <p>
 * It calls the function that produces the base64-encoded image (either bar chart or pie chart).
 * Then, it calls "OutputPlotFile" which saves the results in a format enabling the production of the outputFilePlot xml file.
 *
 */
public class Plot {
	
	/**
	 * Warnings from every stage are appended here, each starting with a newline, and written to
	 * the messages file at the end.
	 */
	private String warningMessage = "";
		
	
	public Plot(){}
	
	/**
	 * 
	 * @param alter: the input alternatives (in JDOM_Alternatives format)
	 * @param alternVal: the input alternativesValues (in JDOM_AlternativesValues format)
	 * @return true if the files contain the same alternative IDs
	 */
	public boolean checkFiles(Alternatives alter, AlternativesValues alternVal) {
		
		boolean result = true;
		int diff = 0;
		// On a size mismatch this returns at once without comparing IDs, so diff stays 0 and only
		// this message is added.
		if (alter.getAlternativesIDs().size() != alternVal.size()) {
			warningMessage = warningMessage + ("\nPlease check the file containing the alternatives tag:" +
							"incoherence with the number of alternatives given in the file containing the " +
							"alternativesValues tag.");
			return false;
		} else {
			ArrayList<String> list = new ArrayList<String>();
			for (AlternativeValue av : alternVal) {
				list.add(av.getAlternativeValueId());
			}
			// Each alternative ID missing from the value IDs counts once. For example,
			// alternatives {a1,a2,a3} against values {a1,a2,a4} gives diff 1 and the
			// single-difference message.
			for (String s : alter.getAlternativesIDs()) {
				if (!list.contains(s)) {
					result = false;
					diff++;
				}
			}
		}
		if (diff > 1) {
			warningMessage = warningMessage.concat("\nPlease check the file containing the alternatives tag:" +
						"incoherence with the alternatives given in the file containing the " +
						"alternativesValues tag. There are " + diff + "different alternatives.");
		}
		if (diff == 1) {
			warningMessage = warningMessage.concat("\nPlease check the file containing the alternatives tag:" +
						"incoherence with the alternatives given in the file containing the " +
						"alternativesValues tag. There is one different alternative.");
		}
		return result;
	}
	
	/**
	 * We get the intersection alternatives IDs between the input alternatives.xml and alternativesValues.xml
	 * <p>
	 * We only keep the alternatives' IDs if they are active in the file containing the alternatives tag.
	 *
	 * @param alter
	 * @param alternVal
	 * @return the intersection list of the alternatives' IDs for which we create plots
	 */
	public ArrayList<String> getIntersectionAlternativesIDs(Alternatives alter, AlternativesValues alternVal) {
		
		ArrayList<String> listintersection = new ArrayList<String>();
		// Only IDs found in the alternativesValues file are considered. An ID present only in the
		// alternatives file is never plotted, and a value whose alternative is unknown or inactive
		// is dropped.
		for (String t : alternVal.getListAlternativesIDs()) {
			Alternative a = alter.getAlternative(t);
			if (a != null) {
				if (a.isActive()) {
					listintersection.add(t);
				}
			}
		}
		
		/*
		 * as the original list may contain duplicates
		 */
		listintersection = new ArrayList<String>(new TreeSet<String>(listintersection));
		
		// The TreeSet drops duplicates and sorts the IDs alphabetically, so plots follow ID order
		// rather than file order. For example, ["b","a","b"] becomes ["a","b"].
		return listintersection;
	}
	
	/**
	 * If the alternatives.xml file contains the name of the alternatives, we show them on the plots axes.
	 * Otherwise, their IDs will be displayed.
	 * 
	 * @param alter: the alternatives tag
	 * @param alternVal: the alternativesValues tag
	 * @param listintersect: the list of alternatives IDs to be plotted
	 * @return the list of names of all the alternatives to be plotted
	 */
	public ArrayList<String> getIntersectionAlternativesNames(Alternatives alter, AlternativesValues alternVal,
			ArrayList<String> listintersect) {
		
		ArrayList<String> listintersectionNames = new ArrayList<String>();
		// The names list runs parallel to the IDs list, index for index. A null entry stands for
		// an ID without a name or an ID absent from the alternatives, so the chart can show the ID
		// instead.
		for (int i = 0; i < listintersect.size(); i++) {
			if (alter.getAlternativesIDs().contains(listintersect.get(i))) {
				int index = alter.getAlternativesIDs().indexOf(listintersect.get(i));
				if (alter.getListAlternativesNames().get(index) != null) {
					listintersectionNames.add(alter.getListAlternativesNames().get(index));
				} else {
					listintersectionNames.add(null);
				}
			} else {
				listintersectionNames.add(null);
			}
		}
		
		return listintersectionNames;
	}
	
	/**
	 * It calls the BarChart class containing :the BarChart function.
	 *
	 * @param alter_val: alternativesValues tag read from the inputAlternativesValues.xml file
	 * @param alter: the alternatives tag
	 * @param listintersection: the list of alternatives IDs to be plotted
	 * @param listintersectionNames: the list of names of all the alternatives to be plotted
	 * @param format: the format in which the image should be saved
	 * @param error_exception: the error messages raised for each alternative
	 * @param color: true if we want color charts, false otherwise (for black and white)
	 * @param color1: the initial color of the color scale
	 * @param color2: the final color of the color scale
	 * @param chartTitle: the plot title
	 * @param XaxisLabel: the label of the X-axis
	 * @param YaxisLabel: the label of the Y-axis
	 * @param order: the sorting manner of the alternatives (increasing, decreasing or none to keep original order)
	 * @param maxMin: passed on to the bar chart
	 * @return the base64 encoded bar chart image
	 */
	public String plotAlternativesValuesBarChart(AlternativesValues alter_val, Alternatives alter,
			final ArrayList<String> listintersection, final ArrayList<String> listintersectionNames, int format,
			String error_exception, boolean color, Color color1, Color color2, String chartTitle, String XaxisLabel,
			String YaxisLabel, String order, String maxMin) {
		
		// There is one slot per plotted ID, in the same order. An ID with no value keeps Java's
		// default of 0.0.
		double[] ySeriesAlternValues = new double[listintersection.size()];
		
		for (int i = 0; i < listintersection.size(); i++) {
			// When an ID occurs several times in the values, indexOf returns the first occurrence,
			// so the first value wins.
			if (alter_val.getListAlternativesIDs().contains(listintersection.get(i))) {
					ySeriesAlternValues[i] = alter_val.getListAlternativesValues().get(alter_val.
							getListAlternativesIDs().indexOf(listintersection.get(i))).getRealValue();
			}		
		}
		
		ByteArrayOutputStream chart_png_image = new ByteArrayOutputStream();
		BarChart barChartAlterVal = new BarChart("Bar Chart", ySeriesAlternValues, color1, color2, chartTitle,
				XaxisLabel, YaxisLabel, alter, listintersection, listintersectionNames, alter_val, order, maxMin);
		// The chart is rendered into memory as PNG bytes, which are then base64-encoded.
		barChartAlterVal.saveChart(chart_png_image);

		ImageToBase64 imageConvert = new ImageToBase64();		
		String encodedImage = imageConvert.convertImage(new ByteArrayInputStream(
				chart_png_image.toByteArray()), "png");
		if (imageConvert.getImageErrorMessage()!="") {
			warningMessage = warningMessage.concat(imageConvert.getImageErrorMessage());
		}
		return encodedImage;
	}
	
	
	/**
	 * It calls the PieChart class containing :the PieChart function.
	 * 
	 * @param alterValues: alternativesValues read from the inputAlternativesValues.xml file
	 * @param alter: the alternatives tag
	 * @param listintersection: the list of alternatives IDs to be plotted
	 * @param listintersectionNames: the list of names of all the alternatives to be plotted
	 * @param format: the format in which the image should be saved
	 * @param error_exception: the error messages raised for each alternative
	 * @param color: true if we want color charts, false otherwise (for black and white)
	 * @param color1: the initial color of the color scale
	 * @param color2: the final color of the color scale
	 * @param chartTitle: the plot title
	 * @param order: the sorting manner of the alternatives (increasing, decreasing or none to keep original order)
	 * @param maxMin: passed on to the pie chart
	 * @return the base64 encoded pie chart image
	 */
	public String plotAlternativesValuesPieChart(AlternativesValues alterValues, Alternatives alter, int format,
			String error_exception, boolean color, Color color1, Color color2, String chartTitle, 
			final ArrayList<String> listintersection, final ArrayList<String> listintersectionNames, String order,
			String maxMin) {
		
		double[] ySeriesAlterValues = new double[listintersection.size()];	
		
		for (int i = 0; i < listintersection.size(); i++) {
			if (alterValues.getListAlternativesIDs().contains(listintersection.get(i))) {
					ySeriesAlterValues[i] = alterValues.getListAlternativesValues().get(alterValues.
								getListAlternativesIDs().indexOf(listintersection.get(i))).getRealValue();
			}
		}
		
		ByteArrayOutputStream chart_png_image = new ByteArrayOutputStream();
		PieChart pieChartAlternVal = new PieChart("PieChartDemo4", ySeriesAlterValues, alterValues, alter, color1,
				color2, chartTitle, listintersection, listintersectionNames, order, maxMin);
		pieChartAlternVal.saveChart(chart_png_image);

		ImageToBase64 imageConvert = new ImageToBase64();		
		String encodedImage = imageConvert.convertImage(new ByteArrayInputStream(
				chart_png_image.toByteArray()), "png");
		if (imageConvert.getImageErrorMessage()!="") {
			warningMessage = warningMessage.concat(imageConvert.getImageErrorMessage());
		}
		return encodedImage;

	}
	
	
	/**
	 * Translates the color name strings into java.awt.Color values.
	 * Falls back to black for both colors if black and white is asked or a name is unknown.
	 * 
	 * @param black_and_white
	 * @param colors1ToUse
	 * @param colors2ToUse
	 * @return Color[]
	 */
	protected static Color[] getColorsFromOptions(boolean black_and_white, String colors1ToUse,
			String colors2ToUse) {
		
		// This is the default pair, returned unchanged for black and white or whenever a color
		// name fails to resolve.
		Color[] colors = {Color.black, Color.black};
		if (black_and_white) {
			return colors;
		}
		Color c1 = null;
		Color c2 = null;
		try {
			// Reflection reads the public static Color field named by the lowercased option. For
			// example, "RED" resolves to Color.red. An unknown name or a null option throws inside
			// the try, which leaves c1 null.
			c1 = (Color) Color.class.getField(colors1ToUse.toLowerCase()).get(null);
		} catch (Exception e) {}
		if (c1 == null) {
			return colors;
		}
		try {
			c2 = (Color) Color.class.getField(colors2ToUse.toLowerCase()).get(null);
		} catch (Exception e) {}
		// Both names must resolve. If only the first one does, both colors fall back to black.
		if (c2 == null) {
			return colors;
		}
		colors[0] = c1;
		colors[1] = c2;
		return colors;
	}
	
	
	public static void main (String argv[]) {
		
		String tempErrorMessage = "";

		/*
		 * Check parameters
		 */
		if (argv.length != 5) {
			// No messages file can be written without the fifth argument, so usage goes to stderr
			// and the process exits with -1.
			System.err.println(
					"Usage: methodPlotOptions.xml alternatives.xml alternativesValues.xml alternativesValuesPlot.xml messages.xml");
			System.err.println("       The 3 first files are inputs, the remaining ones are outputs");
			System.exit(-1);
		} 

		String pathMethodParameters = argv[0];
		String pathAlternatives = argv[1];
		String pathAlternativesValues = argv[2];
		String pathOutputFilePlot = argv[3];
		String pathOutputMessage = argv[4];
		
		/*
		 *  Check if the files exist
		 */
		if (!new File(argv[0]).exists() || !new File(argv[1]).exists() || !new File(argv[2]).exists()) {
			// Only the three input paths are checked for existence. The two output paths are
			// written later.
			tempErrorMessage = "Error: unable to run the algorithm. Reason: missing one (or more) entry file(s). " +
					"Please check your entry files.";
			(new XmcdaMessage()).createErrorMessage(tempErrorMessage).enregistre(pathOutputMessage);
			return;
		}
		
		Main mainFunction = new Main();
		
		/*
		 * Check the content of the input methodParameters file
		 */
		String errMethodParameters = mainFunction.checkEntryFile(pathMethodParameters);
		if (errMethodParameters != "") {
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the methodParameters"
					+ " tag is not a valid XMCDA document.");
		}
		
		/*
		 * Check the content of the input alternatives file
		 */
		String errAlternatives = mainFunction.checkEntryFile(pathAlternatives);		
		if (errAlternatives != "") {
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the alternatives"
					+ " tag is not a valid XMCDA document.");
		}
		
		/*
		 * Check the content of the input alternativesValues file
		 */
		String errAlternativesValues = mainFunction.checkEntryFile(pathAlternativesValues);
		if (errAlternativesValues != "") {
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the alternativesValues"
					+ " tag is not a valid XMCDA document.");
		}
		
		
		// All three documents are validated before stopping, so a single messages file reports
		// every invalid input.
		if (!("").equals(errMethodParameters) || !("").equals(errAlternatives) || !("").equals(
				errAlternativesValues)) {
			
			(new XmcdaMessage()).createErrorMessage(tempErrorMessage).enregistre(pathOutputMessage);
			return;
		}
		
		Plot plot = new Plot();
		
		if (mainFunction.getWarningMessage() != "") {
			plot.warningMessage = plot.warningMessage.concat(mainFunction.getWarningMessage());
		}

		/*
		 * Alternatives : import from the input alternatives.xml file
		 */
		mainFunction.PrepareParsing(pathAlternatives);
		Alternatives alternatives = new Alternatives();
		JDOM_Alternatives jdomAlter = new JDOM_Alternatives();

		// getRacine is read right after PrepareParsing on the file being parsed. All three parses
		// share mainFunction, so each parse must keep that pairing and that order.
		alternatives = jdomAlter.exploreAlternativesXML(mainFunction.getRacine());
		
		if (alternatives == null) {
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the alternatives"
					+ " tag is erroneous or empty.");
		} 
		if (jdomAlter.getWarning()!="") {
			plot.warningMessage = plot.warningMessage + "\n" + jdomAlter.getWarning();
		}
		
		/*
		 * AlternativesValues: import from the input alternativesValues.xml file
		 */
		mainFunction.PrepareParsing(pathAlternativesValues);
		AlternativesValues alternativesValues = new AlternativesValues();
		JDOM_AlternativesValues jdomAlternVal = new JDOM_AlternativesValues();
		
		alternativesValues = jdomAlternVal.parseAlternativesValuesXML(mainFunction.getRacine());
		if (jdomAlternVal.getWarningMessage()!="") {
			plot.warningMessage = plot.warningMessage + "\n" + jdomAlternVal.getWarningMessage();
		}
		// An empty values list is treated like a parse failure. It is set to null so that the
		// single check below catches both cases.
		if ((alternativesValues == null) || (alternativesValues.size() == 0)) {
			alternativesValues = null;
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the "
					+ "alternativesValues tag is erroneous or empty.");
		}
				

		/*
		 * Import parameters from the input methodParameters.xml file
		 */
		ParseMethodParameters parseMethodParam = new ParseMethodParameters();
		mainFunction.PrepareParsing(pathMethodParameters);	
		boolean optionsSuccessfullyParsed = parseMethodParam.parse(mainFunction.getRacine());
		if (!optionsSuccessfullyParsed) {
			tempErrorMessage = tempErrorMessage.concat("\nFatal error: the file containing the methodParameters"
					+ " tag is erroneous or empty.");
		}
		
		// Errors from the three parses are accumulated first, so one messages file lists them all
		// before returning.
		if (alternatives == null || alternativesValues == null || !optionsSuccessfullyParsed) {
			XmcdaMessage xmcdaMess = new XmcdaMessage();
			xmcdaMess.createErrorMessage(tempErrorMessage).enregistre(pathOutputMessage);
			return;
		}
		
		/*
		 * Check the IDs of the alternatives in the two input files
		 */
		plot.checkFiles(alternatives, alternativesValues);
		
		/*
		 * Get the intersection list of alternatives present in both input files
		 */
		ArrayList<String> listintersectionAlternatives = plot.getIntersectionAlternativesIDs(alternatives,
				alternativesValues);
		
		/*
		 * Use only the alternatives IDs from the alternativesValues
		 */
		if (listintersectionAlternatives.isEmpty()) {
			// This fallback runs when no active alternative is shared between the files. The value
			// IDs are then used in file order, unsorted and possibly duplicated. Their name
			// lookups will mostly give null, so IDs are shown.
			plot.warningMessage = plot.warningMessage.concat("\nOnly the alternatives IDs in the file"
					+ " containing the alternativesValues tag were considered. "
					+ "Please check your input file containing the alternatives tag.");
			for (AlternativeValue av : alternativesValues) {
				listintersectionAlternatives.add(av.getAlternativeValueId());
			}
		}
		
		
		/*
		 * Get parameters
		 */
		boolean color = parseMethodParam.getColor();
		String chartType = parseMethodParam.getChartType();
		if (parseMethodParam.getError() != "") {
			plot.warningMessage = plot.warningMessage.concat(parseMethodParam.getError());
		}
		String colors1ToUse = parseMethodParam.getInitialColor();
		String colors2ToUse = parseMethodParam.getFinalColor();
		// The option means "use color", while the helper takes a black-and-white flag, hence the
		// negation.
		Color[] colors = getColorsFromOptions(!color, colors1ToUse, colors2ToUse);
		
		String order = parseMethodParam.getOrder();
		String maxMin = parseMethodParam.getMaxMin();
		
		/*
		 * Image format code passed to the chart functions
		 */
		int format = 5;
		// An empty string marks that no chart was produced. Both the check and the plot output
		// below depend on it.
		String encodedImage = "";
		
		/*
		 * Specific ChartName introduced by the user
		 */
		String chartTitle = parseMethodParam.getChartTitle();
		String XaxisLabel = parseMethodParam.getDomainAxisLabel();
		String YaxisLabel = parseMethodParam.getRangeAxisLabel();
		
		/*
		 * Call the function constructing the plot
		 */
		if (listintersectionAlternatives.size()!=0) {
			// Only the codes "bc" and "pc" produce a chart. Any other value leaves encodedImage
			// empty.
			if (chartType.equals("bc")) {
				encodedImage = plot.plotAlternativesValuesBarChart(alternativesValues, alternatives,
						listintersectionAlternatives, plot.getIntersectionAlternativesNames(alternatives,
						alternativesValues, listintersectionAlternatives), format,
						tempErrorMessage, color, colors[0], colors[1], chartTitle, XaxisLabel, YaxisLabel,
						order, maxMin);
			} else if (chartType.equals("pc")) {
				encodedImage = plot.plotAlternativesValuesPieChart(alternativesValues, alternatives,
						format, tempErrorMessage, color, colors[0], colors[1], chartTitle, 
						listintersectionAlternatives, plot.getIntersectionAlternativesNames(alternatives,
						alternativesValues, listintersectionAlternatives), order, maxMin);
			} else {
					tempErrorMessage = tempErrorMessage.concat("\nError in chart type. Only Pie chart or Bar chart "
							+ "are available plots.");
			}
		} else {
			tempErrorMessage = tempErrorMessage.concat("\n We cannot run the algorithm since the alternatives "
					+ "list  of the PROJECT is empty.\n");   
		}
		
		// This also fires after an empty list or an unknown chart type, so those cases report two
		// error lines.
		if (encodedImage.equals("")) {	
			tempErrorMessage = tempErrorMessage.concat("\n Error: the chart is empty. "
					+ "Please check your parameters.");
		}
		
		/*
		 * Create the log messages file in .xmcda
		 */
		XmcdaMessage xmcdaMess = new XmcdaMessage();
		// The messages file is written whenever execution gets this far, whether or not a plot is
		// produced.
		xmcdaMess.createLogMessageForAlternativesValPlot(errAlternatives, errAlternativesValues,
				plot.warningMessage, tempErrorMessage);

		xmcdaMess.enregistre(pathOutputMessage);
		
		/*
		 * Add a comment that identifies the plot
		 */
		String commentToPut = "Alternatives values plot";
		
		/*
		 * Check if the list of active alternatives is not empty and save the plot
		 */
		if ((listintersectionAlternatives.size()!=0)&& (encodedImage != "")) {
			/*
			 * instantiate OutputFilePlot and save it
			 */
			OutputPlotFile outputPlotFile = new OutputPlotFile();
			// The output lists the same IDs, in the same order, that were sent to the chart.
			outputPlotFile.createOutputFile(listintersectionAlternatives, encodedImage, commentToPut);
			outputPlotFile.saveFile(pathOutputFilePlot);
		}
		
	}
}
