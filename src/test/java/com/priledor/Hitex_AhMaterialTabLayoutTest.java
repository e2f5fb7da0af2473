/*
 * A test builds a three-page AHViewPager and a Hitex_AhMaterialTabLayout tied to it. The tabs take
 * their count and texts from the pages' titles. Selecting a tab moves the pager and raises
 * _tablayout_tabselected here with the tab's position.
 */
package com.priledor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker page's tabs (addstickers): titles from the pager, a tab selects its page. */
@RunWith(RobolectricTestRunner.class)
public class Hitex_AhMaterialTabLayoutTest {
    /**
     * It starts at -1 so a missing event is visible. It is static, so it keeps its value between
     * tests in the same JVM.
     */
    static int selected = -1;

    public static void _tablayout_tabselected(Hitex_AhMaterialTabLayout.Hitex_Tab tab) {
        selected = tab.getPosition();
    }

    @Test
    public void l13TabsFollowThePagerAndRaiseSelection() {
        BA ba = Device.host(getClass());
        // The page titles passed to AddPage become the tab texts.
        AHPageContainer pages = new AHPageContainer();
        pages.Initialize(ba);
        for (String title : new String[]{"related", "comments", "details"})
            pages.AddPage(new View(ba.activity), title);
        AHViewPager pager = new AHViewPager();
        pager.Initialize2(ba, pages, "ViewPager");
        Hitex_AhMaterialTabLayout tabs = new Hitex_AhMaterialTabLayout();
        // The tabs are built from the pager, which is why three tabs exist without any being
        // added.
        tabs.Initialize(ba, pager, "TabLayout");
        tabs.setTabMode(tabs.MODE_FIXED);
        TypefaceWrapper font = new TypefaceWrapper();
        font.setObject(android.graphics.Typeface.DEFAULT_BOLD);
        tabs.setTypeface(font);

        assertEquals(3, tabs.getTabCount());
        assertEquals("comments", tabs.GetTabAt(1).getText().toString());
        // Selecting tab 2 both moves the pager to item 2 and reports position 2 to the sub.
        tabs.GetTabAt(2).Select();
        assertEquals(2, pager.getObject().getCurrentItem());
        assertEquals(2, selected);
    }
}
