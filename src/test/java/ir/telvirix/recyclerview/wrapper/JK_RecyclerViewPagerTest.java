/*
 * Tests JK_RecyclerViewPager with four pages, each the full 300 by 200 of the view, so one page
 * fills the screen. show initialises, attaches, shows and adds an indicator. Tests move by
 * GotoPage or by drags replayed through Device.touch, wait out settling with Device.idle, and
 * check the current position, page alignment and the logged page-change and click events.
 */
package ir.telvirix.recyclerview.wrapper;

import static com.cylavik.stickers.Device.log;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_RecyclerViewPagerTest {
    public static class Caller {
        /**
         * Changed only around notifyItemAdded and set back to 4 at once, so the other test sees
         * four pages.
         */
        static int count = 4;

        public static int _pager_getitemcount() {
            return count;
        }

        public static String _pager_oncreateviewholder(PanelWrapper p, int viewType) {
            return "";
        }

        public static String _pager_onbindviewholder(PanelWrapper p, int position) {
            p.setWidth(300);
            p.setHeight(200);
            return "";
        }

        public static String _pager_click(PanelWrapper p, int position) {
            log.add("click " + position);
            return "";
        }

        public static String _pager_onpagechanged(int oldPosition, int newPosition) {
            log.add("page " + oldPosition + ">" + newPosition);
            return "";
        }
    }

    private final BA ba = Device.host(Caller.class);
    private final JK_RecyclerViewPager pager = new JK_RecyclerViewPager();

    private void show() {
        pager.Initialize(ba, "Pager");
        Device.add(ba, pager.getObject(), 300, 200);
        pager.Show();
        pager.AddPagerIndicator();
        Device.layout(ba);
    }

    @Test
    public void l4GotoPageShowsItAndRaisesEvents() {
        show();
        // The jump to page 2 is logged as a change from 0 to 2, before the click on page 2.
        pager.GotoPage(2, false);
        Device.layout(ba);
        pager.GetParentByPosition(2).getObject().performClick();
        assertEquals(2, pager.getCurrentPosition());
        assertEquals("[page 0>2, click 2]", log.toString());
        // A page appended to the data is inserted after the last page.
        pager.getObject().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                log.add("inserted " + start);
            }
        });
        // notifyItemAdded is expected to report an insert at 4, the old count, after the count is
        // raised to 5.
        Caller.count = 5;
        pager.notifyItemAdded();
        Caller.count = 4;
        assertEquals("inserted 4", log.get(log.size() - 1));
    }

    @Test
    public void dragSnapsToAPage() {
        show();
        // A trigger of 0.25 of the 300-wide page works out to 75 px of drag.
        pager.setTriggerOffset(0.25f);
        // A quarter of a page is not enough: back to page 0.
        Device.touch(pager.getObject(), 250, 100, 230, 100, 200, 100);
        Device.idle(10000);
        assertEquals(0, pager.getObject().getChildAt(0).getLeft());
        // Past the trigger: on to page 1, which comes to rest aligned.
        Device.touch(pager.getObject(), 250, 100, 230, 100, 150, 100);
        Device.idle(10000);
        assertEquals(1, pager.getCurrentPosition());
        assertEquals(0, pager.GetParentByPosition(1).getObject().getLeft());
        // A 100 px drag right from page 1 goes back to page 0, logged as 1>0.
        Device.touch(pager.getObject(), 50, 100, 70, 100, 150, 100);
        Device.idle(10000);
        // The drag that fell short raises no page event, so only the two real changes appear.
        assertEquals("[page 0>1, page 1>0]", log.toString());
    }
}
