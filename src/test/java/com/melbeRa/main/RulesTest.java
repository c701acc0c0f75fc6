/*
 * Checks two rules of the app: the icons DashbordItems gives a row of dashboard labels, and which
 * cached graph entries NewGraphFragment.getWeights keeps for each period type. The graph test
 * writes JSON through CacheUtils.setGraphData and reads it back through getWeights. Entry dates
 * are counted back from today, so each period boundary holds on any day the test runs.
 */
package com.melbeRa.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.melbeRa.util.CacheUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void dashboardIconsFollowTheRowsLabels() {
		DashbordItems items = DashbordItems.getDashbordItems();
		String[] row = { "Map", "Steps", "Knitting Club", "contact us", "Join Us On Facebook", "Messages" };
		// The row comes back as the same array instance. Its icons follow it label by label, and a
		// label with no icon of its own, here "Knitting Club", gets dash_default.
		assertSame(row, items.getDashBorditemList(row));
		assertArrayEquals(new Integer[] { R.drawable.dash_map, R.drawable.dash_steps, R.drawable.dash_default,
				R.drawable.dash_contact_us, R.drawable.dash_join_us_on_facebook, R.drawable.dash_messages },
				items.getDashBordimages());
	}

	@Test
	public void graphKeepsTheEntriesOfItsPeriodOldestFirst() {
		Context app = RuntimeEnvironment.getApplication();
		// With nothing cached yet, both a bounded period and the unbounded one give an empty list.
		for (String type : new String[] { "oneMonth", "allGraph" })
			assertEquals(Collections.emptyList(), NewGraphFragment.getWeights(app, type));
		// each entry weighs its days ago; just inside and just outside each period, and one tomorrow
		StringBuilder graph = new StringBuilder();
		// Ages such as 29 and 31, or 179 and 181, sit on either side of a period's edge. Each
		// weight equals its age in days, so the floats returned show which entries were kept:
		// oneMonth keeps 29 but not 31, and only allGraph keeps the entry dated tomorrow, -1.
		for (int days : new int[] { 91, 29, 366, -1, 181, 89, 364, 31, 179 })
			graph.append(graph.length() == 0 ? "" : ",").append(entry(days, days + ""));
		CacheUtils.setGraphData(app, "{\"response\":{\"Graph\":[" + graph + "]}}");
		assertEquals(weights(29f), NewGraphFragment.getWeights(app, "oneMonth"));
		assertEquals(weights(89f, 31f, 29f), NewGraphFragment.getWeights(app, "threeMonth"));
		assertEquals(weights(179f, 91f, 89f, 31f, 29f), NewGraphFragment.getWeights(app, "sixMonth"));
		assertEquals(weights(364f, 181f, 179f, 91f, 89f, 31f, 29f), NewGraphFragment.getWeights(app, "oneYear"));
		assertEquals(weights(366f, 364f, 181f, 179f, 91f, 89f, 31f, 29f, -1f), NewGraphFragment.getWeights(app, "allGraph"));
		// A response with no Graph array yields an empty list.
		CacheUtils.setGraphData(app, "{\"response\":{}}");
		assertEquals(Collections.emptyList(), NewGraphFragment.getWeights(app, "allGraph"));
	}

	private static String entry(int daysAgo, String weight) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// Dates use yyyy-MM-dd with Locale.US, and the weight goes in as a quoted string.
		return "{\"date\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + "\",\"weight\":\"" + weight + "\"}";
	}

	private static List<Float> weights(Float... weights) {
		return Arrays.asList(weights);
	}
}
