package com.cylavik.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalnevex.telvirix.EmoRatingView;

import ir.telvirix.crypt.ClassB4A;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs A19-A24: the sticker page (addstickers), its marks, reports, ratings and comments, the
 * comments screen and a related sticker's page (addstickers2). Each request stops in db._gettoken
 * (the hidden key stays blank) and the sub that made it stops there; replies come through Device.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPageJobsTest {
    static final String MUST_LOGIN = "شما باید وارد حساب کاربری خود شوید .";
    static final String COMMENT_SAVED = "نظر شما ثبت شد و پس از تایید مورد نمایش قرار میگیرد";

    /** The host's part and an earlier run's: a signed app whose home screen has copied mb.jpg. */
    static void installed() throws Exception {
        Device.signed();
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mb.jpg");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("mb.jpg")) {
            Files.copy(in, db.toPath());
        }
    }

    /** A member logged in by an earlier run, who last saw the sticker "cats" (id 7). */
    static void member() {
        Device.prefs("T6W8F23", true, "username", "ali", "password", "secret", "sticker_id", "7",
                "StickerName", "cats", "StickerTitle", "Cats", "StickerIcon", "cats.png");
    }

    static Object lastException(BA ba) {
        return Common.LastException(ba).getObject();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** The request stopped in _gettoken and the runtime reported the sub that made it. */
    static void stoppedInToken(BA ba, String sub) {
        assertTrue(lastException(ba) instanceof StringIndexOutOfBoundsException);
        assertTrue(toast(), toast().startsWith("An error has occurred in sub: " + sub + "\n"));
    }

    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text)))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null)
                return found;
        }
        return null;
    }

    static <T extends View> T find(Activity a, Class<T> type, String text) {
        return find(a.getWindow().getDecorView(), type, text);
    }

    static <T extends View> T find(Dialog d, Class<T> type, String text) {
        return find(d.getWindow().getDecorView(), type, text);
    }

    static void menu(Activity a, int id) {
        find(a, Toolbar.class, null).getMenu().performIdentifierAction(id, 0);
        Device.idle();
    }

    static String menuTitle(Activity a, int id) {
        return find(a, Toolbar.class, null).getMenu().findItem(id).getTitle().toString();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String pref(String name) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(name, null);
    }

    @Test
    public void a19StickerPageOpensFromAFavouriteAndReadsItsData() throws Exception {
        installed();
        member();
        favorite favourites = Device.open(favorite.class);
        Device.reply(favorite.processBA, "MarkSticker", null, 200,
                "[{\"name_fa\":\"Dogs\",\"url\":\"dogs\",\"icon\":\"dogs.png\"}]");
        find(favourites, RecyclerView.class, null).getChildAt(0).performClick();
        addstickers page = (addstickers) Device.openNext();
        // The bar and the header show the sticker; tabs related, comments, details; the add button.
        assertEquals("Dogs", find(page, Toolbar.class, null).getTitle().toString());
        assertNotNull(find(page.findViewById(R.id.StickerTitle), TextView.class, "Dogs"));
        assertEquals(3, find(page, TabLayout.class, null).getTabCount());
        assertNotNull(find(page, Button.class, "افزودن"));
        // Its data is asked for; activity_create stops at that request.
        stoppedInToken(addstickers.processBA, "addstickers_activity_create");
        // The reply is read as far as the average; the view count and average labels that it fills
        // next are built after the request in activity_create, so the handler stops there, before
        // the sticker's id and link are kept, and the loading panel stays.
        Device.reply(addstickers.processBA, "StickerData", null, 200, "{\"std\":[{\"link\":\"x\",\"id\":\"9\",\"get\":\"120\"}],"
                + "\"avg\":[{\"average\":\"4.5\"}],\"mtd\":[{\"favorite\":\"0\"}],\"ucd\":[{\"rate\":null}],"
                + "\"stl\":[],\"str\":[],\"ctd\":[]}");
        assertEquals("4.5", addstickers._averagerate);
        assertTrue(lastException(addstickers.processBA) instanceof NullPointerException);
        assertEquals("7", pref("sticker_id"));
        assertEquals(View.VISIBLE, page._backgroundpanel.getObject().getVisibility());
        // Add to Telegram decrypts the kept link with the link key and opens it: none was kept.
        page.findViewById(R.id.getsticker).performClick();
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("", open.getDataString());
    }

    @Test
    public void a20MarkAndUnmark() throws Exception {
        installed();
        member();
        addstickers page = Device.open(addstickers.class);
        assertEquals("نشانه گذاری", menuTitle(page, 1));
        menu(page, 1);
        stoppedInToken(addstickers.processBA, "addstickers_activity_onmenuitemclick");
        Device.reply(addstickers.processBA, "AddMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("در لیست مورد علاقه شما ثبت شد", toast());
        assertEquals("حذف نشان", menuTitle(page, 1));
        // Marked: the same item now unmarks.
        menu(page, 1);
        stoppedInToken(addstickers.processBA, "addstickers_activity_onmenuitemclick");
        Device.reply(addstickers.processBA, "DelMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("از لیست مورد علاقه شما حذف شد", toast());
        assertEquals("نشان گذاری", menuTitle(page, 1));
    }

    @Test
    public void a21ReportWithAReason() throws Exception {
        installed();
        member();
        addstickers page = Device.open(addstickers.class);
        menu(page, 2);
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("دلیل گزارش", reasons.getTitleView().getText().toString());
        assertEquals(4, reasons.getItems().size());
        assertEquals(0, reasons.getSelectedIndex());
        RecyclerView list = reasons.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.getChildAt(2).performClick();
        reasons.getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle();
        assertEquals(2, addstickers._reportchoice);
        stoppedInToken(addstickers.processBA, "addstickers_reportdialog_onsinglechoiceselect");
        Device.reply(addstickers.processBA, "ReportSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("گزارش شما ثبت شد !", toast());
    }

    @Test
    public void a22RateAndComment() throws Exception {
        installed();
        member();
        addstickers page = Device.open(addstickers.class);
        find(page, TabLayout.class, null).getTabAt(1).select();
        Device.idle();
        FloatingActionButton rate = find(page, FloatingActionButton.class, null);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // The dialog starts from the page's rating bar, which activity_create builds after its
        // request: the tap stops there.
        rate.performClick();
        Device.idle();
        assertTrue(lastException(addstickers.processBA) instanceof NullPointerException);
        assertTrue(toast().startsWith("An error has occurred in sub: addstickers_floatingactionbutton1_click\n"));
        Device.reply(addstickers.processBA, "AddCommentANDRating", null, 200, "{\"message\":\"success\"}");
        assertEquals(COMMENT_SAVED, toast());
        // The same dialog on the comments screen: five preset, a face sets the rating, 255 characters.
        comments screen = Device.open(comments.class);
        find(screen, FloatingActionButton.class, null).performClick();
        MaterialDialog rating = (MaterialDialog) ShadowDialog.getLatestDialog();
        EmoRatingView faces = find(rating, EmoRatingView.class, null);
        assertEquals(5, faces.getRating());
        faces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
        faces.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 5, 0));
        Device.idle();
        assertNotNull(find(rating, TextView.class, "خوشم نیومد"));
        EditText comment = find(rating, EditText.class, null);
        comment.setText(new String(new char[300]).replace('\0', 'a'));
        assertEquals(255, comment.getText().length());
        rating.getActionButton(DialogAction.NEUTRAL).performClick();
        Device.idle();
        stoppedInToken(comments.processBA, "comments_dialog_rating_onneutralclick");
        Device.reply(comments.processBA, "AddCommentANDRating", null, 200, "{\"message\":\"success\"}");
        assertEquals(COMMENT_SAVED, toast());
    }

    @Test
    public void a23AllCommentsChartAndPages() throws Exception {
        installed();
        member();
        comments screen = Device.open(comments.class);
        assertEquals("نظرات Cats", find(screen, Toolbar.class, null).getSubtitle().toString());
        stoppedInToken(comments.processBA, "comments_activity_create");
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(0, 15, true));
        RecyclerView list = find(screen, RecyclerView.class, null);
        // Header (the chart) and 15 rows; the chart has a bar for each of the five ratings.
        assertEquals(16, list.getAdapter().getItemCount());
        assertNotNull(find(list, TextView.class, "عاشقشن"));
        assertNotNull(find(list, TextView.class, "comment 0"));
        // The last row of a full page asks for the next one.
        list.scrollToPosition(15);
        Device.idle();
        stoppedInToken(comments.processBA, "comments_commentview_onbindviewholder");
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(15, 3, false));
        assertEquals(19, list.getAdapter().getItemCount());
        list.scrollToPosition(18);
        Device.idle();
        assertNotNull(find(list, TextView.class, "comment 17"));
    }

    @Test
    public void a24RelatedStickerOpensItsOwnPage() throws Exception {
        installed();
        member();
        // A related row keeps the sticker in the preferences and opens addstickers2 (the rows are
        // built after the request in activity_create, so here the last sticker kept is reopened).
        Activity related = Device.open(addstickers2.class);
        assertTrue(related.isFinishing());
        addstickers page = (addstickers) Device.openNext();
        assertEquals("Cats", find(page, Toolbar.class, null).getTitle().toString());
        stoppedInToken(addstickers.processBA, "addstickers_activity_create");
    }

    @Test
    public void stickerPageAsksGuestsToLogIn() throws Exception {
        installed();
        Device.prefs("StickerName", "cats", "StickerTitle", "Cats", "StickerIcon", "cats.png");
        addstickers page = Device.open(addstickers.class);
        menu(page, 1);
        find(ShadowDialog.getLatestDialog(), Button.class, "ورود به حساب").performClick();
        Device.idle();
        assertEquals(login.class.getName(), started().getComponent().getClassName());
        menu(page, 2);
        find(ShadowDialog.getLatestDialog(), Button.class, "ایجاد حساب").performClick();
        Device.idle();
        assertEquals(register.class.getName(), started().getComponent().getClassName());
        find(page, TabLayout.class, null).getTabAt(1).select();
        Device.idle();
        Dialog before = ShadowDialog.getLatestDialog();
        find(page, FloatingActionButton.class, null).performClick();
        Device.idle();
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertNotNull(find(ShadowDialog.getLatestDialog(), TextView.class, MUST_LOGIN));
    }

    @Test
    public void stickerPageRepliesAndErrors() throws Exception {
        installed();
        member();
        addstickers page = Device.open(addstickers.class);
        // No answer: the connection error dialog asks again.
        Device.reply(addstickers.processBA, "StickerData", null, 500, "");
        MaterialDialog retry = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(retry, TextView.class, "خطا در اتصال"));
        retry.getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle();
        stoppedInToken(addstickers.processBA, "addstickers_stickerdata_onpositiveclick");
        // A wrong clock opens timewrong.
        Device.reply(addstickers.processBA, "AddMarkSticker", null, 200, "{\"message\":\"TimeWrongClose\"}");
        assertEquals(timewrong.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // An expired session logs out and opens login.
        Device.reply(addstickers.processBA, "ReportSticker", null, 200, "{\"message\":\"FunError\"}");
        assertEquals("خطایی رخ داده ، لطفا دوباره وارد شوید.", toast());
        assertEquals(login.class.getName(), started().getComponent().getClassName());
        assertEquals("", pref("username"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(page).getBoolean("T6W8F23", true));
    }

    @Test
    public void commentsGuestsShortPagesAndErrors() throws Exception {
        installed();
        Device.prefs("sticker_id", "7", "StickerTitle", "Cats");
        comments screen = Device.open(comments.class);
        find(screen, FloatingActionButton.class, null).performClick();
        Device.idle();
        find(ShadowDialog.getLatestDialog(), Button.class, "ورود به حساب").performClick();
        Device.idle();
        assertEquals(login.class.getName(), started().getComponent().getClassName());
        Device.reply(comments.processBA, "GetAllComments", null, 500, "");
        MaterialDialog retry = (MaterialDialog) ShadowDialog.getLatestDialog();
        retry.getActionButton(DialogAction.POSITIVE).performClick();
        Device.idle();
        stoppedInToken(comments.processBA, "comments_getallcomments_onpositiveclick");
        // A page of fewer than 15 is the last: its last row asks for nothing more.
        int toasts = ShadowToast.shownToastCount();
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(0, 3, true));
        RecyclerView list = find(screen, RecyclerView.class, null);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(find(list, TextView.class, "comment 2"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // An expired session logs out to login.
        screen = Device.open(comments.class);
        Device.reply(comments.processBA, "GetAllComments", null, 200, "{\"message\":\"FunError\"}");
        assertEquals(login.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A reply of GetAllComments: count comments from first, encrypted as the app encrypts them. */
    static String page(int first, int count, boolean chart) throws Exception {
        ClassB4A crypt = new ClassB4A();
        crypt.Initialize("YOUR_CRYPT_KEY", 128, "YOUR_CRYPT_IV");
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < first + count; i++)
            rows.append(i == first ? "" : ",").append("{\"name\":\"user ").append(i).append("\",\"comment\":\"")
                    .append(crypt.encrypt("comment " + i)).append("\",\"avatar\":\"\",\"rate\":").append(1 + i % 5)
                    .append(",\"time\":1700000000}");
        return "{" + (chart ? "\"crt\":[{\"one\":1,\"two\":0,\"three\":2,\"four\":5,\"five\":9}]," : "")
                + "\"ctd\":[" + rows + "]}";
    }
}
