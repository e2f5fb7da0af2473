// Stand-in for the B4A AHViewPager library's page container (de.amberhome.viewpager), written from its
// callers in this project: the pages and titles, as an androidx PagerAdapter.
package de.amberhome.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("AHPageContainer")
public class AHPageContainer extends AbsObjectWrapper<AHPageContainer.Adapter> {
    public void Initialize(BA ba) {
        setObject(new Adapter());
    }

    public void AddPage(View Page, String Title) {
        getObject().pages.add(Page);
        getObject().titles.add(Title);
        getObject().notifyDataSetChanged();
    }

    public int getCount() {
        return getObject().getCount();
    }

    /** Raises {@code <event>_pagecreated(position, page)} on the pager's BA when a page is shown. */
    public static class Adapter extends PagerAdapter {
        final List<View> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        BA ba;
        String eventName;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            ba.raiseEvent(page, eventName + "_pagecreated", position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(View view, Object page) {
            return view == page;
        }
    }
}
