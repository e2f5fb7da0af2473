/*
 * Runs an Android screen where the user fills in a name, a link and a category and submits them.
 * The category spinner is filled from a JSON array response, and each numeric reply type from the
 * server is turned into a field error, a toast or a move to another screen. The Android callbacks
 * at the top pass lifecycle, key, menu and permission events to the shared processBA, which raises
 * the lowercase static subs further down, such as activity_create and activity_resume. Those subs
 * reach the live screen only through the static mostCurrent, which is set in onCreate and onResume
 * and cleared in onPause. afterFirstLayout raises globals, which creates the widget objects,
 * before activity_create uses them, so that order must hold.
 */
package com.cylavik.stickers;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;

import com.valdesekamdem.library.mdtoast.MaterialToast;

import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

public class sendsticker extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and nulled in
	 * onPause, so it is null whenever no instance of this screen is in the foreground.
	 */
	public static sendsticker mostCurrent;
	/**
	 * Static, so it is shared by every instance. onCreate resets it to false, and WaitForLayout
	 * sets it once the root layout has a real size, so a stale WaitForLayout run stops early.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. After that, later
	 * instances pass false as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, created by the first onCreate and reused by later instances.
	 * Every event in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * The per-instance BA. It is built only in afterFirstLayout, so it is null between onCreate
     * and the first completed layout; onResume checks for exactly that.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * that only one live copy remains.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.telvirix.appcompat.wrapper.ToolBarWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _lightfont = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xmllayoutbuilder = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _whiteground = null;
public com.fensatra.telvirix.Yekta _stickername = null;
public com.fensatra.telvirix.Yekta _stickerurl = null;
public com.telretec.telvirix.Yekta _submit = null;
public com.valdesekamdem.library.mdtoast.MaterialToast _toast = null;
public static boolean _urlvalid = false;
public static String _stickercode = "";
public static String _categoryid = "";
public com.norviria.telvirix.wrapper _categoryspinner = null;
public anywheresoftware.b4a.objects.collections.List _categoryids = null;
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanel = null;
public de.torviro.AVLoadingIndicatorViewWrapper _loadingindicator = null;
public anywheresoftware.b4a.objects.LabelWrapper _ruleslabel = null;
public ir.telvirix.recyclerview.wrapper.JK_Utils _textutils = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _icofont = null;
public com.telvirix.fontdrwable.wrapper _iconfont = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public com.telvirix.appcompat.wrapper.AppCompatBaseWrapper _appcompat = null;
public materialdrawer _drawer = null;
public de.amberhome.objects.FloatingActionButtonWrapper _floatingactionbutton1 = null;
public main _main = null;
public category _category = null;
public stickerlist _stickerlist = null;
public profile _profile = null;
public favorite _favorite = null;
public search _search = null;
public addstickers _addstickers = null;
public db _db = null;
public st _st = null;
public stickercreate _stickercreate = null;
public about _about = null;
public addstickers2 _addstickers2 = null;
public amozesh _tutorial = null;
public buystickerlist _buystickerlist = null;
public comments _comments = null;
public forgetpass _forgetpass = null;
public login _login = null;
public messagesbox _messages = null;
public notificationbox _notifications = null;
public register _register = null;
public starter _starter = null;
public stickercreateview _stickercreateview = null;
public timewrong _timewrong = null;
public transactions _transactions = null;
public ir.telvirix.sharedpreference.wrapper _preferences = null;

 /**
  * Calls the static initializeProcessGlobals of the package's main class by reflection. Any lookup
  * or invocation failure is rethrown unchecked, so a missing main class stops creation instead of
  * being ignored.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
            	throw new RuntimeException(e);
            }
        }
		
	public static Class<?> getObject() {
		return sendsticker.class;
	}
	/**
	 * Cached answers to whether the keypress and keyup subs exist. null means not yet asked, so
	 * the lookup runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that reports the key as handled short-circuits everything, including the
		// activity_keypress sub.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, the back key is handled on a later handler turn and reported as
			// consumed at once. The sub's own answer then decides only whether finish() runs.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
		            android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are handled synchronously, so the sub's return value decides whether
				// the key is consumed here or passed on to super.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and turns its answer into a consumed flag, either right away or
	 * later when posted to the handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no answer) or true both count as consumed. With _activity_keypress
			// below, the back key always returns true, so finish() here only runs if the sub
			// answers false.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as for keypress: a null or true answer from activity_keyup consumes the
			// key.
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one rather than the
		// one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run, there is no ActivityWrapper to raise pause against, so
        // nothing but the super call happens.
        if (_activity == null)
            return;
        // A pause from an instance that has already been replaced must not raise events or clear
        // mostCurrent for the newer one.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sendsticker) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (sendsticker.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static subs must not touch mostCurrent, because
        // it is null.
        mostCurrent = null;

        // Only an instance that stays alive is remembered, so that the next onCreate can finish
        // it.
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
        // Set before the resume message is posted, because ResumeMessage compares mostCurrent with
        // the instance it captured.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume one handler turn later, and only if the captured instance is still
     * mostCurrent. A quick pause, or a newer instance, cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (sendsticker.mostCurrent == null || sendsticker.mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sendsticker) Resume **");
		    if (sendsticker.mostCurrent != null)
                processBA.raiseEvent(sendsticker.mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The hook gets only the request and result codes; the Intent goes only to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals reaches _globals below, which creates fresh widget objects on mostCurrent.
	 * It must run before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. The boolean is true when the grant
        // code is 0, which is the platform's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA, loads its subs and sets the device
		// scale. Later instances skip this and instead finish a paused predecessor.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.sendsticker");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sendsticker).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the stale per-activity BA link so nothing reaches the old activity while this one
        // waits for layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted after 5 ms only when the starter helper returns true;
        // otherwise wl is handed over through the helper call itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once.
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
			// Fixing width and height to the first measured values keeps later percentage-based
			// placement stable against that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and ActivityWrapper, raises globals and then activity_create, and
	 * finally raises activity_resume itself, because the onResume that came earlier could not.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.sendsticker");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance get ids starting from the
        // beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first create and CREATE on every create, and then
        // the wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.sendsticker", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sendsticker) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one, which may change
		// mostCurrent. In that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sendsticker) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt with items added during
				// activity_create, such as the one from AddMenuItem3.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items requested by the subs. They are turned into real menu entries only when
	 * onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the home button only when an activity_actionbarhomeclick sub exists.
            // Failures in the reflective call are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// No queued items means no menu is shown at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passes 1 to setShowAsAction only for items marked addToBar; the others
				        // stay in the overflow.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item named Menu raises menu_click
			// and reaches _menu_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this platform id is routed to activity_actionbarhomeclick; every other item goes to
    // super, and items from menuItems use their own click listeners.
    if (item.getItemId() == 16908332) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, so without it focus changes are ignored here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises eventName plus _click with the item title as the sender, and always reports the
		 * click as handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

/**
 * Builds the whole form in code on top of the loaded layout, then makes one db._getcategories
 * call. The loading panel added near the end covers the form until _getcategorys_onresponse hides
 * it.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._preferences.Initialize();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The scroll content is 125% of screen height so that the 105%-tall card, placed 5% from the top
// and ending at 110%, fits inside it.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (125),mostCurrent.activityBA));
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pcontent.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("authentication"));
// The button from the loaded layout is hidden on this screen.
mostCurrent._floatingactionbutton1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"));
mostCurrent._actionbar.setTitleTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._actionbar.setTitleTextSize((float) (12));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0647 \u0645\u0627"));
mostCurrent._actionbar.setSubTitleTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._actionbar.setSubTitleTextSize((float) (12));
// The drawer is attached to the action bar after the bar's menu listener and titles are set up.
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// Adds a bar item named Menu whose click raises menu_click. Its icon is built from the icon font
// at size 20 in white.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"),"Menu",mostCurrent._iconfont.GetBitmap(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Chr((int) (60194)),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.White,(android.graphics.Typeface)(mostCurrent._icofont.getObject())),anywheresoftware.b4a.keywords.Common.True);
// Two equal white stops give a plain white fill, used as the card's background with 6 dip corners.
GradientDrawable _gradient = new GradientDrawable();
int[] _colors = new int[(int) (2)];
_colors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_colors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
_gradient.setCornerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
// _categoryids must be ready before any category reply arrives, because it is filled in step with
// the spinner.
mostCurrent._categoryids.Initialize();
mostCurrent._whiteground.Initialize(mostCurrent.activityBA,"WhiteGround");
mostCurrent._whiteground.setBackground((android.graphics.drawable.Drawable)(_gradient.getObject()));
mostCurrent._whiteground.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The card is placed 5% in from the left and 5% down, and is 90% wide and 105% tall, inside the
// scroll panel.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._whiteground.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (105),mostCurrent.activityBA));
mostCurrent._stickername.Initialize(mostCurrent.activityBA,"stickername");
mostCurrent._stickername.setFloatingLabelText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._stickername.setHintText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._stickername.SetTypeFace((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._stickername.setFloatingLabelTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._stickername.setAccentTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._stickername.setFloatingLabel((int) (2));
mostCurrent._stickername.SingleLine();
mostCurrent._stickername.setHintTextSize((float) (14));
// These limits, 2 and 30, are the values _submit_onclick and the reply cases 3 and 4 read back
// through GetMinCharacters and GetMaxCharacters.
mostCurrent._stickername.setMinCharacters((int) (2));
mostCurrent._stickername.setMaxCharacters((int) (30));
// Fields are stacked at 4%, 19% and 35% of screen height inside the card, each 80% wide and 15%
// tall.
mostCurrent._whiteground.AddView((android.view.View)(mostCurrent._stickername.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._stickerurl.Initialize(mostCurrent.activityBA,"stickerurl");
mostCurrent._stickerurl.setFloatingLabelText(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._stickerurl.setHintText(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._stickerurl.SetTypeFace((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._stickerurl.setFloatingLabelTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._stickerurl.setAccentTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._stickerurl.setFloatingLabel((int) (2));
mostCurrent._stickerurl.SingleLine();
mostCurrent._stickerurl.setHintTextSize((float) (14));
mostCurrent._whiteground.AddView((android.view.View)(mostCurrent._stickerurl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (19),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._stickername.setErrorGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._stickerurl.setErrorGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._categoryspinner.setTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._categoryspinner.Initialize(mostCurrent.activityBA);
mostCurrent._categoryspinner.setFloatingLabelText(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0647"));
mostCurrent._categoryspinner.setFloatingLabelColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._categoryspinner.setHighlightColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._categoryspinner.setHint(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u062f\u0633\u062a\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
mostCurrent._categoryspinner.isRtl();
mostCurrent._categoryspinner.AlwaysShowFloatingLabel();
mostCurrent._categoryspinner.setHintTextSize((float) (25));
mostCurrent._categoryspinner.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._categoryspinner.setArrowColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._categoryspinner.setListTextSize((float) (14));
mostCurrent._whiteground.AddView((android.view.View)(mostCurrent._categoryspinner.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._ruleslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._ruleslabel.setTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._ruleslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ruleslabel.setText(BA.ObjectToCharSequence("\u0642\u0648\u0627\u0646\u06cc\u0646 \u0627\u0631\u0633\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 :\n\n1- \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627 \u0628\u0627\u06cc\u062f \u0627\u0632 \u06a9\u06cc\u0641\u06cc\u062a \u0645\u0646\u0627\u0633\u0628\u06cc \u0628\u0631\u062e\u0648\u0631\u062f\u0627\u0631 \u0628\u0627\u0634\u0646\u062f .\n2- \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0631\u0633\u0627\u0644\u06cc \u0634\u0645\u0627 \u067e\u0633 \u0627\u0632 \u0645\u062f\u062a\u06cc \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u06cc \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u062f \u06a9\u0647 \u0628\u0627 \u0642\u0648\u0627\u0646\u06cc\u0646 \u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc \u0645\u063a\u0627\u06cc\u0631\u062a \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u062f \u0627\u0632 \u0644\u06cc\u0633\u062a \u062d\u0630\u0641 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.\n3- \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u06a9\u0647 \u0627\u0632 \u0642\u0628\u0644 \u062f\u0631 \u0633\u0627\u06cc\u062a \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u0646\u062f \u060c \u0642\u0627\u0628\u0644 \u062b\u0628\u062a \u0645\u062c\u062f\u062f \u0646\u062e\u0648\u0627\u0647\u0646\u062f \u0628\u0648\u062f.\n4- \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0646\u0628\u0627\u06cc\u062f \u0634\u0627\u0645\u0644 \u062a\u0635\u0627\u0648\u06cc\u0631\u06cc \u06a9\u0647 \u0628\u0627 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0627\u0633\u0644\u0627\u0645\u06cc \u0645\u063a\u0627\u06cc\u0631\u062a \u062f\u0627\u0631\u062f \u0628\u0627\u0634\u062f.\n5- \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0631\u0633\u0627\u0644\u06cc \u0627\u0632 \u0634\u0645\u0627 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062a\u0627\u06cc\u06cc\u062f \u0642\u0627\u0628\u0644 \u0646\u0645\u0627\u06cc\u0634 \u0628\u0631\u0627\u06cc \u0628\u0642\u06cc\u0647 \u062e\u0648\u0627\u0647\u062f \u0628\u0648\u062f."));
mostCurrent._whiteground.AddView((android.view.View)(mostCurrent._ruleslabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (83),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The label starts 10% tall and is then resized to its measured text height. The submit button
// below is positioned from that new height.
mostCurrent._ruleslabel.setHeight((int) (mostCurrent._textutils.GetTextHeight(mostCurrent._ruleslabel)));
mostCurrent._submit.Initialize(mostCurrent.activityBA,"Submit");
mostCurrent._submit.setCornerRadius((float) (10));
// The mode is endless, and progress is the only state signal used later: 50 on submit, 100 on
// success and -1 on every failure.
mostCurrent._submit.setMode(mostCurrent._submit.MODE_ENDLESS);
mostCurrent._submit.setText(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0647 \u0645\u0627"));
mostCurrent._submit.setTypeface((android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._submit.setLoadingText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."));
mostCurrent._submit.setCompleteText(BA.ObjectToCharSequence("\u0627\u0646\u062c\u0627\u0645 \u0634\u062f"));
mostCurrent._submit.setErrorText(BA.ObjectToCharSequence("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f"));
mostCurrent._submit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._submit.setNormalColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._submit.setCompleteColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0x99),(int) (0xcc),(int) (0)));
mostCurrent._submit.setErrorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
mostCurrent._submit.setColorScheme(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (00),(int) (221),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0x99),(int) (0xcc),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (187),(int) (51)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (68),(int) (68)));
// The button sits 10 dip under the label. For example, a label top of 900 px and a height of 400
// px at a scale of 2 put the button at 900+400+20 = 1320 px. It is 60% wide and 55 dip tall.
mostCurrent._whiteground.AddView((android.view.View)(mostCurrent._submit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (mostCurrent._ruleslabel.getTop()+mostCurrent._ruleslabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
// Drop shadow under the action bar
PanelWrapper _shadow = new PanelWrapper();
_shadow.Initialize(mostCurrent.activityBA,"");
// The shadow is a 4 dip strip placed right under the action bar's current bottom edge. It takes
// the bar's left position and width.
mostCurrent._activity.AddView((android.view.View)(_shadow.getObject()),mostCurrent._actionbar.getLeft(),(int) (mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop()),mostCurrent._actionbar.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_shadow.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("dropshadow"));
mostCurrent._loadingpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._loadingpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The loading panel is added after the scroll view, so it covers the form on pcontent until it is
// hidden.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._loadingpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._loadingindicator.Initialize(processBA,(int) (0));
mostCurrent._loadingindicator.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
// Width and height are both 15% of screen width, so the indicator is square whatever the screen's
// aspect ratio.
mostCurrent._loadingindicator.AddToParent((android.view.ViewGroup)(mostCurrent._loadingpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
db._getcategories(mostCurrent.activityBA);
return "";
}
/**
 * The back key closes an open drawer first and only otherwise finishes the screen. Either way it
 * returns True, so the key is consumed. Other keys return False and are passed on to the default
 * handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._isdraweropen()) { 
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Sets the status bar to the theme's colorPrimaryDark every time the screen resumes.
mostCurrent._appcompat.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
return "";
}
// Clears the saved login and returns to the login screen.
public static String  _logouttologin() throws Exception{
// Writes false under this preference key and empties the stored username and password, which the
// send calls read back later.
mostCurrent._preferences.SaveBoolean("T6W8F23",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._preferences.SaveString("username","");
mostCurrent._preferences.SaveString("password","");
// The toast is built with a short duration before the switch to the login screen, after which this
// screen is finished.
mostCurrent._toast.Initialize(mostCurrent.activityBA,"\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",MaterialToast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(login.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _getcategorys_onerrorresponse(JK_VolleyError _error,String _tag) throws Exception{
// The tag string passed here matches the getcategorys prefix of the handlers in this file.
st._showconnectionerror(mostCurrent.activityBA,"getcategorys");
return "";
}
public static String  _getcategorys_onpositiveclick() throws Exception{
// Makes the same db._getcategories call as _activity_create does.
db._getcategories(mostCurrent.activityBA);
return "";
}
/**
 * Expects a JSON array of objects with name and id, unless the text contains TimeWrongClose. Any
 * parse or cast failure goes to the catch block, which leaves the loading panel visible.
 */
public static String  _getcategorys_onresponse(String _response,String _tag) throws Exception{
JSONParser _serverresp = new JSONParser();
try {
_serverresp.Initialize(_response);
if (_response.contains("TimeWrongClose")) { 
_opentimewrongpage();
 }else {
// NextArray reads the whole reply as one top-level array; a reply that is an object instead throws
// and goes to the catch block.
List _categorys = _serverresp.NextArray();
{
final int limit13 = (int) (_categorys.getSize()-1);
// The loop runs from 0 to size minus 1, so an empty array adds nothing but still hides the loading
// panel.
for (int _i = 0; _i <= limit13; _i++) {
Map _category = new Map();
_category.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_categorys.Get(_i)));
// Names and ids are appended in the same order, so spinner position i always matches _categoryids
// entry i. _submit_onclick relies on this. A repeated reply would append the same pairs again to
// both lists.
mostCurrent._categoryspinner.Add(BA.ObjectToString(_category.Get((Object)("name"))));
mostCurrent._categoryids.Add(_category.Get((Object)("id")));
 }
};
// The loading views are hidden only after a reply without the TimeWrongClose marker has been
// parsed in full.
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadingpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e39) {
			// The exception is stored first so that LastException can return it to the tracker
			// call below.
			processBA.setLastException(e39);
GarrevoWrapper _garrevo = new GarrevoWrapper();
// The tracker receives the title GetCategorys and the stored exception, and then the same error
// display as the error-response handler is shown.
_garrevo.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_garrevo.trackExceptionWithTitle("GetCategorys",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject());
st._showconnectionerror(mostCurrent.activityBA,"getcategorys");
 };
return "";
}
/**
 * Creates a fresh wrapper object for each widget field and resets the static state. It runs
 * through afterFirstLayout before activity_create, so the widgets are always new for each
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new com.telvirix.appcompat.wrapper.ToolBarWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lightfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Both fonts are loaded from assets here, so a missing font file fails during creation.
mostCurrent._lightfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._xmllayoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._whiteground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._stickername = new com.fensatra.telvirix.Yekta();
mostCurrent._stickerurl = new com.fensatra.telvirix.Yekta();
mostCurrent._submit = new com.telretec.telvirix.Yekta();
mostCurrent._drawer = new materialdrawer();
mostCurrent._floatingactionbutton1 = new de.amberhome.objects.FloatingActionButtonWrapper();
mostCurrent._preferences = new ir.telvirix.sharedpreference.wrapper();
mostCurrent._toast = new com.valdesekamdem.library.mdtoast.MaterialToast();
// The static flags and codes reset for every new instance, since statics would otherwise keep the
// values from a previous one.
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._categoryspinner = new com.norviria.telvirix.wrapper();
mostCurrent._categoryids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadingpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadingindicator = new de.torviro.AVLoadingIndicatorViewWrapper();
mostCurrent._ruleslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._textutils = new ir.telvirix.recyclerview.wrapper.JK_Utils();
_stickercode = "";
_categoryid = "";
mostCurrent._icofont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._icofont.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._iconfont = new com.telvirix.fontdrwable.wrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._appcompat = new com.telvirix.appcompat.wrapper.AppCompatBaseWrapper();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sendstickerus_onerrorresponse(JK_VolleyError _error,String _tag) throws Exception{
// Reports failure using the tag sendstickerus, the prefix of the handlers here.
st._showconnectionerror(mostCurrent.activityBA,"sendstickerus");
return "";
}
public static String  _sendstickerus_onpositiveclick() throws Exception{
// A retry sends the name now in the field, together with the _stickercode and _categoryid stored
// by the last _submit_onclick.
db._sendstickerurl(mostCurrent.activityBA,mostCurrent._stickername.getText(),_stickercode,(int)(Double.parseDouble(_categoryid)),mostCurrent._preferences.GetString("username",""),mostCurrent._preferences.GetString("password",""));
return "";
}
/**
 * Reads the type field of a JSON object and reacts to it. Every branch except 8 sets progress to
 * -1 or leaves the screen, and the catch block handles a reply that cannot be parsed.
 */
public static String  _sendstickerus_onresponse(String _response,String _tag) throws Exception{
JSONParser _serverresp = new JSONParser();
try {
_serverresp.Initialize(_response);
Map _resp = _serverresp.NextObject();
// switchObjectToInt gives the position of the matching value in the list, so type "1" selects case
// 0 and type "10" case 9. Any other type matches no case and changes nothing.
switch (BA.switchObjectToInt(BA.ObjectToString(_resp.Get((Object)("type"))),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
_logouttologin();
 break; }
case 1: {
// Cases 1, 2 and 5 clear _urlvalid, so another submit is refused until the link text changes and
// passes st._isvalidstickerurl again.
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._toast.Initialize(mostCurrent.activityBA,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a .",MaterialToast.LENGTH_LONG,(int) (0),(android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 2: {
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._stickerurl.setError(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a"));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 3: {
// The limit shown in the message is read from the field itself, so it stays equal to the value set
// in _activity_create.
mostCurrent._stickername.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u06a9\u0627\u0631\u06a9\u062a\u0631 "+BA.NumberToString(mostCurrent._stickername.GetMinCharacters())+" \u062d\u0631\u0641 \u0627\u0633\u062a."));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 4: {
mostCurrent._stickername.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u06a9\u062b\u0631 \u06a9\u0627\u0631\u06a9\u062a\u0631 "+BA.NumberToString(mostCurrent._stickername.GetMaxCharacters())+" \u062d\u0631\u0641 \u0627\u0633\u062a."));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 5: {
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._stickerurl.setError(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a"));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 6: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,"\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0631\u0633\u0627\u0644\u06cc \u0642\u0628\u0644\u0627 \u062c\u0647\u062a \u0628\u0631\u0631\u0633\u06cc \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a .",MaterialToast.LENGTH_LONG,(int) (0),(android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 7: {
mostCurrent._toast.Initialize(mostCurrent.activityBA,"\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0631\u0633\u0627\u0644\u06cc \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a \u0648 \u062f\u0631 \u0644\u06cc\u0633\u062a \u0627\u0633\u062a\u06cc\u06a9\u0631\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a .",MaterialToast.LENGTH_LONG,(int) (3),(android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
mostCurrent._submit.setProgress((int) (-1));
 break; }
case 8: {
// The success branch is the only one that sets 100. It also disables every input, so this instance
// cannot submit again.
mostCurrent._submit.setProgress((int) (100));
mostCurrent._submit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stickername.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stickerurl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._categoryspinner.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toast.Initialize(mostCurrent.activityBA,"\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0631\u0633\u0627\u0644\u06cc \u0634\u0645\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0645\u0648\u0631\u062f \u0646\u0645\u0627\u06cc\u0634 \u0642\u0631\u0627\u0631 \u0645\u06cc\u06af\u06cc\u0631\u062f .",MaterialToast.LENGTH_LONG,(int) (1),(android.graphics.Typeface)(mostCurrent._lightfont.getObject()));
 break; }
case 9: {
_opentimewrongpage();
 break; }
}
;
 } 
       catch (Exception e84) {
			// Handled the same way as a failed category reply, with the tracker title
			// SendStickerUs.
			processBA.setLastException(e84);
GarrevoWrapper _garrevo = new GarrevoWrapper();
_garrevo.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_garrevo.trackExceptionWithTitle("SendStickerUs",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject());
st._showconnectionerror(mostCurrent.activityBA,"sendstickerus");
 };
return "";
}
public static String  _stickername_ontextchanged(String _oldtext,String _newtext) throws Exception{
return "";
}
public static String  _stickerurl_ontextchanged(String _oldtext,String _newtext) throws Exception{
// The result of st._isvalidstickerurl on each change of the link field feeds _urlvalid.
// _submit_onclick can only lower that flag, never raise it.
if (st._isvalidstickerurl(mostCurrent.activityBA,_newtext)==anywheresoftware.b4a.keywords.Common.True) { 
_urlvalid = anywheresoftware.b4a.keywords.Common.True;
 }else {
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Checks the name length, the category choice and the link, showing an error for each failure, and
 * sends only when all three pass. The send call is the same one the retry handler makes.
 */
public static String  _submit_onclick() throws Exception{
boolean _namelen = anywheresoftware.b4a.keywords.Common.True;
boolean _categoryrequired = anywheresoftware.b4a.keywords.Common.True;
// Length limits come from the field's own settings. For example, with 2 and 30 a one-character
// name fails with the minimum message and a 31-character name with the maximum message.
if (mostCurrent._stickername.getLength()<mostCurrent._stickername.GetMinCharacters()) { 
_namelen = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._stickername.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u06a9\u0627\u0631\u06a9\u062a\u0631 "+BA.NumberToString(mostCurrent._stickername.GetMinCharacters())+" \u062d\u0631\u0641 \u0627\u0633\u062a."));
 }else if(mostCurrent._stickername.getLength()>mostCurrent._stickername.GetMaxCharacters()){
_namelen = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._stickername.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u06a9\u062b\u0631 \u06a9\u0627\u0631\u06a9\u062a\u0631 "+BA.NumberToString(mostCurrent._stickername.GetMaxCharacters())+" \u062d\u0631\u0641 \u0627\u0633\u062a."));
 };
// Position -1 means nothing is selected. Without this check, the _categoryids lookup below would
// have no valid index.
if (mostCurrent._categoryspinner.getSelectedItemPosition()==-1) { 
mostCurrent._categoryspinner.setError(BA.ObjectToCharSequence("\u06cc\u06a9 \u062f\u0633\u062a\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f."));
_categoryrequired = anywheresoftware.b4a.keywords.Common.False;
 };
// Normalize the link and keep only the sticker set name after the 24-character prefix
_stickercode = mostCurrent._stickerurl.getText().replace("https","http").replace("telegram","t");
if (_stickercode.length()<26) { 
_urlvalid = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Keeps everything from index 24 on, in lower case, so a 30-character link gives a 6-character
// code. The 26 minimum guarantees at least 2 characters.
_stickercode = _stickercode.substring((int) (24)).toLowerCase();
 };
// A link that was marked valid but is too short is rejected here as well, because the branch above
// clears the flag.
if (_urlvalid==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._stickerurl.setError(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a"));};
if (_urlvalid==anywheresoftware.b4a.keywords.Common.True && _namelen==anywheresoftware.b4a.keywords.Common.True && _categoryrequired==anywheresoftware.b4a.keywords.Common.True) { 
// The selected spinner position indexes the parallel _categoryids list, and the id is stored so
// that a retry can reuse it.
_categoryid = BA.ObjectToString(mostCurrent._categoryids.Get(mostCurrent._categoryspinner.getSelectedItemPosition()));
mostCurrent._submit.setProgress((int) (50));
Phone.HideKeyboard(mostCurrent._activity);
// The stored id goes through parseDouble before the int cast, so a value such as 5.0 also becomes
// 5.
db._sendstickerurl(mostCurrent.activityBA,mostCurrent._stickername.getText(),_stickercode,(int)(Double.parseDouble(_categoryid)),mostCurrent._preferences.GetString("username",""),mostCurrent._preferences.GetString("password",""));
 };
return "";
}
public static String  _opentimewrongpage() throws Exception{
// Starts the timewrong screen and finishes this one. It is reached from the TimeWrongClose marker
// in the category reply and from reply type 10.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(timewrong.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _whiteground_click() throws Exception{
// A click on the card's empty area hides the soft keyboard.
Phone.HideKeyboard(mostCurrent._activity);
return "";
}
public static String  _whiteground_touch(int _action,float _x,float _y) throws Exception{
// A touch does the same with any action, so the keyboard is hidden on every touch event the card
// receives.
Phone.HideKeyboard(mostCurrent._activity);
return "";
}
}
