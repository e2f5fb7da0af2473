/*
 * Drives a three-step password-recovery screen: the user enters an e-mail to request a code,
 * enters the code to confirm it, then enters a new password twice. Every static handler reaches
 * the screen's views through mostCurrent, and the e-mail text typed in step one is read again in
 * steps two and three. Each button validates its fields, disables them and calls a _db request.
 * The reply arrives in the matching _onresponse handler, which parses a JSON object with type, id
 * and message. That handler then either shows the error and re-enables the step, or hides that
 * step's views and shows the next step's views in the same places. Lifecycle code waits for the
 * first non-zero layout width before it raises globals, activity_create and activity_resume, in
 * that order.
 */
package com.cylavik.stickers;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

import me.garrevo.b4a.GarrevoWrapper;

/**
 * Hosts both the screen logic (the static underscore methods, raised by name through processBA)
 * and the Android lifecycle glue that forwards system callbacks to those methods.
 */
public class forgetpass extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every underscore handler reads its
	 * views through this field, so those handlers depend on it pointing at the live instance.
	 */
	public static forgetpass mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last paused, unfinished instance so that onCreate can finish it when a new
     * instance appears. onDestroy sets it back to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until activity_create has been raised once in this process. It is passed as the
     * firsttime argument, so only the very first creation sees true.
     */
    static boolean isFirst = true;
    /**
     * Lets WaitForLayout run its work once per onCreate. onCreate resets it to false and
     * WaitForLayout sets it to true after the layout has a size.
     */
    static boolean afterFirstLayout;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. It is built only when null, so it outlives individual instances
	 * of this screen and is reused by later ones.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object. It is created in afterFirstLayout, so it is null until the
     * first layout completes, and onResume checks this.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists. Null means the lookup has not been done yet,
     * so subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public com.telvirix.appcompat.wrapper.ToolBarWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _yektafont = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _layoutbuilder = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _whitegroundpanel = null;
public com.fensatra.telvirix.Yekta _emailinput = null;
public com.fensatra.telvirix.Yekta _confirmcodeinput = null;
public com.fensatra.telvirix.Yekta _newpassinput = null;
public com.fensatra.telvirix.Yekta _confirmpassinput = null;
public anywheresoftware.b4a.objects.LabelWrapper _infolabel = null;
public com.telretec.telvirix.Yekta _submitbutton = null;
public com.telretec.telvirix.Yekta _confirmbutton = null;
public com.telretec.telvirix.Yekta _changepassbutton = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logoimage = null;
public com.cylavik.stickers.materialdrawer _drawer = null;
public ir.telvirix.sharedpreference.wrapper _sharedpreferences = null;
public ir.telvirix.encryption.Wrapper _encryptor = null;
public de.amberhome.objects.FloatingActionButtonWrapper _floatingactionbutton1 = null;
public com.valdesekamdem.library.mdtoast.MaterialToast _toast = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iconfont = null;
public com.telvirix.fontdrwable.wrapper _iconfontwrapper = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.collections.JSONParser _requestjsonparser = null;
public anywheresoftware.b4a.objects.collections.JSONParser _confirmjsonparser = null;
public anywheresoftware.b4a.objects.collections.JSONParser _changepassjsonparser = null;
public com.telvirix.appcompat.wrapper.AppCompatBaseWrapper _statusbarwrapper = null;
public com.cylavik.stickers.main _main = null;
public com.cylavik.stickers.category _category = null;
public com.cylavik.stickers.stickerlist _stickerlist = null;
public com.cylavik.stickers.profile _profile = null;
public com.cylavik.stickers.favorite _favorite = null;
public com.cylavik.stickers.search _search = null;
public com.cylavik.stickers.addstickers _addstickers = null;
public com.cylavik.stickers.db _db = null;
public com.cylavik.stickers.st _st = null;
public com.cylavik.stickers.stickercreate _stickercreate = null;
public com.cylavik.stickers.about _about = null;
public com.cylavik.stickers.addstickers2 _addstickers2 = null;
public com.cylavik.stickers.amozesh _amozesh = null;
public com.cylavik.stickers.buystickerlist _buystickerlist = null;
public com.cylavik.stickers.comments _comments = null;
public com.cylavik.stickers.login _login = null;
public com.cylavik.stickers.messagesbox _messagesbox = null;
public com.cylavik.stickers.notificationbox _notificationbox = null;
public com.cylavik.stickers.register _register = null;
public com.cylavik.stickers.sendsticker _sendsticker = null;
public com.cylavik.stickers.starter _starter = null;
public com.cylavik.stickers.stickercreateview _stickercreateview = null;
public com.cylavik.stickers.timewrong _timewrong = null;
public com.cylavik.stickers.transactions _transactions = null;
/**
 * Builds the whole screen in code on top of the "main" layout. The e-mail and new-password fields
 * share the slot at 30%y. The code and repeat-password fields share the slot at 47%y. All three
 * buttons sit at 65%y, and only the e-mail field and the submit button start visible.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bgimage = null;
anywheresoftware.b4a.objects.PanelWrapper _shadowpanel = null;
mostCurrent._sharedpreferences.Initialize();
// Must come before the lines below that use _pcontent, _actionbar and _floatingactionbutton1,
// because this method never initializes those three views itself.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The scroll content is 85%y tall, which matches the white panel's 5%y offset plus 80%y height, so
// the panel fits exactly inside it.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,Common.PerYToCurrent((float) (85),mostCurrent.activityBA));
// The scroll view fills the whole content panel, at 100%x by 100%y from the origin.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pcontent.setBackground((android.graphics.drawable.Drawable)(mostCurrent._layoutbuilder.GetDrawable("authentication")));
mostCurrent._floatingactionbutton1.setVisible(Common.False);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("بازیابی رمز عبور"));
mostCurrent._actionbar.setTitleTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._actionbar.setTitleTextSize((float) (15));
// The drawer receives the toolbar here. _activity_keypress later asks it whether it is open.
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// Event name "Menu" becomes "menu_click" in B4AMenuItemsClickListener, which reaches _menu_click.
// The icon is a glyph drawn from the icon font at size 20 in white. The final True sets addToBar,
// which onCreateOptionsMenu turns into setShowAsAction(1).
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("بازگشت"),"Menu",mostCurrent._iconfontwrapper.GetBitmap(mostCurrent.activityBA,Common.Chr((int) (0xeb22)),(int) (20),Common.Colors.White,(android.graphics.Typeface)(mostCurrent._iconfont.getObject())),Common.True);
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient stops are white, so the result is a solid white card. The drawable is used only
// for its 6dip corner radius.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.White,Common.Colors.White});
_gd.setCornerRadius((float) (Common.DipToCurrent((int) (6))));
// Event prefix "WhiteGround" routes taps on the card to _whiteground_click and _whiteground_touch,
// and both of them hide the keyboard.
mostCurrent._whitegroundpanel.Initialize(mostCurrent.activityBA,"WhiteGround");
mostCurrent._whitegroundpanel.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._whitegroundpanel.setElevation((float) (Common.DipToCurrent((int) (4))));
// Places the card at 5%x, 5%y with a size of 90%x by 80%y inside the scroll view's inner panel.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._whitegroundpanel.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_bgimage = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The cast requires the "logo" drawable to be a bitmap drawable. Any other drawable type throws
// ClassCastException here.
_bgimage.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._layoutbuilder.GetDrawable("logo")));
mostCurrent._logoimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._logoimage.setBitmap(_bgimage.getBitmap());
mostCurrent._logoimage.setGravity(Common.Gravity.CENTER);
// Child offsets use percentages of the whole screen, not of the card. For example, 17%x plus 60%x
// ends at 77%x, which is inside the card's 90%x width.
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._logoimage.getObject()),Common.PerXToCurrent((float) (17),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._infolabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._infolabel.setText(BA.ObjectToCharSequence("در صورتی که در صندوق ورودی شما ایمیلی یافت نشد ، لطفا بخش هرزنامه یا اسپم را بررسی نمایید"));
mostCurrent._infolabel.setTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
// The label spans 5%x to 85%x, so it stays inside the 90%x card. The same 5%x and 80%x values are
// used for every input field below.
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._infolabel.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._emailinput.Initialize(mostCurrent.activityBA,"email");
// _submit_onclick reads this minimum of 6 back through GetMinCharacters, both for the check and
// for its error text.
mostCurrent._emailinput.setMinCharacters((int) (6));
mostCurrent._emailinput.setFloatingLabelText(BA.ObjectToCharSequence("ایمیل"));
mostCurrent._emailinput.setHintText(BA.ObjectToCharSequence("ایمیل خود را وارد نمایید"));
mostCurrent._emailinput.SetTypeFace((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._emailinput.setFloatingLabelTextColor(Common.Colors.Black);
mostCurrent._emailinput.setHintTextSize((float) (14));
mostCurrent._emailinput.setAccentTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._emailinput.setFloatingLabel((int) (2));
mostCurrent._emailinput.SingleLine();
mostCurrent._emailinput.setErrorColor(Common.Colors.Red);
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._emailinput.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// Event prefix "confirmcode" connects this field to _confirmcode_ontextchanged, which cuts typed
// text down to the maximum length.
mostCurrent._confirmcodeinput.Initialize(mostCurrent.activityBA,"confirmcode");
// With the minimum and the maximum both set to 5, _confirmbtn_onclick accepts only a code of
// exactly five characters.
mostCurrent._confirmcodeinput.setMinCharacters((int) (5));
mostCurrent._confirmcodeinput.setMaxCharacters((int) (5));
mostCurrent._confirmcodeinput.setFloatingLabelText(BA.ObjectToCharSequence("کد تایید"));
mostCurrent._confirmcodeinput.setHintText(BA.ObjectToCharSequence("لطفا کد تاییدیه ایمیل را وارد نمایید"));
mostCurrent._confirmcodeinput.SetTypeFace((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._confirmcodeinput.setFloatingLabelTextColor(Common.Colors.Black);
mostCurrent._confirmcodeinput.setHintTextSize((float) (14));
mostCurrent._confirmcodeinput.setAccentTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._confirmcodeinput.setFloatingLabel((int) (2));
// Stays hidden until _requestrecoverycode_onresponse gets a "success" reply.
mostCurrent._confirmcodeinput.setVisible(Common.False);
mostCurrent._confirmcodeinput.SingleLine();
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._confirmcodeinput.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (47),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._emailinput.setErrorGravity(Common.Gravity.RIGHT);
mostCurrent._confirmcodeinput.setErrorGravity(Common.Gravity.RIGHT);
mostCurrent._newpassinput.Initialize(mostCurrent.activityBA,"newpass");
// _changepassbtn_onclick enforces this range of 6 to 15 characters on both password fields.
mostCurrent._newpassinput.setMinCharacters((int) (6));
mostCurrent._newpassinput.setMaxCharacters((int) (15));
mostCurrent._newpassinput.setFloatingLabelText(BA.ObjectToCharSequence("رمز عبور جدید"));
mostCurrent._newpassinput.setHintText(BA.ObjectToCharSequence("رمز عبور جدیدی را وارد نمایید"));
mostCurrent._newpassinput.SetTypeFace((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._newpassinput.setFloatingLabelTextColor(Common.Colors.Black);
mostCurrent._newpassinput.setAccentTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._newpassinput.setFloatingLabel((int) (2));
mostCurrent._newpassinput.setPasswordMode(Common.True);
mostCurrent._newpassinput.setHintTextSize((float) (14));
// Hidden until the code is confirmed. It sits in the e-mail field's slot and becomes visible only
// after the e-mail field is hidden.
mostCurrent._newpassinput.setVisible(Common.False);
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._newpassinput.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._confirmpassinput.Initialize(mostCurrent.activityBA,"confirmpass");
mostCurrent._confirmpassinput.setMinCharacters((int) (6));
mostCurrent._confirmpassinput.setMaxCharacters((int) (15));
mostCurrent._confirmpassinput.setFloatingLabelText(BA.ObjectToCharSequence("تکرار رمز عبور"));
mostCurrent._confirmpassinput.setHintText(BA.ObjectToCharSequence("تکرار رمز عبور را وارد نمایید"));
mostCurrent._confirmpassinput.SetTypeFace((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._confirmpassinput.setFloatingLabelTextColor(Common.Colors.Black);
mostCurrent._confirmpassinput.setAccentTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._confirmpassinput.setFloatingLabel((int) (2));
mostCurrent._confirmpassinput.setPasswordMode(Common.True);
mostCurrent._confirmpassinput.setHintTextSize((float) (14));
// Shares the 47%y slot with the code field and is revealed with it swapped out.
mostCurrent._confirmpassinput.setVisible(Common.False);
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._confirmpassinput.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (47),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._newpassinput.setErrorGravity(Common.Gravity.RIGHT);
mostCurrent._confirmpassinput.setErrorGravity(Common.Gravity.RIGHT);
// Event prefix "Submit" reaches _submit_onclick. In the handlers, progress is set to 50 while a
// request is pending, 100 on success and -1 after a rejection. These values pair with the loading,
// complete and error texts set below.
mostCurrent._submitbutton.Initialize(mostCurrent.activityBA,"Submit");
mostCurrent._submitbutton.setCornerRadius((float) (10));
mostCurrent._submitbutton.setMode(mostCurrent._submitbutton.MODE_ENDLESS);
mostCurrent._submitbutton.setText(BA.ObjectToCharSequence("ارسال کد تایید"));
mostCurrent._submitbutton.setTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._submitbutton.setLoadingText(BA.ObjectToCharSequence("لطفا صبر کنید ..."));
mostCurrent._submitbutton.setCompleteText(BA.ObjectToCharSequence("انجام شد"));
mostCurrent._submitbutton.setErrorText(BA.ObjectToCharSequence("تلاش مجدد"));
mostCurrent._submitbutton.setTextColor(Common.Colors.White);
mostCurrent._submitbutton.setNormalColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._submitbutton.setCompleteColor(Common.Colors.RGB((int) (153),(int) (204),(int) (0)));
mostCurrent._submitbutton.setErrorColor(Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
// The four colors are passed as the button's progress color scheme and are the same for all three
// buttons.
mostCurrent._submitbutton.setColorScheme(Common.Colors.RGB((int) (0),(int) (221),(int) (255)),Common.Colors.RGB((int) (153),(int) (204),(int) (0)),Common.Colors.RGB((int) (255),(int) (187),(int) (51)),Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._submitbutton.getObject()),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerYToCurrent((float) (65),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Event prefix "ConfirmBtn" reaches _confirmbtn_onclick. The button is laid out on top of the
// submit button and shown only when the submit button is hidden.
mostCurrent._confirmbutton.Initialize(mostCurrent.activityBA,"ConfirmBtn");
mostCurrent._confirmbutton.setCornerRadius((float) (10));
mostCurrent._confirmbutton.setMode(mostCurrent._confirmbutton.MODE_ENDLESS);
mostCurrent._confirmbutton.setText(BA.ObjectToCharSequence("تایید ایمیل"));
mostCurrent._confirmbutton.setTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._confirmbutton.setLoadingText(BA.ObjectToCharSequence("لطفا صبر کنید ..."));
mostCurrent._confirmbutton.setCompleteText(BA.ObjectToCharSequence("انجام شد"));
mostCurrent._confirmbutton.setErrorText(BA.ObjectToCharSequence("تلاش مجدد"));
mostCurrent._confirmbutton.setTextColor(Common.Colors.White);
mostCurrent._confirmbutton.setNormalColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._confirmbutton.setCompleteColor(Common.Colors.RGB((int) (153),(int) (204),(int) (0)));
mostCurrent._confirmbutton.setErrorColor(Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._confirmbutton.setColorScheme(Common.Colors.RGB((int) (0),(int) (221),(int) (255)),Common.Colors.RGB((int) (153),(int) (204),(int) (0)),Common.Colors.RGB((int) (255),(int) (187),(int) (51)),Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._confirmbutton.setVisible(Common.False);
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._confirmbutton.getObject()),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerYToCurrent((float) (65),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Event prefix "ChangePassBtn" reaches _changepassbtn_onclick. It occupies the same 65%y slot as
// the other two buttons.
mostCurrent._changepassbutton.Initialize(mostCurrent.activityBA,"ChangePassBtn");
mostCurrent._changepassbutton.setCornerRadius((float) (10));
mostCurrent._changepassbutton.setMode(mostCurrent._changepassbutton.MODE_ENDLESS);
mostCurrent._changepassbutton.setText(BA.ObjectToCharSequence("تغییر رمز عبور"));
mostCurrent._changepassbutton.setTypeface((android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._changepassbutton.setLoadingText(BA.ObjectToCharSequence("لطفا صبر کنید ..."));
mostCurrent._changepassbutton.setCompleteText(BA.ObjectToCharSequence("انجام شد"));
mostCurrent._changepassbutton.setErrorText(BA.ObjectToCharSequence("تلاش مجدد"));
mostCurrent._changepassbutton.setTextColor(Common.Colors.White);
mostCurrent._changepassbutton.setNormalColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._changepassbutton.setCompleteColor(Common.Colors.RGB((int) (153),(int) (204),(int) (0)));
mostCurrent._changepassbutton.setErrorColor(Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._changepassbutton.setColorScheme(Common.Colors.RGB((int) (0),(int) (221),(int) (255)),Common.Colors.RGB((int) (153),(int) (204),(int) (0)),Common.Colors.RGB((int) (255),(int) (187),(int) (51)),Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._changepassbutton.setVisible(Common.False);
mostCurrent._whitegroundpanel.AddView((android.view.View)(mostCurrent._changepassbutton.getObject()),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerYToCurrent((float) (65),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Thin shadow strip right under the toolbar
_shadowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpanel.Initialize(mostCurrent.activityBA,"");
// Reads the toolbar's geometry from the loaded layout and places a strip 4dip tall directly under
// the toolbar, with the same left edge and width.
mostCurrent._activity.AddView((android.view.View)(_shadowpanel.getObject()),mostCurrent._actionbar.getLeft(),(int) (mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop()),mostCurrent._actionbar.getWidth(),Common.DipToCurrent((int) (4)));
_shadowpanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._layoutbuilder.GetDrawable("dropshadow")));
// _changepassbtn_onclick and _changepassonrecovery_onpositiveclick both use this encryptor to
// encrypt the new password before it is sent.
mostCurrent._encryptor.Initialize(processBA,"YOUR_ENCRYPTION_KEY");
return "";
}
/**
 * With the back key, closes the drawer if it is open and otherwise finishes the screen. In both
 * cases it returns True so that HandleKeyDelayed treats the key as consumed. For any other key it
 * returns False, so onKeyDown falls through to default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._isdraweropen()==Common.True) { 
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._activity.Finish();
 };
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * Saves nothing on pause. If the process is recreated, the field contents and the current step are
 * rebuilt from scratch by activity_create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Runs on every resume, so the status bar takes the theme's colorPrimaryDark value again after
// returning from another screen.
mostCurrent._statusbarwrapper.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._statusbarwrapper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
return "";
}
// Last step: send the new password once both entries are valid and equal.
public static String  _changepassbtn_onclick() throws Exception{
// Checks run in order, and only the first failing rule shows an error. Both entries are compared
// after _prepareinput, and that normalized form is what gets encrypted and sent.
if (mostCurrent._newpassinput.getLength()<mostCurrent._newpassinput.GetMinCharacters()) { 
// The limit in the message comes from the field itself. With a minimum of 6, for example, the
// message includes "6", so changing setMinCharacters also changes the text.
mostCurrent._newpassinput.setError(BA.ObjectToCharSequence("حداقل کارکتر "+BA.NumberToString(mostCurrent._newpassinput.GetMinCharacters())+" حرف است"));
 }else if (mostCurrent._newpassinput.getLength()>mostCurrent._newpassinput.GetMaxCharacters()) { 
mostCurrent._newpassinput.setError(BA.ObjectToCharSequence("حداکثر کارکتر "+BA.NumberToString(mostCurrent._newpassinput.GetMaxCharacters())+" حرف است"));
 }else if (mostCurrent._confirmpassinput.getLength()<mostCurrent._confirmpassinput.GetMinCharacters()) { 
mostCurrent._confirmpassinput.setError(BA.ObjectToCharSequence("حداقل کارکتر "+BA.NumberToString(mostCurrent._confirmpassinput.GetMinCharacters())+" حرف است"));
 }else if (mostCurrent._confirmpassinput.getLength()>mostCurrent._confirmpassinput.GetMaxCharacters()) { 
mostCurrent._confirmpassinput.setError(BA.ObjectToCharSequence("حداکثر کارکتر "+BA.NumberToString(mostCurrent._confirmpassinput.GetMaxCharacters())+" حرف است"));
 }else if ((mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._newpassinput.getText())).equals(mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmpassinput.getText()))) { 
// Disabling the fields and the button blocks a second request while one is pending. Only a
// "danger" reply re-enables them.
mostCurrent._newpassinput.setEnabled(Common.False);
mostCurrent._confirmpassinput.setEnabled(Common.False);
mostCurrent._changepassbutton.setEnabled(Common.False);
mostCurrent._changepassbutton.setProgress((int) (50));
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
// The e-mail is read from the e-mail field filled in step one. That field is hidden but keeps its
// text. The password is prepared first and then encrypted.
mostCurrent._db._changepassonrecovery(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()),mostCurrent._encryptor.encrypt(mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._newpassinput.getText())));
 }else {
// Both fields are flagged because the mismatch cannot be blamed on just one of them.
mostCurrent._newpassinput.setError(BA.ObjectToCharSequence("رمز عبور وارد شده یکسان نیست"));
mostCurrent._confirmpassinput.setError(BA.ObjectToCharSequence("رمز عبور وارد شده یکسان نیست"));
 };
return "";
}
/**
 * Passes "changepassonrecovery", which is the prefix of _changepassonrecovery_onpositiveclick. The
 * controls stay disabled until a reply comes through.
 */
public static String  _changepassonrecovery_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _volleyerror,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"changepassonrecovery");
return "";
}
public static String  _changepassonrecovery_onpositiveclick() throws Exception{
// The retry rebuilds the request from the current field text and does not store earlier arguments.
// The disabled fields keep the same values, so the same request is sent again.
mostCurrent._db._changepassonrecovery(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()),mostCurrent._encryptor.encrypt(mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._newpassinput.getText())));
return "";
}
/**
 * Expects a JSON object with type, id and message. For any type other than "danger" or "success"
 * the controls stay disabled; unparsable text offers a retry, as a failed request does.
 */
public static String  _changepassonrecovery_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _parser = null;
String _type = "";
String _id = "";
String _message = "";
try {
// The parser is re-initialized with each reply. NextObject expects the reply's top-level value to
// be a JSON object.
mostCurrent._changepassjsonparser.Initialize(_response);
_parser = new anywheresoftware.b4a.objects.collections.Map();
_parser = mostCurrent._changepassjsonparser.NextObject();
_type = BA.ObjectToString(_parser.Get((Object)("type")));
_id = BA.ObjectToString(_parser.Get((Object)("id")));
_message = BA.ObjectToString(_parser.Get((Object)("message")));
if ((_type).equals("danger")) { 
// switchObjectToInt returns the index of the first listed value that equals id. For example, "1"
// gives 0, "4" gives 3 and "6" gives 4. Id "5" and any unlisted id match no case, so no message is
// shown, but the controls below are still re-enabled.
switch (BA.switchObjectToInt(_id,"1","2",BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(6))) {
case 0: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 1: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 2: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 3: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 4: {
// Index 4 means id "6". Its message is shown on both password fields instead of in a toast.
mostCurrent._newpassinput.setError(BA.ObjectToCharSequence(_message));
mostCurrent._confirmpassinput.setError(BA.ObjectToCharSequence(_message));
 break; }
}
;
// Runs for every "danger" reply, including ids that showed no message, so the user can edit and
// resend.
mostCurrent._newpassinput.setEnabled(Common.True);
mostCurrent._confirmpassinput.setEnabled(Common.True);
mostCurrent._changepassbutton.setEnabled(Common.True);
mostCurrent._changepassbutton.setProgress((int) (-1));
 }else if((_type).equals("success")) { 
// This toast uses style 1, while the error toasts use 3. The password fields and the button are
// not re-enabled after success.
mostCurrent._toast.Initialize(mostCurrent.activityBA,"رمز عبور با موفقیت تغییر یافت",mostCurrent._toast.LENGTH_SHORT,(int) (1),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
mostCurrent._changepassbutton.setProgress((int) (100));
 };
 } 
       catch (Exception e) {
			// Stores the exception so LastException can pass it to the tracker. The controls stay
			// as they were, and the user is offered a retry as after a failed request.
			processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
// A new tracker is built for each failure. The first argument is processBA rather than activityBA.
_tracker.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("ChangePassOnRecovery",Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"changepassonrecovery");
 };
return "";
}
// Second step: check the code that was sent by e-mail.
public static String  _confirmbtn_onclick() throws Exception{
// Only the length is checked here. The content of the code is validated by the server reply.
if (mostCurrent._confirmcodeinput.getLength()<mostCurrent._confirmcodeinput.GetMinCharacters()) { 
mostCurrent._confirmcodeinput.setError(BA.ObjectToCharSequence("حداقل کارکتر "+BA.NumberToString(mostCurrent._confirmcodeinput.GetMinCharacters())+" حرف است"));
 }else if (mostCurrent._confirmcodeinput.getLength()>mostCurrent._confirmcodeinput.GetMaxCharacters()) { 
mostCurrent._confirmcodeinput.setError(BA.ObjectToCharSequence("حداکثر کارکتر "+BA.NumberToString(mostCurrent._confirmcodeinput.GetMinCharacters())+" حرف است"));
 }else {
// The e-mail field is not touched here because it was already disabled by the successful step one.
mostCurrent._confirmcodeinput.setEnabled(Common.False);
mostCurrent._confirmbutton.setEnabled(Common.False);
mostCurrent._confirmbutton.setProgress((int) (50));
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
// Sends the step-one e-mail together with the prepared code. The reply arrives in
// _confirmrecoverycode_onresponse.
mostCurrent._db._confirmrecoverycode(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()),mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmcodeinput.getText()));
 };
return "";
}
/**
 * Cuts pasted or typed text down to the field's maximum. For example, with a maximum of 5,
 * "1234567" becomes "12345" with the cursor at position 5. If setText raises this event again, the
 * new text is already within the limit, so the branch is skipped.
 */
public static String  _confirmcode_ontextchanged(String _oldtext,String _newtext) throws Exception{
int _maxim = 0;
_maxim = mostCurrent._confirmcodeinput.GetMaxCharacters();
if (_newtext.length()>_maxim) { 
mostCurrent._confirmcodeinput.setText(BA.ObjectToCharSequence(_newtext.substring((int) (0),_maxim)));
mostCurrent._confirmcodeinput.setSelectionStart(_maxim);
 };
return "";
}
/**
 * Passes "confirmrecoverycode", which is the prefix of the retry handler
 * _confirmrecoverycode_onpositiveclick.
 */
public static String  _confirmrecoverycode_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _volleyerror,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"confirmrecoverycode");
return "";
}
public static String  _confirmrecoverycode_onpositiveclick() throws Exception{
// The retry rereads both fields, which are disabled and therefore unchanged, and sends the same
// e-mail and code again.
mostCurrent._db._confirmrecoverycode(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()),mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmcodeinput.getText()));
return "";
}
public static String  _confirmrecoverycode_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _parser = null;
String _type = "";
String _id = "";
String _message = "";
try {
// Uses its own parser instance, separate from the request-step and change-step parsers, so each
// step parses with its own parser.
mostCurrent._confirmjsonparser.Initialize(_response);
_parser = new anywheresoftware.b4a.objects.collections.Map();
_parser = mostCurrent._confirmjsonparser.NextObject();
_type = BA.ObjectToString(_parser.Get((Object)("type")));
_id = BA.ObjectToString(_parser.Get((Object)("id")));
_message = BA.ObjectToString(_parser.Get((Object)("message")));
if ((_type).equals("danger")) { 
// The ids map to indexes in order: "1"→0, "2"→1, "3"→2, "4"→3, "5"→4, "6"→5, "8"→6. Ids 1, 2 and 5
// are shown on the e-mail field, ids 3, 4 and 6 as a toast, and id 8 on the code field. Id "7"
// matches no case.
switch (BA.switchObjectToInt(_id,"1","2",BA.NumberToString(3),BA.NumberToString(4),"5","6","8")) {
case 0: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 1: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 2: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 3: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 4: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 5: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 6: {
mostCurrent._confirmcodeinput.setError(BA.ObjectToCharSequence(_message));
 break; }
}
;
// Re-enables only the code field and the confirm button. The e-mail field keeps the disabled state
// it got in step one.
mostCurrent._confirmbutton.setEnabled(Common.True);
mostCurrent._confirmcodeinput.setEnabled(Common.True);
mostCurrent._confirmbutton.setProgress((int) (-1));
 }else if((_type).equals("success")) { 
// Swaps step two for step three in the same slots: the new-password field replaces the e-mail
// field, the repeat field replaces the code field, and the change button replaces the confirm
// button. The e-mail text is still read later.
mostCurrent._emailinput.setVisible(Common.False);
mostCurrent._confirmcodeinput.setVisible(Common.False);
mostCurrent._confirmbutton.setVisible(Common.False);
mostCurrent._newpassinput.setVisible(Common.True);
mostCurrent._confirmpassinput.setVisible(Common.True);
mostCurrent._changepassbutton.setVisible(Common.True);
mostCurrent._infolabel.setText(BA.ObjectToCharSequence("لطفا گذرواژه جدیدی را وارد نمایید .\nدر هر دو قسمت باید رمز عبور یکسانی را وارد نمایید."));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
_tracker.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("ConfirmRecoveryCode",Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"confirmrecoverycode");
 };
return "";
}
/**
 * Raised by initializeGlobals before activity_create, so every view wrapper and parser that
 * activity_create uses exists by then. Both fonts are loaded from assets each time this runs.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new com.telvirix.appcompat.wrapper.ToolBarWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._yektafont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Every label, input and button on the screen takes this typeface, and the toasts use it too.
mostCurrent._yektafont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._whitegroundpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._emailinput = new com.fensatra.telvirix.Yekta();
mostCurrent._confirmcodeinput = new com.fensatra.telvirix.Yekta();
mostCurrent._newpassinput = new com.fensatra.telvirix.Yekta();
mostCurrent._confirmpassinput = new com.fensatra.telvirix.Yekta();
mostCurrent._infolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._submitbutton = new com.telretec.telvirix.Yekta();
mostCurrent._confirmbutton = new com.telretec.telvirix.Yekta();
mostCurrent._changepassbutton = new com.telretec.telvirix.Yekta();
mostCurrent._logoimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._drawer = new com.cylavik.stickers.materialdrawer();
mostCurrent._sharedpreferences = new ir.telvirix.sharedpreference.wrapper();
mostCurrent._encryptor = new ir.telvirix.encryption.Wrapper();
mostCurrent._floatingactionbutton1 = new de.amberhome.objects.FloatingActionButtonWrapper();
mostCurrent._toast = new com.valdesekamdem.library.mdtoast.MaterialToast();
mostCurrent._iconfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._iconfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._iconfontwrapper = new com.telvirix.fontdrwable.wrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._requestjsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._confirmjsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._changepassjsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._statusbarwrapper = new com.telvirix.appcompat.wrapper.AppCompatBaseWrapper();
return "";
}
/**
 * Handles the toolbar menu item added in activity_create and simply closes the screen.
 */
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

/**
 * Calls the main class's initializeProcessGlobals through reflection. Any failure, such as a
 * missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Returns straight away because this screen declares no process globals of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Passes "requestrecoverycode", which is the prefix of _requestrecoverycode_onpositiveclick, the
 * method that resends the request.
 */
public static String  _requestrecoverycode_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _volleyerror,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"requestrecoverycode");
return "";
}
public static String  _requestrecoverycode_onpositiveclick() throws Exception{
// Rereads and prepares the e-mail, which is unchanged because the field is disabled while the
// request is pending.
mostCurrent._db._requestrecoverycode(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()));
return "";
}
public static String  _requestrecoverycode_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _parser = null;
String _type = "";
String _id = "";
String _message = "";
try {
// The reply must be a JSON object with type, id and message. A parse failure or a missing key
// falls into the catch below.
mostCurrent._requestjsonparser.Initialize(_response);
_parser = new anywheresoftware.b4a.objects.collections.Map();
_parser = mostCurrent._requestjsonparser.NextObject();
_type = BA.ObjectToString(_parser.Get((Object)("type")));
_id = BA.ObjectToString(_parser.Get((Object)("id")));
_message = BA.ObjectToString(_parser.Get((Object)("message")));
if ((_type).equals("danger")) { 
// The ids "1" to "6" map to indexes 0 to 5. Ids 1, 2 and 5 are shown on the e-mail field, and ids
// 3, 4 and 6 as a toast. Any other id shows nothing but still re-enables the controls.
switch (BA.switchObjectToInt(_id,"1","2","3","4","5","6")) {
case 0: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 1: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 2: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 3: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
case 4: {
mostCurrent._emailinput.setError(BA.ObjectToCharSequence(_message));
 break; }
case 5: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,_message,mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 break; }
}
;
// After any "danger" reply, the e-mail can be edited and submitted again.
mostCurrent._emailinput.setEnabled(Common.True);
mostCurrent._submitbutton.setEnabled(Common.True);
mostCurrent._submitbutton.setProgress((int) (-1));
 }else if((_type).equals("success")) { 
// On success the e-mail field stays disabled and the submit button is hidden, so the e-mail cannot
// change during the later steps that read it.
mostCurrent._emailinput.setEnabled(Common.False);
mostCurrent._submitbutton.setVisible(Common.False);
mostCurrent._confirmcodeinput.setVisible(Common.True);
mostCurrent._confirmbutton.setVisible(Common.True);
mostCurrent._toast.Initialize(mostCurrent.activityBA,"ایمیل ارسال شد ، لطفا صندوق ورودی و هرزنامه خود را بررسی نمایید.",mostCurrent._toast.LENGTH_SHORT,(int) (1),(android.graphics.Typeface)(mostCurrent._yektafont.getObject()));
 };
 } 
       catch (Exception e) {
			// Stores the exception so that LastException can pass it to the tracker. The controls
			// stay disabled, and the user is offered a retry as after a failed request.
			processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
_tracker.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("RequestRecoveryCode",Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"requestrecoverycode");
 };
return "";
}
// First step: ask the server to e-mail a recovery code.
public static String  _submit_onclick() throws Exception{
if (mostCurrent._emailinput.getLength()<mostCurrent._emailinput.GetMinCharacters()) { 
mostCurrent._emailinput.setError(BA.ObjectToCharSequence("حداقل کارکتر "+BA.NumberToString(mostCurrent._emailinput.GetMinCharacters())+" حرف است."));
 }else if (Common.Regex.IsMatch("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+",mostCurrent._emailinput.getText())==Common.False) { 
mostCurrent._emailinput.setError(BA.ObjectToCharSequence("ایمیل وارد شده اشتباه است."));
 }else {
mostCurrent._emailinput.setEnabled(Common.False);
mostCurrent._submitbutton.setEnabled(Common.False);
mostCurrent._submitbutton.setProgress((int) (50));
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
// Sends the prepared e-mail. The reply arrives in _requestrecoverycode_onresponse or
// _requestrecoverycode_onerrorresponse.
mostCurrent._db._requestrecoverycode(mostCurrent.activityBA,mostCurrent._st._prepareinput(mostCurrent.activityBA,mostCurrent._emailinput.getText()));
 };
return "";
}
/**
 * Together with _whiteground_touch, lets a tap on the card outside any input dismiss the keyboard.
 */
public static String  _whiteground_click() throws Exception{
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
return "";
}
public static String  _whiteground_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
return "";
}

      @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.forgetpass");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (forgetpass).");
				p.finish();
			}
		}
        // Keeps the screen marked as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity reference until afterFirstLayout installs the new activityBA,
        // so nothing reaches the old one in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout poll is posted here after 5 ms.
        // When it returns false, this method does not post wl itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then writes the measured width
	 * and height into the layout params and starts screen setup once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: activityBA and the activity wrapper first, then process globals, then
	 * _globals, then activity_create, and only then resume. The second mostCurrent check stops a
	 * replaced instance from raising resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.forgetpass");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before activity_create loads a layout and adds views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.forgetpass", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (forgetpass) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (forgetpass) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu, so onCreateOptionsMenu picks up items added
        // during activity_create. Reflection is used for this call.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so "Menu" from activity_create is raised as
			// "menu_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}	
 
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home or up button is raised as activity_actionbarhomeclick. Other items go to the
        // default handling, since their own listeners were attached at creation.
        if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
		// Always returns true, so the menu is always shown after the hook has had its chance to
		// change it.
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
	 @Override
	 protected void onStart() {
		 super.onStart();
         processBA.runHook("onstart", this, null);
	 }
    @Override
	protected void onStop() {
	    super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only if a handler with that name exists, so there is no lookup cost otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the event eventName + "_click", passing the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return forgetpass.class;
	}
    /**
     * A hook runs first. On SDK 18 and later, back is posted to run later and consumed at once.
     * Other keys are raised directly, and their result decides whether the key is consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result for back still finishes the
		 * screen. Since _activity_keypress returns True for back, the screen closes through its
		 * own Finish call or not at all.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event)) 
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as key down, but without the deferred back path. A missing or null result
	 * counts as consumed.
	 */
	private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpHandler(keyCode, event)) 
			return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (forgetpass) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
		super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs. This drops resumes for instances that were replaced in
     * the meantime.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			forgetpass mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (forgetpass) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the result to processBA first, then lets hooks see the request and result codes
		// without the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and creates the view wrappers before
	 * activity_create uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event for each permission. A grant result of 0,
        // Android's granted value, becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

}
