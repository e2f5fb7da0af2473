/*
 * Fluent builder that writes card settings as keys into the Map passed to the constructor. Each
 * setter returns this, so calls can be chained, and the stored reference means the caller's map
 * receives every value.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.objects.collections.Map;

public class JK_CardLayoutView {
	private Map Map;

	public JK_CardLayoutView(Map map) {
		Map = map;

	}

	public JK_CardLayoutView Radius(float Radius) {
		Map.Put("Radius", Radius);
		return this;
	}

	public JK_CardLayoutView CardElevation(float CardElevation) {
		Map.Put("CardElevation", CardElevation);
		return this;
	}

	public JK_CardLayoutView MaxElevation(float MaxElevation) {
		Map.Put("MaxElevation", MaxElevation);
		return this;
	}

	public JK_CardLayoutView BackgroundColor(int BackgroundColor) {
		Map.Put("BackgroundColor", BackgroundColor);
		return this;
	}

	public JK_CardLayoutView UseCompatPadding(boolean UseCompatPadding) {
		Map.Put("UseCompatPadding", UseCompatPadding);
		return this;
	}

	public JK_CardLayoutView PreventCornerOverlap(boolean PreventCornerOverlap) {
		Map.Put("PreventCornerOverlap", PreventCornerOverlap);
		return this;
	}

	public JK_CardLayoutView Margins(int Left, int Top, int Right, int Bottom) {
		// Margins are stored as one int array in the order left, top, right, bottom, e.g.
		// Margins(4, 8, 4, 8) stores [4, 8, 4, 8].
		int[] objects = { Left, Top, Right, Bottom };
		Map.Put("Margins", objects);
		return this;
	}
}
