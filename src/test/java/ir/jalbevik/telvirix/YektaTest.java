package ir.jalbevik.telvirix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page: profile texts, an action raising its event, a link opening its page. */
@RunWith(RobolectricTestRunner.class)
public class YektaTest {
    static int actionClicks;

    public static void _intro_onactionclick() {
        actionClicks++;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void buildsThePageAndAnswersClicks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BA ba = new BA(activity, null, null, "", getClass().getName());
        ba.loadHtSubs(getClass());
        Yekta about = new Yekta();
        about.Initialize(ba);
        about.setName("Sticker team");
        about.setBrief("Sticker sets");
        about.addAction1("intro", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "Intro");
        about.addTelegramLink("stickers");
        about.setWrapScrollView(true);
        about.build();

        View root = activity.getWindow().getDecorView();
        assertEquals("Sticker team", ((TextView) withText(root, "Sticker team")).getText().toString());
        ((View) withText(root, "Intro").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actionClicks);
        ((View) withText(root, "Telegram").getParent()).performClick();
        assertEquals("https://t.me/stickers", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
