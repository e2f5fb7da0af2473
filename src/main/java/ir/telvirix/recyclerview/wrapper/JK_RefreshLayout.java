/*
 * Connects B4A code to the SwipyRefreshLayout already built inside a JK_LayoutView. Initialize
 * takes that layout from the parent, and the setters and getters pass straight through to it.
 * Directions are encoded as 0 for top, 1 for bottom and 2 for both. When an OnRefresh sub exists,
 * a listener raises it with the direction code and the layout view as sender.
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.os.Build;

import anywheresoftware.b4a.BA;

import ir.telvirix.recyclerview.view.refresh.SwipyRefreshLayout;
import ir.telvirix.recyclerview.view.refresh.SwipyRefreshLayoutDirection;

@BA.ShortName("JK_RefreshLayout")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@BA.ActivityObject()
public class JK_RefreshLayout {
    private BA ba;
    private String EventName;
    private SwipyRefreshLayout refreshLayout;
    /**
     * Kept so the refresh event can name the layout view's object as its sender.
     */
    private JK_LayoutView LV;
    /**
     * Integer codes used by setDirection, getDirection and the OnRefresh event. They match the
     * switch cases below.
     */
    public int DIRECTION_TOP = 0;
    public int DIRECTION_BOTTOM = 1;
    public int DIRECTION_BOTH = 2;

    public void Initialize(BA ba, JK_LayoutView Parent, String EventName) {
        this.ba = ba;
        this.EventName = EventName.toLowerCase(BA.cul);
        LV = Parent;
        // The refresh layout exists only when the parent was built with the RefreshLayout option,
        // so without it there is nothing to wrap.
        if (Parent.getRefParent() == null)
            throw new IllegalStateException("You must add RefreshLayout in Initializer like this : \n LV.Initializer(\"LV\").ListView.RefreshLayout.Build");
        refreshLayout = Parent.getRefParent();
        // The listener is set only here, so the OnRefresh sub must already exist when Initialize
        // runs.
        if (ba.subExists(this.EventName + "_onrefresh")) setRefreshListener();
    }

    public void setDirection(int direction) {
        // Values other than 0, 1 and 2 leave the current direction unchanged.
        switch (direction) {
            case 0:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                break;
            case 1:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
                break;
            case 2:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                break;
        }
    }

    public int getDirection() {
        // Stays -1 when the layout's direction matches none of the three cases.
        int direction = -1;
        switch (refreshLayout.getDirection()) {
            case TOP:
                direction = 0;
                break;
            case BOTTOM:
                direction = 1;
                break;
            case BOTH:
                direction = 2;
                break;
        }
        return direction;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * The colors arrive as a varargs array and are passed directly to the layout.
     */
    public void setSchemeColors(int... scheme) {
        refreshLayout.setColorSchemeColors(scheme);
    }

    public boolean getRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void setDistanceToTriggerSync(int distance) {
        refreshLayout.setDistanceToTriggerSync(distance);
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // The pulled edge is reported: 0 for the top and 1 for the bottom, also with BOTH.
                int d = -1;
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        d = 0;
                        break;
                    case BOTTOM:
                        d = 1;
                        break;
                    case BOTH:
                        d = 2;
                        break;
                }
                // Raised synchronously, with the direction code as its only argument.
                ba.raiseEvent2(LV.getObject(), true, EventName + "_onrefresh", false, d);
            }

        });
    }
}
