package ir.telvirix.recyclerview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Hosts a B4A caller (a class of static subs) in a Robolectric activity: a BA over its subs and a
 * root panel to add the library's views to. The subs log what they are raised with.
 */
public class Host {
    public static final List<String> log = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final BALayout root = new BALayout(activity);
    public final BA ba;

    public Host(Class<?> caller) {
        log.clear();
        activity.setContentView(root);
        ba = new BA(activity, null, null, null, caller.getName());
        ba.loadHtSubs(caller);
    }

    /** Adds the view at the top left with the size, then lays the window out. */
    public void add(View view, int width, int height) {
        root.addView(view, new BALayout.LayoutParams(0, 0, width, height));
        layout();
    }

    /** Runs what is posted (the lists' pending updates), then lays the window out. */
    public void layout() {
        idle(20);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
    }

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger put down at the first point, moved through the others in slow steps and lifted. */
    public static void touch(View view, float... xy) {
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2)
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }
}
