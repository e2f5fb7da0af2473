package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The single-choice dialogs of profile (credit) and addstickers (report). */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogBuilderTest {
    static String choice;

    public static void _paymentdialog_onsinglechoiceselect(int which, String text) {
        choice = which + " " + text;
    }

    @Test
    public void confirmedChoiceIsRaised() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BA ba = new BA(activity, null, null, "", getClass().getName());
        ba.loadHtSubs(getClass());
        MaterialDialogBuilder builder = new MaterialDialogBuilder();
        assertFalse(builder.getisShowing());
        builder.Initialize(ba, "paymentdialog");
        builder.backgroundColor(Common.Colors.White);
        builder.tag = Common.createMap(new Object[]{"action", "SingleSelect"}).getObject();
        MaterialDialog dialog = builder.items(new String[]{"2", "5", "10"}).negativeText("Cancel").positiveText("Buy")
                .title("Credit").typeface(Typeface.DEFAULT, Typeface.DEFAULT).itemsGravity(Gravity.RIGHT)
                .buttonsGravity(Gravity.RIGHT).itemsCallbackSingleChoice(0).build();
        dialog.show();
        assertTrue(builder.getisShowing());

        RecyclerView list = dialog.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.getChildAt(2).performClick();
        assertEquals(null, choice);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 10", choice);
    }
}
