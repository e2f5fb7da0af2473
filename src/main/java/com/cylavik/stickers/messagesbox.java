/*
 * Displays stored messages in an AppCompat activity whose lifecycle callbacks are forwarded to a
 * B4A event runtime held in processBA and activityBA. onCreate builds the process-wide runtime
 * once, then WaitForLayout polls until the root layout has a width, and afterFirstLayout creates
 * the per-activity runtime and raises globals, activity_create and activity_resume in that order.
 * _activity_create copies every row of the local data table into three parallel lists. The
 * recycler view then pulls rows through the item-count, create-holder and bind-holder handlers.
 * Every static handler reaches its views through mostCurrent, which onCreate and onResume set and
 * onPause clears to null.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;

import de.amberhome.objects.FloatingActionButtonWrapper;

import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_Utils;
import ir.telvirix.sharedpreference.wrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class messagesbox extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that the static handlers act on; set in onCreate and onResume and nulled in
	 * onPause, and several callbacks return early when they are not running on it.
	 */
	public static messagesbox mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a size, so the
	 * poll runs afterFirstLayout only once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by all instances: the first onCreate builds it and later creates
	 * reuse it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume relies on that null to skip posting a
	 * resume during the first create.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem while activity_create runs, and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Stored by onPause when the activity is not finishing; the next onCreate finishes that
     * instance if it is a different object, so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
	
    /**
     * Cached results of subExists for the key handlers; null means not yet looked up, so each
     * lookup runs at most once per instance.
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
public JK_LayoutView _messageview = null;
public JK_Utils _utils = null;
/**
 * _titles, _texts and _dates are parallel lists in which index i of each holds one query row, so
 * they must be filled together and keep equal sizes.
 */
public List _titles = null;
public List _texts = null;
public List _dates = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			// Only the first create in the process gets here: it builds the shared runtime, loads
			// its handlers from this class and records the display density used for scaling.
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.messagesbox");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (messagesbox).");
				previous.finish();
			}
		}
		// Kept paused until afterFirstLayout un-pauses it, so events are not delivered before any
		// views exist.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// The earlier activity runtime is dropped here; afterFirstLayout stores the new one once
		// it exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The layout poll is posted here only when startFromActivity returns true; otherwise
		// waitForLayout has been handed to that helper.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

/**
 * Needs _drawer to have been initialized by _activity_create.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._drawer._opendrawer();
return "";
}
/**
 * Rebuilds the whole screen on every create: layout, toolbar titles in the light font, drawer, a
 * bar menu item drawn from an icon-font glyph, the shadow strip, then the message list. _firsttime
 * is never read, so a second create builds everything again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL _sql = new SQL();
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._preferences.Initialize();
mostCurrent._floatingactionbutton1.setVisible(Common.False);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("استیکر تلگرام"));
mostCurrent._actionbar.setTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setTitleTextSize((float) (12));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("پیام ها"));
mostCurrent._actionbar.setSubTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setSubTitleTextSize((float) (12));
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// The event name "Menu" is lowercased and given a "_click" suffix by the click listener, so a tap
// raises menu_click; the final True asks for the item to be shown on the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("بازگشت"),"Menu",mostCurrent._icondrawable.GetBitmap(mostCurrent.activityBA,Common.Chr(60194),(int) (20),Colors.White,mostCurrent._icontypeface.getObject()),Common.True);
// shadow strip below the toolbar
PanelWrapper _shadow = new PanelWrapper();
_shadow.Initialize(mostCurrent.activityBA,"");
// Placed directly under the toolbar: x is the toolbar's left edge, y is its top plus its height,
// the width matches, and the height is 4 dip. The toolbar must already be laid out by LoadLayout.
mostCurrent._activity.AddView(_shadow.getObject(),mostCurrent._actionbar.getLeft(),mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop(),mostCurrent._actionbar.getWidth(),Common.DipToCurrent(4));
_shadow.setBackground(mostCurrent._layoutbuilder.GetDrawable("dropshadow"));
// Initialized just before the loop fills them, and before the list view's count handler can read
// _titles.
mostCurrent._titles.Initialize();
mostCurrent._texts.Initialize();
mostCurrent._dates.Initialize();
// the messages live in the local "data" table of mb.jpg, newest first
_sql.Initialize(File.getDirInternal(),"mb.jpg",Common.False);
// DESC puts the highest id at position 0, which becomes the top row of the list.
_cursor.setObject(_sql.ExecQuery("SELECT title, text, date FROM data ORDER BY id DESC"));
// Rows are copied by position; an empty table leaves all three lists empty and the list shows no
// items.
for (int _i = 0; _i < _cursor.getRowCount(); _i++) {
_cursor.setPosition(_i);
mostCurrent._titles.Add(_cursor.GetString("title"));
mostCurrent._texts.Add(_cursor.GetString("text"));
mostCurrent._dates.Add(_cursor.GetString("date"));
}
// From here on the lists, not the cursor, supply the rows to the view.
_cursor.Close();
// shown, so read: the drawer's badge counts the rows with checked = 0
_sql.ExecNonQuery2("UPDATE data SET checked = ?",Common.ArrayToList(new Object[]{(Object)(1)}));
// The event prefix MessageView ties this view's callbacks to the _messageview_ handlers below,
// which read the lists already filled above.
mostCurrent._messageview.Initializer(mostCurrent.activityBA,"MessageView").ListView().Build();
mostCurrent._messageview.SpacingItemDecoration((int) (10),Common.True);
// Starts at the panel's top-left and spans the full screen width and 90 percent of the screen
// height.
mostCurrent._pcontent.AddView(mostCurrent._messageview.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._messageview.Show();
return "";
}
/**
 * Back closes the drawer when it is open and otherwise finishes the activity. Returning True marks
 * the key as consumed; every other key returns False, which the key dispatch below treats as not
 * handled.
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
// Applied on every resume: the status bar gets the colour of the theme's colorPrimaryDark
// attribute.
mostCurrent._appcompat.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
return "";
}
/**
 * Raised by afterFirstLayout before activity_create, so every wrapper the handlers touch exists
 * first. Each run creates fresh objects and loads both fonts from assets again.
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
mostCurrent._messageview = new JK_LayoutView();
mostCurrent._utils = new JK_Utils();
mostCurrent._titles = new List();
mostCurrent._texts = new List();
mostCurrent._dates = new List();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The count comes from _titles alone, so _texts and _dates must hold at least as many entries or
 * binding fails on a missing index.
 */
public static int  _messageview_getitemcount() throws Exception{
return mostCurrent._titles.getSize();
}
/**
 * Looks up the labels by the order in which the create-holder handler added them: 0 is the title,
 * 1 the date and 2 the text. Row height is the text top plus its measured height plus 2%Y. For
 * example, on a 1000 px tall screen with a measured text of 130 px, the row is 70 + 130 + 20 = 220
 * px.
 */
public static String  _messageview_onbindviewholder(PanelWrapper _parent,int _position) throws Exception{
LabelWrapper _title = new LabelWrapper();
_title.setObject((TextView)(_parent.GetView(0).getObject()));
LabelWrapper _date = new LabelWrapper();
_date.setObject((TextView)(_parent.GetView(1).getObject()));
LabelWrapper _text = new LabelWrapper();
_text.setObject((TextView)(_parent.GetView(2).getObject()));
_title.setText(BA.ObjectToCharSequence(mostCurrent._titles.Get(_position)));
_date.setText(BA.ObjectToCharSequence(mostCurrent._dates.Get(_position)));
_text.setText(BA.ObjectToCharSequence(mostCurrent._texts.Get(_position)));
_text.setHeight((int) mostCurrent._utils.GetTextHeight(_text));
_parent.setHeight(_text.getTop()+_text.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// -1 is Android's match-parent size, so each row spans the full list width.
_parent.setWidth((int) (-1));
ColorDrawable _background = new ColorDrawable();
// White fill with 5 dip corner radius and a 1 dip light-gray border, built again on every bind.
_background.Initialize2(Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),Colors.LightGray);
_parent.setBackground(_background.getObject());
return "";
}
/**
 * Creates the three labels once per holder; the AddView order fixes the child indices that the
 * bind handler reads, so reordering these calls breaks binding. Positions are screen percentages:
 * the title covers 35 to 95%X, the date 3 to 33%X, and the text sits below at 7%Y across 3 to
 * 95%X.
 */
public static String  _messageview_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
LabelWrapper _title = new LabelWrapper();
LabelWrapper _date = new LabelWrapper();
LabelWrapper _text = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_date.Initialize(mostCurrent.activityBA,"");
_text.Initialize(mostCurrent.activityBA,"");
_title.setTypeface(mostCurrent._lighttypeface.getObject());
_title.setTextColor(Colors.Black);
_title.setTextSize((float) (15));
_title.setGravity(Gravity.RIGHT);
_date.setTypeface(mostCurrent._lighttypeface.getObject());
_date.setTextColor(Colors.Gray);
_date.setTextSize((float) (11));
_date.setGravity(Gravity.LEFT);
_text.setTypeface(mostCurrent._lighttypeface.getObject());
_text.setTextColor(Colors.DarkGray);
_text.setGravity(Gravity.RIGHT);
_parent.AddView(_title.getObject(),Common.PerXToCurrent((float) (35),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_parent.AddView(_date.getObject(),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_parent.AddView(_text.getObject(),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Finds the app's main class by package name and invokes its initializer through reflection; any
 * failure, such as a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Posted by onResume only when the activity already has its runtime. It checks twice, before and
 * after un-pausing, that its activity is still mostCurrent, so a resume for a replaced or paused
 * instance is dropped.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			messagesbox mc = mostCurrent;
			if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (messagesbox) Resume **");
		    if (mc != mostCurrent)
		    	return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    
	
	/**
	 * Re-posts itself every 5 ms until the root layout reports a nonzero width. It then fixes the
	 * layout params to the measured size and runs afterFirstLayout once.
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
 * Second half of creation, skipped if another instance has taken over. It builds the activity
 * runtime and wrapper, raises shell events only in shell mode, then runs process globals, activity
 * globals, activity_create and activity_resume in that order.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.messagesbox");

	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.messagesbox", processBA, activityBA, _activity, Common.Density, mostCurrent);
       _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (messagesbox) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create event, so every later instance receives false.
		isFirst = false;
		// activity_create may have caused another instance to become current; in that case no
		// resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messagesbox) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so that the menu is rebuilt now that activity_create
				// has added its items.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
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
        // A hook that returns true takes over the menu entirely; without stored items the method
        // returns false, and no menu is shown.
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
			// The listener keeps the lowercased event name, for example "menu" from "Menu".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only this id raises activity_actionbarhomeclick; any other id goes to the superclass, while
    // stored items are served by their own listeners.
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
			// The click is raised as the event name plus "_click", with the item's title as
			// sender, and is always reported as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return messagesbox.class;
	}
    /**
     * Returns null for "not handled" so that onKeyDown falls back to the superclass. On API 18 and
     * above, Back is posted to the handler and reported as consumed at once, so activity_keypress
     * runs after onKeyDown returns; every other key is handled synchronously.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed. False on Back finishes the activity, and
			// false for any other key returns false so the caller passes the key on.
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
		// Follows the key-down pattern, but synchronously for every key; null or true from
		// activity_keyup consumes the key.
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
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current instance with a built _activity raises activity_pause, passing whether it
     * is finishing as UserClosed. Afterwards mostCurrent is null until onResume runs, and an
     * instance that is not finishing is remembered for the next onCreate.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (messagesbox) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance when any instance is destroyed.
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
        // The runtime receives the full result first; hooks then get only the request and result
        // codes, not the returned intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission, pairing its name with whether
    // its grant result equals 0, which is Android's granted value.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
}
