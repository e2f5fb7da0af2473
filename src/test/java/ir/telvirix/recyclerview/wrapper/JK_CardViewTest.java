/*
 * Builds a JK_CardView named Card with radius, elevation and content padding, adds a child to its
 * inner panel, and expects a click and a long click on that panel to reach the caller's card subs
 * in that order.
 */
package ir.telvirix.recyclerview.wrapper;

import static com.cylavik.stickers.Device.log;
import static org.junit.Assert.assertEquals;

import android.view.View;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_CardViewTest {
    /**
     * Static subs whose names carry the lower-cased event name Card; the test expects the card's
     * events to call them, and each appends to the shared log.
     */
    public static class Caller {
        public static String _card_click() {
            log.add("click");
            return "";
        }

        public static String _card_longclick() {
            log.add("long");
            return "";
        }
    }

    @Test
    public void l5CardPanelRaisesClicks() {
        BA ba = Device.host(Caller.class);
        JK_CardView card = new JK_CardView();
        card.Initialize(ba, "Card");
        card.setRadius(8);
        card.setElevation(4);
        card.setContentPadding(new int[]{2, 3, 4, 5});
        card.getPanel().AddView(new View(ba.activity), 0, 0, 50, 50);
        Device.add(ba, card.getObject(), 200, 100);
        // The panel's top of 3 matches the second entry of the content-padding array, so that
        // entry is the top padding.
        assertEquals(3, card.getPanel().getObject().getTop());
        card.getPanel().getObject().performClick();
        card.getPanel().getObject().performLongClick();
        assertEquals("[click, long]", log.toString());
    }
}
