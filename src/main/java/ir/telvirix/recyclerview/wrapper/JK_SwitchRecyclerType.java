/*
 * Switches a JK_LayoutView between layouts by passing ChangeTo a type code (0 list, 1 grid, 2
 * staggered grid) and a span count.
 */
package ir.telvirix.recyclerview.wrapper;

public class JK_SwitchRecyclerType {
    private JK_LayoutView LayoutView;

    public JK_SwitchRecyclerType(JK_LayoutView LV) {
        LayoutView = LV;
    }

    public void ListView() {
        // A list has no span count, so 0 is passed.
        LayoutView.ChangeTo(0, 0);
    }

    public void GridView(int spanCount) {
        LayoutView.ChangeTo(1, spanCount);
    }

    public void StaggeredGridView(int spanCount) {
        LayoutView.ChangeTo(2, spanCount);
    }
}
