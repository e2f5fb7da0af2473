/*
 * A test touches an EmoRate row of overlapping faces and checks the events it raises and the rate
 * it keeps. Touches while down or moving raise a pending rating, and lifting raises the final one.
 * The generated styleable and drawable resources are checked as well.
 */
package com.jalnevex.telvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.MotionEvent;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The face rating as addstickers and comments use it ("dialog_rating_bar", spacing -50). */
@RunWith(RobolectricTestRunner.class)
public class EmoRateTest {
    /**
     * Down and move touches arrive here, and a move that stays on the same face does not raise the
     * event again.
     */
    public static String _dialog_rating_bar_onratingclick(int rate) {
        Device.log.add("pending " + rate);
        return "";
    }

    public static String _dialog_rating_bar_onratingfinalclick(int rate) {
        Device.log.add("final " + rate);
        return "";
    }

    /**
     * A y of 50 is mid-height in the 100 px row laid out below.
     */
    private static void touch(EmoRate rate, int action, float x) {
        rate.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }

    @Test
    public void l9TouchingAFaceRatesItPendingThenFinal() {
        EmoRate rate = new EmoRate();
        rate.Initialize(Device.host(EmoRateTest.class), "dialog_rating_bar");
        rate.setHorizontalSpacing(-50);
        rate.setRating(5);
        // 100 px faces overlapping by 50 px, centred in 500 px: they start at 100, 150, ... 300.
        rate.getObject().layout(0, 0, 500, 100);
        // At x 120 the touch is in the first face, which spans 100 to 200. The move to 130 stays
        // there and adds no log entry.
        touch(rate, MotionEvent.ACTION_DOWN, 120);
        touch(rate, MotionEvent.ACTION_MOVE, 130);
        // At x 260 the touch lies in face 3 (200 to 300) and in face 4 (250 to 350). It reads as
        // 4, so the later face wins where faces overlap.
        touch(rate, MotionEvent.ACTION_MOVE, 260);
        // Lifting at the same x raises the final event with 4, and GetRating then keeps that
        // value.
        touch(rate, MotionEvent.ACTION_UP, 260);
        assertEquals(List.of("pending 1", "pending 4", "final 4"), Device.log);
        assertEquals(4, rate.GetRating());
        // The styleable indexes real attributes and the faces have images.
        assertEquals(15, R.styleable.emoRate.length);
        for (int id : R.styleable.emoRate)
            assertNotEquals(0, id);
        // The index constant for Rate5 must point at the attribute resource of that name.
        assertEquals(BA.applicationContext.getResources().getIdentifier("Rate5", "attr", BA.packageName),
                R.styleable.emoRate[R.styleable.emoRate_Rate5]);
        // The chosen and default face images are separate drawables.
        assertNotEquals(R.drawable.rate1, R.drawable.default_rate1);
        assertNotEquals(0, R.drawable.rate5);
    }
}
