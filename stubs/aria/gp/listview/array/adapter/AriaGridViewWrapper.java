// Stand-in for the grid view of the B4A library aria.gp.listview.array.adapter, written from its
// callers in this project; it hands on to android.widget.GridView.
package aria.gp.listview.array.adapter;

import android.widget.GridView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** A tap on a cell raises list_select(Name, position) on the BA given to Initialize. */
@BA.ShortName("AriaGridView")
public class AriaGridViewWrapper extends ViewWrapper<GridView> {
    @Override
    public void Initialize(final BA ba, final String Name) {
        GridView grid = new GridView(ba.context);
        grid.setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(getObject(), "list_select", Name, position));
        setObject(grid);
    }

    public void SetColumnCount(int Count) {
        getObject().setNumColumns(Count);
    }
}
