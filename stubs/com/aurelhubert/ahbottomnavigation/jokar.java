// Stand-in for the B4A wrapper "jokar" of the AHBottomNavigation library (a bottom navigation
// bar), written from its callers in this project; it hands on to material's BottomNavigationView.
package com.aurelhubert.ahbottomnavigation;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Tabs are numbered from 0 in the order of Item calls; a tap raises EventName_ontabselected(tab). */
@BA.ShortName("AHBottomNavigation")
public class jokar extends ViewWrapper<BottomNavigationView> {
    private int accentColor = 0xFF3F51B5, inactiveColor = 0xFF747474;
    private boolean forceTint;

    @Override
    public void Initialize(final BA ba, String EventName) {
        final String event = EventName.toLowerCase(BA.cul) + "_ontabselected";
        BottomNavigationView bar = new BottomNavigationView(ba.context);
        bar.setOnNavigationItemSelectedListener(item -> {
            ba.raiseEvent(getObject(), event, item.getItemId());
            return true;
        });
        setObject(bar);
        tint();
    }

    public void Item(String Title, Drawable Icon) {
        Menu menu = getObject().getMenu();
        menu.add(Menu.NONE, menu.size(), menu.size(), Title).setIcon(Icon);
    }

    public void SetDefaultBackgroundColor(int Color) {
        getObject().setBackgroundColor(Color);
    }

    public void SetAccentColor(int Color) {
        accentColor = Color;
        tint();
    }

    /** Tints the icons as well as the titles: the accent colour when selected, else grey. */
    public void SetForceTint(boolean Force) {
        forceTint = Force;
        tint();
    }

    /** Elevation in px; a negative value keeps 8 dip. */
    public void SetUseElevation(boolean Use, float Elevation) {
        float standard = 8 * getObject().getResources().getDisplayMetrics().density;
        getObject().setElevation(Use ? (Elevation < 0 ? standard : Elevation) : 0);
    }

    /** SHOW_WHEN_ACTIVE, ALWAYS_SHOW or ALWAYS_HIDE. */
    public void SetTitleState(String State) {
        getObject().setLabelVisibilityMode(Arrays.asList("SHOW_WHEN_ACTIVE", "ALWAYS_SHOW", "ALWAYS_HIDE").indexOf(State));
    }

    public void SetTitleTypeface(Typeface Font) {
        for (TextView label : labels(R.id.largeLabel)) label.setTypeface(Font);
        for (TextView label : labels(R.id.smallLabel)) label.setTypeface(Font);
    }

    /** Sizes in px of the selected and the other titles. */
    public void SetTitleTextSize(float Active, float Inactive) {
        for (TextView label : labels(R.id.largeLabel)) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, Active);
        for (TextView label : labels(R.id.smallLabel)) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, Inactive);
    }

    /** Selects Tab; EventName_ontabselected is raised only when UseCallback is true. */
    public void SetCurrentItem(int Tab, boolean UseCallback) {
        if (UseCallback) getObject().setSelectedItemId(Tab);
        else getObject().getMenu().getItem(Tab).setChecked(true);
    }

    /** Slides the bar down out of sight. */
    public void hideBottomNavigation(boolean Animate) {
        slide(getHeight(), Animate);
    }

    public void restoreBottomNavigation(boolean Animate) {
        slide(0, Animate);
    }

    private void slide(float y, boolean animate) {
        if (animate) getObject().animate().translationY(y).setDuration(300);
        else getObject().setTranslationY(y);
    }

    private void tint() {
        ColorStateList colors = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}}, new int[] {accentColor, inactiveColor});
        getObject().setItemTextColor(colors);
        getObject().setItemIconTintList(forceTint ? colors : null);
    }

    private java.util.List<TextView> labels(int id) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        ViewGroup menuView = (ViewGroup) getObject().getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) found.add(menuView.getChildAt(i).findViewById(id));
        return found;
    }
}
