/*
 * Runs the sign-up screen: a form of six text fields and a submit button, whose input is
 * validated, normalised and sent through db._registeruser. onCreate sets up the process-wide BA
 * once and shows an empty BALayout, then WaitForLayout polls until the layout has a size and calls
 * afterFirstLayout. afterFirstLayout raises globals, which creates every wrapper, and only then
 * activity_create, which builds the toolbar, the scrolling card and the form, so that order must
 * hold. All the static subs reach their views through mostCurrent, which onPause clears. Server
 * replies, failures and the retry dialog all come back as subs with the "registeration" prefix.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;

import com.fensatra.telvirix.Yekta;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;

import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

public class register extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static subs act on. onCreate and onResume set it and onPause clears it, so
	 * the subs only work while an instance is current.
	 */
	public static register mostCurrent;
	/**
	 * Makes sure WaitForLayout calls afterFirstLayout once per creation. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that sub as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing. The next onCreate finishes it, so only
     * one register stays alive.
     */
    public static WeakReference<Activity> previousOne;
	
    /**
     * Filled in lazily on the first key press: null until then, afterwards whether an
     * activity_keypress sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ToolBarWrapper _actionbar = null;
public PanelWrapper _pcontent = null;
public FloatingActionButtonWrapper _floatingactionbutton1 = null;
public TypefaceWrapper _lighttypeface = null;
public TypefaceWrapper _icontypeface = null;
public com.telvirix.fontdrwable.wrapper _icondrawable = null;
public XmlLayoutBuilder _layoutbuilder = null;
public wrapper _preferences = null;
public materialdrawer _drawer = null;
public AppCompatBaseWrapper _appcompat = null;
public ScrollViewWrapper _scrollcontainer = null;
public PanelWrapper _whitegroundpanel = null;
/**
 * The six form fields. _globals creates them and _addfield initialises and places each one.
 */
public Yekta _namefield = null;
public Yekta _usernamefield = null;
public Yekta _passwordfield = null;
public Yekta _confirmfield = null;
public Yekta _emailfield = null;
public Yekta _mobilefield = null;
public com.telretec.telvirix.Yekta _submitbutton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is built only on the first creation in the process. Later creations reuse it
		// and instead finish any older instance recorded in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.register");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (register).");
				previous.finish();
			}
		}
		// The activity stays marked as paused until afterFirstLayout marks it as running.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Cleared here and given a weak reference to the new activityBA in afterFirstLayout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// When startFromActivity returns true, polling for the layout starts after 5 ms. Otherwise
		// waitForLayout stays with the starter helper that received it.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._drawer._opendrawer();
return "";
}
/**
 * Runs after _globals, so every wrapper already exists. The shadow strip reads the toolbar's
 * position and size, so it has to come after LoadLayout and the toolbar setup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
GradientDrawable _gradient = new GradientDrawable();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._preferences.Initialize();
mostCurrent._floatingactionbutton1.setVisible(Common.False);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("استیکر تلگرام"));
mostCurrent._actionbar.setTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setTitleTextSize((float) (12));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("ثبت نام"));
mostCurrent._actionbar.setSubTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setSubTitleTextSize((float) (12));
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// The "Menu" event prefix sends taps on this item to _menu_click, which finishes the activity. The
// final True puts the item on the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("بازگشت"),"Menu",mostCurrent._icondrawable.GetBitmap(mostCurrent.activityBA,Common.Chr(60194),(int) (20),Colors.White,mostCurrent._icontypeface.getObject()),Common.True);
// shadow strip below the toolbar
PanelWrapper _shadow = new PanelWrapper();
_shadow.Initialize(mostCurrent.activityBA,"");
// The strip starts where the toolbar ends (top plus height) and is 4 dip tall. For example, a
// toolbar with top 0 and height 56 gives a strip from 56 to 60.
mostCurrent._activity.AddView(_shadow.getObject(),mostCurrent._actionbar.getLeft(),mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop(),mostCurrent._actionbar.getWidth(),Common.DipToCurrent(4));
_shadow.setBackground(mostCurrent._layoutbuilder.GetDrawable("dropshadow"));
// The scroll content is one full screen height tall, and the container fills pcontent from its
// top-left corner.
mostCurrent._scrollcontainer.Initialize(mostCurrent.activityBA,Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pcontent.AddView(mostCurrent._scrollcontainer.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pcontent.setBackground(mostCurrent._layoutbuilder.GetDrawable("authentication"));
// a white card with 6 dip rounded corners holds the form
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.White,Colors.White});
_gradient.setCornerRadius(Common.DipToCurrent(6));
mostCurrent._whitegroundpanel.Initialize(mostCurrent.activityBA,"WhiteGround");
mostCurrent._whitegroundpanel.setBackground(_gradient.getObject());
mostCurrent._whitegroundpanel.setElevation(Common.DipToCurrent(4));
// The card sits at 5%x and 3%y and measures 90%x by 94%y. On a 1080 px wide screen that is a left
// edge of 54 px and a width of 972 px.
mostCurrent._scrollcontainer.getPanel().AddView(mostCurrent._whitegroundpanel.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (94),mostCurrent.activityBA));
// The tops step by 12%y and each field is 12%y tall, so the fields stack without gaps. The last
// one, at 62, ends at 74, just above the button at 78.
_addfield(mostCurrent._namefield,"name","نام و نام خانوادگی",(int) (2));
_addfield(mostCurrent._usernamefield,"username","نام کاربری",(int) (14));
_addfield(mostCurrent._passwordfield,"password","رمز عبور",(int) (26));
_addfield(mostCurrent._confirmfield,"confirm","تکرار رمز عبور",(int) (38));
_addfield(mostCurrent._emailfield,"email","ایمیل",(int) (50));
_addfield(mostCurrent._mobilefield,"mobile","شماره موبایل",(int) (62));
// the password bounds are the ones login checks
mostCurrent._passwordfield.setMinCharacters((int) (6));
// _validateinputs reads these bounds back through GetMinCharacters and GetMaxCharacters, so
// changing them changes both the check and its error text.
mostCurrent._passwordfield.setMaxCharacters((int) (15));
mostCurrent._passwordfield.setPasswordMode(Common.True);
mostCurrent._confirmfield.setPasswordMode(Common.True);
// The "Submit" event prefix sends clicks to _submit_onclick.
mostCurrent._submitbutton.Initialize(mostCurrent.activityBA,"Submit");
mostCurrent._submitbutton.setCornerRadius((float) (10));
// The code drives this button by progress value: _submit_onclick sets 50, a success reply sets 100
// and a danger reply sets -1.
mostCurrent._submitbutton.setMode(mostCurrent._submitbutton.MODE_ENDLESS);
mostCurrent._submitbutton.setText(BA.ObjectToCharSequence("ثبت نام"));
mostCurrent._submitbutton.setTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._submitbutton.setLoadingText(BA.ObjectToCharSequence("لطفا صبر کنید ..."));
mostCurrent._submitbutton.setCompleteText(BA.ObjectToCharSequence("انجام شد"));
mostCurrent._submitbutton.setErrorText(BA.ObjectToCharSequence("تلاش مجدد"));
mostCurrent._submitbutton.setTextColor(Colors.White);
mostCurrent._submitbutton.setNormalColor(Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._submitbutton.setCompleteColor(Colors.RGB((int) (153),(int) (204),(int) (0)));
mostCurrent._submitbutton.setErrorColor(Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._submitbutton.setColorScheme(Colors.RGB((int) (0),(int) (221),(int) (255)),Colors.RGB((int) (153),(int) (204),(int) (0)),Colors.RGB((int) (255),(int) (187),(int) (51)),Colors.RGB((int) (255),(int) (68),(int) (68)));
// Placed at 78%y with a height of 10%y, so it ends at 88, inside the card's 94.
mostCurrent._whitegroundpanel.AddView(mostCurrent._submitbutton.getObject(),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerYToCurrent((float) (78),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
return "";
}
/**
 * Shared setup for each form field. _eventname becomes the prefix of the field's events. _top is a
 * percentage of the activity height, and the field is placed inside the card at 5%x, 80%x wide and
 * 12%y tall.
 */
public static String  _addfield(Yekta _field,String _eventname,String _label,int _top) throws Exception{
_field.Initialize(mostCurrent.activityBA,_eventname);
_field.setFloatingLabelText(BA.ObjectToCharSequence(_label));
_field.setHintText(BA.ObjectToCharSequence(_label));
_field.SetTypeFace(mostCurrent._lighttypeface.getObject());
_field.setFloatingLabelTextColor(Colors.Black);
_field.setHintTextSize((float) (14));
_field.setAccentTypeface(mostCurrent._lighttypeface.getObject());
_field.setFloatingLabel((int) (2));
_field.SingleLine();
_field.setErrorGravity(Gravity.RIGHT);
mostCurrent._whitegroundpanel.AddView(_field.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (_top),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
return "";
}
/**
 * The back key first closes an open drawer and otherwise finishes the activity. It returns True in
 * both cases so the key counts as handled. For any other key it returns False, and
 * HandleKeyDelayed.runDirectly then leaves the key to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._isdraweropen()) { 
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._activity.Finish();
 };
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Runs on every resume, so the status bar colour is set again each time the screen comes back.
mostCurrent._appcompat.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
return "";
}
/**
 * Raised through initializeGlobals before activity_create. Each creation gets fresh wrapper
 * objects, and the two typefaces are loaded from assets here.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ToolBarWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
mostCurrent._lighttypeface = new TypefaceWrapper();
mostCurrent._lighttypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._icontypeface = new TypefaceWrapper();
mostCurrent._icontypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._icondrawable = new com.telvirix.fontdrwable.wrapper();
mostCurrent._layoutbuilder = new XmlLayoutBuilder();
mostCurrent._preferences = new wrapper();
mostCurrent._drawer = new materialdrawer();
mostCurrent._appcompat = new AppCompatBaseWrapper();
mostCurrent._scrollcontainer = new ScrollViewWrapper();
mostCurrent._whitegroundpanel = new PanelWrapper();
mostCurrent._namefield = new Yekta();
mostCurrent._usernamefield = new Yekta();
mostCurrent._passwordfield = new Yekta();
mostCurrent._confirmfield = new Yekta();
mostCurrent._emailfield = new Yekta();
mostCurrent._mobilefield = new Yekta();
mostCurrent._submitbutton = new com.telretec.telvirix.Yekta();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _opentimewrong() throws Exception{
// register is finished after starting timewrong, so going back does not return to this form.
Common.StartActivity(processBA,timewrong.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _registeration_onerrorresponse(JK_VolleyError _error,String _tag) throws Exception{
// Shows a retry dialog under the "registeration" event name. Its positive button comes back to
// _registeration_onpositiveclick.
st._showconnectionerror(mostCurrent.activityBA,"registeration");
return "";
}
public static String  _registeration_onpositiveclick() throws Exception{
// Reads the fields again and resends them without validating. The submit button keeps whatever
// state it had.
db._registeruser(mostCurrent.activityBA,st._prepareinput(mostCurrent.activityBA,mostCurrent._namefield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._usernamefield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._passwordfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._emailfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._mobilefield.getText()));
return "";
}
/**
 * Read as login reads its reply: {type, message}. A danger reply shows its message; success sends
 * the user to log in with the new account.
 */
public static String  _registeration_onresponse(String _response,String _tag) throws Exception{
// The reply must be a JSON object with type and message keys. Text that cannot be parsed throws
// and lands in the catch block below, which treats it like a connection failure.
JSONParser _parser = new JSONParser();
Map _mapdata = null;
try { 
_parser.Initialize(_response);
_mapdata = _parser.NextObject();
String _type = BA.ObjectToString(_mapdata.Get((Object)("type")));
String _message = BA.ObjectToString(_mapdata.Get((Object)("message")));
if ((_type).equals("danger")) { 
// A danger reply whose message contains TimeWrongClose opens the timewrong screen; any other
// danger message is shown as a toast. In both cases the button is re-enabled with progress -1 so
// the user can submit again.
if (_message.contains("TimeWrongClose")) { 
_opentimewrong();
 }else {
new MaterialToast().Initialize(mostCurrent.activityBA,_message,MaterialToast.LENGTH_SHORT,3,mostCurrent._lighttypeface.getObject());
 };
mostCurrent._submitbutton.setEnabled(Common.True);
mostCurrent._submitbutton.setProgress((int) (-1));
 }else if((_type).equals("success")) { 
mostCurrent._submitbutton.setProgress((int) (100));
new MaterialToast().Initialize(mostCurrent.activityBA,"ثبت نام با موفقیت انجام شد ، وارد حساب خود شوید .",MaterialToast.LENGTH_SHORT,1,mostCurrent._lighttypeface.getObject());
Common.StartActivity(processBA,login.getObject());
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e) {
			// The exception is recorded, sent to the tracker under the title "Registeration", and
			// the same retry dialog as for a network error is shown.
			processBA.setLastException(e);
GarrevoWrapper _garrevo = new GarrevoWrapper();
_garrevo.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_garrevo.trackExceptionWithTitle("Registeration",Common.LastException(mostCurrent.activityBA).getObject());
st._showconnectionerror(mostCurrent.activityBA,"registeration");
 };
return "";
}
public static String  _submit_onclick() throws Exception{
// Nothing is sent unless every check passes. The button is disabled while the request is pending,
// so a second tap cannot send it again.
if (_validateinputs()) { 
mostCurrent._submitbutton.setEnabled(Common.False);
mostCurrent._submitbutton.setProgress((int) (50));
Phone.HideKeyboard(mostCurrent._activity);
// Every value goes through _prepareinput, which trims it and turns Persian or Arabic digits into
// ASCII. The confirmation is sent as well.
db._registeruser(mostCurrent.activityBA,st._prepareinput(mostCurrent.activityBA,mostCurrent._namefield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._usernamefield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._passwordfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._emailfield.getText()),st._prepareinput(mostCurrent.activityBA,mostCurrent._mobilefield.getText()));
 };
return "";
}
/**
 * Every field is checked, without stopping at the first failure, so all errors show at once.
 */
public static boolean  _validateinputs() throws Exception{
// Starts out valid. Any failed check sets it to False and the remaining checks still run.
boolean _valid = Common.True;
if (mostCurrent._namefield.getLength()==0) { 
mostCurrent._namefield.setError(BA.ObjectToCharSequence("نام خود را وارد کنید"));
_valid = Common.False;
 };
if (mostCurrent._usernamefield.getLength()==0) { 
mostCurrent._usernamefield.setError(BA.ObjectToCharSequence("نام کاربری را وارد کنید"));
_valid = Common.False;
 };
// The password is checked on its raw length, untrimmed. With bounds 6 and 15, a 5-character
// password gets the minimum error and a 16-character one gets the maximum error.
if (mostCurrent._passwordfield.getLength()<mostCurrent._passwordfield.GetMinCharacters()) { 
mostCurrent._passwordfield.setError(BA.ObjectToCharSequence("حداقل کارکتر "+BA.NumberToString(mostCurrent._passwordfield.GetMinCharacters())+" حرف است"));
_valid = Common.False;
 }else if(mostCurrent._passwordfield.getLength()>mostCurrent._passwordfield.GetMaxCharacters()) { 
mostCurrent._passwordfield.setError(BA.ObjectToCharSequence("حداکثر کارکتر "+BA.NumberToString(mostCurrent._passwordfield.GetMaxCharacters())+" حرف است"));
_valid = Common.False;
 };
// Both sides are compared after _prepareinput. So "۱۲۳۴۵۶" typed in Persian digits equals
// "123456", and surrounding spaces do not count.
if (!(st._prepareinput(mostCurrent.activityBA,mostCurrent._confirmfield.getText())).equals(st._prepareinput(mostCurrent.activityBA,mostCurrent._passwordfield.getText()))) { 
mostCurrent._confirmfield.setError(BA.ObjectToCharSequence("رمز عبور و تکرار آن یکسان نیست"));
_valid = Common.False;
 };
if (!Common.Regex.IsMatch("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+",st._prepareinput(mostCurrent.activityBA,mostCurrent._emailfield.getText()))) { 
mostCurrent._emailfield.setError(BA.ObjectToCharSequence("ایمیل وارد شده صحیح نیست"));
_valid = Common.False;
 };
// an Iranian mobile number: 09 and nine more digits
if (!Common.Regex.IsMatch("09\\d{9}",st._prepareinput(mostCurrent.activityBA,mostCurrent._mobilefield.getText()))) { 
mostCurrent._mobilefield.setError(BA.ObjectToCharSequence("شماره موبایل صحیح نیست"));
_valid = Common.False;
 };
return _valid;
}
public static String  _whiteground_click() throws Exception{
// Tapping the card, whose event prefix is "WhiteGround", closes the soft keyboard.
Phone.HideKeyboard(mostCurrent._activity);
return "";
}

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class through reflection.
                // Any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Posted from onResume. It raises activity_resume only if its instance is still alive and still
 * the current one.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			register mc = mostCurrent;
			if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (register) Resume **");
		    if (mc != mostCurrent)
		    	return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    
	
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the measured size into the
	 * layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
 * Builds activityBA and the ActivityWrapper, runs the process globals, then globals, then
 * activity_create, and finally marks the activity as running and raises activity_resume.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.register");

	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // View ids are counted again from zero for this activity.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.register", processBA, activityBA, _activity, Common.Density, mostCurrent);
       _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (register) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (register) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu so items added during activity_create, such as the
				// back item, appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are only collected here. onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // When a hook handles menu creation, the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are put on the bar.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased, so the "Menu" item raises menu_click, which runs
			// _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return register.class;
	}
    /**
     * Returns null when the key is not handled, so onKeyDown passes it to the platform. On API 18
     * and later the back key is posted and run later, and it counts as handled at once.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return null;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or True result from activity_keypress counts as handled. False for the back key
		 * finishes the activity, and False for any other key returns false. For register, a menu
		 * key press returns False and goes to the platform.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res == null)
            return super.onKeyDown(keyCode, event);
        else
            return res;
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Only the current instance raises activity_pause.
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (register) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops the static subs from acting on a paused screen. An instance
        // that is not finishing is remembered so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first, then the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission. A grant result of 0 means the
    // permission was granted.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
}
