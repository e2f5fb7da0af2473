// Stand-in for the B4A AHViewPager library's pager (de.amberhome.viewpager), written from its callers in
// this project; hands on to androidx.viewpager.widget.ViewPager.
package de.amberhome.viewpager;

import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Raises {@code <event>_pagechanged(position)}, {@code _pagescrolled(position, offset, offsetPixels)},
 * {@code _pagescrollstatechanged(state)} and, through the container, {@code _pagecreated(position, page)}. */
@BA.ShortName("AHViewPager")
public class AHViewPager extends ViewWrapper<ViewPager> {
    public void Initialize2(BA ba, AHPageContainer Container, String EventName) {
        String eventName = EventName.toLowerCase(BA.cul);
        Container.getObject().ba = ba;
        Container.getObject().eventName = eventName;
        setObject(new ViewPager(ba.context));
        getObject().setAdapter(Container.getObject());
        getObject().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                ba.raiseEvent(getObject(), eventName + "_pagescrolled", position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                ba.raiseEvent(getObject(), eventName + "_pagechanged", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ba.raiseEvent(getObject(), eventName + "_pagescrollstatechanged", state);
            }
        });
    }

    public void setCurrentPage(int Page) {
        getObject().setCurrentItem(Page);
    }
}
