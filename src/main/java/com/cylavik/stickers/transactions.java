/*
 * Shows the signed-in user's payment transactions in a recycler list. onCreate builds the
 * process-wide BA once, and WaitForLayout then polls until the root layout has a width. After
 * that, afterFirstLayout raises globals, activity_create and activity_resume, in that order.
 * activity_create checks a stored login flag, builds the toolbar, drawer and list, and asks db for
 * the transactions using the stored username and password. The reply arrives in the
 * gettransactionslist callbacks, which fill five parallel lists indexed by transaction, and the
 * TransactionView callbacks build and bind one card per index from those lists.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

import ir.telvirix.persiandate.Wrapper;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_Utils;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

public class transactions extends AppCompatActivity implements B4AActivity{
	/**
	 * Holds the foreground instance. onCreate and onResume set it and onPause clears it, and every
	 * static sub below reads views and lists through it, so those subs need a live instance.
	 */
	public static transactions mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process; onCreate creates it only while it is still null.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is
     * still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	
    /**
     * Cache the subExists lookups on the first key event, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ToolBarWrapper _actionbar = null;
public TypefaceWrapper _lighttypeface = null;
public XmlLayoutBuilder _layoutbuilder = null;
public wrapper _preferences = null;
public PanelWrapper _pcontent = null;
public com.cylavik.stickers.materialdrawer _drawer = null;
public FloatingActionButtonWrapper _floatingactionbutton1 = null;
public MaterialToast _toast = null;
public JK_LayoutView _transactionlist = null;
public JK_Utils _utils = null;
public Wrapper _persiandate = null;
/**
 * Five parallel lists that hold one entry per transaction at the same index. The item count comes
 * from authorities, so all five must grow together.
 */
public List _authorities = null;
public List _amounts = null;
public List _orderids = null;
public List _statuses = null;
public List _banks = null;
public PanelWrapper _overlay = null;
public AVLoadingIndicatorViewWrapper _loadingindicator = null;
public TypefaceWrapper _icontypeface = null;
public com.telvirix.fontdrwable.wrapper _icondrawable = null;
public JSONParser _jsonparser = null;
public AppCompatBaseWrapper _appcompat = null;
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
public com.cylavik.stickers.forgetpass _forgetpass = null;
public com.cylavik.stickers.login _login = null;
public com.cylavik.stickers.messagesbox _messagesbox = null;
public com.cylavik.stickers.notificationbox _notificationbox = null;
public com.cylavik.stickers.register _register = null;
public com.cylavik.stickers.sendsticker _sendsticker = null;
public com.cylavik.stickers.starter _starter = null;
public com.cylavik.stickers.stickercreateview _stickercreateview = null;
public com.cylavik.stickers.timewrong _timewrong = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation in this process builds processBA and loads the subs. Later creations
		// reuse it and instead finish an older instance that previousOne still holds.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.transactions");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (transactions).");
				previous.finish();
			}
		}
		// Stays paused until afterFirstLayout runs, so no events are delivered before the
		// activity-level BA exists.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The first layout check is posted 5 ms later only when startFromActivity returns true.
		WaitForLayout waitForLayout = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

public static String  _actionbar_navigationitemclick() throws Exception{
// A tap on the toolbar navigation button opens the side drawer.
mostCurrent._drawer._opendrawer();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._preferences.Initialize();
// The activity closes when the boolean stored under this key is false or missing, and
// activity_resume repeats the same check on every resume.
if (!mostCurrent._preferences.GetBoolean("T6W8F23", false)) { 
mostCurrent._activity.Finish();
 };
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._floatingactionbutton1.setVisible(Common.False);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("استیکر تلگرام"));
mostCurrent._actionbar.setTitleTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
mostCurrent._actionbar.setTitleTextSize((float) (12));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("لیست تراکنش ها"));
mostCurrent._actionbar.setSubTitleTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
mostCurrent._actionbar.setSubTitleTextSize((float) (12));
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// shadow strip below the toolbar
PanelWrapper _shadow1 = new PanelWrapper();
_shadow1.Initialize(mostCurrent.activityBA,"");
// The strip sits directly under the toolbar, with the same left edge and width and a height of 4
// dip. For example, a toolbar with top 0 and height 56 puts the strip at y 56.
mostCurrent._activity.AddView(_shadow1.getObject(),mostCurrent._actionbar.getLeft(),mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop(),mostCurrent._actionbar.getWidth(),Common.DipToCurrent(4));
_shadow1.setBackground(mostCurrent._layoutbuilder.GetDrawable("dropshadow"));
// Adds a white 20-size icon glyph from the icon font as a toolbar action. Its event name "Menu"
// sends clicks to _menu_click, which closes the activity, and the last argument asks
// onCreateOptionsMenu to show it on the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("بازگشت"),"Menu",mostCurrent._icondrawable.GetBitmap(mostCurrent.activityBA,Common.Chr(60194),(int) (20),Colors.White,(android.graphics.Typeface)(mostCurrent._icontypeface.getObject())),Common.True);
PanelWrapper _shadow2 = new PanelWrapper();
_shadow2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_shadow2.getObject(),mostCurrent._actionbar.getLeft(),mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop(),mostCurrent._actionbar.getWidth(),Common.DipToCurrent(4));
_shadow2.setBackground(mostCurrent._layoutbuilder.GetDrawable("dropshadow"));
// The lists must be initialized before the request is sent, because the response handler adds to
// them and getItemCount reads their size.
mostCurrent._authorities.Initialize();
mostCurrent._amounts.Initialize();
mostCurrent._orderids.Initialize();
mostCurrent._statuses.Initialize();
mostCurrent._banks.Initialize();
// "TransactionView" is the event prefix that routes the list's callbacks to the
// _transactionview_getitemcount, _oncreateviewholder and _onbindviewholder subs below.
mostCurrent._transactionlist.Initializer(mostCurrent.activityBA,"TransactionView").ListView().Build();
mostCurrent._transactionlist.SpacingItemDecoration((int) (10),Common.True);
// The list fills the full screen width and 90% of the screen height inside pcontent.
mostCurrent._pcontent.AddView(mostCurrent._transactionlist.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
// A white overlay covers all of pcontent and hides the empty list until a successful response
// hides the overlay.
mostCurrent._overlay.Initialize(mostCurrent.activityBA,"");
mostCurrent._overlay.setColor(Colors.White);
mostCurrent._pcontent.AddView(mostCurrent._overlay.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._loadingindicator.Initialize(processBA,(int) (0));
mostCurrent._loadingindicator.setIndicatorColor(Colors.RGB((int) (99),(int) (137),(int) (168)));
// The indicator is placed at 43% x and 38% y. Both of its sides use 15% of the screen width, so it
// stays square.
mostCurrent._loadingindicator.AddToParent((android.view.ViewGroup)(mostCurrent._overlay.getObject()),Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.PerYToCurrent((float) (38),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
// Sends the request. The result comes back later through _gettransactionslist_onresponse or
// _gettransactionslist_onerrorresponse.
db._gettransactionslist(mostCurrent.activityBA,mostCurrent._preferences.GetString("username", ""),mostCurrent._preferences.GetString("password", ""));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key closes an open drawer first and otherwise closes the activity. Returning true tells
// runDirectly the key was consumed; returning false for other keys lets default handling run.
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
// Sets the status bar to the theme's colorPrimaryDark on every resume, then repeats the login flag
// check.
mostCurrent._appcompat.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
if (!mostCurrent._preferences.GetBoolean("T6W8F23", false)) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _gettransactionslist_onerrorresponse(JK_VolleyError _error,String _tag) throws Exception{
// A network failure shows the shared connection error for the tag "gettransactionslist".
st._showconnectionerror(mostCurrent.activityBA,"gettransactionslist");
return "";
}
public static String  _gettransactionslist_onpositiveclick() throws Exception{
// Repeats the same request with the stored credentials, and any new items are appended to the
// existing lists.
db._gettransactionslist(mostCurrent.activityBA,mostCurrent._preferences.GetString("username", ""),mostCurrent._preferences.GetString("password", ""));
return "";
}
public static String  _gettransactionslist_onresponse(String _response,String _tag) throws Exception{
int _i = 0;
Map _item = null;
Map _jsonmapobject = null;
List _jsonlist = null;
// Parsing runs only while the parser is not yet initialized. The catch block replaces it with a
// fresh parser, so a later response passes this check again.
if (!mostCurrent._jsonparser.IsInitialized()) { 
mostCurrent._jsonparser.Initialize(_response);
try { 
// Server markers are checked as substrings before any JSON parsing. "FunError" logs the user out,
// and "TimeWrongClose" opens the time error screen.
if (_response.contains("FunError")) { 
_funwrong();
 }else 
{ 
if (_response.contains("TimeWrongClose")) { 
_opentimewrong();
 }else {
_jsonmapobject = mostCurrent._jsonparser.NextObject();
_jsonlist = new List();
// The top object's "gut" key must hold an array of objects with authority, amount, order_id,
// status and bank keys. A missing key or wrong type throws and lands in the catch.
_jsonlist.setObject((java.util.List)(_jsonmapobject.Get((Object)("gut"))));
// The loop bound is size minus 1, inclusive. An empty array gives -1, so the loop never runs and
// the list shows with no items.
final int limit7 = (int) (_jsonlist.getSize()-1);
for (_i = 0 ; _i <= limit7 ; _i++ ) {
_item = new Map();
_item.setObject((Map.MyMap)(_jsonlist.Get(_i)));
mostCurrent._authorities.Add(_item.Get((Object)("authority")));
mostCurrent._amounts.Add(_item.Get((Object)("amount")));
mostCurrent._orderids.Add(_item.Get((Object)("order_id")));
mostCurrent._statuses.Add(_item.Get((Object)("status")));
mostCurrent._banks.Add(_item.Get((Object)("bank")));
 }
// Shows the list first, then hides the indicator and the overlay that covered it.
mostCurrent._transactionlist.Show();
mostCurrent._loadingindicator.setVisible(Common.False);
mostCurrent._overlay.setVisible(Common.False);
 };
 } 
 } 
       catch (Exception e43) {
			// Records the exception so that Common.LastException returns it for the tracker report
			// below.
			processBA.setLastException(e43);
// Reports the exception to the tracker under the title GetTransactionsList before showing the
// connection error.
GarrevoWrapper _garrevo = new GarrevoWrapper();
_garrevo.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_garrevo.trackExceptionWithTitle("GetTransactionsList",Common.LastException(mostCurrent.activityBA).getObject());
// A fresh, uninitialized parser lets the guard above parse the response to a retried request.
mostCurrent._jsonparser = new JSONParser();
st._showconnectionerror(mostCurrent.activityBA,"gettransactionslist");
 };
 };
return "";
}
public static String  _globals() throws Exception{
// afterFirstLayout runs this once per instance, before activity_create. It creates the view
// wrappers, lists and typefaces that the other subs use.
mostCurrent._actionbar = new ToolBarWrapper();
mostCurrent._lighttypeface = new TypefaceWrapper();
mostCurrent._lighttypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._layoutbuilder = new XmlLayoutBuilder();
mostCurrent._preferences = new wrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._drawer = new com.cylavik.stickers.materialdrawer();
mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
mostCurrent._toast = new MaterialToast();
mostCurrent._transactionlist = new JK_LayoutView();
mostCurrent._utils = new JK_Utils();
mostCurrent._persiandate = new Wrapper();
mostCurrent._authorities = new List();
mostCurrent._amounts = new List();
mostCurrent._orderids = new List();
mostCurrent._statuses = new List();
mostCurrent._banks = new List();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._overlay = new PanelWrapper();
mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
mostCurrent._icontypeface = new TypefaceWrapper();
mostCurrent._icontypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._icondrawable = new com.telvirix.fontdrwable.wrapper();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._appcompat = new AppCompatBaseWrapper();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Maps 0 to the failure text and 1 to the success text; any other status returns an empty string.
 */
public static String  _gettransactionstatus(int _status) throws Exception{
String _statustext = "";
switch (_status) {
case 0: {
_statustext = "ناموفق";
 break; }
case 1: {
_statustext = "موفق";
 break; }
}
;
return _statustext;
}
public static String  _opentimewrong() throws Exception{
// Opens the time error screen and finishes this one, so back does not return here.
Common.StartActivity(processBA,(Object)(mostCurrent._timewrong.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _funwrong() throws Exception{
// Clears the login flag and the stored credentials, so the checks in activity_create and
// activity_resume will close this screen, and then opens login.
mostCurrent._preferences.SaveBoolean("T6W8F23",Common.False);
mostCurrent._preferences.SaveString("username","");
mostCurrent._preferences.SaveString("password","");
mostCurrent._toast.Initialize(mostCurrent.activityBA,"خطایی رخ داده ، لطفا دوباره وارد شوید.",MaterialToast.LENGTH_SHORT,3,(android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _getbankname(String _bank) throws Exception{
String _bankname = "";
// switchObjectToInt gives the index of the matching candidate: the first key gives 0 and the
// second gives 1. A key that matches neither falls through every case and returns an empty string.
switch (BA.switchObjectToInt(_bank,"parsian","CafeBazaar")) {
case 0: {
_bankname = "پارسیان";
 break; }
case 1: {
_bankname = "کافه بازار";
 break; }
}
;
return _bankname;
}
public static int  _transactionview_getitemcount() throws Exception{
// The count comes from authorities alone, so the other four lists must be at least as long for
// binding to succeed.
return mostCurrent._authorities.getSize();
}
public static String  _transactionview_onbindviewholder(PanelWrapper _parent,int _position) throws Exception{
ImageViewWrapper _bankicon = new ImageViewWrapper();
// Child indexes 0, 1 and 2 follow the AddView order in oncreateviewholder: icon, date label,
// detail label.
_bankicon.setObject((ImageView)(_parent.GetView(0).getObject()));
LabelWrapper _datelabel = new LabelWrapper();
_datelabel.setObject((TextView)(_parent.GetView(1).getObject()));
LabelWrapper _detaillabel = new LabelWrapper();
_detaillabel.setObject((TextView)(_parent.GetView(2).getObject()));
String _bank = BA.ObjectToString(mostCurrent._banks.Get(_position));
// The icon drawable is looked up by the lowercased bank key; for example, "Abc" looks up "abc".
_bankicon.setBackground(mostCurrent._layoutbuilder.GetDrawable(_bank.toLowerCase()));
// Sets the process-wide format that DateTime.Date uses below, so the date reaches the Persian
// converter as yyyy/MM/dd.
DateTime.setDateFormat("yyyy/MM/dd");
// the order id holds the transaction time in unix seconds, padded to milliseconds
String _persiandatetext = mostCurrent._persiandate.GregorianToPersian(DateTime.Date((long) Double.parseDouble(BA.ObjectToString(mostCurrent._orderids.Get(_position))+"000")));
// The time part reuses the same millisecond value. For example, order id "1500" becomes "1500000"
// ms, which is 1500 seconds after the epoch.
_datelabel.setText(BA.ObjectToCharSequence("در تاریخ "+_persiandatetext+" ساعت "+DateTime.Time((long) Double.parseDouble(BA.ObjectToString(mostCurrent._orderids.Get(_position))+"000"))));
// Builds four lines of detail text: tracking id, amount with currency, gateway name from
// _getbankname, and status text from _gettransactionstatus.
_detaillabel.setText(BA.ObjectToCharSequence("شناسه پیگیری : "+BA.ObjectToString(mostCurrent._authorities.Get(_position))+"\nمبلغ : "+BA.ObjectToString(mostCurrent._amounts.Get(_position))+" تومان\nدرگاه : "+_getbankname(BA.ObjectToString(mostCurrent._banks.Get(_position)))+"\nوضعیت : "+_gettransactionstatus((int) BA.ObjectToNumber(mostCurrent._statuses.Get(_position)))));
// The label gets its measured text height, and the card height follows from it. For example, a top
// of 100, a height of 200 and 2% of a 1000 px screen (20) give a card height of 320.
_detaillabel.setHeight((int) mostCurrent._utils.GetTextHeight(_detaillabel));
_parent.setHeight(_detaillabel.getTop()+_detaillabel.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// -1 is MATCH_PARENT, so the card fills the list width.
_parent.setWidth((int) (-1));
ColorDrawable _background = new ColorDrawable();
// Draws a white background with a 5 dip corner radius and a 1 dip light gray border.
_background.Initialize2(Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),Colors.LightGray);
_parent.setBackground(_background.getObject());
return "";
}
public static String  _transactionview_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
// Creates the three child views once per holder; bind fills in their content for each position.
ImageViewWrapper _bankicon = new ImageViewWrapper();
LabelWrapper _datelabel = new LabelWrapper();
LabelWrapper _detaillabel = new LabelWrapper();
_bankicon.Initialize(mostCurrent.activityBA,"");
_datelabel.Initialize(mostCurrent.activityBA,"");
_detaillabel.Initialize(mostCurrent.activityBA,"");
_datelabel.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
_datelabel.setTextColor(Colors.Black);
_datelabel.setGravity(Gravity.RIGHT);
_detaillabel.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
_detaillabel.setTextColor(Colors.Black);
_detaillabel.setGravity(Gravity.RIGHT);
_bankicon.setGravity(Gravity.FILL);
// The icon is placed at 83% x and is a square 12% of the screen width on each side. The
// right-aligned labels start at 2% x: the date is 78% wide and 5% tall, and the detail starts at
// 12% y and is 92% wide.
_parent.AddView(_bankicon.getObject(),Common.PerXToCurrent((float) (83),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_parent.AddView(_datelabel.getObject(),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (78),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_parent.AddView(_detaillabel.getObject(),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA),Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerYToCurrent((float) (28),mostCurrent.activityBA));
return "";
}

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals by reflection and rethrows any failure as
                // a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * onResume posts this. It acts only if the activity it captured is still mostCurrent; it then
 * unpauses processBA and raises activity_resume.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			transactions mc = mostCurrent;
			if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (transactions) Resume **");
		    if (mc != mostCurrent)
		    	return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    
	
	/**
	 * Reposts itself every 5 ms until the root layout has a nonzero width. It then pins the layout
	 * params to the measured size and calls afterFirstLayout, and the afterFirstLayout flag makes
	 * later runs return early.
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
private void afterFirstLayout() {
    // A newer instance may have taken over during the layout wait, in which case this one does
    // nothing.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.transactions");

	// Held as a weak reference so that processBA does not keep this activity alive.
	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.transactions", processBA, activityBA, _activity, Common.Density, mostCurrent);
       _activity.reinitializeForShell(activityBA, "activity");
    }
    // The order matters: process globals, then globals, then activity_create, then
    // activity_resume. activity_create relies on the wrappers that globals creates.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (transactions) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances receive firsttime as false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (transactions) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Invalidating the menu makes onCreateOptionsMenu run again and pick up the items
				// that activity_create added.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects the menu items added during activity_create; onCreateOptionsMenu turns them into
	 * real menu entries.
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
            // Enables the home button only when a sub exists to handle its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, so the items below are not added.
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
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the item's lowercased event name plus "_click". For example, "Menu"
			// becomes menu_click and reaches _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The platform's home item id raises activity_actionbarhomeclick; other items get the default
    // handling.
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
		return transactions.class;
	}
    /**
     * Returns true to consume the key, or null so that onKeyDown falls back to the default
     * handling.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, back is consumed at once and the keypress sub runs from the
			// handler after the current key dispatch.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for back finishes the
			// activity, and false for any other key leaves it to the system.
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
		// The keyup sub consumes the key when it returns null or true; otherwise default handling
		// runs.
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
        // Does nothing when paused before afterFirstLayout (while _activity is null) or for an
        // instance that has already been replaced.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (transactions) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending ResumeMessages. The instance is kept in previousOne
        // only when it is not finishing, so the next onCreate can finish it.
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
        	// Posted rather than raised directly, so activity_resume runs after onResume returns.
        	// On first creation afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Passes the result to processBA first, then runs the hook with only the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // Raises one event per permission; a grant result of 0 (granted) becomes true.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
}
