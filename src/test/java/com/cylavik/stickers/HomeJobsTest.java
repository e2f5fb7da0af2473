/*
 * Robolectric tests that drive the app's first screens: the tutorial, the home index built from a
 * GetIndex reply, navigation from that index, the error and retry path, and the back key's exit
 * rules. Most tests start home through home(), let its creation stop at the token request, then
 * feed a reply with Device.reply and check views, preferences and the next started activity. The
 * helpers at the end find B4A views inside RecyclerView rows; a row has to be scrolled into place
 * before its view holder exists.
 */
package com.cylavik.stickers;

import static com.cylavik.stickers.Device.drawer;
import static com.cylavik.stickers.Device.find;
import static com.cylavik.stickers.Device.next;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.stoppedAtToken;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs A1-A3 (tutorial, home index, home navigation) and the index and exit rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** A GetIndex reply: three slider types, two card rows, sticker rows of 1, 3 and 2 items, version 5. */
    static final String INDEX = "{\"stb\":[{\"url\":\"games\",\"img\":\"a.png\",\"type\":\"0\",\"title\":\"Games\"},"
            + "{\"url\":\"https://x.example/\",\"img\":\"b.png\",\"type\":\"1\",\"title\":\"Web\"},"
            + "{\"url\":\"about\",\"img\":\"c.png\",\"type\":\"2\",\"title\":\"About\"}],"
            + "\"stcb\":[{\"url\":\"cartoon\",\"img\":\"c1.png\",\"title\":\"Cartoon\"}],"
            + "\"stcb2\":[{\"url\":\"sports\",\"img\":\"c2.png\",\"title\":\"Sports\"}],"
            + "\"stn\":[{\"name_fa\":\"N1\",\"icon\":\"n1.png\",\"url\":\"n1\"}],"
            + "\"stnn\":[{\"name_fa\":\"M1\",\"icon\":\"m1.png\",\"url\":\"m1\"},{\"name_fa\":\"M2\",\"icon\":\"m2.png\",\"url\":\"m2\"},"
            + "{\"name_fa\":\"M3\",\"icon\":\"m3.png\",\"url\":\"m3\"}],"
            + "\"bstn\":[{\"name_fa\":\"B1\",\"icon\":\"b1.png\",\"url\":\"b1\"},{\"name_fa\":\"B2\",\"icon\":\"b2.png\",\"url\":\"b2\"}],\"stv\":[{\"version\":\"5\"}]}";

    @Test
    public void a1TutorialStoresTheWelcomeMessageAndOpensHome() throws Exception {
        // Without the "help" preference that home() sets, main finishes at once and hands over to
        // the tutorial.
        Device.signed();
        main first = Device.open(main.class);
        assertTrue(first.isFinishing());
        // The null toast shows that main's creation ended before it reached the index request.
        assertNull(toast()); // nothing of the home screen runs after Finish
        amozesh tutorial = (amozesh) Device.openNext();
        ViewPager pager = (ViewPager) tutorial._viewpager.getObject();
        // The pager has six pages; page 5 is the last one, and the idle lets its status bar colour
        // take effect before the check.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5);
        Device.idle();
        assertEquals(Color.rgb(72, 52, 44), tutorial.getWindow().getStatusBarColor());
        // The tap looks for a view with this text on the current page, so it only works after the
        // pager has moved to page 5.
        tap(pager, "\u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647");
        assertTrue(tutorial.isFinishing());
        // Finishing the tutorial stores the preference as the string "true" and writes one welcome
        // row with checked set to 0.
        assertEquals("true", pref("help"));
        try (SQLiteDatabase db = messages(); Cursor c = db.rawQuery("SELECT title, checked FROM data", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f !!!", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        // The second main comes from the tutorial and stays open. Its creation stops at the token
        // request, as in a start through home().
        main home = (main) Device.openNext();
        assertFalse(home.isFinishing());
        stoppedAtToken(main.processBA, "main_activity_create");
    }

    @Test
    public void a2HomeShowsTheIndexReply() throws Exception {
        main m = home();
        // First half: the GetIndex request is issued and stops in db._gettoken.
        stoppedAtToken(main.processBA, "main_activity_create");
        // Before any reply the loading panel covers the index; a parsed reply swaps the two.
        assertTrue(shown(m.listPanel));
        assertFalse(shown(m.indexScrollView));
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        assertFalse(shown(m.listPanel));
        assertTrue(shown(m.indexScrollView));
        assertEquals(3, pager(m).getAdapter().getItemCount());
        // Each sticker row holds a header, its entries and a trailer. Here stn has 1 entry, so 1 +
        // 2 = 3 items, and the entry sits at position 1.
        assertEquals(3, m.recycler1.recyclerView.getAdapter().getItemCount());
        assertEquals("N1", ((TextView) item(m.recycler1.recyclerView, 1).GetView(1).getObject()).getText().toString());
        // Rows 2 and 3 lay out their own header, items and trailer, whatever row 1's length.
        scroll(m.indexScrollView.recyclerView, 2);
        // stnn has 3 entries, so 3 + 2 = 5 items. View 1 is shown at positions 1 to 3 and hidden
        // at the trailer, position 4.
        assertEquals(5, m.recycler2.recyclerView.getAdapter().getItemCount());
        for (int i = 1; i <= 4; i++)
            assertEquals(i < 4, shown(item(m.recycler2.recyclerView, i).GetView(1)));
        scroll(m.indexScrollView.recyclerView, 4);
        // bstn has 2 entries, so 2 + 2 = 4 items. View 1 is shown at positions 1 and 2 and hidden
        // at position 3.
        assertEquals(4, m.recycler3.recyclerView.getAdapter().getItemCount());
        for (int i = 1; i <= 3; i++)
            assertEquals(i < 3, shown(item(m.recycler3.recyclerView, i).GetView(1)));
        // The stop at the token request is reported as a toast that names the sub it happened in.
        assertTrue(toast().contains("main_activity_create"));
        // A newer version brings the update dialog; its store chooser reads the store lists that
        // activity_create sets after the request it stopped at, so here it reports that.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        tap(update, "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc");
        assertFalse(update.isShowing());
        // The positive button closes the dialog. Its handler then fails, and the failure is
        // reported in a toast naming main_update_onpositiveclick.
        assertTrue(toast().startsWith("An error has occurred in sub: main_update_onpositiveclick"));
    }

    @Test
    public void a3HomeNavigation() throws Exception {
        main m = home();
        // Every click below must be followed by a check of the activity it started, because opened
        // and next each take the next started activity in turn.
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        RecyclerView slider = (RecyclerView) pager(m).getChildAt(0);
        // Slider type 0 opens stickerlist with the entry's url and title. Type 1 sends ACTION_VIEW
        // with the url, and type 2 opens about.
        click(slider, 0);
        opened(stickerlist.class);
        assertEquals("games", pref("CatName"));
        assertEquals("Games", pref("CatTitle"));
        click(slider, 1);
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://x.example/", web.getDataString());
        click(slider, 2);
        opened(about.class);
        // Position 1 is the N1 entry, which opens addstickers with its url, title and icon.
        // Position 2 is the trailer, which opens stickerlist with the fixed category "news".
        click(m.recycler1.recyclerView, 1);
        opened(addstickers.class);
        assertEquals("n1", pref("StickerName"));
        assertEquals("N1", pref("StickerTitle"));
        assertEquals("n1.png", pref("StickerIcon"));
        click(m.recycler1.recyclerView, 2);
        opened(stickerlist.class);
        assertEquals("news", pref("CatName"));
        // The outer list's positions are 1 cardView1, 2 recycler2, 3 cardView2 and 4 recycler3;
        // each is scrolled to before its row is clicked.
        scroll(m.indexScrollView.recyclerView, 1);
        click(m.cardView1.recyclerView, 0);
        opened(stickerlist.class);
        assertEquals("cartoon", pref("CatName"));
        scroll(m.indexScrollView.recyclerView, 2);
        // Position 4 is the trailer of the three-entry row, so it leads to the fixed category
        // "names". The trailer at recycler3 position 3 leads to "best".
        click(m.recycler2.recyclerView, 4);
        opened(stickerlist.class);
        assertEquals("names", pref("CatName"));
        scroll(m.indexScrollView.recyclerView, 3);
        click(m.cardView2.recyclerView, 0);
        assertEquals("sports", pref("CatName"));
        opened(stickerlist.class);
        scroll(m.indexScrollView.recyclerView, 4);
        click(m.recycler3.recyclerView, 1);
        opened(addstickers.class);
        assertEquals("b1", pref("StickerName"));
        click(m.recycler3.recyclerView, 3);
        assertEquals("best", pref("CatName"));
        opened(stickerlist.class);
        // The toolbar's channel item opens the Telegram channel.
        tap(find(m, androidx.appcompat.view.menu.ActionMenuItemView.class));
        assertTrue(next().getDataString().startsWith("tg://resolve"));
    }

    @Test
    public void indexErrorRetryAndMalformedReply() throws Exception {
        main m = home();
        // A status of 500 brings a MaterialDialog whose positive button resends the request.
        Device.reply(main.processBA, "GetIndex", "GetIndex", 500, "");
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        tap(error.getActionButton(DialogAction.POSITIVE));
        // The retry sends GetIndex again, which stops in db._gettoken like the first request.
        stoppedAtToken(main.processBA, "main_getindex_onpositiveclick");
        // A reply that does not parse builds nothing, offers the retry and leaves the next reply to be read.
        Device.unreadable(main.processBA, "GetIndex", "GetIndex");
        assertFalse(shown(m.indexScrollView));
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        assertTrue(shown(m.indexScrollView));
        // Only the first reply that parses is used.
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, "{\"message\":\"TimeWrongClose\"}");
        assertNull(next());
        assertFalse(m.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() throws Exception {
        main m = home();
        // The first back closes the open drawer without a dialog. The second asks before leaving:
        // its positive button keeps the app running, and its neutral button kills the process.
        drawer(m);
        back(m);
        assertFalse(m.drawer._isdraweropen());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        back(m);
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(exit.getActionButton(DialogAction.POSITIVE));
        assertFalse(m.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(m);
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Home as started after the tutorial (the "help" preference an earlier run stored). */
    static main home() {
        Device.signed();
        Device.prefs("help", true);
        return Device.open(main.class);
    }

    static boolean shown(anywheresoftware.b4a.AbsObjectWrapper<?> view) {
        // Only this view's own visibility is checked, not whether its parents are shown.
        return ((View) view.getObject()).getVisibility() == View.VISIBLE;
    }

    /** The messages database that main copies to the internal folder. */
    static SQLiteDatabase messages() {
        // The file name ends in .jpg but is opened as a SQLite database; flag 0 opens it
        // read-write.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/mb.jpg", null, 0);
    }

    static void back(Activity a) {
        // Only a key-down event is sent; the idle afterwards runs the work that the key posts,
        // such as showing the dialog.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.idle();
    }

    static androidx.viewpager2.widget.ViewPager2 pager(main m) {
        // The ViewPager2 is taken as the first child of the imageSlider view.
        return (androidx.viewpager2.widget.ViewPager2) ((ViewGroup) m.imageSlider.getObject()).getChildAt(0);
    }

    static void scroll(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // idle after the scroll is needed before item or click looks the row up.
        list.scrollToPosition(position);
        Device.idle();
    }

    /** The B4A panel of a list item (bound on screen). */
    static anywheresoftware.b4a.objects.PanelWrapper item(RecyclerView list, int position) {
        scroll(list, position);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        // The search goes down through first children until it reaches the BALayout, so GetView(n)
        // on the wrapper indexes that panel's own children.
        while (!(v instanceof anywheresoftware.b4a.BALayout))
            v = ((ViewGroup) v).getChildAt(0);
        anywheresoftware.b4a.objects.PanelWrapper p = new anywheresoftware.b4a.objects.PanelWrapper();
        p.setObject((ViewGroup) v);
        return p;
    }

    /** Taps a list item as a user does. */
    static void click(RecyclerView list, int position) {
        scroll(list, position);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        // The search goes down through first children to the first view with a click listener,
        // which is where the item's handler is attached.
        while (!v.hasOnClickListeners())
            v = ((ViewGroup) v).getChildAt(0);
        tap(v);
    }
}
