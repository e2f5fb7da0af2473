/*
 * Runs the sticker search screen: the user types a query into a material search view, the query is
 * sent through the db module, and the JSON results fill a recycler list with an icon, a title and
 * a view button per row. The Android lifecycle methods forward into B4A events (activity_create,
 * activity_resume, keypress, menu clicks), which reach the static underscore subs through
 * processBA. All of those subs work on the single live instance held in mostCurrent and share the
 * static query, offset and result count. activity_create must run before any search, because it
 * initializes the parallel title, url, id and icon lists that every list callback indexes by
 * position. Results arrive in pages: binding the last row of a full page requests the next offset,
 * and each response appends to the lists.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

/**
 * Activity that is both the Android host and the B4A module; its static subs are reached by name
 * through processBA events rather than being called directly.
 */
public class search  extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that owns the screen right now; set in onCreate and onResume, cleared in
	 * onPause, and read by every static sub, so those subs assume a resumed or creating instance.
	 */
	public static search mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs once per onCreate even if several posted
	 * runnables fire.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then passed as the
	 * firsttime argument and set false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created on the first onCreate and kept across instances; it dispatches
	 * events to the underscore subs loaded by loadHtSubs.
	 */
	public static BA processBA;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it and keep a single search screen alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Per-instance BA bound to the layout; null until afterFirstLayout, which is why onResume
	 * checks it before posting a resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    
	/**
	 * Created in _process_globals and started in activity_create; its only job is to open the
	 * search box 400 ms after creation.
	 */
	public static Timer _searchtimer = null;
/**
 * Url of the row last long-pressed, consumed by the copy and share branches of the dialog handler.
 */
public static String _current_link = "";
/**
 * Query of the current search; reused for every next-page request and for a retry after a
 * connection error.
 */
public static String _searchquery = "";
/**
 * Id of the sticker last clicked or long-pressed; the mark request sends it, so it must be set
 * before the dialog item or retry fires.
 */
public static int _sticker_id = 0;
/**
 * Offset sent with the search request: 0 for a new query, then the number of rows already loaded
 * when the next page is asked for.
 */
public static int _listoffset = 0;
/**
 * Number of items in the last response page; 15 or more (the checks use >14 and !=15) means
 * another page may exist.
 */
public static int _resultcount = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.telvirix.appcompat.wrapper.ToolBarWrapper _toolbar = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mainfont = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xmllayoutbuilder = null;
public com.cylavik.stickers.bottomnavigation _bottomnav = null;
public br.com.peldera.materialsearchview.Searchw _msview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public com.cylavik.stickers.materialdrawer _drawer = null;
public ir.telvirix.sharedpreference.wrapper _prefs = null;
public com.telvirix.appcompat.wrapper.AlertDialogWrapper _dialog = null;
/**
 * This list and the three st_ lists below are parallel: index i of each describes the same
 * sticker, so they must always be added to and cleared together.
 */
public anywheresoftware.b4a.objects.collections.List _iconlist = null;
public anywheresoftware.b4a.objects.collections.List _st_title = null;
public anywheresoftware.b4a.objects.collections.List _st_url = null;
public anywheresoftware.b4a.objects.collections.List _st_id = null;
public anywheresoftware.b4a.objects.PanelWrapper _emptypanel = null;
public de.torviro.AVLoadingIndicatorViewWrapper _loadingindicator = null;
public com.valdesekamdem.library.mdtoast.MaterialToast _toast = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iconfont = null;
public com.telvirix.fontdrwable.wrapper _iconbitmaploader = null;
public com.telvirix.appcompat.wrapper.AppCompatBaseWrapper _compatwrapper = null;
public ir.telvirix.recyclerview.wrapper.JK_LayoutView _sticklistlayout = null;
public ir.telvirix.glide.JK_Glide _imageloader = null;
public ir.telvirix.recyclerview.wrapper.JK_RefreshLayout _rl = null;
public com.cylavik.stickers.main _main = null;
public com.cylavik.stickers.category _category = null;
public com.cylavik.stickers.stickerlist _stickerlist = null;
public com.cylavik.stickers.profile _profile = null;
public com.cylavik.stickers.favorite _favorite = null;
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
public com.cylavik.stickers.transactions _transactions = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            // First creation in the process: build the shared BA, map the subs of this class, and
            // record display density for dip conversions.
            processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.search");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            // A paused, unfinished instance from before is finished so only this one receives
            // events.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (search).");
                previous.finish();
            }
        }
        // Events stay paused until afterFirstLayout has run activity_create, so nothing reaches
        // subs that need the views.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the starter helper returns true the layout wait is posted here; otherwise the
        // helper is left to run waitForLayout itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5L);
    }
    /**
     * Polls every 5 ms on the main handler until the root layout has a width, then fixes its size
     * and runs the first-layout setup.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // retry until the root layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written back into the layout params so the loaded layouts see
            // fixed pixel dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
	private void afterFirstLayout() {
        // Skip if another instance became current while this one was waiting for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.search");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this activity will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.search", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the per-instance globals, because activity_create reads
        // objects that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started or finished another activity; if this instance is no
		// longer current, resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt after activity_create has added its
				// items through addMenuItem.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Delegates by reflection to main.initializeProcessGlobals; any failure there is rethrown
 * unchecked and aborts the create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
              throw new RuntimeException(e);
              }
}
/**
 * Builds the whole screen once per creation: loads the search layout, sets up toolbar, drawer,
 * bottom navigation, search view, recycler list with pull-to-refresh, the toolbar search action
 * and a shadow strip, and starts the timer that opens the search box. The bottom bar y is pcontent
 * height minus (56 dip plus status bar height); for example with 1800 px height, density 3 and a
 * 72 px status bar, 1800 - (168 + 72) = 1560.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _title = null;
anywheresoftware.b4a.objects.PanelWrapper _shadow = null;
mostCurrent._activity.LoadLayout("search",mostCurrent.activityBA);
mostCurrent._prefs.Initialize();
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("جستجو"));
mostCurrent._toolbar.setTitleTypeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject()));
mostCurrent._toolbar.setTitleTextSize((float) (15));
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._toolbar);
mostCurrent._bottomnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"Search");
// bottom navigation bar sits at the bottom of the content panel
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._bottomnav._getview().getObject()),(int) (0),(int) (mostCurrent._pcontent.getHeight()-(Common.DipToCurrent((int) (56))+mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (56)));
mostCurrent._msview1.SetInputType(mostCurrent._msview1.InputType_TYPE_CLASS_TEXT);
mostCurrent._msview1.SetBackgroundColor((int) (0xfffafafa));
mostCurrent._msview1.SetHintTextColor(Common.Colors.Gray);
mostCurrent._msview1.SetTypeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject()));
mostCurrent._msview1.SetShouldKeepHistory(Common.True);
mostCurrent._msview1.SetShouldAnimate(Common.True);
mostCurrent._msview1.SetTextColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._msview1.SetTintColor(Common.Colors.Transparent);
mostCurrent._msview1.SetHint("جستجو...");
mostCurrent._msview1.SetTextSize((float) (12));
// Timer events go to _searchtimer_tick every 400 ms, which disables the timer on its first tick.
_searchtimer.Initialize(processBA,"SearchTimer",(long) (400));
_searchtimer.setEnabled(Common.True);
mostCurrent._pcontent.setColor(Common.Colors.RGB((int) (199),(int) (199),(int) (199)));
// The four parallel lists start empty here; the list adapter counts rows from st_title, so the
// list shows nothing until a search response arrives.
mostCurrent._iconlist.Initialize();
mostCurrent._st_title.Initialize();
mostCurrent._st_url.Initialize();
mostCurrent._st_id.Initialize();
// The event prefix StickerListView routes the adapter callbacks to the _stickerlistview_ subs
// below.
mostCurrent._sticklistlayout.Initializer(mostCurrent.activityBA,"StickerListView").ListView().RefreshLayout().Build();
// The list fills pcontent except the bottom strip that the navigation bar occupies, using the same
// height formula as the bar.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._sticklistlayout.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._pcontent.getHeight()-(Common.DipToCurrent((int) (56))+mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA))));
mostCurrent._rl.Initialize(mostCurrent.activityBA,mostCurrent._sticklistlayout,"RL");
// Refresh is triggered from the bottom edge, matching the next-page loading done when the last row
// binds.
mostCurrent._rl.setDirection(mostCurrent._rl.DIRECTION_BOTTOM);
mostCurrent._rl.setSchemeColors(new int[]{Common.Colors.RGB((int) (99),(int) (137),(int) (168)),Common.Colors.Red,Common.Colors.Black,Common.Colors.Cyan,Common.Colors.Green,Common.Colors.Yellow});
mostCurrent._sticklistlayout.Show();
_title = new anywheresoftware.b4a.objects.CSBuilder();
_title.Initialize().Typeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject())).Append(BA.ObjectToCharSequence("جستجو")).Pop().PopAll();
// The menu item event name SearchOpen becomes searchopen_click in B4AMenuItemsClickListener; the
// final True asks for it to be shown in the action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_title.getObject()),"SearchOpen",mostCurrent._iconbitmaploader.GetBitmap(mostCurrent.activityBA,Common.Chr((int) (60910)),(int) (20),Common.Colors.White,(android.graphics.Typeface)(mostCurrent._iconfont.getObject())),Common.True);
// shadow strip under the toolbar
_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_shadow.Initialize(mostCurrent.activityBA,"");
// The shadow is placed directly under the toolbar by using its top plus its height, with the
// toolbar's left and width.
mostCurrent._activity.AddView((android.view.View)(_shadow.getObject()),(int) (mostCurrent._toolbar.getLeft()),(int) (mostCurrent._toolbar.getHeight()+mostCurrent._toolbar.getTop()),(int) (mostCurrent._toolbar.getWidth()),Common.DipToCurrent((int) (4)));
_shadow.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("dropshadow"));
return "";
}
/**
 * Back closes, in order, the open search box, then the open drawer, and otherwise returns to main
 * and finishes; returning True stops HandleKeyDelayed from finishing again. Other keys return
 * False and keep their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._msview1.IsOpen()) { 
mostCurrent._msview1.CloseSearch();
 }else if(mostCurrent._drawer._isdraweropen()) { 
mostCurrent._drawer._closedrawer();
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return Common.True;
 }else {
return Common.False;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._compatwrapper.SetStatusBarColor(mostCurrent.activityBA,(int) (mostCurrent._compatwrapper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark")));
return "";
}
/**
 * The button tag holds the row position set in onbindviewholder, so a button press acts exactly
 * like tapping that row; the row panel argument is passed as null because itemclick does not read
 * it.
 */
public static String  _add_click() throws Exception{
com.telvirix.appcompat.wrapper.MaterialButtonWrapper _btnadd = null;
_btnadd = new com.telvirix.appcompat.wrapper.MaterialButtonWrapper();
_btnadd.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_stickerlistview_itemclick(null,(int)(BA.ObjectToNumber(_btnadd.getTag())));
return "";
}
/**
 * The tag name passed here lets the shared connection-error dialog raise addmarksticker events for
 * a retry.
 */
public static String  _addmarksticker_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _error,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"addmarksticker");
return "";
}
/**
 * Repeats the mark request with the stored sticker id and the saved credentials.
 */
public static String  _addmarksticker_onpositiveclick() throws Exception{
mostCurrent._db._addmarksticker(mostCurrent.activityBA,_sticker_id,mostCurrent._prefs.GetString("username",""),mostCurrent._prefs.GetString("password",""));
return "";
}
/**
 * Parses the JSON object and branches on its message field: a message containing FunError logs
 * out, one containing TimeWrongClose opens the time screen, exactly success shows a confirmation
 * toast, and any other message is ignored.
 */
public static String  _addmarksticker_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _res = null;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response);
_res = new anywheresoftware.b4a.objects.collections.Map();
_res = _jp.NextObject();
final String _message = BA.ObjectToString(_res.Get((Object)("message")));
if (_message.contains("FunError")) { 
_logoutwitherror();
 }else if(_message.contains("TimeWrongClose")) { 
_opentimewrong();
 }else if((_message).equals("success")) { 
mostCurrent._toast.Initialize(mostCurrent.activityBA,"در لیست مورد علاقه شما ثبت شد",mostCurrent._toast.LENGTH_SHORT,(int) (1),mostCurrent._mainfont.getObject());
 };
return "";
}
public static String  _dialog_itemclick(int _position,Object _value) throws Exception{
// The value is matched against 1, 2 and 3 and mapped to cases 0, 1 and 2; the long-press list adds
// one item tagged 3, which lands in case 2.
switch (BA.switchObjectToInt(_value,(Object)(1),(Object)(2),(Object)(3))) {
case 0: {
mostCurrent._st._copylink(mostCurrent.activityBA,_current_link);
mostCurrent._dialog.dismiss();
 break; }
case 1: {
mostCurrent._st._sharelink(mostCurrent.activityBA,_current_link);
mostCurrent._dialog.dismiss();
 break; }
case 2: {
// marking a sticker needs a logged-in user
if (mostCurrent._prefs.GetBoolean("T6W8F23",Common.False)==Common.False) { 
mostCurrent._toast.Initialize(mostCurrent.activityBA,"شما باید وارد شوید",mostCurrent._toast.LENGTH_LONG,(int) (0),mostCurrent._mainfont.getObject());
 }else {
mostCurrent._db._addmarksticker(mostCurrent.activityBA,_sticker_id,mostCurrent._prefs.GetString("username",""),mostCurrent._prefs.GetString("password",""));
 };
mostCurrent._dialog.dismiss();
 break; }
}
;
return "";
}
/**
 * Clears the saved login flag and credentials before opening login, so later screens see the user
 * as logged out.
 */
public static String  _logoutwitherror() throws Exception{
mostCurrent._prefs.SaveBoolean("T6W8F23",Common.False);
mostCurrent._prefs.SaveString("username","");
mostCurrent._prefs.SaveString("password","");
mostCurrent._toast.Initialize(mostCurrent.activityBA,"خطایی رخ داده ، لطفا دوباره وارد شوید.",mostCurrent._toast.LENGTH_SHORT,(int) (3),mostCurrent._mainfont.getObject());
Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Recreates every per-instance object for a new activity instance and resets the search state;
 * raised as the globals event from initializeGlobals before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new com.telvirix.appcompat.wrapper.ToolBarWrapper();
mostCurrent._mainfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Main text font used for the toolbar, search view, rows, dialog and toasts.
mostCurrent._mainfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf")));
mostCurrent._xmllayoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._bottomnav = new com.cylavik.stickers.bottomnavigation();
mostCurrent._msview1 = new br.com.peldera.materialsearchview.Searchw();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._drawer = new com.cylavik.stickers.materialdrawer();
mostCurrent._prefs = new ir.telvirix.sharedpreference.wrapper();
mostCurrent._dialog = new com.telvirix.appcompat.wrapper.AlertDialogWrapper();
mostCurrent._iconlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._st_title = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._st_url = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._st_id = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._current_link = "";
mostCurrent._emptypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadingindicator = new de.torviro.AVLoadingIndicatorViewWrapper();
mostCurrent._searchquery = "";
_sticker_id = (int) (0);
mostCurrent._toast = new com.valdesekamdem.library.mdtoast.MaterialToast();
mostCurrent._iconfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._iconfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf")));
mostCurrent._iconbitmaploader = new com.telvirix.fontdrwable.wrapper();
mostCurrent._compatwrapper = new com.telvirix.appcompat.wrapper.AppCompatBaseWrapper();
mostCurrent._sticklistlayout = new ir.telvirix.recyclerview.wrapper.JK_LayoutView();
mostCurrent._imageloader = new ir.telvirix.glide.JK_Glide();
_listoffset = (int) (0);
mostCurrent._rl = new ir.telvirix.recyclerview.wrapper.JK_RefreshLayout();
_resultcount = (int) (0);
return "";
}
/**
 * Text changes are not acted on; a search starts only on submit.
 */
public static String  _msview1_onquerytextchange(String _newtext) throws Exception{
return "";
}
/**
 * Starts a new search: covers the list with a white panel and loading indicator, clears the
 * parallel lists, resets offset and result count to 0, and requests the first page. The response
 * handler hides the cover again.
 */
public static String  _msview1_onquerytextsubmit(String _query) throws Exception{
mostCurrent._searchquery = _query;
mostCurrent._msview1.CloseSearch();
mostCurrent._pcontent.setColor(Common.Colors.White);
try { 
// white cover panel with a loading indicator until results arrive
mostCurrent._emptypanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._emptypanel.setColor(Common.Colors.White);
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._emptypanel.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._pcontent.getHeight()-(Common.DipToCurrent((int) (56))+mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA))));
mostCurrent._loadingindicator.Initialize(processBA,(int) (0));
mostCurrent._loadingindicator.setIndicatorColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._loadingindicator.AddToParent((android.view.ViewGroup)(mostCurrent._emptypanel.getObject()),Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.PerYToCurrent((float) (38),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._iconlist.Initialize();
mostCurrent._st_title.Initialize();
mostCurrent._st_url.Initialize();
mostCurrent._st_id.Initialize();
// Offset 0 with empty lists means the response repopulates from the first row rather than
// appending to an old query.
_listoffset = (int) (0);
_resultcount = (int) (0);
mostCurrent._db._searchstickers(mostCurrent.activityBA,_searchquery,_listoffset);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(_searchquery));
 } 
       catch (Exception e) {
			// Exceptions are recorded and reported to the tracker under this sub's name instead of
			// propagating.
			processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
_tracker.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("MSView1_OnQueryTextSubmit",Common.LastException(mostCurrent.activityBA).getObject());
 };
return "";
}
public static String  _msview1_onsearchviewclosed() throws Exception{
return "";
}
public static String  _msview1_onsearchviewopened() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_searchtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Refreshing stays on only when the last page had exactly 15 items; for any other count there is
 * no further page, so the spinner is stopped at once.
 */
public static String  _rl_onrefresh(int _layout) throws Exception{
if (_resultcount!=15) { 
mostCurrent._rl.setRefreshing(Common.False);
 };
return "";
}
public static String  _searchopen_click() throws Exception{
mostCurrent._msview1.OpenSearch();
return "";
}
public static String  _searchstickers_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _error,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"searchstickers");
return "";
}
/**
 * Retry from the connection-error dialog: same query and offset, so a failed next page is
 * requested again rather than restarting.
 */
public static String  _searchstickers_onpositiveclick() throws Exception{
mostCurrent._db._searchstickers(mostCurrent.activityBA,_searchquery,_listoffset);
return "";
}
/**
 * Handles one page of results: a TimeWrongClose body opens the time screen; otherwise it expects a
 * JSON array of objects and appends each object's name_fa, url, id and icon to the four lists in
 * the same order, then refreshes the list and hides the loading cover and spinner. Any failure is
 * tracked and shows the connection error dialog.
 */
public static String  _searchstickers_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _res = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _stickinfo = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
try { 
_parser.Initialize(_response);
if (_response.contains("TimeWrongClose")) { 
_opentimewrong();
 }else {
_res = new anywheresoftware.b4a.objects.collections.List();
_res = _parser.NextArray();
// Saved before the loop so the bind callback can tell a full page from the last one; an empty
// array gives 0 and stops paging.
_resultcount = _res.getSize();
{
final int step15 = 1;
final int limit15 = (int) (_res.getSize()-1);
// Walks indexes 0 to size-1; with an empty array the limit is -1 and the loop body never runs.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_stickinfo = new anywheresoftware.b4a.objects.collections.Map();
_stickinfo.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_res.Get(_i)));
mostCurrent._st_title.Add(_stickinfo.Get((Object)("name_fa")));
mostCurrent._st_url.Add(_stickinfo.Get((Object)("url")));
mostCurrent._st_id.Add(_stickinfo.Get((Object)("id")));
mostCurrent._iconlist.Add(_stickinfo.Get((Object)("icon")));
 }
};
mostCurrent._sticklistlayout.notifyDataSetChanged();
mostCurrent._loadingindicator.setVisible(Common.False);
mostCurrent._emptypanel.setVisible(Common.False);
mostCurrent._rl.setRefreshing(Common.False);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
_tracker.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("SearchStickers",Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"searchstickers");
 };
return "";
}
public static String  _searchtimer_tick() throws Exception{
// opens the search box once, shortly after the activity is created
mostCurrent._msview1.OpenSearch();
_searchtimer.setEnabled(Common.False);
return "";
}
/**
 * Row count comes from the title list only; the other three lists are assumed to have the same
 * size.
 */
public static int  _stickerlistview_getitemcount() throws Exception{
return mostCurrent._st_title.getSize();
}
/**
 * Stores the chosen sticker's url, title and icon in preferences under StickerName, StickerTitle
 * and StickerIcon, and its id in _sticker_id, then opens the add-stickers screen, which reads them
 * from there.
 */
public static String  _stickerlistview_itemclick(anywheresoftware.b4a.objects.PanelWrapper _component,int _position) throws Exception{
mostCurrent._prefs.SaveString("StickerName",BA.ObjectToString(mostCurrent._st_url.Get(_position)));
mostCurrent._prefs.SaveString("StickerTitle",BA.ObjectToString(mostCurrent._st_title.Get(_position)));
mostCurrent._prefs.SaveString("StickerIcon",BA.ObjectToString(mostCurrent._iconlist.Get(_position)));
_sticker_id = (int) (BA.ObjectToNumber(mostCurrent._st_id.Get(_position)));
Common.StartActivity(processBA,(Object)(mostCurrent._addstickers.getObject()));
return "";
}
/**
 * Remembers the pressed row's url and id, then shows a dialog holding a single centered item whose
 * click goes to _dialog_itemclick through the Dialog event prefix.
 */
public static String  _stickerlistview_itemlongclick(anywheresoftware.b4a.objects.PanelWrapper _component,int _position) throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _dialoglist = null;
mostCurrent._current_link = BA.ObjectToString(mostCurrent._st_url.Get(_position));
_sticker_id = (int) (BA.ObjectToNumber(mostCurrent._st_id.Get(_position)));
_dialoglist = new anywheresoftware.b4a.objects.ListViewWrapper();
_dialoglist.Initialize(mostCurrent.activityBA,"Dialog");
_dialoglist.AddSingleLine2(BA.ObjectToCharSequence("نشان گذاری"),(Object)(3));
_dialoglist.getSingleLineLayout().Label.setGravity(Common.Gravity.CENTER);
_dialoglist.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
_dialoglist.getSingleLineLayout().Label.setTextSize((float) (14));
_dialoglist.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject()));
_dialoglist.setColor(Common.Colors.White);
mostCurrent._st._setdialogstyle(mostCurrent.activityBA,_dialoglist,Common.Colors.Black,(int) (1));
mostCurrent._dialog.Initialize(mostCurrent.activityBA,"");
mostCurrent._dialog.setView2((android.view.View)(_dialoglist.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._dialog.create();
mostCurrent._dialog.show();
return "";
}
/**
 * Fills a recycled row: views are fetched by index in the order oncreateviewholder added them (0
 * image, 1 title, 2 button). The icon url is the db base url plus sticker/ plus the icon name,
 * with loader.gif as the placeholder thumbnail.
 */
public static String  _stickerlistview_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _lblc1 = null;
com.telvirix.appcompat.wrapper.MaterialButtonWrapper _btnadd = null;
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblc1 = new anywheresoftware.b4a.objects.LabelWrapper();
_btnadd = new com.telvirix.appcompat.wrapper.MaterialButtonWrapper();
_imageview.setObject((android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_lblc1.setObject((android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_btnadd.setObject((android.widget.Button)(_holder.GetView((int) (2)).getObject()));
if (mostCurrent._iconlist.IsInitialized() && mostCurrent._iconlist.getSize()>0) { 
mostCurrent._imageloader.Load(mostCurrent._db._getbaseurl(mostCurrent.activityBA)+"sticker/"+BA.ObjectToString(mostCurrent._iconlist.Get(_position))).Thumbnail(mostCurrent._imageloader.With().LoadAssets("loader.gif")).Into(_imageview);
 };
if (mostCurrent._st_title.IsInitialized() && mostCurrent._st_title.getSize()>0) { 
_lblc1.setText(BA.ObjectToCharSequence(mostCurrent._st_title.Get(_position)));
 };
// The position is stored on the button so _add_click can map the press back to this row.
_btnadd.setTag((Object)(_position));
_holder.setHeight(Common.PerYToCurrent((float) (14),mostCurrent.activityBA));
// -1 is the Android match-parent width, so each row spans the list.
_holder.setWidth((int) (-1));
// binding the last row of a full result page loads the next page
if (_resultcount>14 && _position==mostCurrent._st_id.getSize()-1) { 
_listoffset = mostCurrent._st_id.getSize();
mostCurrent._rl.setRefreshing(Common.True);
mostCurrent._db._searchstickers(mostCurrent.activityBA,_searchquery,_listoffset);
 };
return "";
}
/**
 * Builds the views of one row once; their add order fixes the indexes used in onbindviewholder, so
 * reordering the AddView calls would break binding.
 */
public static String  _stickerlistview_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _lblc1 = null;
com.telvirix.appcompat.wrapper.MaterialButtonWrapper _btnadd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblc2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblc1 = new anywheresoftware.b4a.objects.LabelWrapper();
_btnadd = new com.telvirix.appcompat.wrapper.MaterialButtonWrapper();
_imageview.Initialize(mostCurrent.activityBA,"");
_lblc1.Initialize(mostCurrent.activityBA,"");
// The event prefix Add sends button presses to _add_click.
_btnadd.Initialize(mostCurrent.activityBA,"Add");
_imageview.setGravity(Common.Gravity.FILL);
_lblc1.setGravity(Common.Gravity.RIGHT);
_lblc1.setTextSize((float) (14));
_lblc1.setTypeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject()));
_lblc1.setTextColor(Common.Colors.Black);
_btnadd.setTypeface((android.graphics.Typeface)(mostCurrent._mainfont.getObject()));
_btnadd.setText(BA.ObjectToCharSequence("مشاهده"));
_btnadd.setTextSize((float) (12));
_btnadd.setTextColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
_btnadd.setGravity(Common.Gravity.CENTER);
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The button background is a fully transparent fill with a 1 dip border in the accent color,
// giving an outlined button.
_dd.Initialize2((int) (0x00ffffff),(int) (0),Common.DipToCurrent((int) (1)),Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
_btnadd.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
mostCurrent._st._setcornerradii(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnadd.getObject()))),(float) (6),(float) (6),(float) (6),(float) (6),(float) (6),(float) (6),(float) (6),(float) (6));
_holder.AddView((android.view.View)(_imageview.getObject()),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA));
_holder.AddView((android.view.View)(_lblc1.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerXToCurrent((float) (63),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_holder.AddView((android.view.View)(_btnadd.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
// one-pixel separator line under the row
_lblc2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblc2.Initialize(mostCurrent.activityBA,"");
_lblc2.setColor((int) (0xffd9d9d9));
// The separator sits at 13% of screen height, just inside the 14% row height set when binding.
_holder.AddView((android.view.View)(_lblc2.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (13),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (1)));
return "";
}
/**
 * Sends the user to the time screen and closes search, used whenever a response reports
 * TimeWrongClose.
 */
public static String  _opentimewrong() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._timewrong.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._drawer._opendrawer();
return "";
}

@Override
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
	try {
        // The home button is enabled only if the module defines an actionbar home click sub, found
        // by name.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", 
                boolean.class).invoke(
                this.getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over menu creation completely.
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
			        // 1 is the Android show-if-room action flag, applied only to items added with
			        // the action bar option.
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        // Event names are lowercased because subs are looked up by lowercase name, so SearchOpen
        // reaches _searchopen_click.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The toolbar home or up button becomes the actionbarhomeclick event instead of the default
    // handling.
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
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
        // The item title is passed as the sender, and the event is raised through the UI path.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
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
	/**
	 * Class handle used by other modules as the target of StartActivity.
	 */
	public static Class<?> getObject() {
		return search.class;
	}
	/**
	 * These cache whether the keypress and keyup subs exist so each is looked up only once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, back is handled on a later message instead of inside onKeyDown and
			// always reported as consumed; the posted runnable then raises the keypress event.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys are raised at once, and the default handling runs only when the sub
				// returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result, such as when the event is not delivered, is treated like true, so the
			// key counts as consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// the sub declined the back key: close the activity
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A keyup sub that returns true or nothing consumes the key; false falls through to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later reads of getIntent see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if the first layout has not run yet or another instance already took
        // over.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets whether the activity is finishing as its userclosed argument.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes WaitForLayout and ResumeMessage skip work for this instance
        // until onResume sets it again.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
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
        	// Resume is raised on a later message so onResume returns first; a weak reference
        	// avoids holding the activity in the queue.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
            search current = mostCurrent;
			// Skip if the activity was paused or replaced between posting and running.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (search) Resume **");
            // Checked again after logging because the resume may have been overtaken by another
            // instance.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
   }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to the BA first, which routes them to the waiting callback, and then to any
        // hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals for the fresh instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// A grant result of 0 is Android's permission-granted value, so each permission is
			// reported with a true or false flag.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			// Each permission raises its own activity_permissionresult event, in the order the
			// arrays list them.
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}
}
