/*
 * Fluent options builder that writes flags into the Map it receives from JK_RecyclerType. Build
 * marks the map as Created and passes it to JK_LayoutView.InnerInitialize, so every option has to
 * be set before Build.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class JK_RecyclerView {
	private JK_LayoutView LV;
	private Map Map;
	static String Type;

	JK_RecyclerView(JK_LayoutView JK, Map map) {
		LV = JK;
		Map = map;
	}

	public void Build() {
		Map.Put("Created", true);
		LV.InnerInitialize(Map);

	}

	public JK_RecyclerView RefreshLayout() {
		Map.Put("RefreshLayout", true);
		return this;
	}

	public JK_RecyclerView Horizontal() {
		Map.Put("Horizontal", false);
		return this;
	}

	public JK_RecyclerView ReverseLayout() {
		Map.Put("ReverseLayout", true);
		return this;
	}

	public JK_RecyclerView StackFromEnd() {
		Map.Put("StackFromEnd", true);
		return this;
	}

	public JK_RecyclerView SmoothScrollSpeedFactor(float Factor) {
		Map.Put("SmoothScrollSpeedFactor", Factor);
		return this;
	}

	public JK_RecyclerView RTL() {
		Map.Put("RTL", true);
		return this;
	}

	/**
	 * Height is in pixels. Setting the flag and the height together keeps the two in step.
	 */
	public JK_RecyclerView Header(@BA.Pixel int Height) {
		Map.Put("Header", true);
		Map.Put("HeaderHeight", Height);
		return this;
	}

	/**
	 * Same as Header: the flag and the pixel height are written together.
	 */
	public JK_RecyclerView Footer(@BA.Pixel int Height) {
		Map.Put("Footer", true);
		Map.Put("FooterHeight", Height);
		return this;
	}

	public JK_RecyclerView EmptyView() {
		Map.Put("EmptyView", true);
		return this;
	}

}
