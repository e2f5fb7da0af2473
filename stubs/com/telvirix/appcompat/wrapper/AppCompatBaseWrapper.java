// Stand-in for the B4A AppCompat library's AppCompatBase (com.telvirix.appcompat.wrapper), written from
// its callers in this project: status and navigation bar colours and theme attributes of an activity.
package com.telvirix.appcompat.wrapper;

import android.util.TypedValue;

import anywheresoftware.b4a.BA;

@BA.ShortName("AppCompatBase")
public class AppCompatBaseWrapper {
    public int GetStatusBarHeight(BA ba) {
        int id = ba.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : ba.context.getResources().getDimensionPixelSize(id);
    }

    public void SetStatusBarColor(BA ba, int Color) {
        ba.activity.getWindow().setStatusBarColor(Color);
    }

    public void SetNavigationBarColor(BA ba, int Color) {
        ba.activity.getWindow().setNavigationBarColor(Color);
    }

    /** The value of the theme attribute Name of the app (e.g. a colour). */
    public int GetThemeAttribute(BA ba, String Name) {
        TypedValue value = new TypedValue();
        ba.context.getTheme().resolveAttribute(
                ba.context.getResources().getIdentifier(Name, "attr", BA.packageName), value, true);
        return value.data;
    }
}
