/*
 * Plots the items that Chart's constructor has already ordered and coloured as vertical bars, one
 * category per label in a single series, with no legend, tooltips or URLs. The renderer is
 * replaced so that each bar takes its own colour from the scale instead of one colour for the
 * whole series. frameTitle, alter and alter_val are accepted but not read.
 */
package lorlaBex;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;

import eu.telecom_bretagne.xmcda.Alternatives;
import eu.telecom_bretagne.xmcda.AlternativesValues;

/**
 * A bar chart of the alternatives' values: one bar per alternative.
 */
public class BarChart extends Chart {

	public BarChart(String frameTitle, double[] values, Color color1, Color color2, String chartTitle,
			String XaxisLabel, String YaxisLabel, Alternatives alter, ArrayList<String> listintersection,
			ArrayList<String> listintersectionNames, AlternativesValues alter_val, String order, String maxMin) {
		super(values, listintersection, listintersectionNames, color1, color2, order, maxMin);
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (int k = 0; k < labels.length; k++) {
			dataset.addValue(this.values[k], "values", labels[k]);
		}
		chart = ChartFactory.createBarChart(chartTitle, XaxisLabel, YaxisLabel, dataset, PlotOrientation.VERTICAL,
				false, false, false);
		BarRenderer renderer = new BarRenderer() {
			@Override
			public Paint getItemPaint(int row, int column) {
				return colors[column];
			}
		};
		// The flat painter fills each bar with its plain colour, with no gradient drawn over it.
		renderer.setBarPainter(new StandardBarPainter());
		chart.getCategoryPlot().setRenderer(renderer);
	}
}
