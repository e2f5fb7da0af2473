package com.cylavik.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import ir.telvirix.volleyplus.JK_Request;
import ir.telvirix.volleyplus.JK_VolleyPlus;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests' shared support: what a device and a user give the app (its signing certificate, what
 * an earlier run left, opening a screen, taps, time passing), a server reply delivered as the volley
 * wrapper delivers it (db.java's hidden addresses stay blank, so a test answers through its own
 * request on the BA and event name that db.java uses), and a screen hosting a library's B4A caller.
 */
public final class Device {
    /** The app's signing certificate. */
    public static final byte[] CERT = {48, -126, 1, 10, 2, 1, 7};
    /** What db._gettoken throws for every request: the hidden token key stays blank. */
    public static final String TOKEN_STOP = "java.lang.StringIndexOutOfBoundsException: begin 0, end 16, length 0";
    /** What a hosted caller's subs were raised with. */
    public static final List<String> log = new ArrayList<>();

    private Device() {
    }

    /** The installed app carries its signing certificate, as on a device. */
    public static Application signed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(CERT)};
        return app;
    }

    /**
     * The signed app on a device without Chrome's custom tabs service, after main's first run has
     * copied the messages database mb.jpg from its assets (every screen's drawer reads it).
     */
    public static Application installed() throws Exception {
        Application app = signed();
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Files.copy(app.getAssets().open("mb.jpg"), new File(app.getFilesDir(), "mb.jpg").toPath());
        return app;
    }

    /** A member whom an earlier run logged in. */
    public static void member() {
        prefs("T6W8F23", true, "username", "ali", "password", "c2VjcmV0", "namefamily", "Ali A");
    }

    /** Stores preferences given as name, value pairs (String, Boolean, Integer, Float, Long). */
    public static void prefs(Object... nameValues) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < nameValues.length; i += 2) {
            String n = (String) nameValues[i];
            Object v = nameValues[i + 1];
            if (v instanceof Boolean) e.putBoolean(n, (Boolean) v);
            else if (v instanceof Integer) e.putInt(n, (Integer) v);
            else if (v instanceof Float) e.putFloat(n, (Float) v);
            else if (v instanceof Long) e.putLong(n, (Long) v);
            else e.putString(n, (String) v);
        }
        e.commit();
    }

    /** A stored preference as text ("null" when there is none). */
    public static String pref(String name) {
        return String.valueOf(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(name));
    }

    /** Opens a screen as the system does and lets its first layout and activity_create run. */
    public static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return a;
    }

    /** What the app asked the system to start next (null if nothing). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app asked for next (null if none). */
    public static Activity openNext() throws ClassNotFoundException {
        Intent i = next();
        return i == null ? null : open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class));
    }

    /** The app asked for this screen next. */
    public static void opened(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /** Lets posted work and short delays (layout polling, replies raised from other threads) run. */
    public static void idle() {
        for (int i = 0; i < 10; i++)
            idle(10);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while work of other threads (Volley's) goes on, until done (10 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
    }

    /**
     * Delivers one server reply (HTTP status, body) for the request event that db.java names, on the
     * BA that db.java raises it on (`ba.processBA == null ? ba : ba.processBA`), through a real
     * request of the volley wrapper to a server on this machine.
     */
    public static void reply(BA ba, String event, String tag, int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            JK_VolleyPlus volley = new JK_VolleyPlus();
            volley.Initialize(ba, event);
            JK_Request r = volley.StringRequest(JK_VolleyPlus.POST, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            if (tag != null)
                r.SetTag(tag);
            r.SetShouldCache(false);
            volley.RequestQueue(r);
            // Volley finishes a request on the main thread once it has handed over its reply or error.
            Field f = JK_VolleyPlus.class.getDeclaredField("queue");
            f.setAccessible(true);
            RequestQueue queue = (RequestQueue) f.get(null);
            boolean[] finished = {false};
            RequestQueue.RequestFinishedListener<Object> l = req -> finished[0] |= req == r.getObject();
            queue.addRequestFinishedListener(l);
            until(() -> finished[0]);
            queue.removeRequestFinishedListener(l);
            assertTrue("no reply delivered for " + event, finished[0]);
        } finally {
            server.stop(0);
        }
    }

    /** The sub stopped where db.java's blank token key leaves every request, and the runtime reported it. */
    public static void stoppedAtToken(BA ba, String sub) {
        assertEquals(TOKEN_STOP, String.valueOf(Common.LastException(ba).getObject()));
        assertEquals("An error has occurred in sub: " + sub + "\n" + TOKEN_STOP, toast());
        ba.setLastException(null);
    }

    /** A reply that does not parse (a proxy's error page) offers the retry of a failed request, which asks again. */
    public static void unreadable(BA ba, String event, String tag) throws Exception {
        reply(ba, event, tag, 200, "<html>Bad Gateway</html>");
        tap(dialog(), "تلاش مجدد");
        stoppedAtToken(ba, ba.className.substring(ba.className.lastIndexOf('.') + 1) + "_" + event.toLowerCase() + "_onpositiveclick");
    }

    /** A32: a refused session logs the member out, says so and leaves the screen for login. */
    public static void sessionExpired(Activity screen) {
        assertEquals("false", pref("T6W8F23"));
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals("خطایی رخ داده ، لطفا دوباره وارد شوید.", toast());
        opened(login.class);
        assertTrue(screen.isFinishing());
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, if it shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The first view of the type, depth first, that passes the test, in a screen, a dialog or a view. */
    public static <T extends View> T find(Object where, Class<T> type, Predicate<? super T> test) {
        View v = where instanceof Activity ? ((Activity) where).getWindow().getDecorView()
                : where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
        if (type.isInstance(v) && test.test(type.cast(v)))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, test);
            if (found != null)
                return found;
        }
        return null;
    }

    public static <T extends View> T find(Object where, Class<T> type) {
        return find(where, type, v -> true);
    }

    /** The shown view with exactly this text. */
    public static TextView find(Object where, String text) {
        return find(where, TextView.class, t -> t.isShown() && text.contentEquals(t.getText()));
    }

    public static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Taps what shows the text (on a screen, in the dialog on top if it shows it): a list row, or the nearest view that takes taps. */
    public static void tap(Object where, String text) {
        View v = where instanceof Activity && dialog() != null ? find(dialog(), text) : null;
        if (v == null)
            v = find(where, text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof AdapterView) && !v.isClickable())
            v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
            idle();
        } else
            tap(v);
    }

    /** Opens the screen's drawer with the toolbar's navigation button, as a user does; gives its panel. */
    public static View drawer(Activity screen) {
        tap(find(screen, ImageButton.class, b -> b.getParent() instanceof Toolbar));
        return find(screen, DrawerLayout.class).getChildAt(1);
    }

    /** A screen hosting a B4A caller: a BA over the class's static subs, a B4A panel as the content; clears the log. */
    public static BA host(Class<?> subs) {
        log.clear();
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(new BALayout(activity));
        BA ba = new BA(activity, null, null, null, subs.getName());
        ba.loadHtSubs(subs);
        return ba;
    }

    /** Adds the view to the host's panel at the top left with the size, then lays the screen out. */
    public static void add(BA ba, View view, int width, int height) {
        ((BALayout) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0))
                .addView(view, new BALayout.LayoutParams(0, 0, width, height));
        layout(ba);
    }

    /** Runs what is posted (the lists' pending updates), then lays the host's screen out at 320x470. */
    public static void layout(BA ba) {
        idle(20);
        View decor = ba.activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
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
