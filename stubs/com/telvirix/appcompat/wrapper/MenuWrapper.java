// Stand-in for the B4A AppCompat library's Menu (com.telvirix.appcompat.wrapper), written from its
// callers in this project; wraps an android.view.Menu.
package com.telvirix.appcompat.wrapper;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("ACMenu")
public class MenuWrapper extends AbsObjectWrapper<Menu> {
    public static final int SHOW_AS_ACTION_IF_ROOM = MenuItem.SHOW_AS_ACTION_IF_ROOM;

    public MenuWrapper(Menu menu) {
        setObject(menu);
    }

    public void Clear() {
        getObject().clear();
    }

    public MenuItemWrapper Add2(int ItemId, int Order, CharSequence Title, Drawable Icon) {
        return (MenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper(),
                getObject().add(Menu.NONE, ItemId, Order, Title).setIcon(Icon));
    }
}
