package com.cylavik.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs A16-A18 and A25-A28 (categories, sticker lists, search, favourites, sending a link, ordering
 * a custom-name sticker, bought stickers) through the real screens: each request stops in
 * db._gettoken (the hidden key stays blank), and each reply comes back through the volley wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreensJobsTest {
    static final String TOKEN_STOP = "java.lang.StringIndexOutOfBoundsException: begin 0, end 16, length 0";

    /** An installed app that has run once: signed, and main has copied its messages database. */
    @Before
    public void installed() throws Exception {
        Device.signed();
        Files.copy(Paths.get("src/main/assets/mb.jpg"), new File(RuntimeEnvironment.getApplication().getFilesDir(), "mb.jpg").toPath());
    }

    static void member() {
        Device.prefs("T6W8F23", true, "username", "ali", "password", "secret");
    }

    static <T extends View> T find(View v, Class<T> type, Predicate<T> test) {
        if (type.isInstance(v) && test.test(type.cast(v)))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type, test);
            if (f != null)
                return f;
        }
        return null;
    }

    static <T extends View> T find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type, v -> true);
    }

    /** The view showing exactly this text (a drawer row's label, a dialog button...). */
    static TextView text(View root, String text) {
        return find(root, TextView.class, v -> text.equals(v.getText().toString()));
    }

    static void tap(View v) {
        v.performClick();
        Device.idle();
    }

    /** Taps the drawer row with this name. */
    static void drawer(Activity a, String name) {
        tap((View) text(a.getWindow().getDecorView(), name).getParent());
    }

    /** Taps the toolbar's first menu item. */
    static void menu(Activity a) {
        Toolbar bar = find(a, Toolbar.class);
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        Device.idle();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    static RecyclerView rows(Activity a) {
        RecyclerView r = find(a, RecyclerView.class);
        Device.idle();
        return r;
    }

    static String pref(String name) {
        return String.valueOf(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(name));
    }

    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replace(".", "");
    }

    static String error(BA ba) {
        Exception e = Common.LastException(ba).getObject();
        return e == null ? null : e.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A page of n sticker rows as the list replies give them, numbered from first. */
    static String stickers(int first, int n) {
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
        tap(bar.findViewById(2));
        assertTrue(search.isFinishing());
        Activity screen = Device.openNext();
        assertTrue(screen instanceof category);
        assertEquals(TOKEN_STOP, error(category.processBA));
        assertTrue(toast().startsWith("An error has occurred in sub: category_activity_create"));

        Device.reply(category.processBA, "CategoryList", "CategoryList", 200,
                "[{\"url\":\"names\",\"img\":\"a.png\",\"title\":\"Names\"},{\"url\":\"game\",\"img\":\"b.png\",\"title\":\"Game\"}]");
        assertEquals(View.GONE, category.mostCurrent._overlay.getObject().getVisibility());
        RecyclerView rows = rows(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals("Game", text(rows.getChildAt(1), "Game").getText().toString());
        tap(rows.getChildAt(1));
        assertEquals("game", pref("CatName"));
        assertEquals("Game", pref("CatTitle"));
        assertEquals("stickerlist", started());
    }

    @Test
    public void a17AStickerListPagesAndOpensTheStickerPage() throws Exception {
        Activity search = Device.open(search.class);
        drawer(search, "گیم");
        assertEquals("game", pref("CatName"));
        Activity screen = Device.openNext();
        assertTrue(screen instanceof stickerlist);
        assertEquals("گیم", find(screen, Toolbar.class).getSubtitle().toString());
        assertEquals(TOKEN_STOP, error(stickerlist.processBA));

        Device.reply(stickerlist.processBA, "StickerList", "StickerList", 200, stickers(0, 15));
        RecyclerView rows = rows(screen);
        assertEquals(15, rows.getAdapter().getItemCount());
        rows.scrollToPosition(14);
        Device.idle();
        assertEquals(15, stickerlist._listoffset);
        assertTrue(toast().startsWith("An error has occurred in sub: stickerlist_stickerview_onbindviewholder\n" + TOKEN_STOP));
        Device.reply(stickerlist.processBA, "StickerList", "StickerList", 200, stickers(15, 2));
        assertEquals(17, rows.getAdapter().getItemCount());

        rows.scrollToPosition(16);
        Device.idle();
        assertEquals(15, stickerlist._listoffset); // a short page is the last
        tap((View) text(rows, "s16").getParent());
        assertEquals("u16", pref("StickerName"));
        assertEquals("s16", pref("StickerTitle"));
        assertEquals("i16.png", pref("StickerIcon"));
        assertEquals("addstickers", started());
    }

    /** Opens search as the bottom bar does; the box opens by itself, the query is typed and sent. */
    static Activity searchFor(String query) {
        Activity screen = Device.open(search.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(search.mostCurrent._msview1.IsOpen());
        EditText box = find(screen, EditText.class);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.idle();
        return screen;
    }

    /** Long-presses a row and picks the dialog's only item, "mark". */
    static void mark(RecyclerView rows, int row) {
        rows.getChildAt(row).performLongClick();
        Device.idle();
        ListView items = find(dialog(), ListView.class, v -> true);
        assertEquals("نشان گذاری", text(items, "نشان گذاری").getText().toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        Device.idle();
    }

    @Test
    public void a18SearchPagesOpensAStickerAndMarksIt() throws Exception {
        Activity screen = searchFor("cat");
        assertEquals(TOKEN_STOP, error(search.processBA));
        assertEquals("cat", search.mostCurrent._searchquery);

        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(0, 15));
        assertEquals(View.GONE, search.mostCurrent._emptypanel.getObject().getVisibility());
        RecyclerView rows = rows(screen);
        assertEquals(15, rows.getAdapter().getItemCount());
        rows.scrollToPosition(14);
        Device.idle();
        assertEquals(15, search._listoffset);
        assertTrue(toast().startsWith("An error has occurred in sub: search_stickerlistview_onbindviewholder\n" + TOKEN_STOP));
        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(15, 2));
        assertEquals(17, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        Device.idle();
        tap(rows.getChildAt(0));
        assertEquals("u0", pref("StickerName"));
        assertEquals("s0", pref("StickerTitle"));
        assertEquals("i0.png", pref("StickerIcon"));
        assertEquals("addstickers", started());
        // the row's "view" button opens its sticker too
        tap(text(rows.getChildAt(1), "مشاهده"));
        assertEquals("u1", pref("StickerName"));
        assertEquals("addstickers", started());

        mark(rows, 2);
        assertEquals("شما باید وارد شوید", toast());
        assertNull(dialog());
    }

    @Test
    public void a25FavouritesListedAndClearedAll() throws Exception {
        member();
        drawer(Device.open(search.class), "نشان شده");
        Activity screen = Device.openNext();
        assertTrue(screen instanceof favorite);
        assertEquals(TOKEN_STOP, error(favorite.processBA));

        Device.reply(favorite.processBA, "MarkSticker", null, 200, stickers(0, 2));
        RecyclerView rows = rows(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, favorite.mostCurrent._overlay.getObject().getVisibility());
        tap(rows.getChildAt(1));
        assertEquals("u1", pref("StickerName"));
        assertEquals("addstickers", started());

        menu(screen);
        assertTrue(toast().startsWith("An error has occurred in sub: favorite_delall_click\n" + TOKEN_STOP));
        Device.reply(favorite.processBA, "DelALLMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("لیست نشان شده ها پاک شد", toast());
        assertEquals(0, rows(screen).getChildCount());
    }

    /** Opens sendsticker from the drawer and lets its categories arrive. */
    static Activity sendSticker() throws Exception {
        drawer(Device.open(search.class), "ارسال استیکر به ما");
        Activity screen = Device.openNext();
        assertTrue(screen instanceof sendsticker);
        assertEquals(TOKEN_STOP, error(sendsticker.processBA));
        Device.reply(sendsticker.processBA, "GetCategorys", null, 200, "[{\"id\":3,\"name\":\"Fun\"},{\"id\":5,\"name\":\"Games\"}]");
        assertEquals(View.GONE, sendsticker.mostCurrent._loadingpanel.getObject().getVisibility());
        return screen;
    }

    /** Types the name and link, picks a category (0 = none) and taps send. */
    static void send(String name, String link, int category) {
        sendsticker s = sendsticker.mostCurrent;
        s._stickername.getObject().setText(name);
        s._stickerurl.getObject().setText(link);
        s._categoryspinner.getObject().setSelection(category);
        tap(s._submit.getObject());
    }

    @Test
    public void a26SendAStickerLink() throws Exception {
        member();
        sendSticker();
        sendsticker s = sendsticker.mostCurrent;
        assertEquals(3, s._categoryspinner.getObject().getAdapter().getCount());
        send("My set", "https://telegram.me/addstickers/MySet", 2);
        assertEquals(50, s._submit.getProgress());
        assertEquals("myset", sendsticker._stickercode);
        assertEquals("5", sendsticker._categoryid);
        assertTrue(toast().startsWith("An error has occurred in sub: sendsticker_submit_onclick\n" + TOKEN_STOP));

        Device.reply(sendsticker.processBA, "SendStickerUs", null, 200, "{\"type\":9}");
        assertEquals(100, s._submit.getProgress());
        assertFalse(s._stickername.getObject().isEnabled());
        assertFalse(s._stickerurl.getObject().isEnabled());
        assertEquals("استیکر ارسالی شما دریافت شد و پس از تایید مورد نمایش قرار میگیرد .", toast());
    }

    @Test
    public void a27OrderACustomNameSticker() throws Exception {
        member();
        drawer(Device.open(search.class), "سفارش استیکر");
        Activity templates = Device.openNext();
        assertTrue(templates instanceof stickercreate);
        assertEquals(TOKEN_STOP, error(stickercreate.processBA));
        Device.reply(stickercreate.processBA, "GetAllStickerCreate", null, 200,
                "[{\"id\":7,\"url_pic\":\"a\",\"folder\":\"f\"},{\"id\":9,\"url_pic\":\"b\",\"folder\":\"g\"}]");
        RecyclerView cards = rows(templates);
        assertEquals(2, cards.getChildCount());
        tap(cards.getChildAt(1));
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("StickerCreateId", 0));

        Activity preview = Device.openNext();
        assertTrue(preview instanceof stickercreateview);
        // the request stops activity_create before the buy button is made; the FAB orders too
        assertEquals(TOKEN_STOP, error(stickercreateview.processBA));
        Device.reply(stickercreateview.processBA, "GetAllStickerCreateID", null, 200, "[{\"url_pic\":\"p\",\"folder\":\"g\"}]");
        assertEquals(View.GONE, stickercreateview.mostCurrent._gridpanel.getObject().getVisibility());
        assertEquals(1, stickercreateview.mostCurrent._url_pics.getSize());
        tap(stickercreateview.mostCurrent._floatingactionbutton1.getObject());
        stickercreateview.mostCurrent._inputfield.getObject().setText("Ali");
        tap(text(dialog(), "سفارش"));
        // the name passes its checks; the order then stops at the buy button that activity_create never made
        assertNull(stickercreateview.mostCurrent._inputfield.getObject().getError());
        assertTrue(toast().startsWith("An error has occurred in sub: stickercreateview_dialog_onneutralclick\njava.lang.NullPointerException"));

        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"NoCharge\"}");
        tap(text(dialog(), "شارژ حساب کاربری"));
        assertEquals("profile", started());
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"success\"}");
        assertEquals("ثبت شد !!!", text(dialog(), "ثبت شد !!!").getText().toString());
    }

    @Test
    public void a28BoughtStickersListed() throws Exception {
        member();
        // its one entry, profile's "bought" button, is made after profile's own request, which stops in _gettoken
        Activity screen = Device.open(buystickerlist.class);
        assertEquals(TOKEN_STOP, error(buystickerlist.processBA));
        Device.reply(buystickerlist.processBA, "GetAllStickerRequested", null, 200, stickers(0, 3));
        RecyclerView rows = rows(screen);
        assertEquals(3, rows.getChildCount());
        assertEquals(View.GONE, buystickerlist.mostCurrent._overlay.getObject().getVisibility());
        tap(rows.getChildAt(2));
        assertEquals("u2", pref("StickerName"));
        assertEquals("addstickers", started());
    }

    /** Session expired: login state cleared, the error toast, login opened, the screen left. */
    static void sessionExpired(Activity screen) {
        assertEquals("false", pref("T6W8F23"));
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals("خطایی رخ داده ، لطفا دوباره وارد شوید.", toast());
        assertEquals("login", started());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listScreensRetryAfterAnErrorAndLeaveOnAWrongClockOrAnExpiredSession() throws Exception {
        Activity screen = Device.open(category.class);
        Device.reply(category.processBA, "CategoryList", "CategoryList", 500, "");
        tap(text(dialog(), "تلاش مجدد"));
        assertTrue(toast().startsWith("An error has occurred in sub: category_categorylist_onpositiveclick\n" + TOKEN_STOP));
        Device.reply(category.processBA, "CategoryList", "CategoryList", 200, "TimeWrongClose");
        assertEquals("timewrong", started());
        assertTrue(screen.isFinishing());

        member();
        screen = Device.open(buystickerlist.class);
        Device.reply(buystickerlist.processBA, "GetAllStickerRequested", null, 200, "{\"message\":\"FunError\"}");
        sessionExpired(screen);
    }

    @Test
    public void searchRetriesShowsNothingFoundAndReadsEachMarkReply() throws Exception {
        member();
        Activity screen = searchFor("cat");
        Device.reply(search.processBA, "SearchStickers", null, 500, "");
        tap(text(dialog(), "تلاش مجدد"));
        assertTrue(toast().startsWith("An error has occurred in sub: search_searchstickers_onpositiveclick\n" + TOKEN_STOP));
        Device.reply(search.processBA, "SearchStickers", null, 200, "[]");
        assertEquals(View.GONE, search.mostCurrent._emptypanel.getObject().getVisibility());
        assertEquals(0, rows(screen).getChildCount());
        Device.reply(search.processBA, "SearchStickers", null, 200, stickers(4, 2));

        mark(rows(screen), 1);
        assertEquals(5, search._sticker_id);
        assertTrue(toast().startsWith("An error has occurred in sub: search_dialog_itemclick\n" + TOKEN_STOP));
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("در لیست مورد علاقه شما ثبت شد", toast());
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"TimeWrongClose\"}");
        assertEquals("timewrong", started());
        Device.reply(search.processBA, "AddMarkSticker", null, 200, "{\"message\":\"FunError\"}");
        sessionExpired(screen);
    }

    static final String VALID_LINK = "https://t.me/addstickers/ok";

    @Test
    public void sendStickerChecksTheCategoryLinkAndName() throws Exception {
        member();
        sendSticker();
        sendsticker s = sendsticker.mostCurrent;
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

        send("a", VALID_LINK, 1);
        assertEquals(0, s._submit.getProgress());
        assertEquals("حداقل کارکتر 2 حرف است.", s._stickername.getObject().getError().toString());
        send("abcdefghijabcdefghijabcdefghija", VALID_LINK, 1);
        assertEquals(0, s._submit.getProgress());
        assertEquals("حداکثر کارکتر 30 حرف است.", s._stickername.getObject().getError().toString());
    }

    /** Delivers the SendStickerUs reply of this type. */
    static void sent(int type) throws Exception {
        Device.reply(sendsticker.processBA, "SendStickerUs", null, 200, "{\"type\":" + type + "}");
    }

    @Test
    public void sendStickerShowsEachReplyTypeAsItMeans() throws Exception {
        member();
        Activity screen = sendSticker();
        sendsticker s = sendsticker.mostCurrent;
        send("My set", VALID_LINK, 1);
        sent(4);
        assertEquals(-1, s._submit.getProgress());
        assertEquals("حداقل کارکتر 2 حرف است.", s._stickername.getObject().getError().toString());
        // a name error leaves the unchanged link valid: sending again goes out
        tap(s._submit.getObject());
        assertEquals(50, s._submit.getProgress());
        sent(5);
        assertEquals("حداکثر کارکتر 30 حرف است.", s._stickername.getObject().getError().toString());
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
        sent(10);
        assertEquals("timewrong", started());
        sent(1);
        sessionExpired(screen);
    }

    @Test
    public void orderSendsGuestsToLoginChecksTheNameAndReadsErrorReplies() throws Exception {
        Device.prefs("StickerCreateId", 9);
        Activity screen = Device.open(stickercreateview.class);
        View fab = stickercreateview.mostCurrent._floatingactionbutton1.getObject();
        tap(fab);
        tap(text(dialog(), "ورود به حساب"));
        assertEquals("login", started());
        tap(fab);
        tap(text(dialog(), "ایجاد حساب"));
        assertEquals("register", started());

        member();
        tap(fab);
        View order = dialog();
        android.widget.EditText name = stickercreateview.mostCurrent._inputfield.getObject();
        tap(text(order, "سفارش"));
        assertEquals("لطفا یک نام را وارد نمایید", name.getError().toString());
        name.setText("A");
        tap(text(order, "سفارش"));
        assertEquals("حداقل کارکتر 2 حرف است", name.getError().toString());
        name.setText("abcdefghijabcdefghijk");
        tap(text(order, "سفارش"));
        assertEquals("حداکثر کارکتر 20 حرف است", name.getError().toString());

        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"TimeWrongClose\"}");
        assertEquals("timewrong", started());
        Device.reply(stickercreateview.processBA, "SendStickerCreate", null, 200, "{\"message\":\"FunError\"}");
        sessionExpired(screen);
    }
}
