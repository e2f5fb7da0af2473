package com.telvirix.horizontalbarchart;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * A horizontal bar chart: one row per bar, its label beside a bar as long against the row as its
 * value against the largest value. addBar sets the bars and Build shows them in index order.
 */
@BA.ShortName("HorizontalBarChart")
@BA.ActivityObject
public class wrapper extends AbsObjectWrapper<View> {
	private BA ba;
	private LinearLayout chart;
	private int barTextColor = Color.BLACK;
	private final TreeMap<Integer, Bar> bars = new TreeMap<Integer, Bar>();

	private static class Bar {
		String label;
		float value;
		int color;
	}

	public void Initialize(BA ba, String EventName) {
		this.ba = ba;
		setObject(LayoutInflater.from(ba.context).inflate(R.layout.widget_horizontal_bar_chartview, null));
		chart = getObject().findViewById(R.id.mBarChart);
	}

	public void setBarTextColor(int color) {
		barTextColor = color;
	}

	/** Sets the bar at index, replacing the one added there before. */
	public void addBar(int index, String label, float value, int color) {
		Bar bar = new Bar();
		bar.label = label;
		bar.value = value;
		bar.color = color;
		bars.put(index, bar);
	}

	public void Build() {
		chart.removeAllViews();
		float max = 0;
		for (Bar bar : bars.values())
			max = Math.max(max, bar.value);
		for (Bar bar : bars.values()) {
			LinearLayout row = new LinearLayout(ba.context);
			TextView label = new TextView(ba.context);
			label.setText(bar.label);
			label.setTextColor(barTextColor);
			row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			float length = max > 0 ? 2 * bar.value / max : 0;
			View fill = new View(ba.context);
			fill.setBackgroundColor(bar.color);
			row.addView(fill, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, length));
			row.addView(new View(ba.context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2 - length));
			chart.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
	}
}
