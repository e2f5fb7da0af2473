/*
 * Drives the app's drawer, bottom navigation, messages box and about page as a user would, through
 * Device's helpers, and checks where each tap leads. Each test first builds its state:
 * HomeJobsTest.home for the installed app and its messages database, and Device.member or prefs
 * for a stored session. It then opens a screen, taps, and reads the next started intent, stored
 * preferences, the latest toast or the dialog on top. Device.next takes started intents off a
 * queue one at a time, so tests read or drain it right after each tap to see the intent that tap
 * caused. storeChoice serves both store choosers in a4DrawerItems.
 */
package com.cylavik.stickers;

import static com.cylavik.stickers.Device.dialog;
import static com.cylavik.stickers.Device.drawer;
import static com.cylavik.stickers.Device.find;
import static com.cylavik.stickers.Device.next;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static com.cylavik.stickers.HomeJobsTest.home;
import static com.cylavik.stickers.HomeJobsTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A4-A6, A29, A30: drawer, logout, bottom navigation, messages box, about page. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    @Test
    public void a4DrawerItems() throws Exception {
        main m = home();
        // the drawer's setup leaves no connection to the messages database open
        String db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mb.jpg").getCanonicalPath();
        // Each entry under /proc/self/fd links to a file this process holds open, so none
        // resolving to mb.jpg means no database handle stayed open. This relies on a host that has
        // /proc.
        for (File fd : new File("/proc/self/fd").listFiles())
            assertFalse(fd.getCanonicalPath().equals(db));
        // The toolbar's navigation button opens the drawer; each item closes it.
        drawer(m);
        // drawer(m) only taps the toolbar button, so this confirms the tap really opened the
        // drawer.
        assertTrue(m.drawer._isdraweropen());
        // Pairs of item text and the simple class name it must start. The text also serves as the
        // assertion message, so a failure names the item.
        String[][] screens = {{"\u062e\u0627\u0646\u0647", "main"}, {"\u0646\u0634\u0627\u0646 \u0634\u062f\u0647", "favorite"},
                {"\u0633\u0641\u0627\u0631\u0634 \u0627\u0633\u062a\u06cc\u06a9\u0631", "stickercreate"},
                {"\u0627\u0631\u0633\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0647 \u0645\u0627", "sendsticker"},
                {"\u067e\u06cc\u0627\u0645 \u0647\u0627", "messagesbox"}, {"\u0631\u0627\u0647\u0646\u0645\u0627", "amozesh"},
                {"\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645", "about"}};
        for (String[] s : screens) {
            // The drawer is reopened on every pass because each item closes it.
            tap(drawer(m), s[0]);
            assertEquals(s[0], "com.cylavik.stickers." + s[1], next().getComponent().getClassName());
        }
        // The twelve categories under the expandable item, each a sticker list.
        String[] categories = {"names", "different", "religious", "nationality", "relation", "cartoon", "text", "game", "sports",
                "animals", "movies", "birth-month"};
        String header = "\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc";
        // The header expands its group instead of starting a screen, which is why next() must be
        // null.
        tap(drawer(m), header);
        assertNull(next());
        // The categories are the header row's following siblings, so the i-th one sits at the
        // header's index + 1 + i; with the header at 3, the first category is child 4.
        View row = (View) find(m, header).getParent();
        ViewGroup items = (ViewGroup) row.getParent();
        for (int i = 0; i < categories.length; i++) {
            drawer(m);
            tap(items.getChildAt(items.indexOfChild(row) + 1 + i));
            opened(stickerlist.class);
            // The tapped category is left in CatName for stickerlist to read.
            assertEquals(categories[i], pref("CatName"));
        }
        tap(drawer(m), "\u06a9\u0627\u0646\u0627\u0644 \u062a\u0644\u06af\u0631\u0627\u0645");
        assertTrue(next().getDataString().startsWith("tg://resolve"));
        tap(drawer(m), "\u0645\u0639\u0631\u0641\u06cc \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646");
        Intent share = next();
        // Sharing goes through a chooser, and the text intent travels inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("cafebazaar.ir"));
        tap(drawer(m), "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627");
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        // Other apps and rating: a chooser of the three stores, each opening its own link.
        tap(drawer(m), "\u062f\u06cc\u06af\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627");
        // Position 0 of the three-store chooser.
        storeChoice(0);
        assertEquals("iranapps://user/sampledev", next().getDataString());
        tap(drawer(m), "\u0627\u0645\u062a\u06cc\u0627\u0632 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647");
        storeChoice(2);
        Intent rate = next();
        // The rating link is opened with ACTION_EDIT rather than ACTION_VIEW.
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=com.cylavik.stickers", rate.getDataString());
    }

    /** The drawer's header: a guest's picture opens login, a member's (saved, cropped round) the profile. Its rows are the account jobs' start. */
    @Test
    public void guestAndMemberHeaders() throws Exception {
        // With no stored session, the header shows the guest text.
        View guest = drawer(home());
        assertNotNull(find(guest, "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646"));
        // The header's first ImageView is the picture.
        tap(find(guest, ImageView.class));
        opened(login.class);
        Device.member();
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getFilesDir() + "/avatar.png")) {
            // A 40x20 picture saved where the header loads the member's avatar.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A fresh screen is opened so its drawer is built from the member's stored preferences.
        View member = drawer(Device.open(category.class));
        assertNotNull(find(member, "Ali A"));
        assertNotNull(find(member, "ali"));
        ImageView avatar = find(member, ImageView.class);
        // Width 20 is the shorter side of the 40x20 source, so the wider picture was cut down
        // before showing.
        assertEquals(20, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth()); // cropped round
        tap(avatar);
        opened(profile.class);
    }

    @Test
    public void a5Logout() throws Exception {
        Device.signed();
        Device.member();
        Device.prefs("help", true);
        main m = Device.open(main.class);
        // Tapping the member's name reveals the account rows. tap(m, …) looks in a showing dialog
        // first and then the screen, so the logout entry is found in either.
        tap(drawer(m), "Ali A");
        tap(m, "\u062e\u0631\u0648\u062c");
        // The Logout request carries no token: it is sent, and its blank address fails.
        Device.until(() -> dialog() instanceof MaterialDialog);
        assertTrue(dialog() instanceof MaterialDialog);
        // The progress dialog shown during the request is already dismissed when the failure
        // dialog appears.
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get().isShowing());
        tap(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE)); // retry
        // A reply other than "Logged" keeps the member logged in; either way the wait ends.
        Device.reply(m.drawer.ba, "Logout", null, 200, "{\"message\":\"Error\"}");
        assertEquals("true", pref("T6W8F23"));
        Device.reply(m.drawer.ba, "Logout", null, 200, "{\"message\":\"Logged\"}");
        assertEquals("false", pref("T6W8F23"));
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f !", toast());
        // Other screens may have been started earlier, so intents are drained until the login one.
        // If it never comes, next() returns null and the test fails there.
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
        // Index = tab position; tab 4 starts no screen, so it has no class.
        Class<?>[] tabs = {favorite.class, search.class, category.class, stickerlist.class, null};
        Class<?>[] pages = {favorite.class, search.class, category.class, stickerlist.class};
        // Every page is tried with every tab: 4 × 5 = 20 cases, each on a freshly opened page.
        for (int own = 0; own < pages.length; own++)
            for (int tab = 0; tab < 5; tab++) {
                Activity page = Device.open(pages[own].asSubclass(Activity.class));
                while (next() != null) ;
                // Reads each page's public _bottomnav field reflectively, since the four classes
                // share no type here.
                bottomnavigation nav = (bottomnavigation) pages[own].getField("_bottomnav").get(page);
                BottomNavigationView bar = (BottomNavigationView) nav._getview().getObject();
                // A page's index in pages is also the id of its selected item.
                assertEquals(own, bar.getSelectedItemId());
                // The bar's first child holds one view per tab.
                tap(((ViewGroup) bar.getChildAt(0)).getChildAt(tab));
                Intent started = next();
                String at = page.getClass().getSimpleName() + " tab " + tab;
                // A page finishes exactly when another tab is tapped; e.g. own 1 with tab 4
                // finishes yet starts nothing.
                assertEquals(at, tab != own, page.isFinishing());
                assertEquals(at, tab == own || tabs[tab] == null ? null : tabs[tab].getName(),
                        started == null ? null : started.getComponent().getClassName());
                // Reaching tab 3 from another page stores the category "best".
                if (tab == 3 && own != 3)
                    assertEquals("best", pref("CatName"));
            }
    }

    @Test
    public void a29MessagesBoxMarksMessagesRead() throws Exception {
        home();
        try (SQLiteDatabase db = messages()) {
            // Two unread rows (checked = 0) for the drawer to count.
            db.execSQL("INSERT INTO data (title, text, date, checked) VALUES ('First', 'one', '1403/01/01', 0)");
            db.execSQL("INSERT INTO data (title, text, date, checked) VALUES ('Second', 'two', '1403/01/02', 0)");
        }
        View drawer = drawer(Device.open(category.class));
        // "2" is the unread count beside the messages item.
        assertNotNull(find(drawer, "2")); // the unread count beside the messages item
        tap(drawer, "\u067e\u06cc\u0627\u0645 \u0647\u0627");
        messagesbox box = (messagesbox) Device.openNext();
        assertEquals(2, box._messageview.recyclerView.getAdapter().getItemCount());
        assertNotNull(find(box, "Second"));
        // Opening the box marks every message read.
        try (SQLiteDatabase db = messages(); Cursor c = db.rawQuery("SELECT id FROM data WHERE checked = 0", null)) {
            assertEquals(0, c.getCount());
        }
        // The toolbar's single action item closes the box.
        tap(find(box, ActionMenuItemView.class));
        assertTrue(box.isFinishing());
        // A freshly built drawer no longer shows the count.
        assertNull(find(drawer(Device.open(category.class)), "2"));
    }

    @Test
    public void a30AboutPage() throws Exception {
        tap(drawer(home()), "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645");
        Activity about = Device.openNext();
        // The version text and the title both show on the page.
        assertNotNull(find(about, "\u0646\u0633\u062e\u0647 1.0"));
        assertNotNull(find(about, "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"));
    }

    /** Picks a store in the chooser of the three. */
    static void storeChoice(int store) {
        // The chooser is the dialog on top; its grid holds the three stores.
        GridView grid = find(dialog(), GridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        // No row view is passed; the position and id are both the store index, and idle lets the
        // posted handling run.
        grid.performItemClick(null, store, store);
        Device.idle();
    }
}
