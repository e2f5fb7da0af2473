// Stand-in for the B4A AppCompat library's MenuItem (com.telvirix.appcompat.wrapper), written from its
// callers in this project; wraps an android.view.MenuItem.
package com.telvirix.appcompat.wrapper;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("ACMenuItem")
public class MenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    /** A click raises {@code activity_onmenuitemclick(itemId)} on ba. */
    public void OnMenuItemClickListener(BA ba) {
        getObject().setOnMenuItemClickListener(item -> {
            ba.raiseEvent(item, "activity_onmenuitemclick", item.getItemId());
            return true;
        });
    }

    public void setIcon(Drawable Icon) {
        getObject().setIcon(Icon);
    }

    public void setTitle(CharSequence Title) {
        getObject().setTitle(Title);
    }

    public void setShowAsAction(int Action) {
        getObject().setShowAsAction(Action);
    }
}
