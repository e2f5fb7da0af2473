/*
 * Collects staggered-grid options for a JK_LayoutView into the map it was created with. Each
 * method writes keys and returns itself for chaining. Build marks the map as created and hands it
 * to the layout view's InnerInitialize.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class JK_StaggeredRecyclerView {
    private JK_LayoutView LV;
    private Map Map;

    /**
     * Package-private, so only code in this package can create it.
     */
    JK_StaggeredRecyclerView(JK_LayoutView Parent, Map CreateMap) {
        LV = Parent;
        Map = CreateMap;
    }

    public void Build() {
        Map.Put("Created", true);
        LV.InnerInitialize(Map);
    }

    public JK_StaggeredRecyclerView RefreshLayout() {
        Map.Put("RefreshLayout", true);
        return this;
    }

    public JK_StaggeredRecyclerView Horizontal() {
        Map.Put("Horizontal", false);
        return this;
    }

    /**
     * Stores both a flag and the pixel height. Footer does the same with its own keys.
     */
    public JK_StaggeredRecyclerView Header(@BA.Pixel int height) {
        Map.Put("Header", true);
        Map.Put("HeaderHeight", height);
        return this;
    }

    public JK_StaggeredRecyclerView Footer(@BA.Pixel int height) {
        Map.Put("Footer", true);
        Map.Put("FooterHeight", height);
        return this;
    }

    public JK_StaggeredRecyclerView ReverseLayout() {
        Map.Put("ReverseLayout", true);
        return this;
    }

    public JK_StaggeredRecyclerView GapStrategy(int strategy) {
        Map.Put("GapStrategy", strategy);
        return this;
    }
}
