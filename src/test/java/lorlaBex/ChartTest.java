/*
 * Checks Chart's ordering and colour scale through BarChart, with three items of which the second
 * has no name and so is labelled by its ID.
 */
package lorlaBex;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ChartTest {

	private static Chart chart(String order, String maxMin, double... values) {
		return new BarChart("", values, Color.white, Color.black, "", "", "", null,
				new ArrayList<String>(Arrays.asList("a1", "a2", "a3")),
				new ArrayList<String>(Arrays.asList("one", null, "three")), null, order, maxMin);
	}

	@Test
	public void orderSortsTheItemsByValue() {
		assertArrayEquals(new String[] {"one", "a2", "three"}, chart("none", "max", 2, 3, 1).labels);
		assertArrayEquals(new String[] {"three", "one", "a2"}, chart("increasing", "max", 2, 3, 1).labels);
		Chart decreasing = chart("decreasing", "max", 2, 3, 1);
		assertArrayEquals(new String[] {"a2", "one", "three"}, decreasing.labels);
		assertArrayEquals(new double[] {3, 2, 1}, decreasing.values, 0);
	}

	@Test
	public void colourScaleRunsFromBestToWorst() {
		// With max, best is 3 and worst is 1, so the value 2 gets t=(3-2)/(3-1)=0.5 and each
		// channel is 255+round(-127.5)=128, which is Color.gray.
		assertArrayEquals(new Color[] {Color.gray, Color.white, Color.black}, chart("none", "max", 2, 3, 1).colors);
		assertArrayEquals(new Color[] {Color.gray, Color.black, Color.white}, chart("none", "min", 2, 3, 1).colors);
		// Equal values make best equal worst, so t is 0 and every item takes color1.
		assertArrayEquals(new Color[] {Color.white, Color.white, Color.white}, chart("none", "max", 5, 5, 5).colors);
	}
}
