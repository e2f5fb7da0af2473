package com.telretec.telvirix;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void l14ClickLoadsUntilTheReplyOnlyWhenTheSubAcceptsIt() {
        BA ba = Device.host(getClass());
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
        Button view = (Button) button.getObject();
        ba.activity.setContentView(view);
        // A refused input leaves the button ready for the next tap.
        accept = false;
        Device.tap(view);
        Device.tap(view);
        assertEquals(2, clicks);
        assertEquals("Login", view.getText().toString());
        accept = true;
        Device.tap(view);
        assertEquals("Wait ...", view.getText().toString());
        Device.tap(view);
        assertEquals(3, clicks);
        button.setProgress(-1);
        assertEquals("Retry", view.getText().toString());
        Device.tap(view);
        assertEquals(4, clicks);
        button.setProgress(100);
        assertEquals("Done", view.getText().toString());
    }
}
