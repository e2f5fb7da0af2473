/*
 * Exercises JK_LayoutView, a RecyclerView wrapper that asks the caller's static subs for the item
 * count, holder creation, binding, clicks and span sizes. Each test builds a list through the
 * fluent Initializer chain or DesignerCreateView, attaches it with show, and checks bound rows,
 * click positions, spacing, header and footer offsets, ripple, card and swipe chrome, rebuilding,
 * scrolling and the empty view. Caller's static fields are shared by all tests, so each test sets
 * count before building, and mark and swipeList are reset right after use.
 */
package ir.telvirix.recyclerview.wrapper;

import static com.cylavik.stickers.Device.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.cylavik.stickers.Device;

import ir.telvirix.recyclerview.view.swipemenu.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_LayoutViewTest {
    /** The caller's subs, as a B4A activity writes them. */
    public static class Caller {
        static int count = 6;
        /**
         * When set, each created row also gets a view 70 wide in that list's swipe panel, which
         * the swipe test expects as the open scroll distance.
         */
        static JK_LayoutView swipeList;
        /**
         * Suffix added to the bound text, so a test can tell which rows were bound again after a
         * notify.
         */
        static String mark = "";

        public static int _list_getitemcount() {
            return count;
        }

        /**
         * Each holder panel gets one TextView at index 0, which bind and click read back with
         * GetView(0).
         */
        public static String _list_oncreateviewholder(PanelWrapper p, int viewType) {
            p.AddView(new TextView(p.getObject().getContext()), 0, 0, 60, 20);
            if (swipeList != null)
                swipeList.getSwipePanel().AddView(new View(p.getObject().getContext()), 0, 0, 70, 20);
            return "";
        }

        public static String _list_onbindviewholder(PanelWrapper p, int position) {
            ((TextView) p.GetView(0).getObject()).setText("item " + position + mark);
            p.setWidth(80);
            p.setHeight(50);
            log.add("bind " + position);
            return "";
        }

        public static String _list_itemclick(PanelWrapper p, int position) {
            log.add("click " + position + " " + ((TextView) p.GetView(0).getObject()).getText());
            return "";
        }

        public static String _list_itemlongclick(PanelWrapper p, int position) {
            log.add("long " + position);
            return "";
        }

        /**
         * Item 0 takes two spans and the rest one each, so in a three-span grid items 0 and 1
         * share the first row, and in a two-span grid item 0 fills its row alone.
         */
        public static int _list_getspansize(int position) {
            return position == 0 ? 2 : 1;
        }
    }

    private final BA ba = Device.host(Caller.class);

    /**
     * Attaches the list's view at 300 by 400, then calls Show and runs a layout pass, so rows
     * exist before any assertion.
     */
    private void show(JK_LayoutView lv) {
        Device.add(ba, lv.getObject(), 300, 400);
        lv.Show();
        Device.layout(ba);
    }

    @Test
    public void l1ListRaisesCountBindAndClickEvents() {
        Caller.count = 6;
        JK_LayoutView lv = new JK_LayoutView();
        lv.Initializer(ba, "List").ListView().Build();
        show(lv);
        assertTrue(log.contains("bind 0") && log.contains("bind 5"));
        // Children 2 and 3 are the items at positions 2 and 3, since nothing has scrolled and no
        // header is set.
        lv.recyclerView.getChildAt(2).performClick();
        lv.recyclerView.getChildAt(3).performLongClick();
        assertEquals("[click 2 item 2, long 3]", log.subList(log.size() - 2, log.size()).toString());
        // An item appended to the data is inserted after the last row.
        lv.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                log.add("inserted " + start);
            }
        });
        // The count is raised before notifyItemAdded, which is expected to report an insert at 6,
        // the old count and the index after the last row.
        Caller.count = 7;
        lv.notifyItemAdded();
        assertEquals("inserted 6", log.get(log.size() - 1));
    }

    @Test
    public void designerGridShowsItsItemsSpaced() {
        Caller.count = 3;
        JK_LayoutView lv = new JK_LayoutView();
        lv._initialize(ba, null, "List");
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        Device.add(ba, base.getObject(), 300, 400);
        Map props = new Map();
        props.Initialize();
        // Designer property names and values in pairs, copied into the Map below in the form
        // DesignerCreateView reads.
        Object[] designer = {"Refresh", false, "RecyclerType", "GridView", "Orientation", "Vertical", "Header", false,
                "Footer", false, "HeaderHeight", 0, "FooterHeight", 0, "SpanCount", 3, "ReverseLayout", false,
                "StackFromEnd", false, "SmoothScrollSpeedFactor", 2f, "SpacingItemDecorationEnabled", true,
                "SpacingItemDecorationSize", 10, "SpacingItemDecorationIncludeEdge", true, "RTL", false};
        for (int i = 0; i < designer.length; i += 2) props.Put(designer[i], designer[i + 1]);
        lv.DesignerCreateView(base, null, props);
        lv.Show();
        Device.layout(ba);
        // Items 0 (two spans, from GetSpanSize) and 1 in the first row of three spans, item 2 below,
        // each 10 px from the edge and from each other.
        RecyclerView rv = lv.recyclerView;
        assertEquals(3, rv.getChildCount());
        // Child 1 shares row one with item 0, so its top is just the edge spacing.
        assertEquals(10, rv.getChildAt(1).getTop());
        assertEquals(rv.getChildAt(0).getBottom() + 10, rv.getChildAt(2).getTop());
    }

    @Test
    public void headerAndFooterLeaveItemPositionsAndSpans() {
        Caller.count = 5;
        JK_LayoutView lv = new JK_LayoutView();
        lv.Initializer(ba, "List").GridView(2).Header(40).Footer(30).Build();
        lv.Ripple().Duration(100);
        lv.SpacingItemDecoration(10, true);
        show(lv);
        RecyclerView rv = lv.recyclerView;
        // Header row, items 0 (two spans, from GetSpanSize) to 4 in a grid of 2, footer row.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertTrue(log.contains("bind 0") && log.contains("bind 4") && !log.contains("bind 5"));
        assertEquals(lv.getHeaderPanel().getObject(), rv.getChildAt(0));
        // Item 0 spans the full row; edge spacing of 10 takes 10 from each side, so the row is 20
        // narrower than the list.
        assertEquals(rv.getWidth(), rv.getChildAt(1).getWidth() + 20);
        // A tap on item 1 reaches its panel after the ripple: position 1, not the list's row 2.
        View item1 = rv.findViewHolderForAdapterPosition(2).itemView;
        // The click is expected only after the ripple's duration of 100, hence the idle of 200
        // before the log is read.
        Device.touch(item1, 5, 5);
        Device.idle(200);
        assertEquals("click 1 item 1", log.get(log.size() - 1));
        // With a ripple, each row's itemView wraps the caller's panel as its first child, and
        // GetParentByPosition returns that panel by item position.
        assertEquals(((ViewGroup) item1).getChildAt(0), lv.GetParentByPosition(1).getObject());
        // A notify of the items reaches the list one row further on.
        Caller.mark = "*";
        // notifyItemChanged(0) is given an item position; adapter row 1 is rebound, so only that
        // row shows the mark.
        lv.notifyItemChanged(0);
        Device.layout(ba);
        Caller.mark = "";
        assertEquals("item 0*", text(rv.findViewHolderForAdapterPosition(1).itemView));
        assertEquals("item 1", text(rv.findViewHolderForAdapterPosition(2).itemView));
    }

    /**
     * Goes through the ripple wrapper and the caller's panel to the TextView added in
     * _list_oncreateviewholder.
     */
    private static CharSequence text(View rippleItem) {
        return ((TextView) ((ViewGroup) ((ViewGroup) rippleItem).getChildAt(0)).getChildAt(0)).getText();
    }

    @Test
    public void itemChromeKeepsEachListsSettings() {
        Caller.count = 3;
        // Three lists share one Caller, and the test expects each to keep its own ripple, card and
        // swipe settings.
        JK_LayoutView first = new JK_LayoutView(), second = new JK_LayoutView(), plain = new JK_LayoutView();
        first.Initializer(ba, "List").ListView().Horizontal().Build();
        first.Ripple().Color(0xFFCCCCCC);
        first.CardView().Radius(8).UseCompatPadding(true);
        Drawable pressed = new ColorDrawable(0xFF00FF00);
        first.setItemPressedBackground(pressed);
        show(first);
        // The pressed background shows on a pressed item in place of the ripple.
        Drawable background = first.GetParentByPosition(0).getObject().getBackground();
        // Setting the pressed state and reading getCurrent shows which drawable the background
        // would draw while pressed.
        background.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(pressed, background.getCurrent());
        second.Initializer(ba, "List").ListView().Horizontal().Build();
        second.Ripple();
        second.CardView().BackgroundColor(0xFFFFFFFF);
        show(second);
        CardView a = (CardView) first.recyclerView.getChildAt(0), b = (CardView) second.recyclerView.getChildAt(0);
        assertTrue(a.getUseCompatPadding());
        assertFalse(b.getUseCompatPadding());
        assertEquals(0xFFFFFFFF, b.getCardBackgroundColor().getDefaultColor());
        // A disabled item gets no click from its ripple.
        PanelWrapper p1 = second.GetParentByPosition(1);
        // Row 1 of the second list is disabled, so of the two touches only the one on row 0 is
        // expected to log a click.
        p1.setEnabled(false);
        Device.touch(b, 5, 5);
        Device.touch(second.recyclerView.getChildAt(1), 5, 5);
        Device.idle(1000);
        assertEquals("click 0 item 0", log.get(log.size() - 1));
        // Swipe items open and close their menu.
        plain.Initializer(ba, "List").ListView().Build();
        plain.Swipeable().Ios(false);
        // swipeList is set only while plain's rows are created, so _list_oncreateviewholder adds a
        // menu view to this list alone.
        Caller.swipeList = plain;
        show(plain);
        Caller.swipeList = null;
        SwipeMenuLayout row = (SwipeMenuLayout) plain.recyclerView.getChildAt(0);
        // SwipeOpen is given 500 of idle before the scroll is read; SwipeClose with false is read
        // with no idle, and 0 shows the row closed at once.
        plain.SwipeOpen(0);
        Device.idle(500);
        assertEquals(70, row.getScrollX());
        plain.SwipeClose(0, false);
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void shownListBuiltAgainShowsAgain() {
        Caller.count = 2;
        JK_LayoutView lv = new JK_LayoutView();
        // The same object is initialised, built and shown twice; the second pass must still end
        // with exactly the two rows.
        for (int i = 0; i < 2; i++) {
            lv.Initializer(ba, "List").ListView().Horizontal().RTL().Build();
            lv.Ripple().Alpha(0.2f);
            show(lv);
        }
        assertEquals(2, lv.recyclerView.getChildCount());
    }

    @Test
    public void scrollHelpersAndEmptyView() {
        Caller.count = 0;
        JK_LayoutView lv = new JK_LayoutView();
        lv.Initializer(ba, "List").StaggeredGridView(2).Build();
        lv.SpacingItemDecoration(8, false);
        show(lv);
        Caller.count = 60;
        lv.notifyDataSetChanged();
        Device.layout(ba);
        lv.ScrollToPosition(30);
        Device.layout(ba);
        // After ScrollToPosition(30), the call with (true, false) returns 30, and below, the call
        // with (false, true) returns 3, the last of four items.
        assertEquals(30, lv.GetVisibleItemPosition(true, false));
        // Arguments are read as dx then dy: 5 in the second place means downwards, -3 in the first
        // means left.
        assertEquals("Scrolled Downwards", lv.DetectScrollDirection(0, 5));
        assertEquals("Scrolled Left", lv.DetectScrollDirection(-3, 0));
        JK_LayoutView empty = new JK_LayoutView();
        Caller.count = 0;
        empty.Initializer(ba, "List").GridView(3).EmptyView().Build();
        show(empty);
        // With no items the empty view is VISIBLE; after a notify with 4 items it is expected to
        // be GONE.
        assertTrue(empty.getEmptyView().getObject().getVisibility() == View.VISIBLE);
        Caller.count = 4;
        empty.notifyDataSetChanged();
        assertTrue(empty.getEmptyView().getObject().getVisibility() == View.GONE);
        // SwitchTo turns the grid into a list in place; all 4 rows fit in 400, so the last visible
        // position is 3.
        empty.SwitchTo().ListView();
        Device.layout(ba);
        assertEquals(3, empty.GetVisibleItemPosition(false, true));
        // Add1 with a height of 3 is expected to leave a 3 px gap between rows 0 and 1.
        empty.Divider().Add1(0xFF000000, 3);
        Device.layout(ba);
        RecyclerView rv = empty.recyclerView;
        assertEquals(3, rv.getChildAt(1).getTop() - rv.getChildAt(0).getBottom());
    }
}
