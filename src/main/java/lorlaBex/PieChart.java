/*
 * Plots the items that Chart's constructor has already ordered and coloured as a pie, each section
 * keyed by its label, then paints each section with its item's colour from the scale. frameTitle,
 * alterValues and alter are accepted but not read.
 */
package lorlaBex;

import java.awt.Color;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

import eu.telecom_bretagne.xmcda.Alternatives;
import eu.telecom_bretagne.xmcda.AlternativesValues;

/**
 * A pie chart of the alternatives' values: one section per alternative.
 */
public class PieChart extends Chart {

	public PieChart(String frameTitle, double[] values, AlternativesValues alterValues, Alternatives alter,
			Color color1, Color color2, String chartTitle, ArrayList<String> listintersection,
			ArrayList<String> listintersectionNames, String order, String maxMin) {
		super(values, listintersection, listintersectionNames, color1, color2, order, maxMin);
		DefaultPieDataset<String> dataset = new DefaultPieDataset<String>();
		for (int k = 0; k < labels.length; k++) {
			// A label already in the dataset has its value replaced rather than a second section
			// added.
			dataset.setValue(labels[k], this.values[k]);
		}
		chart = ChartFactory.createPieChart(chartTitle, dataset);
		@SuppressWarnings("unchecked")
		PiePlot<String> plot = (PiePlot<String>) chart.getPlot();
		for (int k = 0; k < labels.length; k++) {
			plot.setSectionPaint(labels[k], colors[k]);
		}
	}
}
