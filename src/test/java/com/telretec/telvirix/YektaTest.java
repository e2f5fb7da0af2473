package com.telretec.telvirix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The process button of login and forgetpass: loading, done and retry states, and its click guard. */
@RunWith(RobolectricTestRunner.class)
public class YektaTest {
    static int clicks;
    static boolean accept;
    static Yekta button;

    /** As login's _submit_onclick: valid input shows progress 50, invalid input changes nothing. */
    public static void _submit_onclick() {
        clicks++;
        if (accept)
            button.setProgress(50);
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BA ba = new BA(activity, null, null, "", getClass().getName());
        ba.loadHtSubs(getClass());
        clicks = 0;
        button = new Yekta();
        button.Initialize(ba, "Submit");
        button.setCornerRadius(10f);
        button.setMode(Yekta.MODE_ENDLESS);
        button.setText("Login");
        button.setLoadingText("Wait ...");
        button.setCompleteText("Done");
        button.setErrorText("Retry");
        button.setNormalColor(0xff6389a8);
        activity.setContentView(button.getObject());
    }

    private void click() {
        button.getObject().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        return ((Button) button.getObject()).getText().toString();
    }

    @Test
    public void acceptedClickLoadsUntilTheReply() {
        accept = true;
        assertEquals("Login", text());
        click();
        assertEquals("Wait ...", text());
        click();
        assertEquals(1, clicks);
        button.setProgress(-1);
        assertEquals("Retry", text());
        click();
        assertEquals(2, clicks);
        button.setProgress(100);
        assertEquals("Done", text());
    }

    @Test
    public void rejectedClickLeavesTheButtonReady() {
        accept = false;
        click();
        click();
        assertEquals(2, clicks);
        assertEquals("Login", text());
    }
}
