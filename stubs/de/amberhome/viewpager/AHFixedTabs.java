// Stand-in for the B4A AHViewPager library's fixed tabs (de.amberhome.viewpager), written from its
// callers in this project: a material TabLayout showing the pager's page titles.
package de.amberhome.viewpager;

import com.google.android.material.tabs.TabLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

@BA.ShortName("AHFixedTabs")
public class AHFixedTabs extends ViewWrapper<TabLayout> {
    public void Initialize(BA ba, AHViewPager Pager) {
        setObject(new TabLayout(ba.context));
        getObject().setTabMode(TabLayout.MODE_FIXED);
        getObject().setupWithViewPager(Pager.getObject());
    }
}
