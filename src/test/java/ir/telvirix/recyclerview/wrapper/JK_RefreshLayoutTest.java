package ir.telvirix.recyclerview.wrapper;

import static ir.telvirix.recyclerview.Host.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.PanelWrapper;

import ir.telvirix.recyclerview.Host;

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

    private final Host host = new Host(Caller.class);
    private final JK_LayoutView lv = new JK_LayoutView();
    private final JK_RefreshLayout rl = new JK_RefreshLayout();

    private View refreshLayout() {
        lv.Initializer(host.ba, "List").ListView().RefreshLayout().Build();
        host.add(lv.getObject(), 300, 400);
        rl.Initialize(host.ba, lv, "RL");
        lv.Show();
        host.layout();
        return lv.getRefParent();
    }

    @Test
    public void pullAtTheBottomRefreshes() {
        View layout = refreshLayout();
        rl.setDirection(rl.DIRECTION_BOTTOM);
        rl.setSchemeColors(0xFF6389A8, 0xFFFF0000);
        Host.touch(layout, 150, 300, 150, 250, 150, 100);
        assertEquals("[refresh 1]", log.toString());
        assertTrue(rl.getRefreshing());
        rl.setRefreshing(false);
        assertFalse(rl.getRefreshing());
    }

    @Test
    public void refreshReportsThePulledEdge() {
        View layout = refreshLayout();
        rl.setDirection(rl.DIRECTION_BOTTOM);
        Host.touch(layout, 150, 100, 150, 150, 150, 300);
        rl.setDirection(rl.DIRECTION_BOTH);
        Host.touch(layout, 150, 100, 150, 150, 150, 300);
        rl.setRefreshing(false);
        Host.touch(layout, 150, 300, 150, 250, 150, 100);
        rl.setRefreshing(false);
        // Released short of the trigger distance: no refresh.
        Host.touch(layout, 150, 300, 150, 250, 150, 240);
        assertEquals(2, rl.getDirection());
        assertEquals("[refresh 0, refresh 1]", log.toString());
    }
}
