/*
 * Tests JK_ExpandableView, a RecyclerView of title rows whose descriptions open and close. show
 * builds and lays out the list; tests then click titles or call setExpand and setCollapse, let the
 * animation run with Device.idle, lay out again, and read heights, expansion flags and the logged
 * pre-open, pre-close and title events. The second test checks that expanded state and reported
 * positions follow an item when rows are inserted or moved.
 */
package ir.telvirix.recyclerview.wrapper;

import static com.cylavik.stickers.Device.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_ExpandableViewTest {
    public static class Caller {
        public static String _faq_onpreopen(int position) {
            log.add("open " + position);
            return "";
        }

        public static String _faq_onpreclose(int position) {
            log.add("close " + position);
            return "";
        }

        public static String _faq_ontitleclick(int position) {
            log.add("title " + position);
            return "";
        }
    }

    /**
     * Both fields are per test, since JUnit makes a new test object for each test method.
     */
    private final BA ba = Device.host(Caller.class);
    private final JK_ExpandableView ev = new JK_ExpandableView();

    private void show(String... titles) {
        ev.Initialize(ba, "FAQ");
        // Each description is built from its title, so titles() and the row indices can be checked
        // against the letters given.
        for (String t : titles) ev.AddItem(t, "about " + t, 0xFF6389A8, 0xFFFFFFFF);
        ev.setDuration(100);
        Device.add(ba, ev.getObject(), 300, 400);
        ev.Show();
        Device.layout(ba);
    }

    private String titles() {
        String s = "";
        for (int i = 0; i < ev.getItemCount(); i++) s += ev.GetLabelTitle(i).getText();
        return s;
    }

    /**
     * Height of the description label's parent view: 0 means the row is closed, anything above 0
     * means open.
     */
    private int openHeight(int row) {
        return ((View) ev.GetLabelDescription(row).getObject().getParent()).getHeight();
    }

    /** Binds every row again from the items, as a scroll or a data change does. */
    private void rebind() {
        ((RecyclerView) ev.getObject()).getAdapter().notifyDataSetChanged();
        Device.layout(ba);
    }

    @Test
    public void l3TitleClickOpensTheDescription() {
        show("A", "B", "C");
        assertEquals(0, openHeight(1));
        ev.GetLabelTitle(1).getObject().performClick();
        // An idle of 200 outlasts the duration of 100 set in show, so the opening animation has
        // finished before the height is read.
        Device.idle(200);
        Device.layout(ba);
        assertTrue(ev.IsExpanded(1));
        assertTrue(openHeight(1) > 0);
        // The pre-open event for a position is logged before the title click event for the same
        // position.
        assertEquals("[open 1, title 1]", log.toString());
        ev.setCollapse(1);
        Device.idle(200);
        Device.layout(ba);
        assertEquals(0, openHeight(1));
    }

    @Test
    public void rowsKeepTheirStateAndPositionWhenItemsMove() {
        show("A", "B", "C");
        // setExpand raises the pre-open event as well, which is why the log starts with open 1
        // before any click.
        ev.setExpand(1);
        ev.AddItemAt("N", "about N", 0, 0, 0);
        Device.layout(ba);
        // Row B is row 2 now, and its title reports that position as it closes and opens again.
        ev.GetLabelTitle(2).getObject().performClick();
        ev.GetLabelTitle(2).getObject().performClick();
        // The first click on B, now at 2, closes it and logs close then title; the second opens it
        // and logs open then title.
        assertEquals("[open 1, close 2, title 2, open 2, title 2]", log.toString());
        rebind();
        assertEquals("NABC", titles());
        // After rebinding, B at 2 is still expanded and A at 1 is not, so the state follows the
        // item and not the row index.
        assertTrue(ev.IsExpanded(2));
        assertFalse(ev.IsExpanded(1));
        // Moving item 0, which is N, to index 3 puts it last, giving ABCN.
        ev.MoveItemTo(0, 3);
        rebind();
        assertEquals("ABCN", titles());
    }
}
