/*
 * Robolectric tests that drive the category, sticker list, search, favourites, send-a-link,
 * custom-name order and bought-sticker screens, using the Device helpers to open activities, tap
 * views and hand each screen its server reply. A test performs an action, checks with
 * stoppedAtToken that the sub which sent the request stopped there, then passes a status and body
 * to Device.reply or Device.unreadable and checks the result. The screens keep their state in
 * static fields (processBA, mostCurrent, list offsets, chosen ids), and selections move between
 * screens through preferences read with pref. A test therefore has to reply on the processBA of
 * the screen that made the request, and in the order the requests went out.
 */
package com.cylavik.stickers;

import static com.cylavik.stickers.Device.dialog;
import static com.cylavik.stickers.Device.drawer;
import static com.cylavik.stickers.Device.find;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.stoppedAtToken;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.keywords.Common;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs A16-A18 and A25-A28 (categories, sticker lists, search, favourites, sending a link, ordering
 * a custom-name sticker, bought stickers) through the real screens: each request stops in
 * db._gettoken (the hidden key stays blank), and each reply comes back through the volley wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreensJobsTest {
    /**
     * Runs before every test so that each one starts from an installed app. Tests that need a
     * logged-in user also call Device.member() themselves.
     */
    @Before
    public void installed() throws Exception {
        Device.installed();
    }

    /**
     * Finds the screen's first RecyclerView, then idles so that pending layout has run before a
     * caller counts or taps its children.
     */
    static RecyclerView rows(Activity a) {
        RecyclerView r = find(a, RecyclerView.class);
        Device.idle();
        return r;
    }

    /** A page of n sticker rows as the list replies give them, numbered from first. */
    static String stickers(int first, int n) {
        // Builds a JSON array of rows numbered from first. For example, stickers(15, 2) gives ids
        // 15 and 16, with names s15/s16, urls u15/u16 and icons i15.png/i16.png. A comma goes
        // before every row except the first, so the array stays valid JSON.
        StringBuilder b = new StringBuilder("[");
        for (int i = first; i < first + n; i++)
            b.append(i > first ? "," : "").append("{\"id\":").append(i).append(",\"name_fa\":\"s").append(i)
                    .append("\",\"url\":\"u").append(i).append("\",\"icon\":\"i").append(i).append(".png\"}");
        return b.append("]").toString();
    }

    @Test
    public void a16CategoriesOpenACategorysStickerList() throws Exception {
        Activity search = Device.open(search.class);
        BottomNavigationView bar = find(search, BottomNavigationView.class);
        // Bottom bar item 2 leads to the categories: search finishes itself and category opens
        // next.
        tap(bar.findViewById(2));
        assertTrue(search.isFinishing());
        Activity screen = Device.openNext();
        assertTrue(screen instanceof category);
        stoppedAtToken(category.processBA, "category_activity_create");

        Device.reply(category.processBA, "CategoryList", "CategoryList", 200,
                "[{\"url\":\"names\",\"img\":\"a.png\",\"title\":\"Names\"},{\"url\":\"game\",\"img\":\"b.png\",\"title\":\"Game\"}]");
        // After a good reply the overlay is hidden and one row is drawn for each of the two
        // categories.
        assertEquals(View.GONE, category.mostCurrent._overlay.getObject().getVisibility());
        RecyclerView rows = rows(screen);
        assertEquals(2, rows.getChildCount());
        assertNotNull(find(rows.getChildAt(1), "Game"));
        // Tapping the second row stores that category's url and title as CatName and CatTitle, and
        // only then opens stickerlist.
        tap(rows.getChildAt(1));
        assertEquals("game", pref("CatName"));
        assertEquals("Game", pref("CatTitle"));
        opened(stickerlist.class);
    }

    @Test
    public void a17AStickerListPagesAndOpensTheStickerPage() throws Exception {
        // The same category can be reached from the drawer. The drawer entry's title becomes the
        // list's toolbar subtitle.
        View categories = drawer(Device.open(search.class));
        tap(categories, "دسته بندی");
        tap(categories, "گیم");
        assertEquals("game", pref("CatName"));
        Activity screen = Device.openNext();
        assertTrue(screen instanceof stickerlist);
        assertEquals("گیم", find(screen, Toolbar.class).getSubtitle().toString());
        stoppedAtToken(stickerlist.processBA, "stickerlist_activity_create");

        Device.reply(stickerlist.processBA, "StickerList", "StickerList", 200, stickers(0, 15));
        RecyclerView rows = rows(screen);
        assertEquals(15, rows.getAdapter().getItemCount());
        // Binding the last of the 15 rows raises _listoffset from 0 to 15 and sends the request
        // for the next page. That second request is the one that stops in onbindviewholder.
        rows.scrollToPosition(14);
        Device.idle();
        assertEquals(15, stickerlist._listoffset);
        stoppedAtToken(stickerlist.processBA, "stickerlist_stickerview_onbindviewholder");
        Device.reply(stickerlist.processBA, "StickerList", "StickerList", 200, stickers(15, 2));
        assertEquals(17, rows.getAdapter().getItemCount());

        // The second page had only 2 rows (15 + 2 = 17), fewer than 15. Binding its last row,
        // position 16, leaves the offset at 15 and asks for nothing more.
        rows.scrollToPosition(16);
        Device.idle();
        assertEquals(15, stickerlist._listoffset); // a short page is the last
        // Tapping a row stores its url, name and icon as the StickerName, StickerTitle and
        // StickerIcon preferences that the sticker page reads.
        tap(rows, "s16");
        assertEquals("u16", pref("StickerName"));
        assertEquals("s16", pref("StickerTitle"));
        assertEquals("i16.png", pref("StickerIcon"));
        opened(addstickers.class);
    }

    /** Opens search as the bottom bar does; the box opens by itself, the query is typed and sent. */
    static Activity searchFor(String query) {
        Activity screen = Device.open(search.class);
        // The longer idle gives the search view time to open on its own before the box is looked
        // up.
        Device.idle(500);
        assertTrue(search.mostCurrent._msview1.IsOpen());
        EditText box = find(screen, EditText.class);
        box.setText(query);
        // Sends the keyboard's search action, which is how the query is submitted.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.idle();
        return screen;
    }

    /** Long-presses a row and picks the dialog's only item, "mark". */
    static void mark(RecyclerView rows, int row) {
        // A long press opens the row's item dialog. The caller then gets either the dialog or, for
        // a guest, only a toast.
        rows.getChildAt(row).performLongClick();
        Device.idle();
        tap(find(dialog(), ListView.class), "نشان گذاری");
    }

    @Test
    public void a18SearchPagesOpensAStickerAndMarksIt() throws Exception {
        Activity screen = searchFor("cat");
        // the request stops in db._gettoken; the sub catches that itself
        assertEquals(Device.TOKEN_STOP, String.valueOf(Common.LastException(search.processBA).getObject()));
        // The query is kept in _searchquery, so later page requests can reuse it.
        assertEquals("cat", search.mostCurrent._searchquery);

        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(0, 15));
        assertEquals(View.GONE, search.mostCurrent._emptypanel.getObject().getVisibility());
        RecyclerView rows = rows(screen);
        assertEquals(15, rows.getAdapter().getItemCount());
        rows.scrollToPosition(14);
        Device.idle();
        assertEquals(15, search._listoffset);
        stoppedAtToken(search.processBA, "search_stickerlistview_onbindviewholder");
        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(15, 2));
        assertEquals(17, rows.getAdapter().getItemCount());

        // Only visible rows are children. Scrolling back to the top makes child 0 the first
        // sticker again before it is tapped.
        rows.scrollToPosition(0);
        Device.idle();
        tap(rows.getChildAt(0));
        assertEquals("u0", pref("StickerName"));
        assertEquals("s0", pref("StickerTitle"));
        assertEquals("i0.png", pref("StickerIcon"));
        opened(addstickers.class);
        // the row's "view" button opens its sticker too
        tap(find(rows.getChildAt(1), "مشاهده"));
        assertEquals("u1", pref("StickerName"));
        opened(addstickers.class);

        // As a guest, marking shows a login toast and leaves no dialog open.
        mark(rows, 2);
        assertEquals("شما باید وارد شوید", toast());
        assertNull(dialog());
    }

    @Test
    public void a25FavouritesListedAndClearedAll() throws Exception {
        Device.member();
        tap(drawer(Device.open(search.class)), "نشان شده");
        Activity screen = Device.openNext();
        assertTrue(screen instanceof favorite);
        stoppedAtToken(favorite.processBA, "favorite_activity_create");

        Device.reply(favorite.processBA, "MarkSticker", null, 200, stickers(0, 2));
        RecyclerView rows = rows(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, favorite.mostCurrent._overlay.getObject().getVisibility());
        tap(rows.getChildAt(1));
        assertEquals("u1", pref("StickerName"));
        opened(addstickers.class);

        // The toolbar's first action item is the clear-all button. Its request stops in
        // delall_click.
        tap(find(screen, ActionMenuItemView.class));
        stoppedAtToken(favorite.processBA, "favorite_delall_click");
        Device.reply(favorite.processBA, "DelALLMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("لیست نشان شده ها پاک شد", toast());
        // Once the server answers success, the list is emptied on the screen as well.
        assertEquals(0, rows(screen).getChildCount());
    }

    /** Opens sendsticker from the drawer and lets its categories arrive. */
    static Activity sendSticker() throws Exception {
        tap(drawer(Device.open(search.class)), "ارسال استیکر به ما");
        Activity screen = Device.openNext();
        assertTrue(screen instanceof sendsticker);
        stoppedAtToken(sendsticker.processBA, "sendsticker_activity_create");
        // Two categories arrive, and the loading panel is hidden once they are read.
        Device.reply(sendsticker.processBA, "GetCategorys", null, 200, "[{\"id\":3,\"name\":\"Fun\"},{\"id\":5,\"name\":\"Games\"}]");
        assertEquals(View.GONE, sendsticker.mostCurrent._loadingpanel.getObject().getVisibility());
        return screen;
    }

    /** Types the name and link, picks a category (0 = none) and taps send. */
    static void send(String name, String link, int category) {
        // Writes the fields directly on the current sendsticker screen. Spinner position 0 is the
        // empty "none" entry, so position n picks the nth category from the reply.
        sendsticker s = sendsticker.mostCurrent;
        s._stickername.getObject().setText(name);
        s._stickerurl.getObject().setText(link);
        s._categoryspinner.getObject().setSelection(category);
        tap(s._submit.getObject());
    }

    @Test
    public void a26SendAStickerLink() throws Exception {
        Device.member();
        sendSticker();
        sendsticker s = sendsticker.mostCurrent;
        // Three entries: the "none" entry plus the two categories.
        assertEquals(3, s._categoryspinner.getObject().getAdapter().getCount());
        send("My set", "https://telegram.me/addstickers/MySet", 2);
        // Progress 50 means the link passed its checks and the request is out. The set code is the
        // link's last segment in lower case ("MySet" becomes "myset"), and spinner position 2
        // gives the second category's id, 5.
        assertEquals(50, s._submit.getProgress());
        assertEquals("myset", sendsticker._stickercode);
        assertEquals("5", sendsticker._categoryid);
        stoppedAtToken(sendsticker.processBA, "sendsticker_submit_onclick");

        // Type 9 is success: progress reaches 100 and both fields are locked against further
        // edits.
        Device.reply(sendsticker.processBA, "SendStickerUs", null, 200, "{\"type\":9}");
        assertEquals(100, s._submit.getProgress());
        assertFalse(s._stickername.getObject().isEnabled());
        assertFalse(s._stickerurl.getObject().isEnabled());
        assertEquals("استیکر ارسالی شما دریافت شد و پس از تایید مورد نمایش قرار میگیرد .", toast());
    }

    @Test
    public void a27OrderACustomNameSticker() throws Exception {
        Device.member();
        tap(drawer(Device.open(search.class)), "سفارش استیکر");
        Activity templates = Device.openNext();
        assertTrue(templates instanceof stickercreate);
        stoppedAtToken(stickercreate.processBA, "stickercreate_activity_create");
        Device.unreadable(stickercreate.processBA, "GetAllStickerCreate", null);
        Device.reply(stickercreate.processBA, "GetAllStickerCreate", null, 200,
                "[{\"id\":7,\"url_pic\":\"a\",\"folder\":\"f\"},{\"id\":9,\"url_pic\":\"b\",\"folder\":\"g\"}]");
        // The first reply could not be read and the retried one lists two templates. Tapping the
        // second template stores its id, 9, as StickerCreateId before the preview opens.
        RecyclerView cards = rows(templates);
        assertEquals(2, cards.getChildCount());
        tap(cards.getChildAt(1));
        assertEquals("9", pref("StickerCreateId"));

        Activity preview = Device.openNext();
        assertTrue(preview instanceof stickercreateview);
        // the request stops activity_create before the buy button is made; the FAB orders too
        stoppedAtToken(stickercreateview.processBA, "stickercreateview_activity_create");
        Device.reply(stickercreateview.processBA, "GetAllStickerCreateID", null, 200, "[{\"url_pic\":\"p\",\"folder\":\"g\"}]");
        assertEquals(View.GONE, stickercreateview.mostCurrent._gridpanel.getObject().getVisibility());
        // One picture url is kept from the preview reply, and the grid's loading panel is hidden.
        assertEquals(1, stickercreateview.mostCurrent._url_pics.getSize());
        tap(stickercreateview.mostCurrent._floatingactionbutton1.getObject());
        stickercreateview.mostCurrent._inputfield.getObject().setText("Ali");
        tap(dialog(), "سفارش");
        // the name passes its checks; the order then stops at the buy button that activity_create never made
        assertNull(stickercreateview.mostCurrent._inputfield.getObject().getError());
        assertTrue(toast().startsWith("An error has occurred in sub: stickercreateview_dialog_onneutralclick\njava.lang.NullPointerException"));

        // A NoCharge reply offers a dialog whose button opens profile, so the account can be
        // charged. A success reply shows a confirmation dialog.
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"NoCharge\"}");
        tap(dialog(), "شارژ حساب کاربری");
        opened(profile.class);
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"success\"}");
        assertNotNull(find(dialog(), "ثبت شد !!!"));
    }

    @Test
    public void a28BoughtStickersListed() throws Exception {
        Device.member();
        // its one entry, profile's "bought" button, is made after profile's own request, which stops in _gettoken
        Activity screen = Device.open(buystickerlist.class);
        stoppedAtToken(buystickerlist.processBA, "buystickerlist_activity_create");
        // The three rows come from the shared stickers builder. Tapping the third row opens its
        // sticker page just as the other lists do.
        Device.reply(buystickerlist.processBA, "GetAllStickerRequested", null, 200, stickers(0, 3));
        RecyclerView rows = rows(screen);
        assertEquals(3, rows.getChildCount());
        assertEquals(View.GONE, buystickerlist.mostCurrent._overlay.getObject().getVisibility());
        tap(rows.getChildAt(2));
        assertEquals("u2", pref("StickerName"));
        opened(addstickers.class);
    }

    @Test
    public void listScreensRetryAfterAnErrorAndLeaveOnAWrongClockOrAnExpiredSession() throws Exception {
        Activity screen = Device.open(category.class);
        // A 500 reply opens the retry dialog. Its button sends the request again from
        // onpositiveclick.
        Device.reply(category.processBA, "CategoryList", "CategoryList", 500, "");
        tap(dialog(), "تلاش مجدد");
        stoppedAtToken(category.processBA, "category_categorylist_onpositiveclick");
        Device.unreadable(category.processBA, "CategoryList", "CategoryList");
        // An unreadable reply leaves the overlay visible, so the screen keeps waiting for data.
        assertEquals(View.VISIBLE, category.mostCurrent._overlay.getObject().getVisibility());
        // The wrong-clock marker here is the whole body, not a message field. It still opens
        // timewrong and finishes the screen.
        Device.reply(category.processBA, "CategoryList", "CategoryList", 200, "TimeWrongClose");
        opened(timewrong.class);
        assertTrue(screen.isFinishing());

        Device.open(stickerlist.class);
        Device.unreadable(stickerlist.processBA, "StickerList", "StickerList");
        // Favourites and bought stickers need a member, so login is set up only before those two
        // screens are opened.
        Device.member();
        Device.open(favorite.class);
        Device.unreadable(favorite.processBA, "MarkSticker", null);
        screen = Device.open(buystickerlist.class);
        Device.unreadable(buystickerlist.processBA, "GetAllStickerRequested", null);
        Device.reply(buystickerlist.processBA, "GetAllStickerRequested", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(screen);
    }

    @Test
    public void searchRetriesShowsNothingFoundAndReadsEachMarkReply() throws Exception {
        Device.member();
        Activity screen = searchFor("cat");
        Device.reply(search.processBA, "SearchStickers", null, 500, "");
        tap(dialog(), "تلاش مجدد");
        stoppedAtToken(search.processBA, "search_searchstickers_onpositiveclick");
        Device.unreadable(search.processBA, "SearchStickers", null);
        // While the search is retried, the empty panel stays up. An empty array hides it and
        // leaves no rows.
        assertEquals(View.VISIBLE, search.mostCurrent._emptypanel.getObject().getVisibility());
        Device.reply(search.processBA, "SearchStickers", null, 200, "[]");
        assertEquals(View.GONE, search.mostCurrent._emptypanel.getObject().getVisibility());
        assertEquals(0, rows(screen).getChildCount());
        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(4, 2));

        // The rows built from stickers(4, 2) carry ids 4 and 5. Marking row 1 therefore sets
        // _sticker_id to 5 before the request stops in dialog_itemclick.
        mark(rows(screen), 1);
        assertEquals(5, search._sticker_id);
        stoppedAtToken(search.processBA, "search_dialog_itemclick");
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("در لیست مورد علاقه شما ثبت شد", toast());
        // The same mark reply path also handles the wrong-clock and expired-session messages.
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"TimeWrongClose\"}");
        opened(timewrong.class);
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(screen);
    }

    /**
     * A link that passes the check, used wherever a test varies only the name or the category.
     */
    static final String VALID_LINK = "https://t.me/addstickers/ok";

    @Test
    public void sendStickerChecksTheCategoryLinkAndName() throws Exception {
        Device.member();
        sendSticker();
        sendsticker s = sendsticker.mostCurrent;
        // Choosing no category (position 0) blocks sending: progress stays 0 and the link gets no
        // error.
        send("My set", VALID_LINK, 0);
        assertEquals(0, s._submit.getProgress());
        assertNull(s._stickerurl.getObject().getError());
        send("My set", "t.me/addstickers/ok", 1);
        assertEquals(0, s._submit.getProgress());
        assertEquals("لینک وارد شده صحیح نیست", s._stickerurl.getObject().getError().toString());
        // a valid link edited into an invalid one is invalid again
        s._stickerurl.getObject().setText(VALID_LINK);
        send("My set", "https://t.me/addstickerz/ok", 1);
        assertEquals(0, s._submit.getProgress());

        // The name must be 2 to 30 characters long. "a" has 1 and the long name has 31, so both
        // are refused with the matching error.
        send("a", VALID_LINK, 1);
        assertEquals(0, s._submit.getProgress());
        assertEquals("حداقل کارکتر 2 حرف است.", s._stickername.getObject().getError().toString());
        send("abcdefghijabcdefghijabcdefghija", VALID_LINK, 1);
        assertEquals(0, s._submit.getProgress());
        assertEquals("حداکثر کارکتر 30 حرف است.", s._stickername.getObject().getError().toString());
    }

    /** Delivers the SendStickerUs reply of this type. */
    static void sent(int type) throws Exception {
        // Sends only the type number, which is how the screen chooses its message.
        Device.reply(sendsticker.processBA, "SendStickerUs", null, 200, "{\"type\":" + type + "}");
    }

    @Test
    public void sendStickerShowsEachReplyTypeAsItMeans() throws Exception {
        Device.member();
        Activity screen = sendSticker();
        sendsticker s = sendsticker.mostCurrent;
        // an unreadable reply, to the categories or to the link, offers the retry of a failed request
        Device.unreadable(sendsticker.processBA, "GetCategorys", null);
        send("My set", VALID_LINK, 1);
        Device.unreadable(sendsticker.processBA, "SendStickerUs", null);
        sent(4);
        // Type 4 marks the name as too short, and the button's progress goes to -1.
        assertEquals(-1, s._submit.getProgress());
        assertEquals("حداقل کارکتر 2 حرف است.", s._stickername.getObject().getError().toString());
        // a name error leaves the unchanged link valid: sending again goes out
        tap(s._submit.getObject());
        // The link field was not edited after its last check, so pressing send again goes out at
        // once (progress 50).
        assertEquals(50, s._submit.getProgress());
        sent(5);
        assertEquals("حداکثر کارکتر 30 حرف است.", s._stickername.getObject().getError().toString());
        // Types 5 and 3 put errors on the name and link fields. Types 2, 7 and 8 show toasts
        // instead, and afterwards the fields stay editable with progress at -1.
        sent(3);
        assertEquals("لینک وارد شده صحیح نیست", s._stickerurl.getObject().getError().toString());
        sent(2);
        assertEquals("اطلاعات ارسال شده صحیح نیست .", toast());
        sent(7);
        assertEquals("استیکر ارسالی قبلا جهت بررسی ارسال شده است .", toast());
        sent(8);
        assertEquals("استیکر ارسالی قبلا ثبت شده است و در لیست استیکرها موجود است .", toast());
        assertEquals(-1, s._submit.getProgress());
        assertTrue(s._stickername.getObject().isEnabled());
        // Type 10 opens timewrong and type 1 ends the session.
        sent(10);
        opened(timewrong.class);
        sent(1);
        Device.sessionExpired(screen);
    }

    @Test
    public void orderSendsGuestsToLoginChecksTheNameAndReadsErrorReplies() throws Exception {
        // A guest with a template already chosen. The floating button first offers login or
        // register instead of the order dialog.
        Device.prefs("StickerCreateId", 9);
        Activity screen = Device.open(stickercreateview.class);
        Device.unreadable(stickercreateview.processBA, "GetAllStickerCreateID", null);
        Device.reply(stickercreateview.processBA, "GetAllStickerCreateID", null, 200, "[{\"url_pic\":\"p\",\"folder\":\"g\"}]");
        assertEquals(View.GONE, stickercreateview.mostCurrent._gridpanel.getObject().getVisibility());
        View fab = stickercreateview.mostCurrent._floatingactionbutton1.getObject();
        tap(fab);
        tap(dialog(), "ورود به حساب");
        opened(login.class);
        tap(fab);
        tap(dialog(), "ایجاد حساب");
        opened(register.class);

        // the order button closes the dialog, so each name is typed into a newly opened one
        Device.member();
        // Each pair is a refused name and the error it should show: empty, one character (below
        // the minimum of 2), and 21 characters (above the maximum of 20).
        String[][] refused = {{"", "لطفا یک نام را وارد نمایید"}, {"A", "حداقل کارکتر 2 حرف است"},
                {"abcdefghijabcdefghijk", "حداکثر کارکتر 20 حرف است"}};
        for (String[] name : refused) {
            tap(fab);
            EditText field = stickercreateview.mostCurrent._inputfield.getObject();
            field.setText(name[0]);
            // The order button is found by its text on the screen, since a new dialog is opened on
            // every pass.
            tap(screen, "سفارش");
            assertEquals(name[1], field.getError().toString());
        }

        // After the refused names, the order's reply handler also leaves for timewrong or the
        // login screen on these two messages.
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"TimeWrongClose\"}");
        opened(timewrong.class);
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(screen);
    }
}
