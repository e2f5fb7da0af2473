package com.telvirix.horizontalbarchart;

import anywheresoftware.b4a.BA;

public class R {
	public static class layout
	{
		public static int widget_horizontal_bar_chartview = BA.applicationContext.getResources().getIdentifier("widget_horizontal_bar_chartview", "layout", BA.packageName);
	}
	public static class id
	{
		public static int mBarChart = BA.applicationContext.getResources().getIdentifier("mBarChart", "id", BA.packageName);
	}
}
