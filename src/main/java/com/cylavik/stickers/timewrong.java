/*
 * Hosts a screen that, once its root layout has a measured size, builds an activity-level BA, runs
 * process and activity globals, then raises activity_create and activity_resume into the event
 * runtime. The create handler loads the "main" layout, hides the floating button, styles the
 * toolbar title with a light font and adds a centred message label to the content panel. Control
 * goes onCreate, then the WaitForLayout poll, then afterFirstLayout. Static mostCurrent and
 * processBA are shared by all instances, and stale instances compare against mostCurrent to bail
 * out. Menu, key, focus and lifecycle callbacks are forwarded as hooks or events.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.telvirix.appcompat.wrapper.ToolBarWrapper;

import de.amberhome.objects.FloatingActionButtonWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class timewrong extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static create handler and
	 * WaitForLayout act on it, and older instances that no longer match it skip their work.
	 */
	public static timewrong mostCurrent;
	/**
	 * Reset in each onCreate and set once WaitForLayout sees a non-zero width, which stops further
	 * polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed as
	 * that event's first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance for the life of the process and created only when it is still null.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Recorded in onPause when the activity is not finishing, so a later onCreate can finish that
     * older instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
	
    /**
     * Null until the first key event, then caches whether the handler exists, so the lookup runs
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ToolBarWrapper _actionbar = null;
public PanelWrapper _pcontent = null;
public FloatingActionButtonWrapper _floatingactionbutton1 = null;
public TypefaceWrapper _lighttypeface = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation in the process builds processBA and records the display density;
		// later creations instead finish an earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.timewrong");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (timewrong).");
				previous.finish();
			}
		}
		// Stays paused until afterFirstLayout raises activity_resume; the activity-level BA
		// reference is cleared because the new one does not exist yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The first layout poll is posted here, 5 ms later, only when startFromActivity returns
		// true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

/**
 * Label bounds come from screen percentages: PerXToCurrent(5) and PerXToCurrent(90) give left and
 * width, PerYToCurrent(20) and PerYToCurrent(40) give top and height, so the label covers 5% to
 * 95% across and 20% to 60% down.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _message = new LabelWrapper();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._floatingactionbutton1.setVisible(Common.False);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("استیکر تلگرام"));
mostCurrent._actionbar.setTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setTitleTextSize((float) (15));
// every request carries today's date; the server refuses it when the device clock is wrong
_message.Initialize(mostCurrent.activityBA,"");
_message.setText(BA.ObjectToCharSequence("تاریخ و ساعت دستگاه شما اشتباه است ."+Common.CRLF+"لطفا تاریخ و ساعت دستگاه خود را درست کنید و دوباره برنامه را باز کنید ."));
_message.setTypeface(mostCurrent._lighttypeface.getObject());
_message.setTextColor(Colors.Black);
_message.setTextSize((float) (16));
_message.setGravity(Gravity.CENTER);
mostCurrent._pcontent.AddView(_message.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
return "";
}
/**
 * Must run before _activity_create: until it does, _lighttypeface is null and the getObject calls
 * there would throw.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ToolBarWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
mostCurrent._lighttypeface = new TypefaceWrapper();
mostCurrent._lighttypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection; any lookup or
 * invocation failure is rethrown unchecked and aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Posted from onResume so activity_resume is raised on a later handler pass; the activity is held
 * weakly and the runnable does nothing once that activity is no longer mostCurrent.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			timewrong mc = mostCurrent;
			if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (timewrong) Resume **");
		    if (mc != mostCurrent)
		    	return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    
	
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then runs
	 * afterFirstLayout once; it exits early if that already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
                return;
			}
            // Copies the measured size into the layout params so the root keeps exactly that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * Order matters: the activity BA and wrapper must exist, and process globals and globals must be
 * initialized, before activity_create is raised, because that handler uses the wrappers and
 * typeface.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.timewrong");

	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode the SHELL and CREATE events hand the runtime objects over, and the activity
    // wrapper is rebuilt for them.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.timewrong", processBA, activityBA, _activity, Common.Density, mostCurrent);
       _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (timewrong) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event, so the handler sees true on the first create in the
		// process.
		isFirst = false;
		// If this instance stopped being current while activity_create ran, the resume steps below
		// are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (timewrong) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt by a reflective invalidateOptionsMenu call, so onCreateOptionsMenu
        // runs again from menuItems; failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are kept in the order they are added and become real menu entries only in
	 * onCreateOptionsMenu; the list is created lazily and stays null if nothing is added.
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
            // The home button is enabled through reflection on the framework ActionBar, and only
            // when an activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false shows no menu.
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
			// Event names are lowercased with the runtime culture, so a click raises "<lowercased
			// name>_click".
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
		return timewrong.class;
	}
    /**
     * Returns true to consume the key, or null to let onKeyDown fall back to the default. On API
     * 18 and up, back is consumed at once and its handler runs on a later handler pass. Other keys
     * run it immediately. Example: back is pressed and the handler returns false, so the posted
     * runnable calls finish.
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
		 * A null or true result from activity_keypress means consumed. A false result finishes the
		 * activity for back and returns false for other keys, so onKeyDownHandler returns null.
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
		// Follows the same rule as key-down: a null or true result from activity_keyup consumes
		// the key, and false falls through to super.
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
		// Stored so later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished, so no pause
        // event is raised for a create that never ran.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (timewrong) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing instance is not remembered, so the next onCreate has nothing to finish.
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
        // The first resume after creation comes from afterFirstLayout, so a ResumeMessage is
        // posted only once the activity BA exists.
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
        // The result goes to processBA first; the hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission, with its name and whether its grant
    // result equals 0, through the cross-thread path; grantResults must be at least as long as
    // permissions.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
}
