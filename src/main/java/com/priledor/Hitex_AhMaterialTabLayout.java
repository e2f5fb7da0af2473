package com.priledor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.android.material.tabs.TabLayout;

import de.amberhome.viewpager.AHViewPager;

/**
 * B4A view wrapping a Material TabLayout, created from code through Initialize or from the
 * designer. DesignerCreateView puts getObject() in place of the base panel, so _initialize must
 * already have created the TabLayout.
 */
@BA.ShortName("Hitex_AhMaterialTabLayout")
@BA.Version(1.0F)
@BA.ActivityObject

public class Hitex_AhMaterialTabLayout extends ViewWrapper<TabLayout> implements Common.DesignerCustomView {
    /**
     * Also read by the inner Hitex_Tab class in SetIcon2 to reach the activity resources.
     */
    @BA.Hide

    public BA ba;
    private String EventName;
    CoordinatorLayout.LayoutParams layoutParams;

    private AHViewPager VP;

    /**
     * Same values as TabLayout.MODE_SCROLLABLE (0) and TabLayout.MODE_FIXED (1), for passing to
     * setTabMode.
     */
    public int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public int MODE_FIXED = TabLayout.MODE_FIXED;

    public void Initialize(final BA ba, AHViewPager vp, String EventName) {
        // Must be assigned before _initialize, which binds the pager while it creates the
        // TabLayout.
        VP = vp;
        _initialize(ba, null, EventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @Override
    @BA.Hide
    public void _initialize(BA callerBa, Object sender, String eventName) {
        ba = callerBa;
        // Lowercased so composed names such as "tabs_tabselected" match the lowercase form
        // subExists looks up. A null eventName throws here, before any TabLayout exists.
        EventName = eventName.toLowerCase(BA.cul);
        // Each call builds a fresh TabLayout, dropping the tabs and listener of the previous one.
        setObject(new TabLayout(ba.context));
        // With no pager (the designer path, or a null vp), VP.getObject() throws. Any exception is
        // caught and only a hint is logged, leaving an unbound layout that SetupWithViewPager can
        // bind later.
        try {
            getObject().setupWithViewPager(VP.getObject());
        } catch (Exception e) {
            BA.LogInfo("Your VP is null , use " + eventName + ".SetupWithViewPager(CustomViewPager)");
        }
        // Runs after the pager binding and only once, so event subs must exist at initialization
        // to be wired.
        SetListener();

    }

    public void SetupWithViewPager(ViewPager vp) {

        getObject().setupWithViewPager(vp);

    }

    private void SetListener() {
        // Registered when at least one of the three subs exists, and then all three callbacks
        // raise. For example, prefix "tabs" checks tabs_tabselected, tabs_tabunselected and
        // tabs_tabreselected.
        if (ba.subExists(EventName + "_tabselected") || ba.subExists(EventName + "_tabunselected") || ba.subExists(EventName + "_tabreselected")) {
            getObject().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The sender is the TabLayout, not this wrapper. Each event gets a new
                    // Hitex_Tab around the same TabLayout.Tab, so wrappers from two events are
                    // different objects.
                    ba.raiseEvent(getObject(), EventName + "_tabselected", new Hitex_Tab(tab));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ba.raiseEvent(getObject(), EventName + "_tabunselected", new Hitex_Tab(tab));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    ba.raiseEvent(getObject(), EventName + "_tabreselected", new Hitex_Tab(tab));
                }
            });
        }
    }

    /**
     * Sets the display mode which should be either TabLayout.MODE_SCROLLABLE or TabLayout.MODE_FIXED.
     * MODE_FIXED tabs have an equal width and sit (unscrolling) within the number of spaces available,
     * and MODE_SCROLLABLE tabs are a fixed width and can scroll.
     * E.g.  TAbLayout.MODE_FIXED
     *
     * @param mode MODE_SCROLLABLE or MODE_FIXED
     */
    public void setTabMode(int mode) {
        getObject().setTabMode(mode);
    }

    /**
     * Sets the gravity to use when laying out the tabs.
     * E.g.  TabLayout.GRAVITY_FILL
     *
     * @param gravity GRAVITY_FILL or GRAVITY_CENTER
     */
    public void setTabGravity(int gravity) {
        getObject().setTabGravity(gravity);
    }

    /**
     * Add a tab to this layout. The tab will be added at the end of the list.
     * If this is the first tab to be added it will become the selected tab.
     *
     * @param Hitex_Tab Hitex_Tab
     */
    public void AddTab(Hitex_Tab Hitex_Tab) {
        // TabLayout.addTab rejects a tab created by a different TabLayout, so tabs should come
        // from getNewTab on this layout.
        getObject().addTab(Hitex_Tab.getObject());
    }

    /**
     * Add a tab to this layout. The tab will be added at the specified position in the list.
     * If this is the first tab to be added it will become the selected tab.
     *
     * @param Hitex_Tab Hitex_Tab
     * @param position  This tab position will be nominated
     */
    public void AddTab2(Hitex_Tab Hitex_Tab, int position) {
        getObject().addTab(Hitex_Tab.getObject(), position);
    }

    /**
     * Add a tab to this layout. The tab will be added at the end of the list.
     *
     * @param Hitex_Tab    Hitex_Tab
     * @param setSelected A value indicating whether to set this tab as the selected tab.
     */
    public void AddTab3(Hitex_Tab Hitex_Tab, boolean setSelected) {
        getObject().addTab(Hitex_Tab.getObject(), setSelected);
    }

    /**
     * Add a tab to this layout. The tab will be added at the specified position in the list.
     *
     * @param Hitex_Tab    Hitex_Tab
     * @param position    This tab position will be nominated
     * @param setSelected A value indicating whether to set this tab as the selected tab.
     */
    public void AddTab4(Hitex_Tab Hitex_Tab, int position, boolean setSelected) {
        getObject().addTab(Hitex_Tab.getObject(), position, setSelected);
    }

    /**
     * Returns the tab at the specified index.
     */
    public Hitex_Tab GetTabAt(int index) {
        // TabLayout.getTabAt returns null for an index below 0 or at or past getTabCount. The null
        // is still wrapped, so the failure appears on first use of the returned tab.
        return new Hitex_Tab(getObject().getTabAt(index));
    }

    /**
     * Returns the number of tabs currently registered with this layout.
     */
    public int getTabCount() {
        return getObject().getTabCount();
    }

    /**
     * Returns the current tab gravity value.
     * E.g.  TabLayout.GRAVITY_FILL
     */
    public int getTabGravity() {
        return getObject().getTabGravity();
    }

    /**
     * Returns the current tab mode value.
     * E.g.  TabLayout.MODE_SCROLLABLE
     */
    public int getTabMode() {
        return getObject().getTabMode();
    }

    /**
     * Remove all tabs from this layout and deselect the current tab.
     */
    public void RemoveAllTabs() {
        getObject().removeAllTabs();
    }

    /**
     * Remove a tab from this layout. If the removed tab was selected it will be deselected
     * and another tab will be selected if present.
     */
    public void RemoveTab(Hitex_Tab Hitex_Tab) {
        getObject().removeTab(Hitex_Tab.getObject());
    }

    /**
     * Remove a tab from this layout. If the removed tab was selected it will be deselected
     * and another tab will be selected if present.
     */
    public void RemoveTabAt(int position) {
        getObject().removeTabAt(position);
    }

    /**
     * The color used to draw Indicator for tab in selected state.
     */
    public void setSelectedTabIndicatorColor(int color) {
        getObject().setSelectedTabIndicatorColor(color);
    }

    /**
     * The height of the selected tab indicator.
     */
    public void setSelectedTabIndicatorHeight(int height) {
        getObject().setSelectedTabIndicatorHeight(height);
    }

    /**
     * Allows to update the scroll position from the ViewPager, when it is not automatically
     * driven by the TabLayout.
     */
    public void SetScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        getObject().setScrollPosition(position, positionOffset, updateSelectedText);
    }

    /**
     * Specify colors for the tab labels.
     *
     * @param NormalColor   Normal text color.
     * @param SelectedColor Selected text color.
     */
    public void SetTabTextColors(int NormalColor, int SelectedColor) {
        getObject().setTabTextColors(NormalColor, SelectedColor);
    }

    /**
     * Whether this layout correctly sets the pressed state on its tab views.
     */
    public boolean getShouldDelayChildPressedState() {
        return getObject().shouldDelayChildPressedState();
    }

    /**
     * Creates and returns a new Tab.
     */
    public Hitex_Tab getNewTab() {
        return new Hitex_Tab(getObject().newTab());
    }

    /**
     * Sets the typeface of the text views of all tabs.
     *
     * @param tf Typeface
     */
    public void setTypeface(TypefaceWrapper tf) {
        // Child 0 of the TabLayout is the strip holding one view per tab, and only direct TextView
        // children of each tab view get the typeface. Tabs added later keep their own typeface, so
        // call this after the tabs exist.
        ViewGroup vg = (ViewGroup) getObject().getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf.getObject());
                }
            }
        }
    }

    /**
     * Sets the text size of the text views of all tabs.
     */
    public void setTextSize(float text) {
        // Same walk as setTypeface. TextView.setTextSize(float) takes the size in scaled sp units,
        // and only tabs present now are changed.
        ViewGroup vg = (ViewGroup) getObject().getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(text);
                }
            }
        }
    }
    
    /**
     * Inner, non-static class, so each instance holds the enclosing layout and its ba.
     */
    @BA.ShortName("Hitex_Tab")
    public class Hitex_Tab extends AbsObjectWrapper<TabLayout.Tab> {
        private TabLayout.Tab Tab;

        public Hitex_Tab(final TabLayout.Tab Hitex_Tab) {
            setObject(Hitex_Tab);
        }

        /**
         * Gets the text to describe the tab.
         */
        public java.lang.CharSequence getContentDescription() {
            return getObject().getContentDescription();
        }

        /**
         * Returns the custom view used for this tab.
         */
        public android.view.View getCustomView() {
            return getObject().getCustomView();
        }

        /**
         * Return the icon associated with this Hitex_Tab.
         */
        public android.graphics.drawable.Drawable getIcon() {
            return getObject().getIcon();
        }

        /**
         * Return the icon bitmap associated with this Hitex_Tab.
         */
        public CanvasWrapper.BitmapWrapper getIcon2() {
            CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
            // Only a BitmapDrawable icon can be read back, for example one set through SetIcon2;
            // any other drawable type fails the cast. With no icon the error is logged and an
            // uninitialized wrapper is returned.
            if (getObject().getIcon() != null) {
                wrapper.setObject(((BitmapDrawable) getObject().getIcon()).getBitmap());
            } else {
                BA.LogError("Error : Icon is null !");
            }
            return wrapper;
        }

        /**
         * Return the current position of this Hitex_Tab in the layout.
         */
        public int getPosition() {
            return getObject().getPosition();
        }

        /**
         * Return the tag associated with this Hitex_Tab. This tag is not used internally.
         */
        public Object getTag() {
            return getObject().getTag();
        }

        /**
         * Return the text of this Hitex_Tab.
         */
        public java.lang.CharSequence getText() {
            return getObject().getText();
        }

        /**
         * Return if this Hitex_Tab is currently the selected tab.
         *
         * @return true if this Hitex_Tab is selected
         */
        public boolean getIsSelected() {
            return getObject().isSelected();
        }

        /**
         * Select this tab.
         */
        public Hitex_Tab Select() {
            getObject().select();
            return this;
        }

        /**
         * Sets the text to describe the tab.
         *
         * @return A reference to this instance
         */
        public Hitex_Tab SetContentDescription(java.lang.CharSequence contentDesc) {
            getObject().setContentDescription(contentDesc);
            return this;
        }

        /**
         * Sets a custom view to be used for this tab.
         *
         * @return A reference to this instance
         */
        public Hitex_Tab SetCustomView(android.view.View view) {
            getObject().setCustomView(view);
            return this;
        }

        /**
         * Set the icon displayed on this tab.
         */
        public Hitex_Tab SetIcon(android.graphics.drawable.Drawable icon) {
            getObject().setIcon(icon);
            return this;
        }

        /**
         * Set the icon displayed on this tab.
         */
        public Hitex_Tab SetIcon2(CanvasWrapper.BitmapWrapper Bitmap) {
            // Built with the activity resources of the enclosing layout's ba, so the bitmap is
            // scaled for the screen density; the layout must be initialized first.
            Drawable d = new BitmapDrawable(ba.activity.getResources(), Bitmap.getObject());
            getObject().setIcon(d);
            return this;
        }

        /**
         * Give this Tab an arbitrary object to hold for later use.
         */
        public Hitex_Tab SetTag(Object tag) {
            getObject().setTag(tag);
            return this;
        }

        /**
         * Set the text displayed on this tab. Text may be truncated if there is not room to
         * display the entire string.
         */
        public Hitex_Tab SetText(java.lang.CharSequence text) {
            getObject().setText(text);
            return this;
        }
    }

    /**
     * These members are hidden and given empty or fixed bodies: the invalidate, layout and
     * animation calls do nothing, setBackground ignores its drawable, and getBackground always
     * returns null.
     */
    @Override
    @BA.Hide
    public void Invalidate() {
    }

    @BA.Hide
    public void Invalidate2() {
    }

    @BA.Hide
    public void Invalidate3() {
    }

    @BA.Hide
    public void SetLayout() {
    }

    @BA.Hide
    public void SetLayoutAnimated() {
    }

    @BA.Hide
    public void SetColorAnimated() {
    }

    @BA.Hide
    public void SetVisibleAnimated() {
    }

    @BA.Hide
    public void SetBackgroundImage() {
    }

    @BA.Hide
    @Override
    public void setBackground(Drawable background) {
    }

    @BA.Hide
    @Override
    public Drawable getBackground() {
        return null;
    }

    @BA.Hide
    @Override
    public boolean RequestFocus() {
        getObject().requestFocus();
        return getObject().requestFocus();
    }
}
