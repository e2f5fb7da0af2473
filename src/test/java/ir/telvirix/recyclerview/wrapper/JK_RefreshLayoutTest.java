/*
 * Tests JK_RefreshLayout over a JK_LayoutView built with RefreshLayout(). Pulls replayed on the
 * list's refresh parent are expected to raise _rl_onrefresh, with a direction code, only at edges
 * the chosen direction allows and past the trigger distance. Refreshing stays on until
 * setRefreshing(false).
 */
package ir.telvirix.recyclerview.wrapper;

import static com.cylavik.stickers.Device.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_RefreshLayoutTest {
    public static class Caller {
        public static int _list_getitemcount() {
            return 3;
        }

        public static String _list_oncreateviewholder(PanelWrapper p, int viewType) {
            return "";
        }

        public static String _list_onbindviewholder(PanelWrapper p, int position) {
            p.setHeight(50);
            return "";
        }

        public static String _rl_onrefresh(int direction) {
            log.add("refresh " + direction);
            return "";
        }
    }

    @Test
    public void l2PullRefreshesAtTheEdgesItsDirectionAllows() {
        BA ba = Device.host(Caller.class);
        JK_LayoutView lv = new JK_LayoutView();
        lv.Initializer(ba, "List").ListView().RefreshLayout().Build();
        Device.add(ba, lv.getObject(), 300, 400);
        JK_RefreshLayout rl = new JK_RefreshLayout();
        rl.Initialize(ba, lv, "RL");
        lv.Show();
        Device.layout(ba);
        View layout = lv.getRefParent();
        rl.setDirection(rl.DIRECTION_BOTTOM);
        rl.setSchemeColors(0xFF6389A8, 0xFFFF0000);
        // Three rows of 50 fit in 400, so the list is at both ends; with DIRECTION_BOTTOM the
        // downward pull does nothing and the upward pull from 300 to 100 logs refresh 1.
        Device.touch(layout, 150, 100, 150, 150, 150, 300);
        Device.touch(layout, 150, 300, 150, 250, 150, 100);
        assertEquals("[refresh 1]", log.toString());
        assertTrue(rl.getRefreshing());
        rl.setRefreshing(false);
        assertFalse(rl.getRefreshing());
        rl.setDirection(rl.DIRECTION_BOTH);
        // With both directions allowed, the downward pull now logs refresh 0; refreshing is turned
        // off before the next pull.
        Device.touch(layout, 150, 100, 150, 150, 150, 300);
        rl.setRefreshing(false);
        // Released short of the trigger distance: no refresh.
        Device.touch(layout, 150, 300, 150, 250, 150, 240);
        // DIRECTION_BOTH reads back as 2.
        assertEquals(2, rl.getDirection());
        assertEquals("[refresh 1, refresh 0]", log.toString());
    }
}
