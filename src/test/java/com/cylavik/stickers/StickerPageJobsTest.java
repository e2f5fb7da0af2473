package com.cylavik.stickers;

import static com.cylavik.stickers.Device.dialog;
import static com.cylavik.stickers.Device.find;
import static com.cylavik.stickers.Device.next;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.stoppedAtToken;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.keywords.Common;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalnevex.telvirix.EmoRatingView;

import ir.telvirix.crypt.ClassB4A;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs A19-A24: the sticker page (addstickers), its marks, reports, ratings and comments, the
 * comments screen and a related sticker's page (addstickers2). Each request stops in db._gettoken
 * (the hidden key stays blank) and the sub that made it stops there; replies come through Device.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPageJobsTest {
    static final String COMMENT_SAVED = "نظر شما ثبت شد و پس از تایید مورد نمایش قرار میگیرد";

    /** An installed app whose member, logged in by an earlier run, last saw the sticker "cats" (id 7). */
    static void member() throws Exception {
        Device.installed();
        Device.member();
        Device.prefs("sticker_id", "7", "StickerName", "cats", "StickerTitle", "Cats", "StickerIcon", "cats.png");
    }

    static void menu(Activity a, int id) {
        find(a, Toolbar.class).getMenu().performIdentifierAction(id, 0);
        Device.idle();
    }

    static String menuTitle(Activity a, int id) {
        return find(a, Toolbar.class).getMenu().findItem(id).getTitle().toString();
    }

    @Test
    public void a19StickerPageOpensFromAFavouriteAndReadsItsData() throws Exception {
        member();
        favorite favourites = Device.open(favorite.class);
        Device.reply(favorite.processBA, "MarkSticker", null, 200,
                "[{\"name_fa\":\"Dogs\",\"url\":\"dogs\",\"icon\":\"dogs.png\"}]");
        tap(find(favourites, RecyclerView.class).getChildAt(0));
        addstickers page = (addstickers) Device.openNext();
        // The bar and the header show the sticker; tabs related, comments, details; the add button.
        assertEquals("Dogs", find(page, Toolbar.class).getTitle().toString());
        assertNotNull(find(page.findViewById(R.id.StickerTitle), "Dogs"));
        assertEquals(3, find(page, TabLayout.class).getTabCount());
        assertTrue(find(page, "افزودن") instanceof Button);
        // Its data is asked for; activity_create stops at that request.
        stoppedAtToken(addstickers.processBA, "addstickers_activity_create");
        // The reply is read as far as the average; the view count and average labels that it fills
        // next are built after the request in activity_create, so the handler stops there, before
        // the sticker's id and link are kept, and the loading panel stays.
        Device.reply(addstickers.processBA, "StickerData", null, 200, "{\"std\":[{\"link\":\"x\",\"id\":\"9\",\"get\":\"120\"}],"
                + "\"avg\":[{\"average\":\"4.5\"}],\"mtd\":[{\"favorite\":\"0\"}],\"ucd\":[{\"rate\":null}],"
                + "\"stl\":[],\"str\":[],\"ctd\":[]}");
        assertEquals("4.5", addstickers._averagerate);
        assertTrue(Common.LastException(addstickers.processBA).getObject() instanceof NullPointerException);
        assertEquals("7", pref("sticker_id"));
        assertEquals(View.VISIBLE, page._backgroundpanel.getObject().getVisibility());
        // Add to Telegram decrypts the kept link with the link key and opens it: none was kept.
        page.findViewById(R.id.getsticker).performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("", open.getDataString());
    }

    @Test
    public void a20MarkAndUnmark() throws Exception {
        member();
        addstickers page = Device.open(addstickers.class);
        assertEquals("نشانه گذاری", menuTitle(page, 1));
        menu(page, 1);
        stoppedAtToken(addstickers.processBA, "addstickers_activity_onmenuitemclick");
        Device.reply(addstickers.processBA, "AddMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("در لیست مورد علاقه شما ثبت شد", toast());
        assertEquals("حذف نشان", menuTitle(page, 1));
        // Marked: the same item now unmarks.
        menu(page, 1);
        stoppedAtToken(addstickers.processBA, "addstickers_activity_onmenuitemclick");
        Device.reply(addstickers.processBA, "DelMarkSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("از لیست مورد علاقه شما حذف شد", toast());
        assertEquals("نشان گذاری", menuTitle(page, 1));
    }

    @Test
    public void a21ReportWithAReason() throws Exception {
        member();
        addstickers page = Device.open(addstickers.class);
        menu(page, 2);
        MaterialDialog reasons = (MaterialDialog) dialog();
        assertEquals("دلیل گزارش", reasons.getTitleView().getText().toString());
        assertEquals(4, reasons.getItems().size());
        assertEquals(0, reasons.getSelectedIndex());
        RecyclerView list = reasons.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.getChildAt(2).performClick();
        assertEquals(0, addstickers._reportchoice); // a choice is raised once confirmed
        tap(reasons.getActionButton(DialogAction.POSITIVE));
        assertEquals(2, addstickers._reportchoice);
        stoppedAtToken(addstickers.processBA, "addstickers_reportdialog_onsinglechoiceselect");
        Device.reply(addstickers.processBA, "ReportSticker", null, 200, "{\"message\":\"success\"}");
        assertEquals("گزارش شما ثبت شد !", toast());
    }

    @Test
    public void a22RateAndComment() throws Exception {
        member();
        addstickers page = Device.open(addstickers.class);
        find(page, TabLayout.class).getTabAt(1).select();
        Device.idle();
        FloatingActionButton rate = find(page, FloatingActionButton.class);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // The dialog starts from the page's rating bar, which activity_create builds after its
        // request: the tap stops there.
        tap(rate);
        assertTrue(Common.LastException(addstickers.processBA).getObject() instanceof NullPointerException);
        assertTrue(toast().startsWith("An error has occurred in sub: addstickers_floatingactionbutton1_click\n"));
        Device.reply(addstickers.processBA, "AddCommentANDRating", null, 200, "{\"message\":\"success\"}");
        assertEquals(COMMENT_SAVED, toast());
        // The same dialog on the comments screen: five preset, a face sets the rating, 255 characters.
        comments screen = Device.open(comments.class);
        tap(find(screen, FloatingActionButton.class));
        MaterialDialog rating = (MaterialDialog) dialog();
        EmoRatingView faces = find(rating, EmoRatingView.class);
        assertEquals(5, faces.getRating());
        Device.touch(faces, 0, 5);
        Device.idle();
        assertNotNull(find(rating, "خوشم نیومد"));
        EditText comment = find(rating, EditText.class);
        comment.setText(new String(new char[300]).replace('\0', 'a'));
        assertEquals(255, comment.getText().length());
        tap(rating.getActionButton(DialogAction.NEUTRAL));
        stoppedAtToken(comments.processBA, "comments_dialog_rating_onneutralclick");
        Device.reply(comments.processBA, "AddCommentANDRating", null, 200, "{\"message\":\"success\"}");
        assertEquals(COMMENT_SAVED, toast());
    }

    @Test
    public void a23AllCommentsChartAndPages() throws Exception {
        member();
        comments screen = Device.open(comments.class);
        assertEquals("نظرات Cats", find(screen, Toolbar.class).getSubtitle().toString());
        stoppedAtToken(comments.processBA, "comments_activity_create");
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(0, 15, true));
        RecyclerView list = find(screen, RecyclerView.class);
        // Header (the chart) and 15 rows; the chart has a bar for each of the five ratings.
        assertEquals(16, list.getAdapter().getItemCount());
        assertNotNull(find(list, "عاشقشن"));
        assertNotNull(find(list, "comment 0"));
        // The last row of a full page asks for the next one.
        list.scrollToPosition(15);
        Device.idle();
        stoppedAtToken(comments.processBA, "comments_commentview_onbindviewholder");
        // Scrolling back and to the last row again before the reply asks for nothing more.
        int toasts = ShadowToast.shownToastCount();
        backAndForth(list);
        assertEquals(toasts, ShadowToast.shownToastCount());
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(15, 3, false));
        assertEquals(19, list.getAdapter().getItemCount());
        list.scrollToPosition(18);
        Device.idle();
        assertNotNull(find(list, "comment 17"));
    }

    @Test
    public void a24RelatedStickerOpensItsOwnPage() throws Exception {
        member();
        // A related row keeps the sticker in the preferences and opens addstickers2 (the rows are
        // built after the request in activity_create, so here the last sticker kept is reopened).
        Activity related = Device.open(addstickers2.class);
        assertTrue(related.isFinishing());
        addstickers page = (addstickers) Device.openNext();
        assertEquals("Cats", find(page, Toolbar.class).getTitle().toString());
        stoppedAtToken(addstickers.processBA, "addstickers_activity_create");
    }

    @Test
    public void stickerPageAsksGuestsToLogIn() throws Exception {
        Device.installed();
        Device.prefs("StickerName", "cats", "StickerTitle", "Cats", "StickerIcon", "cats.png");
        addstickers page = Device.open(addstickers.class);
        menu(page, 1);
        tap(dialog(), "ورود به حساب");
        opened(login.class);
        menu(page, 2);
        tap(dialog(), "ایجاد حساب");
        opened(register.class);
        find(page, TabLayout.class).getTabAt(1).select();
        Device.idle();
        Dialog before = dialog();
        tap(find(page, FloatingActionButton.class));
        assertTrue(dialog() != before);
        assertNotNull(find(dialog(), "شما باید وارد حساب کاربری خود شوید ."));
    }

    @Test
    public void stickerPageRepliesAndErrors() throws Exception {
        member();
        addstickers page = Device.open(addstickers.class);
        // No answer: the connection error dialog asks again.
        Device.reply(addstickers.processBA, "StickerData", null, 500, "");
        MaterialDialog retry = (MaterialDialog) dialog();
        assertNotNull(find(retry, "خطا در اتصال"));
        tap(retry.getActionButton(DialogAction.POSITIVE));
        stoppedAtToken(addstickers.processBA, "addstickers_stickerdata_onpositiveclick");
        // A reply that does not parse offers the retry too, and the retry's reply is read.
        Device.unreadable(addstickers.processBA, "StickerData", null);
        Device.reply(addstickers.processBA, "StickerData", null, 200, "{\"avg\":[{\"average\":\"3.5\"}]}");
        assertEquals("3.5", addstickers._averagerate);
        // A wrong clock opens timewrong.
        Device.reply(addstickers.processBA, "AddMarkSticker", null, 200, "{\"message\":\"TimeWrongClose\"}");
        opened(timewrong.class);
        assertTrue(page.isFinishing());
        // An expired session logs out and opens login.
        Device.reply(addstickers.processBA, "ReportSticker", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(page);
    }

    @Test
    public void commentsGuestsShortPagesAndErrors() throws Exception {
        Device.installed();
        Device.prefs("sticker_id", "7", "StickerTitle", "Cats");
        comments screen = Device.open(comments.class);
        tap(find(screen, FloatingActionButton.class));
        tap(dialog(), "ورود به حساب");
        opened(login.class);
        Device.reply(comments.processBA, "GetAllComments", null, 500, "");
        MaterialDialog retry = (MaterialDialog) dialog();
        tap(retry.getActionButton(DialogAction.POSITIVE));
        stoppedAtToken(comments.processBA, "comments_getallcomments_onpositiveclick");
        // So does a reply that does not parse, and the retry's reply is read.
        Device.unreadable(comments.processBA, "GetAllComments", null);
        // A page of fewer than 15 is the last: its last row asks for nothing more.
        int toasts = ShadowToast.shownToastCount();
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(0, 3, true));
        RecyclerView list = find(screen, RecyclerView.class);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(find(list, "comment 2"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // After a full page, an empty last page: its last row asks for nothing more.
        screen = Device.open(comments.class);
        Device.reply(comments.processBA, "GetAllComments", null, 200, page(0, 15, true));
        list = find(screen, RecyclerView.class);
        list.scrollToPosition(15);
        Device.idle();
        stoppedAtToken(comments.processBA, "comments_commentview_onbindviewholder");
        Device.reply(comments.processBA, "GetAllComments", null, 200, "{\"ctd\":[]}");
        toasts = ShadowToast.shownToastCount();
        backAndForth(list);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // An expired session logs out to login.
        screen = Device.open(comments.class);
        Device.reply(comments.processBA, "GetAllComments", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(screen);
    }

    /** Scrolls the list up to its top and down to its end again, as a finger does. */
    static void backAndForth(RecyclerView list) {
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -200);
            Device.idle();
        }
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 200);
            Device.idle();
        }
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
