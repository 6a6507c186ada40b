package lorlaBex;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;

/**
 * What the bar chart and the pie chart share: the items' labels and values in the asked order, their colour
 * scale, and the PNG output.
 */
public abstract class Chart {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * The items, in plotting order: the alternative's name, or its ID where the name is null.
	 */
	protected final String[] labels;
	protected final double[] values;
	protected final Color[] colors;

	/**
	 * Set by the subclass's constructor.
	 */
	protected JFreeChart chart;

	/**
	 * @param values: the values, index for index with the IDs and names
	 * @param ids: the alternatives' IDs
	 * @param names: the alternatives' names, null where there is none
	 * @param color1: the colour of the best value
	 * @param color2: the colour of the worst value
	 * @param order: increasing or decreasing sorts the items by value, none keeps the given order
	 * @param maxMin: max when the greatest value is the best, min when the smallest is
	 */
	protected Chart(double[] values, ArrayList<String> ids, ArrayList<String> names, Color color1, Color color2,
			String order, String maxMin) {
		Integer[] index = new Integer[values.length];
		for (int i = 0; i < index.length; i++) {
			index[i] = i;
		}
		if (order.equals("increasing")) {
			Arrays.sort(index, Comparator.comparingDouble(i -> values[i]));
		} else if (order.equals("decreasing")) {
			Arrays.sort(index, Comparator.comparingDouble(i -> -values[i]));
		}
		double max = Arrays.stream(values).max().orElse(0);
		double min = Arrays.stream(values).min().orElse(0);
		double best = maxMin.equals("min") ? min : max;
		double worst = maxMin.equals("min") ? max : min;
		this.labels = new String[values.length];
		this.values = new double[values.length];
		this.colors = new Color[values.length];
		for (int k = 0; k < index.length; k++) {
			int i = index[k];
			labels[k] = names.get(i) != null ? names.get(i) : ids.get(i);
			this.values[k] = values[i];
			float t = best == worst ? 0 : (float) ((best - values[i]) / (best - worst));
			colors[k] = new Color(color1.getRed() + Math.round(t * (color2.getRed() - color1.getRed())),
					color1.getGreen() + Math.round(t * (color2.getGreen() - color1.getGreen())),
					color1.getBlue() + Math.round(t * (color2.getBlue() - color1.getBlue())));
		}
	}

	/**
	 * Writes the chart as an 800x600 PNG image.
	 */
	public void saveChart(OutputStream out) {
		try {
			ChartUtils.writeChartAsPNG(out, chart, 800, 600);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
