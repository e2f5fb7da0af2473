/*
 * A CardView that can create its own click-aware panel as its only child. getPanel wraps child 0
 * in a new PanelWrapper on each call. With the one-argument constructor no child is added, so
 * child 0 is null.
 */
package ir.telvirix.recyclerview.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class JK_CardViewParent extends CardView {

    public JK_CardViewParent(Context context) {
        super(context);
    }

    public JK_CardViewParent(Context context, BA ba,String clickEventName) {
        super(context);
        JK_PanelWrapper p = new JK_PanelWrapper();
        p.Initialize(ba, clickEventName);
        addView(p.getObject());
    }
    public PanelWrapper getPanel(){
        PanelWrapper pw=new PanelWrapper();
        pw.setObject((ViewGroup) getChildAt(0));
        return pw;
    }
}
