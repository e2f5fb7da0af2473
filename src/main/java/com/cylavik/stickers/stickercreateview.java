/*
 * Fetches a list of sticker previews from a server, shows them in a two-column grid with a header
 * label and a footer buy button, and lets the user submit a name through a dialog. Android
 * lifecycle callbacks forward into the processBA dispatcher, which calls the static underscore
 * subs by lowercase name, such as activity_create, gridview_onbindviewholder or
 * dialog_onneutralclick. Creation is deferred: onCreate installs a BALayout, WaitForLayout polls
 * until it has a width, and afterFirstLayout then builds activityBA and runs globals followed by
 * activity_create. Every sub reaches views and lists through the static mostCurrent instance, so
 * subs only work while an instance is current.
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

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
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
import anywheresoftware.b4a.phone.Phone;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.fensatra.telvirix.Yekta;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

import ir.telvirix.glide.JK_Glide;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

public class stickercreateview extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs, WaitForLayout and
	 * ResumeMessage all check it so that a paused or replaced instance is ignored.
	 */
	public static stickercreateview mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout, so the deferred creation
	 * runs once per created instance even if the poll is posted again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process; it is passed as the firsttime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher built by the first onCreate and reused by every later instance;
	 * event subs are looked up through it by name.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher, null until afterFirstLayout runs; onResume relies on that null to
	 * tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem (for example through AddMenuItem3 in activity_create) and turned into
     * real Menu entries by onCreateOptionsMenu; null means no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Null until the first key press asks processBA whether activity_keypress exists; the answer
     * is then cached for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Set in onPause when the activity is not finishing, so a later onCreate can finish that
     * leftover instance; cleared in onDestroy. Being weak, it does not keep the old activity in
     * memory.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first so that WaitForLayout and afterFirstLayout see this instance as the
		// current one.
		mostCurrent = this;
        // First instance in the process: builds processBA, loads the sub table for this class and
        // records the screen density in BALayout.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.stickercreateview");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stickercreateview).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout resumes it, and the old activityBA
        // link is dropped because the new one is not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        // The root layout has no size until it is measured, which is why the rest of creation
        // waits in WaitForLayout.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout poll is scheduled, 5 ms later, only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Runs once the root layout has been measured.
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; the stale
        // instance stops here.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.stickercreateview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode branch: SHELL is raised only on the first creation in the process, then
        // CREATE hands the dispatchers and activity wrapper over before the wrapper is
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.stickercreateview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals of main first, then this screen's globals, which create
        // the wrapper objects, then activity_create, which uses them; running activity_create
        // earlier would meet null fields.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (stickercreateview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish the screen or let another instance become current, so resume
		// is skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stickercreateview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so items added during activity_create
        // appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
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
	/**
	 * A hook returning true takes over menu creation; with no collected items the method returns
	 * false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; errors are printed and ignored.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go into the
                    // bar when space allows.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and "_click" appended on click; the item added in
			// activity_create with event "Menu" therefore raises menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon raises activity_actionbarhomeclick and consumes the selection; other items
        // fall back to the default handling.
        if (item.getItemId() == android.R.id.home) {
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that StartActivity calls elsewhere use to open this screen.
     */
    public static Class<?> getObject() {
		return stickercreateview.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and above is consumed at once and the keypress event posted to run
			// after onKeyDown returns; other keys are handled synchronously so their result can
			// decide whether default handling runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false for back finishes the activity; false
			// for any other key lets default handling run. _activity_keypress returns true for
			// back, so the drawer close or finish there is the only back action.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown: a hook can consume the key, otherwise activity_keyup (looked
        // up once and cached) decides, with null or true consuming it.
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
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Returns early when creation never completed (no _activity yet) or another instance is
        // already current, so pause is raised only for the instance that was resumed.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (stickercreateview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as its userclosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs stop for this
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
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
        // Posting the resume message delays activity_resume until after onResume has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that resumed, so the message can detect that a
     * different instance became current before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skips resume if nothing is current or another instance took over, for example when
			// the screen was paused again before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stickercreateview) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The dispatcher receives the full result; the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
        // Runs the globals sub, which creates every wrapper object used by activity_create.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per permission; grantResults[i] == 0 is PackageManager.PERMISSION_GRANTED, so
        // the second argument is true when that permission was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds main's initializeProcessGlobals by reflection from the package name plus
            // ".main"; any failure becomes a RuntimeException and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Polls until the root layout has a size, then finishes creation.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when creation already ran or no instance is current.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout is not measured yet; the poll retries every 5 ms until
            // it is.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezes the layout params to the measured size; for example a 1080 by 1920
            // measurement becomes fixed params of 1080 by 1920.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public ToolBarWrapper _actionbar = null;
public TypefaceWrapper _titletypeface = null;
public XmlLayoutBuilder _xmllayoutbuilder = null;
public wrapper _prefs = null;
public PanelWrapper _pcontent = null;
public com.cylavik.stickers.materialdrawer _drawer = null;
public FloatingActionButtonWrapper _floatingactionbutton1 = null;
public JK_LayoutView _gridlayout = null;
public JK_Glide _imageloader = null;
/**
 * Parallel to _picfolders: index i in both lists describes the same preview, filled together in
 * getallstickercreateid_onresponse and read together in gridview_onbindviewholder.
 */
public List _url_pics = null;
public List _picfolders = null;
public PanelWrapper _gridpanel = null;
public AVLoadingIndicatorViewWrapper _loadingindicator = null;
public LabelWrapper _headerlabel = null;
/**
 * Name field for the buy dialog, recreated each time the dialog opens and checked by
 * dialog_onneutralclick.
 */
public Yekta _inputfield = null;
public MaterialStyledD _styleddialog = null;
public TypefaceWrapper _icontypeface = null;
public com.telvirix.fontdrwable.wrapper _icondrawable = null;
/**
 * Footer buy button in endless mode; its progress is set to 50 while a request is sent, 100 on
 * success and -1 on the no-charge reply.
 */
public com.telretec.telvirix.Yekta _buybutton = null;
/**
 * Whether this parser is initialized decides if the preview response is parsed at all.
 */
public JSONParser _jsonparser = null;
public MaterialToast _toast = null;
public Phone _phone = null;
public AppCompatBaseWrapper _compatwrapper = null;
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
public com.cylavik.stickers.timewrong _timewrong = null;
public com.cylavik.stickers.transactions _transactions = null;
/**
 * The toolbar navigation icon opens the drawer.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._drawer._opendrawer();
return "";
}
/**
 * Builds the whole screen and then starts the preview request; the grid, header and cover panel
 * must exist before the request so the response handler can fill and reveal them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
mostCurrent._prefs.Initialize();
mostCurrent._imageloader.Integration().Volley();
mostCurrent._floatingactionbutton1.setVisible(true);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"));
mostCurrent._actionbar.setTitleTypeface(mostCurrent._titletypeface.getObject());
mostCurrent._actionbar.setTitleTextSize(12.0F);
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("\u0633\u0641\u0627\u0631\u0634 \u0633\u0627\u062e\u062a \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._actionbar.setSubTitleTypeface(mostCurrent._titletypeface.getObject());
mostCurrent._actionbar.setSubTitleTextSize(12.0F);
mostCurrent._drawer._initialize(mostCurrent.activityBA, mostCurrent._actionbar);
// The event name "Menu" makes this item raise menu_click, which finishes the screen.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"), "Menu", mostCurrent._icondrawable.GetBitmap(mostCurrent.activityBA, Common.Chr(60194), 20, Colors.White, mostCurrent._icontypeface.getObject()), true);
// shadow strip under the toolbar
PanelWrapper _shadow = new PanelWrapper();
_shadow.Initialize(mostCurrent.activityBA, "");
// The shadow strip sits right under the toolbar: top is toolbar top plus toolbar height, height is
// 4 dip.
mostCurrent._activity.AddView(_shadow.getObject(), mostCurrent._actionbar.getLeft(), mostCurrent._actionbar.getHeight() + mostCurrent._actionbar.getTop(), mostCurrent._actionbar.getWidth(), Common.DipToCurrent(4));
_shadow.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("dropshadow"));
mostCurrent._floatingactionbutton1.SetIcon(mostCurrent._icondrawable.GetDrawable(mostCurrent.activityBA, Common.Chr(60029), 20, Colors.White, mostCurrent._icontypeface.getObject()));
mostCurrent._floatingactionbutton1.setColor(Colors.RGB(99, 137, 168));
mostCurrent._floatingactionbutton1.setRippleColor(Colors.RGB(78, 112, 141));
// The button top is the content height minus 24 dip and the status bar height; with a 1800 px
// panel, density 3 (72 px) and a 72 px status bar, top is 1656.
mostCurrent._floatingactionbutton1.setTop(mostCurrent._pcontent.getHeight() - (Common.DipToCurrent(24) + mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA)));
mostCurrent._headerlabel.Initialize(mostCurrent.activityBA, "");
mostCurrent._headerlabel.setTextColor(Colors.Black);
mostCurrent._headerlabel.setText(BA.ObjectToCharSequence("\u067e\u06cc\u0634\u0646\u0645\u0627\u06cc\u0634 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._headerlabel.setTypeface(mostCurrent._titletypeface.getObject());
mostCurrent._url_pics.Initialize();
mostCurrent._picfolders.Initialize();
// Two-column grid whose header is 8% and footer 10% of the screen height; the GridView event
// prefix routes item callbacks to the gridview_ subs.
mostCurrent._gridlayout.Initializer(mostCurrent.activityBA, "GridView").GridView(2).Header(Common.PerYToCurrent(8.0F, mostCurrent.activityBA)).Footer(Common.PerYToCurrent(10.0F, mostCurrent.activityBA)).Build();
mostCurrent._gridlayout.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
mostCurrent._gridlayout.SpacingItemDecoration(10, true);
mostCurrent._gridlayout.getHeaderPanel().AddView(mostCurrent._headerlabel.getObject(), -Common.PerXToCurrent(2.0F, mostCurrent.activityBA), Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(95.0F, mostCurrent.activityBA), Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
// The grid spans the full width and the content height less the status bar height.
mostCurrent._pcontent.AddView(mostCurrent._gridlayout.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mostCurrent._pcontent.getHeight() - mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA));
mostCurrent._gridpanel.Initialize(mostCurrent.activityBA, "");
mostCurrent._gridpanel.setColor(Colors.White);
// A white panel covering all of the content hides the empty grid and holds the loading indicator
// until the preview response hides it.
mostCurrent._pcontent.AddView(mostCurrent._gridpanel.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._loadingindicator.Initialize(processBA, 0);
mostCurrent._loadingindicator.setIndicatorColor(Colors.RGB(99, 137, 168));
// Indicator placed at 43% of width and 38% of height, sized 15% of the width on both sides so it
// stays square.
mostCurrent._loadingindicator.AddToParent(mostCurrent._gridpanel.getObject(), Common.PerXToCurrent(43.0F, mostCurrent.activityBA), Common.PerYToCurrent(38.0F, mostCurrent.activityBA), Common.PerXToCurrent(15.0F, mostCurrent.activityBA), Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
// Asks for the previews for the stored StickerCreateId, which defaults to 0 when never saved.
db._getallstickercreateid(mostCurrent.activityBA, mostCurrent._prefs.GetInt("StickerCreateId", 0));
// The "BuySticker" event prefix routes its clicks to buysticker_onclick.
mostCurrent._buybutton.Initialize(mostCurrent.activityBA, "BuySticker");
mostCurrent._buybutton.setCornerRadius(10.0F);
mostCurrent._buybutton.setMode(mostCurrent._buybutton.MODE_ENDLESS);
mostCurrent._buybutton.setText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f"));
mostCurrent._buybutton.setTypeface(mostCurrent._titletypeface.getObject());
mostCurrent._buybutton.setLoadingText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."));
mostCurrent._buybutton.setCompleteText(BA.ObjectToCharSequence("\u0627\u0646\u062c\u0627\u0645 \u0634\u062f"));
mostCurrent._buybutton.setErrorText(BA.ObjectToCharSequence("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f"));
mostCurrent._buybutton.setTextColor(Colors.White);
mostCurrent._buybutton.setNormalColor(Colors.RGB(99, 137, 168));
mostCurrent._buybutton.setCompleteColor(Colors.RGB(153, 204, 0));
mostCurrent._buybutton.setErrorColor(Colors.RGB(255, 68, 68));
mostCurrent._buybutton.setColorScheme(Colors.RGB(0, 221, 255), Colors.RGB(153, 204, 0), Colors.RGB(255, 187, 51), Colors.RGB(255, 68, 68));
// The footer button runs from 15% to 85% of the width.
mostCurrent._gridlayout.getFooterPanel().AddView(mostCurrent._buybutton.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA), Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(70.0F, mostCurrent.activityBA), Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
return "";
}
/**
 * Back closes the drawer when open and otherwise finishes; both cases return true so the key is
 * consumed. Any other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyEvent.KEYCODE_BACK) {
 if (mostCurrent._drawer._isdraweropen()) {
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._activity.Finish();
 }
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reapplies the status bar colour from the theme's colorPrimaryDark on each resume.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._compatwrapper.SetStatusBarColor(mostCurrent.activityBA, mostCurrent._compatwrapper.GetThemeAttribute(mostCurrent.activityBA, "colorPrimaryDark"));
return "";
}
/**
 * Opens the must-login dialog while the T6W8F23 pref is false; otherwise builds a name dialog. The
 * else-if reads the same pref again, so exactly one branch runs.
 */
public static String  _buysticker_onclick() throws Exception{
if (!mostCurrent._prefs.GetBoolean("T6W8F23", false)) {
_showmustlogindialog();
 }else if(mostCurrent._prefs.GetBoolean("T6W8F23", false)) {
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA, "");
_panel.setHeight(Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
_panel.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._inputfield.Initialize(mostCurrent.activityBA, "input");
// Accepted names are 2 to 20 characters; dialog_onneutralclick repeats these limits as error
// messages.
mostCurrent._inputfield.setMinCharacters(2);
mostCurrent._inputfield.setMaxCharacters(20);
mostCurrent._inputfield.setHintText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062a\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"));
mostCurrent._inputfield.SetTypeFace(mostCurrent._titletypeface.getObject());
mostCurrent._inputfield.SingleLine();
mostCurrent._inputfield.setAccentTypeface(mostCurrent._titletypeface.getObject());
mostCurrent._inputfield.setHintTextSize(13.5F);
_panel.AddView(mostCurrent._inputfield.getObject(), Common.PerXToCurrent(7.0F, mostCurrent.activityBA), Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(70.0F, mostCurrent.activityBA), Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
// The "dialog" prefix sends the neutral button to dialog_onneutralclick; the positive button has
// no handler in this class.
mostCurrent._styleddialog.Initialize(mostCurrent.activityBA, "dialog", mostCurrent._styleddialog.Theme_LIGHT);
mostCurrent._styleddialog.SetPositiveText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"));
mostCurrent._styleddialog.SetNeutralText(BA.ObjectToCharSequence("\u0633\u0641\u0627\u0631\u0634"));
mostCurrent._styleddialog.SetCustomView(_panel.getObject());
mostCurrent._styleddialog.SetTitle(BA.ObjectToCharSequence("\u0633\u0641\u0627\u0631\u0634 \u0627\u0633\u062a\u06cc\u06a9\u0631"), -1, mostCurrent._titletypeface.getObject(), 17);
mostCurrent._styleddialog.SetStyle(mostCurrent._styleddialog.HEADER_WITH_TITLE);
mostCurrent._styleddialog.WithOverlay(true, Colors.RGB(123, 123, 123));
mostCurrent._styleddialog.SetButtonsTypeface(mostCurrent._titletypeface.getObject(), -12303292);
mostCurrent._styleddialog.SetCancelable(true);
mostCurrent._styleddialog.Show();
 }
return "";
}
public static String  _dialog_onneutralclick() throws Exception{
// Checks run in order: empty, shorter than the minimum, longer than the maximum. With limits 2 and
// 20, 1 character shows the minimum error, 25 the maximum error, 5 characters is sent.
if (mostCurrent._inputfield.getLength() == 0) {
mostCurrent._inputfield.setError(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0646\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"));
 }else if(mostCurrent._inputfield.getLength() < mostCurrent._inputfield.GetMinCharacters()) {
mostCurrent._inputfield.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u06a9\u0627\u0631\u06a9\u062a\u0631 " + BA.NumberToString(mostCurrent._inputfield.GetMinCharacters()) + " \u062d\u0631\u0641 \u0627\u0633\u062a"));
 }else if(mostCurrent._inputfield.getLength() > mostCurrent._inputfield.GetMaxCharacters()) {
mostCurrent._inputfield.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u06a9\u062b\u0631 \u06a9\u0627\u0631\u06a9\u062a\u0631 " + BA.NumberToString(mostCurrent._inputfield.GetMaxCharacters()) + " \u062d\u0631\u0641 \u0627\u0633\u062a"));
 }else {
// Progress 50 puts the button into its loading state while the request runs; the keyboard is
// hidden and the name goes out with the stored id, username and password.
mostCurrent._buybutton.setProgress(50);
Phone.HideKeyboard(mostCurrent._activity);
db._sendstickercreate(mostCurrent.activityBA, mostCurrent._inputfield.getText(), mostCurrent._prefs.GetInt("StickerCreateId", 0), mostCurrent._prefs.GetString("username", ""), mostCurrent._prefs.GetString("password", ""));
 }
return "";
}
/**
 * Resets the T6W8F23 pref and the stored username and password, then opens login and finishes this
 * screen.
 */
public static String  _logoutandshowlogin() throws Exception{
mostCurrent._prefs.SaveBoolean("T6W8F23", false);
mostCurrent._prefs.SaveString("username", "");
mostCurrent._prefs.SaveString("password", "");
mostCurrent._toast.Initialize(mostCurrent.activityBA, "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.", MaterialToast.LENGTH_SHORT, 3, mostCurrent._titletypeface.getObject());
Common.StartActivity(processBA, login.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * The floating button opens the same dialog path as the buy button.
 */
public static String  _floatingactionbutton1_click() throws Exception{
_buysticker_onclick();
return "";
}
/**
 * Network failure shows the shared connection error keyed by "getallstickercreateid".
 */
public static String  _getallstickercreateid_onerrorresponse(JK_VolleyError _error, String _tag) throws Exception{
st._showconnectionerror(mostCurrent.activityBA, "getallstickercreateid");
return "";
}
/**
 * Retry sends the same preview request again.
 */
public static String  _getallstickercreateid_onpositiveclick() throws Exception{
db._getallstickercreateid(mostCurrent.activityBA, mostCurrent._prefs.GetInt("StickerCreateId", 0));
return "";
}
public static String  _getallstickercreateid_onresponse(String _response, String _tag) throws Exception{
// Parsing runs only while the parser is uninitialized; after a successful parse it stays
// initialized, so a later response is skipped and the lists are not filled twice.
if (!mostCurrent._jsonparser.IsInitialized()) {
 try {
mostCurrent._jsonparser.Initialize(_response);
List _items = new List();
// The response must be a top-level JSON array whose entries are objects with "url_pic" and
// "folder" keys.
_items = mostCurrent._jsonparser.NextArray();
// An empty array gives _last = -1, the loop does not run and an empty grid is shown.
int _last = _items.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
Map _item = new Map();
_item.setObject((Map.MyMap) _items.Get(_i));
mostCurrent._url_pics.Add(_item.Get("url_pic"));
mostCurrent._picfolders.Add(_item.Get("folder"));
}
// Showing the grid and hiding both the indicator and the white cover panel reveals the loaded
// previews.
mostCurrent._gridlayout.Show();
mostCurrent._loadingindicator.setVisible(false);
mostCurrent._gridpanel.setVisible(false);
 } catch (Exception e) {
// On a parse error the exception is reported to the tracker, the parser is replaced with a fresh
// uninitialized one so a retry can parse again, and the connection error is shown.
processBA.setLastException(e);
GarrevoWrapper _tracker = new GarrevoWrapper();
_tracker.initTracker(processBA, "", "YOUR_GARREVO_APP_KEY");
_tracker.trackExceptionWithTitle("GetAllStickerCreateID", Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._jsonparser = new JSONParser();
st._showconnectionerror(mostCurrent.activityBA, "getallstickercreateid");
 }
}
return "";
}
/**
 * Creates every wrapper the other subs use and loads both fonts from assets; it runs before
 * activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ToolBarWrapper();
mostCurrent._titletypeface = new TypefaceWrapper();
mostCurrent._titletypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._xmllayoutbuilder = new XmlLayoutBuilder();
mostCurrent._prefs = new wrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._drawer = new com.cylavik.stickers.materialdrawer();
mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
mostCurrent._gridlayout = new JK_LayoutView();
mostCurrent._imageloader = new JK_Glide();
mostCurrent._url_pics = new List();
mostCurrent._picfolders = new List();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._gridpanel = new PanelWrapper();
mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
mostCurrent._headerlabel = new LabelWrapper();
mostCurrent._inputfield = new Yekta();
mostCurrent._styleddialog = new MaterialStyledD();
mostCurrent._icontypeface = new TypefaceWrapper();
mostCurrent._icontypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._icondrawable = new com.telvirix.fontdrwable.wrapper();
mostCurrent._buybutton = new com.telretec.telvirix.Yekta();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._toast = new MaterialToast();
mostCurrent._phone = new Phone();
mostCurrent._compatwrapper = new AppCompatBaseWrapper();
return "";
}
/**
 * Both parallel lists grow together, so the url_pics size is also the folder count.
 */
public static int  _gridview_getitemcount() throws Exception{
return mostCurrent._url_pics.getSize();
}
/**
 * The holder's first child is the ImageView added in gridview_oncreateviewholder.
 */
public static String  _gridview_onbindviewholder(PanelWrapper _holder,int _index) throws Exception{
ImageViewWrapper _iv = new ImageViewWrapper();
_iv.setObject((ImageView) _holder.GetView(0).getObject());
// The URL is base + "create/" + folder + "/preview/" + url_pic + ".png"; folder "a1" and pic "p7"
// give base + "create/a1/preview/p7.png". The loader.gif asset shows while it loads.
mostCurrent._imageloader.Load(db._getbaseurl(mostCurrent.activityBA) + "create/" + BA.ObjectToString(mostCurrent._picfolders.Get(_index)) + "/preview/" + BA.ObjectToString(mostCurrent._url_pics.Get(_index)) + ".png").Thumbnail(mostCurrent._imageloader.With().LoadAssets("loader.gif")).Into(_iv);
// Each cell is 48% of the screen width wide and 55% tall, leaving room above and below the square
// image.
_holder.setWidth(Common.PerXToCurrent(48.0F, mostCurrent.activityBA));
_holder.setHeight(Common.PerXToCurrent(55.0F, mostCurrent.activityBA));
ColorDrawable _rect = new ColorDrawable();
// White background with 5 dip corners and a 1 dip light gray border.
_rect.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.LightGray);
_holder.setBackground(_rect.getObject());
return "";
}
public static String  _gridview_oncreateviewholder(PanelWrapper _holder,int _viewtype) throws Exception{
ImageViewWrapper _iv = new ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA, "");
_iv.setGravity(Gravity.FILL);
// A square image 47% of the width, inset 0.5% from the left and 5.5% from the top.
_holder.AddView(_iv.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA), Common.PerXToCurrent(5.5F, mostCurrent.activityBA), Common.PerXToCurrent(47.0F, mostCurrent.activityBA), Common.PerXToCurrent(47.0F, mostCurrent.activityBA));
return "";
}
public static String  _gridview_onscrolled(int _x,int _y) throws Exception{
// Scrolling up (negative y) shows the floating button, scrolling down hides it, and y of 0 leaves
// it unchanged.
if (_y<0) {
mostCurrent._floatingactionbutton1.Show();
 }else if(_y>0) {
mostCurrent._floatingactionbutton1.Hide();
 }
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The "mustlogin" prefix sends the positive button to login and the negative button to register.
 */
public static String  _showmustlogindialog() throws Exception{
com.github.javiersantos.bottomdialogs.Yekta _dialog = new com.github.javiersantos.bottomdialogs.Yekta();
_dialog.Initialize(mostCurrent.activityBA, "mustlogin");
_dialog.SetTitle(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f ."));
_dialog.SetPositiveText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628"));
_dialog.SetNegativeText(BA.ObjectToCharSequence("\u0627\u06cc\u062c\u0627\u062f \u062d\u0633\u0627\u0628"));
_dialog.SetPositiveBackgroundColor(Colors.RGB(77, 111, 141));
_dialog.SetFont(mostCurrent._titletypeface.getObject());
_dialog.SetCancelable(true);
_dialog.Show();
return "";
}
public static String  _mustlogin_onnegativeclick() throws Exception{
Common.StartActivity(processBA, register.getObject());
return "";
}
public static String  _mustlogin_onpositiveclick() throws Exception{
Common.StartActivity(processBA, login.getObject());
return "";
}
public static String  _shownochargedialog() throws Exception{
com.github.javiersantos.bottomdialogs.Yekta _dialog = new com.github.javiersantos.bottomdialogs.Yekta();
// Replaces the shared title typeface with a newly loaded copy of the same font before building the
// dialog.
mostCurrent._titletypeface = new TypefaceWrapper();
mostCurrent._titletypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
_dialog.Initialize(mostCurrent.activityBA, "nocharge");
_dialog.SetTitle(BA.ObjectToCharSequence("\u062e\u0637\u0627 ...!"));
_dialog.SetContent(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0641\u06cc \u062c\u0647\u062a \u062e\u0631\u06cc\u062f \u0628\u0633\u062a\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0646\u0627\u0645 \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f . \u0644\u0637\u0641\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0634\u0627\u0631\u0698 \u06a9\u0646\u06cc\u062f."));
_dialog.SetPositiveText(BA.ObjectToCharSequence("\u0634\u0627\u0631\u0698 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc"));
_dialog.SetNegativeText(BA.ObjectToCharSequence("\u0628\u06cc\u062e\u06cc\u0627\u0644"));
_dialog.SetPositiveBackgroundColor(Colors.RGB(77, 111, 141));
_dialog.SetFont(mostCurrent._titletypeface.getObject());
_dialog.SetContentGravity(5);
// Not cancelable, so the user must press a button; the positive button opens the profile screen.
_dialog.SetCancelable(false);
_dialog.SetIcon(mostCurrent._icondrawable.GetDrawable(mostCurrent.activityBA, Common.Chr(60029), 20, Colors.RGB(226, 173, 0), mostCurrent._icontypeface.getObject()));
_dialog.Show();
return "";
}
public static String  _nocharge_onpositiveclick() throws Exception{
Common.StartActivity(processBA, profile.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Send failure shows the connection error keyed by "sendstickercreate"; its retry resends the
 * current field text.
 */
public static String  _sendstickercreate_onerrorresponse(JK_VolleyError _error,String _tag) throws Exception{
st._showconnectionerror(mostCurrent.activityBA, "sendstickercreate");
return "";
}
public static String  _sendstickercreate_onpositiveclick() throws Exception{
db._sendstickercreate(mostCurrent.activityBA, mostCurrent._inputfield.getText(), mostCurrent._prefs.GetInt("StickerCreateId", 0), mostCurrent._prefs.GetString("username", ""), mostCurrent._prefs.GetString("password", ""));
return "";
}
public static String  _sendstickercreate_onresponse(String _response,String _tag) throws Exception{
new JSONParser().Initialize(_response);
// Checks run in order and the first substring found wins, so a reply holding both "NoCharge" and
// "success" shows the no-charge dialog. A reply matching none leaves the button at progress 50.
if (_response.contains("FunError")) {
_logoutandshowlogin();
 }else if(_response.contains("TimeWrongClose")) {
_opentimewrong();
 }else if(_response.contains("NoCharge")) {
_shownochargedialog();
// Progress -1 switches the button to its error state, while 100 below switches it to complete.
mostCurrent._buybutton.setProgress(-1);
 }else if(_response.contains("success")) {
_showsuccessdialog();
mostCurrent._buybutton.setProgress(100);
 }
return "";
}
public static String  _showsuccessdialog() throws Exception{
com.github.javiersantos.bottomdialogs.Yekta _dialog = new com.github.javiersantos.bottomdialogs.Yekta();
mostCurrent._titletypeface = new TypefaceWrapper();
mostCurrent._titletypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
// The "successcreate" prefix names this dialog's events; it is not cancelable.
_dialog.Initialize(mostCurrent.activityBA, "successcreate");
_dialog.SetTitle(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0634\u062f !!!"));
_dialog.SetContent(BA.ObjectToCharSequence("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062c\u0647\u062a \u0633\u0627\u062e\u062a \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0627 \u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u062b\u0628\u062a \u0634\u062f. \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0634\u0645\u0627 \u062a\u0627 48 \u0633\u0627\u0639\u062a \u0622\u06cc\u0646\u062f\u0647 \u0627\u06cc\u062c\u0627\u062f \u062e\u0648\u0627\u0647\u062f \u0634\u062f . \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0648\u0636\u0639\u06cc\u062a \u0633\u0627\u062e\u062a \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0631\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u062e\u0648\u062f \u060c \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f"));
_dialog.SetPositiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647"));
_dialog.SetPositiveBackgroundColor(Colors.RGB(77, 111, 141));
_dialog.SetFont(mostCurrent._titletypeface.getObject());
_dialog.SetContentGravity(5);
_dialog.SetCancelable(false);
_dialog.SetIcon(mostCurrent._icondrawable.GetDrawable(mostCurrent.activityBA, Common.Chr(60342), 40, -65536, mostCurrent._icontypeface.getObject()));
_dialog.Show();
return "";
}
public static String  _opentimewrong() throws Exception{
// Opens the timewrong screen and finishes this one so back does not return here.
Common.StartActivity(processBA, timewrong.getObject());
mostCurrent._activity.Finish();
return "";
}
}
