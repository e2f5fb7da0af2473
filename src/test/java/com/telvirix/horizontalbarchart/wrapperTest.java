package com.telvirix.horizontalbarchart;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comments' rating chart: bars in index order, as long as their value against the largest. */
@RunWith(RobolectricTestRunner.class)
public class wrapperTest {
    private static float length(ViewGroup chart, int row) {
        return ((LinearLayout.LayoutParams) ((ViewGroup) chart.getChildAt(row)).getChildAt(1).getLayoutParams()).weight;
    }

    @Test
    public void barsScaleToTheLargestAndRebuild() {
        wrapper chart = new wrapper();
        chart.Initialize(Device.host(getClass()), "");
        chart.setBarTextColor(0xff000000);
        chart.addBar(1, "two", 2, 0xffffa500);
        chart.addBar(0, "one", 4, 0xff6a3400);
        chart.Build();
        ViewGroup bars = (ViewGroup) chart.getObject();
        assertEquals(2, bars.getChildCount());
        assertEquals("one", ((TextView) ((ViewGroup) bars.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(2 * length(bars, 1), length(bars, 0), 0.001);

        // the next page's reply sets the same bars again, with no ratings yet
        chart.addBar(0, "one", 0, 0xff6a3400);
        chart.addBar(1, "two", 0, 0xffffa500);
        chart.Build();
        assertEquals(2, bars.getChildCount());
        assertEquals(0, length(bars, 0), 0);
    }
}
