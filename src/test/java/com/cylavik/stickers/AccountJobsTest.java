/*
 * Tests the login, register and password-recovery screens under Robolectric. Each test opens a
 * screen through Device, fills its Yekta fields with type and taps its buttons. stoppedAtToken
 * checks that the flow has stopped at the named sub. Device.reply or Device.unreadable then feeds
 * a reply for a job name to the screen's processBA. Each test ends by checking field errors,
 * prefs, toasts, button progress, the next screen opened, and whether the screen is finishing.
 */
package com.cylavik.stickers;

import static com.cylavik.stickers.Device.drawer;
import static com.cylavik.stickers.Device.opened;
import static com.cylavik.stickers.Device.pref;
import static com.cylavik.stickers.Device.stoppedAtToken;
import static com.cylavik.stickers.Device.tap;
import static com.cylavik.stickers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import com.fensatra.telvirix.Yekta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs A7-A9 (log in, register, forgotten password), each from where users open it up to its request, and from its reply on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void device() throws Exception {
        // Every test starts from Device.installed().
        Device.installed();
    }

    private static void type(Yekta field, String text) {
        // Sets the text on the field's view, which is where the screen's checks read it.
        field.getObject().setText(text);
    }

    private static String error(Yekta field) {
        // String.valueOf turns a missing error into the string "null", so a failed assert still
        // shows a readable value.
        return String.valueOf(field.getObject().getError());
    }

    /** A7: the guest's drawer opens login; a success reply saves the session, fetches the avatar, and login closes. */
    @Test
    public void a7LogIn() throws Exception {
        // The "help" pref is set to true before the home screen opens.
        Device.prefs("help", true);
        main home = Device.open(main.class);
        tap(drawer(home), "کاربر مهمان");
        tap(home, "ورود");
        login screen = (login) Device.openNext();
        type(screen._usernamefield, "ali");
        type(screen._passwordfield, "secret12");
        tap(screen._submitbutton.getObject());
        // The request is made and waits at the submit sub until a reply is fed.
        stoppedAtToken(login.processBA, "login_submit_onclick");
        assertFalse(screen._usernamefield.getObject().isEnabled());
        // While the request waits, the username field is disabled and the button shows progress
        // 50.
        assertEquals(50, screen._submitbutton.getProgress());

        Device.reply(login.processBA, "LoginUser", null, 200,
                "{\"type\":\"success\",\"email\":\"ali@example.com\",\"username\":\"ali\",\"namefamily\":\"Ali A\",\"avatar\":\"avatars/ali.png\"}");
        // The success reply writes each field into prefs, and the first key receives the string
        // "true".
        assertEquals("true", pref("T6W8F23"));
        assertEquals("ali", pref("username"));
        assertEquals("Ali A", pref("namefamily"));
        assertEquals("avatars/ali.png", pref("avatar"));
        // The screen stays open until the avatar reply arrives.
        assertFalse(screen.isFinishing());
        // An empty 200 avatar reply is enough for the success toast and for the screen to finish.
        Device.reply(login.processBA, "GetAvatar", null, 200, "");
        assertEquals("با موفقیت وارد شدید !", toast());
        assertTrue(screen.isFinishing());
    }

    /** Login's checks (both fields at once; a refused tap leaves the button usable), each reply error id, a failed request's or unreadable reply's retry, a success without an avatar. */
    @Test
    public void loginChecksAndReplies() throws Exception {
        login screen = Device.open(login.class);
        View submit = screen._submitbutton.getObject();
        // With both fields empty, one tap sets an error on each field.
        tap(submit);
        assertEquals("نام کاربری را وارد کنید", error(screen._usernamefield));
        assertEquals("حداقل کارکتر 6 حرف است", error(screen._passwordfield));
        type(screen._usernamefield, "ali");
        type(screen._passwordfield, "0123456789abcdef");
        tap(submit);
        // A 16-character password gets its own message, while the 8-character one used later is
        // accepted.
        assertEquals("حداکثر کارکتر 15 حرف است", error(screen._passwordfield));
        // The refused taps leave no exception recorded.
        assertNull(Common.LastException(login.processBA).getObject());

        type(screen._passwordfield, "secret12");
        tap(submit);
        stoppedAtToken(login.processBA, "login_submit_onclick");
        // Reply id 1 points the message at the username field and makes the fields and button
        // usable again, with progress back to -1.
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"danger\",\"id\":\"1\",\"message\":\"no such user\"}");
        assertEquals("no such user", error(screen._usernamefield));
        assertTrue(screen._usernamefield.getObject().isEnabled() && screen._submitbutton.getObject().isEnabled());
        assertEquals(-1, screen._submitbutton.getProgress());
        // Id 3 points the message at the password field.
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"danger\",\"id\":\"3\",\"message\":\"wrong password\"}");
        assertEquals("wrong password", error(screen._passwordfield));
        // Id 8 puts the message on both fields.
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"danger\",\"id\":\"8\",\"message\":\"blocked\"}");
        assertEquals("blocked", error(screen._usernamefield));
        assertEquals("blocked", error(screen._passwordfield));
        // Id 9 shows the message as a toast.
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"danger\",\"id\":\"9\",\"message\":\"try later\"}");
        assertEquals("try later", toast());
        // A success with an empty avatar finishes the screen without any avatar reply, unlike a7.
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"success\",\"username\":\"ali\",\"avatar\":\"\"}");
        assertEquals("با موفقیت وارد شدید !", toast());
        assertTrue(screen.isFinishing());

        screen = Device.open(login.class);
        // The 500 reply arrives before typing; the retry tap then leads to the dialog's
        // positive-click sub.
        Device.reply(login.processBA, "LoginUser", null, 500, "");
        type(screen._usernamefield, "ali");
        type(screen._passwordfield, "secret12");
        tap(screen, "تلاش مجدد");
        stoppedAtToken(login.processBA, "login_loginuser_onpositiveclick");
        // After an unreadable reply, a success without an avatar field still finishes the screen.
        Device.unreadable(login.processBA, "LoginUser", null);
        Device.reply(login.processBA, "LoginUser", null, 200, "{\"type\":\"success\",\"username\":\"ali\"}");
        assertEquals("با موفقیت وارد شدید !", toast());
        assertTrue(screen.isFinishing());
    }

    /** A8: the guest's drawer opens register; the form goes to its request, and a success reply sends the user to log in. */
    @Test
    public void a8Register() throws Exception {
        Device.prefs("help", true);
        main home = Device.open(main.class);
        tap(drawer(home), "کاربر مهمان");
        tap(home, "ثبت نام");
        register screen = (register) Device.openNext();
        type(screen._namefield, "Ali A");
        type(screen._usernamefield, "ali");
        type(screen._passwordfield, "secret12");
        type(screen._confirmfield, "secret12");
        type(screen._emailfield, "first.last@example.com");
        // An 11-digit mobile number is accepted here, while a 10-digit one is refused below.
        type(screen._mobilefield, "09123456789");
        tap(screen._submitbutton.getObject());
        stoppedAtToken(register.processBA, "register_submit_onclick");

        // The success reply shows a toast, opens login and finishes register.
        Device.reply(register.processBA, "Registeration", null, 200, "{\"type\":\"success\",\"message\":\"ok\"}");
        assertEquals("ثبت نام با موفقیت انجام شد ، وارد حساب خود شوید .", toast());
        opened(login.class);
        assertTrue(screen.isFinishing());
    }

    /** Register's checks, and its danger, unreadable and wrong-clock replies. */
    @Test
    public void registerChecksAndReplies() throws Exception {
        register screen = Device.open(register.class);
        type(screen._passwordfield, "secret12");
        type(screen._confirmfield, "secret13");
        type(screen._emailfield, "ali@example");
        type(screen._mobilefield, "0912345678");
        // One tap sets five errors at once: empty name, empty username, mismatched confirmation,
        // an address without a dot in its domain, and a 10-digit mobile number.
        tap(screen._submitbutton.getObject());
        assertEquals("نام خود را وارد کنید", error(screen._namefield));
        assertEquals("نام کاربری را وارد کنید", error(screen._usernamefield));
        assertEquals("رمز عبور و تکرار آن یکسان نیست", error(screen._confirmfield));
        assertEquals("ایمیل وارد شده صحیح نیست", error(screen._emailfield));
        assertEquals("شماره موبایل صحیح نیست", error(screen._mobilefield));
        assertNull(Common.LastException(register.processBA).getObject());

        // A danger reply shows its message as a toast and puts the button's progress back to -1.
        Device.reply(register.processBA, "Registeration", null, 200, "{\"type\":\"danger\",\"message\":\"username taken\"}");
        assertEquals("username taken", toast());
        assertEquals(-1, screen._submitbutton.getProgress());
        Device.unreadable(register.processBA, "Registeration", null);
        // This message opens the timewrong screen and finishes register.
        Device.reply(register.processBA, "Registeration", null, 200, "{\"type\":\"danger\",\"message\":\"TimeWrongClose\"}");
        opened(timewrong.class);
        assertTrue(screen.isFinishing());
    }

    /** A9: login's link opens the recovery screen; code requested for an address, code confirmed, new password set. */
    @Test
    public void a9RecoverPassword() throws Exception {
        tap(Device.open(login.class), "رمز عبور خود را فراموش کرده اید ؟");
        forgetpass screen = (forgetpass) Device.openNext();
        type(screen._emailinput, "first.last@example.com");
        tap(screen._submitbutton.getObject());
        stoppedAtToken(forgetpass.processBA, "forgetpass_submit_onclick");
        Device.reply(forgetpass.processBA, "RequestRecoveryCode", null, 200, "{\"type\":\"success\"}");
        assertEquals("ایمیل ارسال شد ، لطفا صندوق ورودی و هرزنامه خود را بررسی نمایید.", toast());
        // After the code request succeeds, the address input is disabled.
        assertFalse(screen._emailinput.getObject().isEnabled());

        type(screen._confirmcodeinput, "1a2b3");
        tap(screen._confirmbutton.getObject());
        stoppedAtToken(forgetpass.processBA, "forgetpass_confirmbtn_onclick");
        Device.reply(forgetpass.processBA, "ConfirmRecoveryCode", null, 200, "{\"type\":\"success\"}");
        // After the code is confirmed, the code field is hidden.
        assertEquals(View.GONE, screen._confirmcodeinput.getObject().getVisibility());

        type(screen._newpassinput, "newpass1");
        type(screen._confirmpassinput, "newpass1");
        tap(screen._changepassbutton.getObject());
        stoppedAtToken(forgetpass.processBA, "forgetpass_changepassbtn_onclick");
        Device.reply(forgetpass.processBA, "ChangePassOnRecovery", null, 200, "{\"type\":\"success\"}");
        assertEquals("رمز عبور با موفقیت تغییر یافت", toast());
        // The button's progress is 100 after the password change succeeds.
        assertEquals(100, screen._changepassbutton.getProgress());
    }

    /** The recovery screen's checks at each step, the reply ids that point at a field or show a toast, and each step's unreadable reply. */
    @Test
    public void recoveryChecksAndReplies() throws Exception {
        forgetpass screen = Device.open(forgetpass.class);
        View submit = screen._submitbutton.getObject();
        // A five-character address fails the length check first; a later address without a dot in
        // its domain fails the format check.
        type(screen._emailinput, "a@b.c");
        tap(submit);
        assertEquals("حداقل کارکتر 6 حرف است.", error(screen._emailinput));
        type(screen._emailinput, "ali@example");
        tap(submit);
        assertEquals("ایمیل وارد شده اشتباه است.", error(screen._emailinput));
        assertNull(Common.LastException(forgetpass.processBA).getObject());
        type(screen._emailinput, "a.b@x.co.uk");
        tap(submit);
        stoppedAtToken(forgetpass.processBA, "forgetpass_submit_onclick");
        // Id 1 puts the message on the address field and enables it again; id 3 shows a toast.
        Device.reply(forgetpass.processBA, "RequestRecoveryCode", null, 200, "{\"type\":\"danger\",\"id\":\"1\",\"message\":\"unknown address\"}");
        assertEquals("unknown address", error(screen._emailinput));
        assertTrue(screen._emailinput.getObject().isEnabled());
        Device.reply(forgetpass.processBA, "RequestRecoveryCode", null, 200, "{\"type\":\"danger\",\"id\":\"3\",\"message\":\"too many\"}");
        assertEquals("too many", toast());
        Device.unreadable(forgetpass.processBA, "RequestRecoveryCode", null);
        Device.reply(forgetpass.processBA, "RequestRecoveryCode", null, 200, "{\"type\":\"success\"}");

        type(screen._confirmcodeinput, "1234567");
        // The code field keeps only 5 characters of the 7 typed.
        assertEquals("12345", screen._confirmcodeinput.getText());
        type(screen._confirmcodeinput, "1234");
        tap(screen._confirmbutton.getObject());
        // A 4-character code is refused before any request is made.
        assertEquals("حداقل کارکتر 5 حرف است", error(screen._confirmcodeinput));
        // Id 8 puts the message on the code field.
        Device.reply(forgetpass.processBA, "ConfirmRecoveryCode", null, 200, "{\"type\":\"danger\",\"id\":\"8\",\"message\":\"wrong code\"}");
        assertEquals("wrong code", error(screen._confirmcodeinput));
        Device.unreadable(forgetpass.processBA, "ConfirmRecoveryCode", null);
        Device.reply(forgetpass.processBA, "ConfirmRecoveryCode", null, 200, "{\"type\":\"success\"}");

        View change = screen._changepassbutton.getObject();
        // A 5-character new password is refused, and then so is a confirmation that differs.
        type(screen._newpassinput, "12345");
        tap(change);
        assertEquals("حداقل کارکتر 6 حرف است", error(screen._newpassinput));
        type(screen._newpassinput, "newpass1");
        type(screen._confirmpassinput, "newpass2");
        tap(change);
        assertEquals("رمز عبور وارد شده یکسان نیست", error(screen._confirmpassinput));
        assertNull(Common.LastException(forgetpass.processBA).getObject());
        // Id 6 puts the message on both password fields.
        Device.reply(forgetpass.processBA, "ChangePassOnRecovery", null, 200, "{\"type\":\"danger\",\"id\":\"6\",\"message\":\"weak\"}");
        assertEquals("weak", error(screen._newpassinput));
        assertEquals("weak", error(screen._confirmpassinput));
        // The last step only feeds an unreadable reply.
        Device.unreadable(forgetpass.processBA, "ChangePassOnRecovery", null);
    }
}
