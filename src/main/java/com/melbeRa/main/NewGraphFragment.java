/*
 * newInstance stores the period in the fragment arguments. onCreateView reads it, calls getWeights
 * to read, filter and sort the cached graph, and hands the list to GraphView, which draws it in
 * onDraw. The weights are read again each time the view is rebuilt, so the graph reflects the
 * cache at that moment.
 */
package com.melbeRa.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbeRa.util.CacheUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * Line graph, with the region under the line filled, of the weights stored with
 * CacheUtils.setGraphData for one period: oneMonth, threeMonth, sixMonth, oneYear or allGraph.
 */
public class NewGraphFragment extends Fragment {

	private static final String GRAPH_TYPE = "graphType";

	/**
	 * Use this instead of the constructor: the period lives in the arguments, which Android keeps
	 * when it recreates the fragment.
	 */
	public static NewGraphFragment newInstance(String graphType) {
		NewGraphFragment fragment = new NewGraphFragment();
		Bundle args = new Bundle();
		args.putString(GRAPH_TYPE, graphType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new GraphView(getActivity(), getWeights(getActivity(), getArguments().getString(GRAPH_TYPE)));
	}

	/**
	 * The stored weights whose date falls in the last 30, 90, 180 or 365 days before today (all of
	 * them for allGraph), oldest to newest.
	 */
	static ArrayList<Float> getWeights(Context context, String graphType) {
		// An unknown type falls to -1, which is treated like allGraph.
		int days = graphType.equals("oneMonth") ? 30 : graphType.equals("threeMonth") ? 90
				: graphType.equals("sixMonth") ? 180 : graphType.equals("oneYear") ? 365 : -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar from = Calendar.getInstance();
		// For -1 this moves the start a day ahead, but the days < 0 test below skips the range
		// check anyway.
		from.add(Calendar.DAY_OF_MONTH, -days);
		String fromDate = format.format(from.getTime());
		String today = format.format(Calendar.getInstance().getTime());

		// Dates as yyyy-MM-dd sort as text, so each entry is kept as "date weight" and sorted.
		ArrayList<String> entries = new ArrayList<String>();
		try {
			JSONArray graph = new JSONObject(CacheUtils.getGraphData(context)).getJSONObject("response").getJSONArray("Graph");
			for (int i = 0; i < graph.length(); i++) {
				String date = graph.getJSONObject(i).getString("date");
				// Both ends are inclusive, so entries dated after today are dropped except in
				// allGraph.
				if (days < 0 || (date.compareTo(fromDate) >= 0 && date.compareTo(today) <= 0))
					entries.add(date + " " + graph.getJSONObject(i).getString("weight"));
			}
		} catch (Exception e) {
			// nothing stored, or not a graph: an empty graph
		}
		// Sorting the whole "date weight" string orders by date, and same-day entries then order
		// by the weight's text.
		Collections.sort(entries);
		ArrayList<Float> weights = new ArrayList<Float>();
		for (String entry : entries)
			weights.add(Float.valueOf(entry.split(" ")[1]));
		return weights;
	}

	private static class GraphView extends View {
		private final ArrayList<Float> weights;
		private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint regionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		GraphView(Context context, ArrayList<Float> weights) {
			super(context);
			this.weights = weights;
			linePaint.setColor(Color.rgb(0, 90, 160));
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(4);
			regionPaint.setColor(Color.rgb(150, 200, 240));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (weights.isEmpty())
				return;
			// Padding of one unit each way keeps max - min at 2 or more, so equal weights never
			// divide by zero; for example, 80 and 82 give min 79 and max 83.
			float min = Collections.min(weights) - 1, max = Collections.max(weights) + 1;
			// Points span the full width: 5 weights give step = width / 4, and a single weight
			// gives 0, a lone point.
			float step = weights.size() > 1 ? getWidth() / (float) (weights.size() - 1) : 0;
			Path line = new Path();
			for (int i = 0; i < weights.size(); i++) {
				// Heavier weights plot higher: with min 79 and max 83, 82 gives height / 4 and 80
				// gives 3 * height / 4.
				float x = i * step, y = getHeight() * (max - weights.get(i)) / (max - min);
				if (i == 0)
					line.moveTo(x, y);
				else
					line.lineTo(x, y);
			}
			// Copies the line, then runs down to the bottom right, across to the bottom left and
			// closes it. The fill is drawn first so the line stays on top.
			Path region = new Path(line);
			region.lineTo((weights.size() - 1) * step, getHeight());
			region.lineTo(0, getHeight());
			region.close();
			canvas.drawPath(region, regionPaint);
			canvas.drawPath(line, linePaint);
		}
	}
}
