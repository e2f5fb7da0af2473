package com.cylavik.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not a test: surefire's default includes leave it out): runs main as a
 * device would, starting each activity and service the app starts, lets the screen come up and
 * writes what it shows (views, dialogs, the latest toast) to target/start.txt and a screenshot to
 * target/start.png. -Dhelp=true sets the "help" preference, as a finished tutorial leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // The host's part: the installed app carries its signing certificate.
        Application app = Device.signed();
        if (Boolean.getBoolean("help"))
            Device.prefs("help", true);
        // As a launcher does: the manifest's MAIN/LAUNCHER activity.
        Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (boolean started = true; started; ) {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            started = false;
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; started = true)
                Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
                        .create().startCommand(0, 1);
            for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; started = true)
                shown = launch(a);
        }
        View decor = shown.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter("target/start.txt", "UTF-8")) {
            out.println("screen: " + shown.getClass().getName() + "  title: " + shown.getTitle());
            walk(out, decor, names(shown), "");
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing()) {
                    out.println("dialog:");
                    walk(out, d.getWindow().getDecorView(), names(shown), "  ");
                }
            if (ShadowToast.getTextOfLatestToast() != null)
                out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The activity's view fields (designer names such as actionbar, pcontent) by view. */
    private static Map<Object, String> names(Activity activity) throws IllegalAccessException {
        Map<Object, String> names = new IdentityHashMap<Object, String>();
        for (Field f : activity.getClass().getDeclaredFields())
            if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) f.get(activity);
                if (w != null && w.IsInitialized())
                    names.put(w.getObject(), f.getName().replaceFirst("^_", ""));
            }
        return names;
    }

    /** One line a shown view: class, name or id, bounds on screen, text. */
    private static void walk(PrintWriter out, View v, Map<Object, String> names, String indent) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0)
            return;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String name = names.get(v);
        if (name == null && v.getId() > 0)
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // an id set in code
            }
        out.println(indent + v.getClass().getSimpleName() + (name == null ? "" : " " + name) + " [" + at[0] + "," + at[1]
                + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v instanceof TextView && ((TextView) v).length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                walk(out, ((ViewGroup) v).getChildAt(i), names, indent + "  ");
    }
}
