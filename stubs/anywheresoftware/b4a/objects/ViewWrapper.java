// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Base of the view wrappers. Left/Top/Width/Height live in the view's BALayout.LayoutParams (px),
 * created when absent, so the views placed by AddView, LoadLayout and the designer scripts move.
 * Width/Height read the LayoutParams as they are (-1 for MATCH_PARENT), else the view's size.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Wires the events of the view: a click raises <event>_click when that sub exists. */
    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        View v = getObject();
        if (v == null || ev.length() == 0)
            return;
        // Only the click is wired here; B4A's view wrappers also raise <event>_longclick.
        if (ba.subExists(ev + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, ev + "_click");
                }
            });
        }
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getObject().setLayoutParams(lp);
        }
        return lp;
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) lp).left = left;
        getObject().setLayoutParams(lp);
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) lp).top = top;
        getObject().setLayoutParams(lp);
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = params();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = params();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable background) {
        getObject().setBackground(background);
    }

    /** A solid background colour. */
    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    /**
     * Tag can only be read in this stub, whereas B4A views also let it be set.
     */
    public Object getTag() {
        return getObject().getTag();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    /** Detaches the view from its parent. */
    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
