/*
 * A test builds an Amir ripple view with a white ripple and registers its click handling. It then
 * sends a down and an up touch at one point and expects one _ripple_onclick call.
 */
package ir.sylavio.rippleView;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile's ripple buttons: a white ripple, and a tap on the view is a click. */
@RunWith(RobolectricTestRunner.class)
public class AmirTest {
    static int clicks;

    public static void _ripple_onclick() {
        clicks++;
    }

    @Test
    public void l17TapRipplesAndClicks() {
        BA ba = Device.host(getClass());
        Amir ripple = new Amir();
        ripple.Initialize(ba, "Ripple");
        ripple.setRippleColor(Common.Colors.White);
        ripple.setRippleDuration(250);
        ripple.setRippleType(2);
        // Click handling is registered before any touch, so the tap can reach _ripple_onclick.
        ripple.OnClickListener();
        // The Android view is set as the activity's content, so the touches reach an attached
        // view.
        View view = ripple.getView().getObject();
        ba.activity.setContentView(view);
        assertEquals(Common.Colors.White, ripple.getRippleColor());

        // Both events share the down time t, and the up follows 50 ms later at the same point, so
        // the pair reads as a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Any work posted by the touch runs before the clicks are counted.
        Device.idle(0);
        assertEquals(1, clicks);
    }
}
