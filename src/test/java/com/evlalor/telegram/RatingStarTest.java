package com.evlalor.telegram;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A star row as a B4A caller uses it, with its click event going to _stars_onclick here. */
@RunWith(RobolectricTestRunner.class)
public class RatingStarTest {
    static int clicks;

    public static String _stars_onclick() {
        clicks++;
        return "";
    }

    private static void tap(RatingStar stars, float x) {
        stars.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        Device.idle(0);
    }

    @Test
    public void l8ATapRatesTheStarUnderTheFingerAndRaisesOnClick() {
        clicks = 0;
        RatingStar stars = new RatingStar();
        stars.Initialize(Device.host(RatingStarTest.class), "Stars");
        stars.setStarImage(new ColorDrawable(0xFFFFC107));
        stars.setRateCount(5);
        stars.getObject().layout(0, 0, 100, 20); // five 20 px stars
        tap(stars, 50); // the right half of the third star
        assertEquals(3, stars.GetRateStar(), 0);
        stars.setEnableHalf(true);
        tap(stars, 45); // its left half
        assertEquals(2.5, stars.GetRateStar(), 0);
        stars.setEnableHalf(false);
        tap(stars, 85);
        assertEquals(5, stars.GetRateStar(), 0);
        assertEquals(3, clicks);

        // A row shown only for reading (comments) ignores taps; rates past the count are capped.
        stars.setClickable(false);
        tap(stars, 5);
        assertEquals(5, stars.GetRateStar(), 0);
        assertEquals(3, clicks);
        stars.setRateStar(7);
        assertEquals(5, stars.GetRateStar(), 0);
    }
}
