package com.cylavik.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.keywords.Common;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Jobs A1-A3 (tutorial, home index, home navigation) and the index and exit rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** A GetIndex reply: three slider types, two card rows, sticker rows of 1, 3 and 1 items, version 5. */
    static final String INDEX = "{\"stb\":[{\"url\":\"games\",\"img\":\"a.png\",\"type\":\"0\",\"title\":\"Games\"},"
            + "{\"url\":\"https://x.example/\",\"img\":\"b.png\",\"type\":\"1\",\"title\":\"Web\"},"
            + "{\"url\":\"about\",\"img\":\"c.png\",\"type\":\"2\",\"title\":\"About\"}],"
            + "\"stcb\":[{\"url\":\"cartoon\",\"img\":\"c1.png\",\"title\":\"Cartoon\"}],"
            + "\"stcb2\":[{\"url\":\"sports\",\"img\":\"c2.png\",\"title\":\"Sports\"}],"
            + "\"stn\":[{\"name_fa\":\"N1\",\"icon\":\"n1.png\",\"url\":\"n1\"}],"
            + "\"stnn\":[{\"name_fa\":\"M1\",\"icon\":\"m1.png\",\"url\":\"m1\"},{\"name_fa\":\"M2\",\"icon\":\"m2.png\",\"url\":\"m2\"},"
            + "{\"name_fa\":\"M3\",\"icon\":\"m3.png\",\"url\":\"m3\"}],"
            + "\"bstn\":[{\"name_fa\":\"B1\",\"icon\":\"b1.png\",\"url\":\"b1\"}],\"stv\":[{\"version\":\"5\"}]}";

    @Test
    public void a1TutorialStoresTheWelcomeMessageAndOpensHome() throws Exception {
        Device.signed();
        main first = Device.open(main.class);
        assertTrue(first.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast()); // nothing of the home screen runs after Finish
        amozesh tutorial = (amozesh) Device.openNext();
        ViewPager pager = (ViewPager) tutorial._viewpager.getObject();
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5);
        Device.idle();
        assertEquals(Color.rgb(72, 52, 44), tutorial.getWindow().getStatusBarColor());
        clickText(pager, "\u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647");
        assertTrue(tutorial.isFinishing());
        assertTrue(prefs().getBoolean("help", false));
        try (SQLiteDatabase db = messages(); Cursor c = db.rawQuery("SELECT title, checked FROM data", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f !!!", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        main home = (main) Device.openNext();
        assertFalse(home.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error has occurred in sub: main_activity_create"));
    }

    @Test
    public void a2HomeShowsTheIndexReply() throws Exception {
        main m = home();
        // First half: the GetIndex request is issued and stops in db._gettoken.
        assertTrue(Common.LastException(main.processBA).getObject() instanceof StringIndexOutOfBoundsException);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error has occurred in sub: main_activity_create"));
        assertTrue(shown(m.listPanel));
        assertFalse(shown(m.indexScrollView));
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        assertFalse(shown(m.listPanel));
        assertTrue(shown(m.indexScrollView));
        assertEquals(3, pager(m).getAdapter().getItemCount());
        assertEquals(3, m.recycler1.recyclerView.getAdapter().getItemCount());
        assertEquals("N1", ((TextView) item(m.recycler1.recyclerView, 1).GetView(1).getObject()).getText().toString());
        // Rows 2 and 3 lay out their own header, items and trailer, whatever row 1's length.
        scroll(m.indexScrollView.recyclerView, 2);
        assertEquals(5, m.recycler2.recyclerView.getAdapter().getItemCount());
        for (int i = 1; i <= 4; i++)
            assertEquals(i < 4, shown(item(m.recycler2.recyclerView, i).GetView(1)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("main_activity_create"));
        // A newer version brings the update dialog; its store chooser reads the store lists that
        // activity_create sets after the request it stopped at, so here it reports that.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        clickText(update.getWindow().getDecorView(), "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc");
        assertFalse(update.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error has occurred in sub: main_update_onpositiveclick"));
    }

    @Test
    public void a3HomeNavigation() throws Exception {
        main m = home();
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        RecyclerView slider = (RecyclerView) pager(m).getChildAt(0);
        click(slider, 0);
        assertStarted(stickerlist.class);
        assertEquals("games", prefs().getString("CatName", ""));
        assertEquals("Games", prefs().getString("CatTitle", ""));
        click(slider, 1);
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://x.example/", web.getDataString());
        click(slider, 2);
        assertStarted(about.class);
        click(m.recycler1.recyclerView, 1);
        assertStarted(addstickers.class);
        assertEquals("n1", prefs().getString("StickerName", ""));
        assertEquals("N1", prefs().getString("StickerTitle", ""));
        assertEquals("n1.png", prefs().getString("StickerIcon", ""));
        click(m.recycler1.recyclerView, 2);
        assertStarted(stickerlist.class);
        assertEquals("news", prefs().getString("CatName", ""));
        scroll(m.indexScrollView.recyclerView, 1);
        click(m.cardView1.recyclerView, 0);
        assertStarted(stickerlist.class);
        assertEquals("cartoon", prefs().getString("CatName", ""));
        scroll(m.indexScrollView.recyclerView, 2);
        click(m.recycler2.recyclerView, 4);
        assertStarted(stickerlist.class);
        assertEquals("names", prefs().getString("CatName", ""));
        scroll(m.indexScrollView.recyclerView, 3);
        click(m.cardView2.recyclerView, 0);
        assertEquals("sports", prefs().getString("CatName", ""));
        assertStarted(stickerlist.class);
        scroll(m.indexScrollView.recyclerView, 4);
        click(m.recycler3.recyclerView, 1);
        assertStarted(addstickers.class);
        assertEquals("b1", prefs().getString("StickerName", ""));
        click(m.recycler3.recyclerView, 2);
        assertEquals("best", prefs().getString("CatName", ""));
        assertStarted(stickerlist.class);
        // The toolbar's channel item opens the Telegram channel.
        find(m.getWindow().getDecorView(), androidx.appcompat.view.menu.ActionMenuItemView.class).get(0).performClick();
        Device.idle();
        assertTrue(next().getDataString().startsWith("tg://resolve"));
        back(m);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the exit dialog (see exitDialog)
    }

    @Test
    public void indexErrorRetryAndMalformedReply() throws Exception {
        main m = home();
        Device.reply(main.processBA, "GetIndex", "GetIndex", 500, "");
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle();
        // The retry sends GetIndex again, which stops in db._gettoken like the first request.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error has occurred in sub: main_getindex_onpositiveclick"));
        // A reply that does not parse builds nothing and leaves the next reply to be read.
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, "<html>");
        assertFalse(shown(m.indexScrollView));
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, INDEX);
        assertTrue(shown(m.indexScrollView));
        // Only the first reply that parses is used.
        Device.reply(main.processBA, "GetIndex", "GetIndex", 200, "{\"message\":\"TimeWrongClose\"}");
        assertNull(next());
        assertFalse(m.isFinishing());
    }

    @Test
    public void exitDialog() throws Exception {
        main m = home();
        m.drawer._opendrawer();
        back(m);
        assertFalse(m.drawer._isdraweropen());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        back(m);
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        exit.getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle();
        assertFalse(m.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(m);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        Device.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Home as started after the tutorial (the "help" preference an earlier run stored). */
    static main home() {
        Device.signed();
        Device.prefs("help", true);
        return Device.open(main.class);
    }

    static boolean shown(anywheresoftware.b4a.AbsObjectWrapper<?> view) {
        return ((View) view.getObject()).getVisibility() == View.VISIBLE;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The messages database that main copies to the internal folder. */
    static SQLiteDatabase messages() {
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/mb.jpg", null, 0);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.idle();
    }

    static androidx.viewpager2.widget.ViewPager2 pager(main m) {
        return (androidx.viewpager2.widget.ViewPager2) ((ViewGroup) m.imageSlider.getObject()).getChildAt(0);
    }

    static <T> List<T> find(View v, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(v))
            found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                found.addAll(find(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    /** Taps the view showing the text (or the nearest parent that takes taps). */
    static void clickText(View root, String text) {
        for (TextView t : find(root, TextView.class))
            if (text.contentEquals(t.getText())) {
                View v = t;
                while (!v.hasOnClickListeners())
                    v = (View) v.getParent();
                v.performClick();
                Device.idle();
                return;
            }
        throw new AssertionError("not shown: " + text);
    }

    static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Device.idle();
    }

    /** The B4A panel of a list item (bound on screen). */
    static anywheresoftware.b4a.objects.PanelWrapper item(RecyclerView list, int position) {
        scroll(list, position);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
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
        while (!v.hasOnClickListeners())
            v = ((ViewGroup) v).getChildAt(0);
        v.performClick();
        Device.idle();
    }
}
