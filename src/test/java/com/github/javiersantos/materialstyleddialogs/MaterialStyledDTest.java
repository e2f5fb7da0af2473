package com.github.javiersantos.materialstyleddialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The exit dialog of main ("sd"): its buttons reach _sd_on...click here. */
@RunWith(RobolectricTestRunner.class)
public class MaterialStyledDTest {
    static final List<String> clicks = new ArrayList<>();

    public static String _sd_onneutralclick() {
        clicks.add("neutral");
        return "";
    }

    public static String _sd_onpositiveclick() {
        clicks.add("positive");
        return "";
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    private MaterialDialog show(MaterialStyledD dialog, BA ba) {
        dialog.Initialize(ba, "sd", dialog.Theme_LIGHT);
        dialog.SetCancelable(true);
        dialog.SetDescription("Leave?", 0xFF444444, Typeface.DEFAULT, Gravity.RIGHT);
        dialog.SetStyle(dialog.HEADER_WITH_TITLE);
        dialog.WithOverlay(true, 0xFF7B7B7B);
        dialog.SetNeutralText("Yes");
        dialog.SetPositiveText("No");
        dialog.SetButtonsTypeface(Typeface.SERIF, 0xFF444444);
        dialog.SetTitle("Exit", 0xFFFFFF00, Typeface.DEFAULT, Gravity.RIGHT);
        dialog.Show();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachButtonRaisesItsEventAndClosesTheDialog() {
        clicks.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(activity, null, null, null, "test");
        ba.loadHtSubs(MaterialStyledDTest.class);
        MaterialStyledD dialog = new MaterialStyledD();
        MaterialDialog shown = show(dialog, ba);
        assertTrue(shown.isShowing());
        assertTrue(shows(shown.getWindow().getDecorView(), "Exit"));
        assertTrue(shows(shown.getWindow().getDecorView(), "Leave?"));
        assertEquals(Typeface.SERIF, shown.getActionButton(DialogAction.NEUTRAL).getTypeface());
        shown.getActionButton(DialogAction.NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals(List.of("neutral"), clicks);

        show(dialog, ba).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("neutral", "positive"), clicks);
    }
}
