/*
 * First builder step: each method writes the layout kind, and a span count for grids, into one Map
 * and returns the next builder bound to the same JK_LayoutView and Map.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.objects.collections.Map;

public class JK_RecyclerType {
	private JK_LayoutView LayoutView;
	private Map Map = new Map();

	public JK_RecyclerType(JK_LayoutView JKLV) {
		Map.Initialize();
		LayoutView = JKLV;
	}

	public JK_RecyclerView ListView() {
		// The Map belongs to this instance, so calling a second method overwrites RecycleType and
		// leaves any earlier SpanCount in place.
		Map.Put("RecycleType", "ListView");
		return new JK_RecyclerView(LayoutView, Map);
	}

	public JK_StaggeredRecyclerView StaggeredGridView(int SpanCount) {
		Map.Put("RecycleType", "StaggeredGridView");
		Map.Put("SpanCount", SpanCount);
		return new JK_StaggeredRecyclerView(LayoutView, Map);
	}

	public JK_RecyclerView GridView(int SpanCount) {
		Map.Put("RecycleType", "GridView");
		Map.Put("SpanCount", SpanCount);
		return new JK_RecyclerView(LayoutView, Map);
	}
}
