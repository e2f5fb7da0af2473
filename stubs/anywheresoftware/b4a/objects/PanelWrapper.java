// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

/** Wraps a ViewGroup; Initialize creates a BALayout, where AddView places views at px positions. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.context));
        super.Initialize(ba, eventName);
    }

    /** Adds the view at (left, top) with the size, in px (as margins when the panel is not a BALayout). */
    public void AddView(View view, int left, int top, int width, int height) {
        if (getObject() instanceof BALayout) {
            getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
        } else {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
            lp.leftMargin = left;
            lp.topMargin = top;
            getObject().addView(view, lp);
        }
    }

    /** The i-th child, in AddView order. */
    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    /** Every descendant View, depth first. */
    public List GetAllViewsRecursive() {
        List l = new List();
        l.Initialize();
        addAll(getObject(), l);
        return l;
    }

    private static void addAll(ViewGroup g, List l) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            l.Add(v);
            if (v instanceof ViewGroup)
                addAll((ViewGroup) v, l);
        }
    }
}
