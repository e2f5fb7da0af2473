/*
 * Tests build the exit dialog through MaterialStyledD with the setters main uses, then take the
 * MaterialDialog that Robolectric recorded last. Clicking its buttons must close it and reach the
 * matching static subs here, which write to Device.log. The same wrapper is shown twice, and the
 * log keeps the events of both showings.
 */
package com.github.javiersantos.materialstyleddialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.Gravity;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The exit dialog of main ("sd"): its buttons reach _sd_on...click here. */
@RunWith(RobolectricTestRunner.class)
public class MaterialStyledDTest {
    /**
     * The neutral button carries the text "Yes" and the positive one "No", so a "Yes" tap arrives
     * here.
     */
    public static String _sd_onneutralclick() {
        Device.log.add("neutral");
        return "";
    }

    public static String _sd_onpositiveclick() {
        Device.log.add("positive");
        return "";
    }

    /**
     * Each call runs Initialize again on the same wrapper before setting it up, so the second
     * showing in the test starts from a fresh setup.
     */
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
        // getLatestDialog returns the most recently shown dialog, and the cast relies on Show
        // having built a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void l12EachButtonRaisesItsEventAndClosesTheDialog() {
        BA ba = Device.host(MaterialStyledDTest.class);
        MaterialStyledD dialog = new MaterialStyledD();
        MaterialDialog shown = show(dialog, ba);
        assertTrue(shown.isShowing());
        assertNotNull(Device.find(shown, "Exit"));
        assertNotNull(Device.find(shown, "Leave?"));
        // The typeface from SetButtonsTypeface reaches the action buttons themselves.
        assertEquals(Typeface.SERIF, shown.getActionButton(DialogAction.NEUTRAL).getTypeface());
        // performClick is followed by Device.idle(0), so the test checks the state only after any
        // work the click posted has run.
        shown.getActionButton(DialogAction.NEUTRAL).performClick();
        Device.idle(0);
        assertFalse(shown.isShowing());
        assertEquals(List.of("neutral"), Device.log);

        // The positive event is appended after "neutral", since the log is not emptied between the
        // two showings.
        show(dialog, ba).getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle(0);
        assertEquals(List.of("neutral", "positive"), Device.log);
    }
}
