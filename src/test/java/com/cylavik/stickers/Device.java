package com.cylavik.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpServer;

import ir.telvirix.volleyplus.JK_Request;
import ir.telvirix.volleyplus.JK_VolleyPlus;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a device and a user give the app in the job tests: the app's signing certificate, stored
 * preferences, opening a screen, time passing, and a server reply delivered as the volley wrapper
 * delivers it (db.java's hidden addresses stay blank, so a test answers through its own request on
 * the BA and event name that db.java uses).
 */
final class Device {
    private Device() {
    }

    /** The installed app carries its signing certificate, as on a device. */
    static Application signed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {48, -126, 1, 10, 2, 1, 7})};
        return app;
    }

    /** Stores preferences given as name, value pairs (String, Boolean, Integer, Float, Long). */
    static void prefs(Object... nameValues) {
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

    /** Opens a screen as the system does and lets its first layout and activity_create run. */
    static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return a;
    }

    /** Opens the screen the app asked for last (null if none). */
    static Activity openNext() throws ClassNotFoundException {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class));
    }

    /** Lets posted work and short delays (layout polling, replies raised from other threads) run. */
    static void idle() {
        for (int i = 0; i < 10; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Delivers one server reply (HTTP status, body) for the request event that db.java names, on the
     * BA that db.java raises it on (`ba.processBA == null ? ba : ba.processBA`), through a real
     * request of the volley wrapper to a server on this machine.
     */
    static void reply(BA ba, String event, String tag, int status, String body) throws Exception {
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
            for (long end = System.currentTimeMillis() + 10000; !r.getObject().hasHadResponseDelivered()
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Volley marks the reply delivered just before it posts it to the main looper.
            Thread.sleep(20);
            idle();
        } finally {
            server.stop(0);
        }
    }
}
