package com.cylavik.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's taps and typing, and what the device and main's first run leave, for the account and profile job tests. */
final class Touch {
    private Touch() {
    }

    /**
     * The signed app on a device without Chrome's custom tabs service, with the messages database
     * that main copies from its assets on its first run (every screen's drawer reads it).
     */
    static Application device() throws Exception {
        Application app = Device.signed();
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        File db = new File(app.getFilesDir(), "mb.jpg");
        if (!db.exists())
            Files.copy(app.getAssets().open("mb.jpg"), db.toPath());
        return app;
    }

    /** Taps what shows text, in the latest open dialog or else on the screen: a list cell, or the nearest clickable view. */
    static void tap(Activity screen, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null)
            v = find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof AdapterView) && !v.isClickable())
            v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else
            v.performClick();
        Device.idle();
    }

    /** Opens the drawer with the toolbar's navigation button, then taps the header and one of its profile rows. */
    static void drawerProfileRow(Activity screen, String header, String row) {
        click(find(screen.getWindow().getDecorView(), v -> v instanceof ImageButton && v.getParent() instanceof Toolbar));
        tap(screen, header);
        tap(screen, row);
    }

    static View find(View v, String text) {
        return find(v, t -> t instanceof TextView && t.isShown() && text.contentEquals(((TextView) t).getText()));
    }

    static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), wanted);
                if (found != null)
                    return found;
            }
        return null;
    }

    static void click(View button) {
        button.performClick();
        Device.idle();
    }

    /** The sub stopped where db.java's blank token key leaves every request, and the runtime reported it. */
    static void stoppedAtToken(BA ba, String sub) {
        assertTrue(Common.LastException(ba).getObject() instanceof StringIndexOutOfBoundsException);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("An error has occurred in sub: " + sub + "\n"));
        ba.setLastException(null);
    }

    static void toast(String text) {
        assertTrue(text, ShadowToast.showedToast(text));
    }

    static String pref(String name) {
        return String.valueOf(android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(name));
    }

    static void opened(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
