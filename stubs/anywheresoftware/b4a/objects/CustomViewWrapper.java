// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Helper of the designer custom views. */
public class CustomViewWrapper {
    /** Puts the view where the base panel was (same parent, index, LayoutParams) and removes the base. */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        ViewGroup parent = (ViewGroup) base.getObject().getParent();
        int index = parent.indexOfChild(base.getObject());
        ViewGroup.LayoutParams lp = base.getObject().getLayoutParams();
        parent.removeView(base.getObject());
        parent.addView(view, index, lp);
    }
}
