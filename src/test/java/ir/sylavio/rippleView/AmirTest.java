package ir.sylavio.rippleView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile's ripple buttons: a white ripple, and a tap on the view is a click. */
@RunWith(RobolectricTestRunner.class)
public class AmirTest {
    static int clicks;

    public static void _ripple_onclick() {
        clicks++;
    }

    @Test
    public void tapRipplesAndClicks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BA ba = new BA(activity, null, null, "", getClass().getName());
        ba.loadHtSubs(getClass());
        Amir ripple = new Amir();
        ripple.Initialize(ba, "Ripple");
        ripple.setRippleColor(Common.Colors.White);
        ripple.setRippleDuration(250);
        ripple.setRippleType(2);
        ripple.OnClickListener();
        View view = ripple.getView().getObject();
        activity.setContentView(view);
        assertEquals(Common.Colors.White, ripple.getRippleColor());

        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks);
    }
}
