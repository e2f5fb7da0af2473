package com.cylavik.stickers;

import static com.cylavik.stickers.Device.drawer;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.stoppedAtToken;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs A10-A15, A31 and A32 (profile, name, password, avatar, credit, transactions, wrong clock,
 * expired session). Profile's creation asks for the profile halfway and stops there at the blank
 * token key, so only what it builds before that request (the avatar and its options, the loading
 * cover, the bank tab) exists for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private Application app;

    /** A member whom an earlier run logged in. */
    @Before
    public void member() throws Exception {
        app = Device.installed();
        Device.member();
        Device.prefs("help", true);
    }

    /** A10: the member's drawer opens the profile, whose request stops its creation; an unreadable reply offers the retry, and the next reply reads the favourites and stops at the list that was never built. */
    @Test
    public void a10Profile() throws Exception {
        main home = Device.open(main.class);
        tap(drawer(home), "Ali A");
        tap(home, "پروفایل");
        profile screen = (profile) Device.openNext();
        stoppedAtToken(profile.processBA, "profile_activity_create");
        assertTrue(screen.avatarImage.getObject().isShown());
        assertFalse(screen.nameLabel.IsInitialized());
        Device.unreadable(profile.processBA, "GetProfileMe", null);

        Device.reply(profile.processBA, "GetProfileMe", null, 200, "{\"ucd\":[{\"name\":\"Ali A\",\"credit\":\"5000\"}],"
                + "\"hsd\":[{\"sended\":\"2\"}],\"gut\":[{\"count\":\"3\"}],\"gurs\":[{\"count\":\"1\"}],"
                + "\"ufd\":[{\"name_fa\":\"Cats\",\"icon\":\"cats.png\",\"url\":\"cats\"}]}");
        assertEquals("Cats", screen.stickerTitles.Get(0));
        assertTrue(Common.LastException(profile.processBA).getObject() instanceof IllegalStateException);
        assertTrue(screen.loadingPanel.getObject().isShown());
    }

    /** A11: the name label comes after the profile request, so only the reply reaches the job: the change is announced, then the reply stops at the name field never opened. */
    @Test
    public void a11ChangeName() throws Exception {
        Device.open(profile.class);
        Device.reply(profile.processBA, "UpdateName", null, 200, "{\"message\":\"success\"}");
        assertTrue(ShadowToast.showedToast("نام شما تغییر یافت !"));
        assertTrue(Common.LastException(profile.processBA).getObject() instanceof NullPointerException);
    }

    /**
     * A12: the password label comes after the profile request too; a success reply stores the new
     * password under the app's key, which login's creation set on this run; a refused session logs out.
     */
    @Test
    public void a12ChangePassword() throws Exception {
        Device.open(login.class);
        profile screen = Device.open(profile.class);
        Device.reply(profile.processBA, "ChangePass", null, 200, "{\"message\":\"success\"}");
        assertEquals("رمز عبور شما با موفقیت تغییر یافت", toast());
        assertFalse("c2VjcmV0".equals(pref("password")));
        Device.reply(profile.processBA, "ChangePass", null, 200, "{\"message\":\"FunError\"}");
        Device.sessionExpired(screen);
    }

    private static void avatarOption(profile screen, String option) {
        tap(screen.avatarImage.getObject());
        tap(screen, option);
    }

    /** A13: with storage granted by the user, a camera picture is compressed and uploaded, then the avatar is deleted. */
    @Test
    public void a13AvatarFromTheCameraThenDeleted() throws Exception {
        profile screen = Device.open(profile.class);
        ShadowActivity host = shadowOf(screen);
        avatarOption(screen, "دوربین");
        assertEquals("برنامه به مجوز دسترسی به حافظه نیاز دارد", toast());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", host.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        avatarOption(screen, "دوربین");
        ShadowActivity.IntentForResult camera;
        do camera = host.getNextStartedActivityForResult();
        while (!"android.media.action.IMAGE_CAPTURE".equals(camera.intent.getAction()));
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xff336699);
        host.receiveResult(camera.intent, Activity.RESULT_OK, new Intent("inline-data").putExtra("data", thumbnail));
        Device.idle();
        stoppedAtToken(profile.processBA, "profile_compress_oncompresscomplete");
        Device.reply(profile.processBA, "SetAvatar", null, 200, "{\"message\":\"success\"}");
        assertEquals("تصویر پروفایل شما تغییر یافت", toast());
        File avatar = new File(app.getFilesDir(), "avatar.png");
        assertTrue(avatar.exists());

        avatarOption(screen, "حذف تصویر");
        stoppedAtToken(profile.processBA, "profile_list_select");
        Device.reply(profile.processBA, "DeleteAvatar", null, 200, "{\"message\":\"success\"}");
        assertEquals("تصویر پروفایل شما حذف شد", toast());
        assertFalse(avatar.exists());
        assertEquals(2, screen.avatarOptionTitles.getSize());
    }

    /** The picture the gallery hands back as a content address (the media store gives its file). */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {picture.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** A13 from the gallery; the server's refusal is shown as it words it. */
    @Test
    public void avatarFromTheGalleryRefused() throws Exception {
        Gallery.picture = new File(app.getCacheDir(), "IMG_1.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        profile screen = Device.open(profile.class);
        avatarOption(screen, "گالری");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Device.idle();
        stoppedAtToken(profile.processBA, "profile_compress_oncompresscomplete");
        Device.reply(profile.processBA, "SetAvatar", null, 200, "{\"message\":\"The file is too large\"}");
        assertEquals("The file is too large", toast());
        assertFalse(new File(app.getFilesDir(), "avatar.png").exists());
    }

    /** A14: the payment reply opens the bank page; back from it the payment is checked, and a test's paid reply ends the pending payment. */
    @Test
    public void a14BuyCredit() throws Exception {
        ActivityController<profile> c = Robolectric.buildActivity(profile.class).setup();
        Device.idle();
        Device.reply(profile.processBA, "PaymentRequest", null, 200, "{\"type\":\"danger\",\"message\":\"gateway closed\"}");
        assertEquals("gateway closed", toast());
        Device.reply(profile.processBA, "PaymentRequest", null, 200,
                "{\"type\":\"success\",\"transaction\":\"T7\",\"PaymentRequestData\":\"https://bank.example/pay/T7\"}");
        Intent bank = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertEquals("https://bank.example/pay/T7", bank.getDataString());

        c.pause().resume();
        Device.idle();
        stoppedAtToken(profile.processBA, "profile_activity_resume");
        Device.reply(profile.processBA, "PaymentVerify", null, 200, "{\"type\":\"success\",\"status\":\"1\",\"credit\":\"2000\"}");
        assertFalse(profile.paymentPending);
        assertTrue(Common.LastException(profile.processBA).getObject() instanceof NumberFormatException);

        Device.reply(profile.processBA, "PaymentRequest", null, 500, "");
        tap(c.get(), "تلاش مجدد");
        stoppedAtToken(profile.processBA, "profile_paymentrequest_onpositiveclick");
    }

    private static String row(Activity screen, String start) {
        TextView v = Device.find(screen, TextView.class, t -> t.getText().toString().startsWith(start));
        assertNotNull(start, v);
        return v.getText().toString();
    }

    /** A15: the transactions screen lists each transaction of its reply, dated by its order id (unix seconds); an unreadable reply offers the retry. */
    @Test
    public void a15Transactions() throws Exception {
        transactions screen = Device.open(transactions.class);
        stoppedAtToken(transactions.processBA, "transactions_activity_create");
        Device.unreadable(transactions.processBA, "GetTransactionsList", null);
        Device.reply(transactions.processBA, "GetTransactionsList", null, 200, "{\"gut\":[{\"authority\":\"A1\",\"amount\":\"2000\","
                + "\"order_id\":\"1699963200\",\"status\":\"1\",\"bank\":\"parsian\"},{\"authority\":\"B2\",\"amount\":\"5000\","
                + "\"order_id\":\"1699963300\",\"status\":\"0\",\"bank\":\"CafeBazaar\"}]}");
        assertFalse(screen._overlay.getObject().isShown());
        assertEquals("شناسه پیگیری : A1\nمبلغ : 2000 تومان\nدرگاه : پارسیان\nوضعیت : موفق", row(screen, "شناسه پیگیری : A1"));
        assertEquals("شناسه پیگیری : B2\nمبلغ : 5000 تومان\nدرگاه : کافه بازار\nوضعیت : ناموفق", row(screen, "شناسه پیگیری : B2"));
        assertEquals("در تاریخ 1402/08/23 ساعت " + DateTime.Time(1699963200000L), row(screen, "در تاریخ ")); // 2023-11-14, 12:00 UTC
    }

    /** A31 from any request: profile's and login's replies that tell of a wrong clock open the timewrong screen. */
    @Test
    public void a31WrongClock() throws Exception {
        profile screen = Device.open(profile.class);
        Device.reply(profile.processBA, "GetProfileMe", null, 200, "TimeWrongClose");
        assertTrue(screen.isFinishing());
        Activity clock = Device.openNext();
        assertTrue(clock instanceof timewrong);
        row(clock, "تاریخ و ساعت دستگاه شما اشتباه است .");

        login form = Device.open(login.class);
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"danger\",\"id\":\"10\",\"message\":\"TimeWrongClose\"}");
        opened(timewrong.class);
        assertTrue(form.isFinishing());
    }

    /** A32 from any member request: a refused session (profile's, then the transactions list's) logs the member out to login. */
    @Test
    public void a32ExpiredSession() throws Exception {
        profile screen = Device.open(profile.class);
        Device.reply(profile.processBA, "GetProfileMe", null, 200, "FunError");
        Device.sessionExpired(screen);

        Device.member();
        transactions list = Device.open(transactions.class);
        Device.reply(transactions.processBA, "GetTransactionsList", null, 200, "FunError");
        Device.sessionExpired(list);
    }
}
