/*
 * A test builds the about page through Yekta with a name, a brief, one action, a Telegram link and
 * a scroll wrapper. It then finds and taps the texts on the activity: the action raises
 * _intro_onactionclick here, and the link starts an intent.
 */
package ir.jalbevik.telvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about page: profile texts, an action raising its event, a link opening its page. */
@RunWith(RobolectricTestRunner.class)
public class YektaTest {
    static int actionClicks;

    /**
     * The "intro" name given to addAction1 decides that this sub receives the action's clicks.
     */
    public static void _intro_onactionclick() {
        actionClicks++;
    }

    @Test
    public void l16BuildsThePageAndAnswersClicks() {
        BA ba = Device.host(getClass());
        Yekta about = new Yekta();
        about.Initialize(ba);
        about.setName("Sticker team");
        about.setBrief("Sticker sets");
        about.addAction1("intro", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "Intro");
        about.addTelegramLink("stickers");
        about.setWrapScrollView(true);
        // build comes after all the setters, and only then is the page searched in the activity.
        about.build();

        assertNotNull(Device.find(ba.activity, "Sticker team"));
        Device.tap(ba.activity, "Intro");
        assertEquals(1, actionClicks);
        // The name given to addTelegramLink is appended to the Telegram address in the data of the
        // next started intent.
        Device.tap(ba.activity, "Telegram");
        assertEquals("https://t.me/stickers", Device.next().getDataString());
    }
}
