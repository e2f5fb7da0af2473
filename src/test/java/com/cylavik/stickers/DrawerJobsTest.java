package com.cylavik.stickers;

import static com.cylavik.stickers.HomeJobsTest.assertStarted;
import static com.cylavik.stickers.HomeJobsTest.clickText;
import static com.cylavik.stickers.HomeJobsTest.find;
import static com.cylavik.stickers.HomeJobsTest.home;
import static com.cylavik.stickers.HomeJobsTest.messages;
import static com.cylavik.stickers.HomeJobsTest.next;
import static com.cylavik.stickers.HomeJobsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs A4-A6, A29, A30: drawer, logout, bottom navigation, messages box, about page. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    @Test
    public void a4DrawerItems() throws Exception {
        main m = home();
        // The toolbar's navigation button opens the drawer.
        View toolbar = find(m.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).get(0);
        find(toolbar, android.widget.ImageButton.class).get(0).performClick();
        Device.idle();
        assertTrue(m.drawer._isdraweropen());
        View drawer = drawer(m);
        String[][] screens = {{"\u062e\u0627\u0646\u0647", "main"}, {"\u0646\u0634\u0627\u0646 \u0634\u062f\u0647", "favorite"},
                {"\u0633\u0641\u0627\u0631\u0634 \u0627\u0633\u062a\u06cc\u06a9\u0631", "stickercreate"},
                {"\u0627\u0631\u0633\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0647 \u0645\u0627", "sendsticker"},
                {"\u067e\u06cc\u0627\u0645 \u0647\u0627", "messagesbox"}, {"\u0631\u0627\u0647\u0646\u0645\u0627", "amozesh"},
                {"\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645", "about"}};
        for (String[] s : screens) {
            clickText(drawer, s[0]);
            assertEquals(s[0], "com.cylavik.stickers." + s[1], next().getComponent().getClassName());
        }
        // The twelve categories under the expandable item, each a sticker list.
        String[] categories = {"names", "different", "religious", "nationality", "relation", "cartoon", "text", "game", "sports",
                "animals", "movies", "birth-month"};
        String header = "\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc";
        clickText(drawer, header);
        assertNull(next());
        View row = null;
        for (TextView t : find(drawer, TextView.class))
            if (header.contentEquals(t.getText()))
                row = (View) t.getParent();
        ViewGroup items = (ViewGroup) row.getParent();
        for (int i = 0; i < categories.length; i++) {
            items.getChildAt(items.indexOfChild(row) + 1 + i).performClick();
            assertStarted(stickerlist.class);
            assertEquals(categories[i], prefs().getString("CatName", ""));
        }
        clickText(drawer, "\u06a9\u0627\u0646\u0627\u0644 \u062a\u0644\u06af\u0631\u0627\u0645");
        assertTrue(next().getDataString().startsWith("tg://resolve"));
        clickText(drawer, "\u0645\u0639\u0631\u0641\u06cc \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646");
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("cafebazaar.ir"));
        clickText(drawer, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627");
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        // Other apps and rating: a chooser of the three stores, each opening its own link.
        clickText(drawer, "\u062f\u06cc\u06af\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627");
        storeChoice(0);
        assertEquals("iranapps://user/sampledev", next().getDataString());
        clickText(drawer, "\u0627\u0645\u062a\u06cc\u0627\u0632 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647");
        storeChoice(2);
        Intent rate = next();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=com.cylavik.stickers", rate.getDataString());
    }

    @Test
    public void guestAndMemberHeaders() throws Exception {
        View guest = drawer(home());
        assertShows(guest, "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646");
        find(guest, ImageView.class).get(0).performClick();
        assertStarted(login.class);
        clickText(guest, "\u062b\u0628\u062a \u0646\u0627\u0645");
        assertStarted(register.class);
        clickText(guest, "\u0648\u0631\u0648\u062f");
        assertStarted(login.class);
        // A member (login state an earlier run stored) with a saved avatar.
        Device.prefs("T6W8F23", true, "namefamily", "Ali Rezaei", "username", "ali");
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getFilesDir() + "/avatar.png")) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View member = drawer(Device.open(category.class));
        assertShows(member, "Ali Rezaei");
        assertShows(member, "ali");
        ImageView avatar = find(member, ImageView.class).get(0);
        assertEquals(20, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth()); // cropped round
        avatar.performClick();
        assertStarted(profile.class);
        clickText(member, "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644");
        assertStarted(profile.class);
    }

    @Test
    public void a5Logout() throws Exception {
        Device.signed();
        Device.prefs("help", true, "T6W8F23", true, "username", "ali", "password", "secret");
        main m = Device.open(main.class);
        clickText(drawer(m), "\u062e\u0631\u0648\u062c");
        // The Logout request carries no token: it is sent, and its blank address fails.
        MaterialDialog error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(20);
            Device.idle();
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog)
                error = (MaterialDialog) ShadowDialog.getLatestDialog();
        }
        assertTrue(error.isShowing());
        assertFalse(progress().isShowing());
        error.getActionButton(DialogAction.POSITIVE).performClick(); // retry
        Device.idle();
        // A reply other than "Logged" keeps the member logged in; either way the wait ends.
        Device.reply(m.drawer.ba, "Logout", null, 200, "{\"message\":\"Error\"}");
        assertTrue(prefs().getBoolean("T6W8F23", false));
        Device.reply(m.drawer.ba, "Logout", null, 200, "{\"message\":\"Logged\"}");
        assertFalse(prefs().getBoolean("T6W8F23", true));
        assertEquals("", prefs().getString("username", null));
        assertEquals("", prefs().getString("password", null));
        assertEquals("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f !", ShadowToast.getTextOfLatestToast());
        while (true) {
            Intent i = next();
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".login"))
                break;
        }
    }

    @Test
    public void a6BottomNavigation() throws Exception {
        home(); // the app starts at home, which sets up the messages database the drawer reads
        Device.prefs("T6W8F23", true);
        Class<?>[] tabs = {favorite.class, search.class, category.class, stickerlist.class, null};
        Class<?>[] pages = {favorite.class, search.class, category.class, stickerlist.class};
        for (int own = 0; own < pages.length; own++)
            for (int tab = 0; tab < 5; tab++) {
                Activity page = Device.open(pages[own].asSubclass(Activity.class));
                while (next() != null) ;
                bottomnavigation nav = (bottomnavigation) pages[own].getField("_bottomnav").get(page);
                BottomNavigationView bar = (BottomNavigationView) nav._getview().getObject();
                assertEquals(own, bar.getSelectedItemId());
                ((ViewGroup) bar.getChildAt(0)).getChildAt(tab).performClick();
                Device.idle();
                Intent started = next();
                String at = page.getClass().getSimpleName() + " tab " + tab;
                assertEquals(at, tab != own, page.isFinishing());
                assertEquals(at, tab == own || tabs[tab] == null ? null : tabs[tab].getName(),
                        started == null ? null : started.getComponent().getClassName());
                if (tab == 3 && own != 3)
                    assertEquals("best", prefs().getString("CatName", ""));
            }
    }

    @Test
    public void a29MessagesBoxMarksMessagesRead() throws Exception {
        home();
        try (SQLiteDatabase db = messages()) {
            db.execSQL("INSERT INTO data (title, text, date, checked) VALUES ('First', 'one', '1403/01/01', 0)");
            db.execSQL("INSERT INTO data (title, text, date, checked) VALUES ('Second', 'two', '1403/01/02', 0)");
        }
        View drawer = drawer(Device.open(category.class));
        assertShows(drawer, "2"); // the unread count beside the messages item
        clickText(drawer, "\u067e\u06cc\u0627\u0645 \u0647\u0627");
        messagesbox box = (messagesbox) Device.openNext();
        assertEquals(2, box._messageview.recyclerView.getAdapter().getItemCount());
        assertShows(box.getWindow().getDecorView(), "Second");
        try (SQLiteDatabase db = messages(); Cursor c = db.rawQuery("SELECT id FROM data WHERE checked = 0", null)) {
            assertEquals(0, c.getCount());
        }
        find(box.getWindow().getDecorView(), androidx.appcompat.view.menu.ActionMenuItemView.class).get(0).performClick();
        Device.idle();
        assertTrue(box.isFinishing());
        View after = drawer(Device.open(category.class));
        for (TextView t : find(after, TextView.class))
            assertFalse("2".contentEquals(t.getText()));
    }

    @Test
    public void a30AboutPage() throws Exception {
        clickText(drawer(home()), "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645");
        Activity about = Device.openNext();
        assertShows(about.getWindow().getDecorView(), "\u0646\u0633\u062e\u0647 1.0");
        assertShows(about.getWindow().getDecorView(), "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645");
    }

    /** The drawer's panel beside the screen. */
    static View drawer(Activity a) {
        return find(a.getWindow().getDecorView(), DrawerLayout.class).get(0).getChildAt(1);
    }

    static void assertShows(View root, String text) {
        for (TextView t : find(root, TextView.class))
            if (text.contentEquals(t.getText()))
                return;
        throw new AssertionError("not shown: " + text);
    }

    static void storeChoice(int store) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        GridView grid = find(chooser.getWindow().getDecorView(), GridView.class).get(0);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, store, store);
        Device.idle();
    }

    static ProgressDialog progress() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog)
                return (ProgressDialog) d;
        throw new AssertionError("no progress dialog");
    }
}
