/*
 * Shows the comments and star-rating breakdown for one sticker, whose id and title are read from
 * shared preferences, and lets a logged-in user post a rating with an encrypted comment. The
 * activity class carries the BA runtime lifecycle: onCreate waits for the first real layout, then
 * afterFirstLayout runs the globals and raises activity_create, which builds the toolbar, a
 * recycler list with a bar-chart header and a loading overlay, then asks db for the first page of
 * comments. Replies arrive in _getallcomments_onresponse, which appends each comment to five
 * parallel lists that the list's bind callback reads by position. Binding the last row of a full
 * page asks for the next page using the static offset and count fields. The JSONParser field also
 * acts as a gate so that each page reply is processed once.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.github.javiersantos.bottomdialogs.Yekta;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.jalnevex.telvirix.EmoRate;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

import ir.telvirix.crypt.ClassB4A;
import ir.telvirix.glide.JK_Glide;
import ir.telvirix.glide.JK_GlideRequestOptions;
import ir.telvirix.persiandate.Wrapper;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_RefreshLayout;
import ir.telvirix.recyclerview.wrapper.JK_Utils;
import ir.telvirix.sharedpreference.wrapper;

import java.lang.ref.WeakReference;

import me.garrevo.b4a.GarrevoWrapper;

public class comments extends AppCompatActivity implements B4AActivity{
	/**
	 * Weak reference to an instance that was paused without finishing; a later onCreate finishes
	 * it if it is still alive, and onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as its firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
     * in onPause, and every static event sub below reaches its views through it.
     */
    public static comments mostCurrent;
    /**
     * Set once WaitForLayout has handled the first measured layout, which stops further polling;
     * each onCreate resets it.
     */
    static boolean afterFirstLayout;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    

	public static Class<?> getObject() {
		return comments.class;
	}
	/**
	 * Null until the first key event, then caches whether an activity_keypress sub exists, so the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       mostCurrent = this;
		 // The first instance in the process builds the process-wide BA and loads its subs; later
		 // instances reuse it and only finish a stale instance left by an earlier pause.
		 if (processBA == null) {
			 processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.comments");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		 }
		 else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (comments).");
				p.finish();
			}
		 }
         // The activity counts as paused until afterFirstLayout resumes it, so no resume event
         // fires before activity_create.
         processBA.setActivityPaused(true);
         processBA.runHook("oncreate", this, null);
		
        // Cleared so that nothing reaches the previous instance's BA before afterFirstLayout sets
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a nonzero width, then runs
	 * afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again and exits.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any view is added, so
			// percentage sizes later have real numbers to work from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have taken over while the poll was waiting; only the current one
        // builds its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.comments");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids for this instance's views start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This block only runs in shell mode, where CREATE is raised and the activity wrapper is
        // initialized again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.comments", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (comments) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create can start another activity or finish this one, so the current instance
		// is checked again before it is marked resumed.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (comments) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection so that menu items added during
        // activity_create are built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to handle it; any reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely and skips the B4A items.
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
				        // The value 1 is the platform's MenuItem.SHOW_AS_ACTION_IF_ROOM, used only
				        // for items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises "<lowercased event name>_click". For example, the item added in
			// activity_create with event "Menu" raises menu_click, which runs _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick and consumes the selection; every
        // other item goes to the default handling.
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
        // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus event is raised only when a handler sub exists, which avoids a dispatch on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges a platform menu click to the B4A event named at menu build time and always reports
	 * the click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and the event runs later on the
			// handler; if the event returns false, runDirectly then finishes the activity itself.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so a false result from the event lets the
				// key fall through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on back
		 * finishes the activity; on any other key it returns false. For example,
		 * _activity_keypress returns False for the volume keys, so they reach super.onKeyDown.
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
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before the first layout completes, so no
        // pause event is raised in that case.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (comments) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage runnables and static subs see that no
        // instance is current.
        mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish it
		// if it is still alive.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through the handler so it runs after the current lifecycle callback
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly, and raises activity_resume only if that same instance is still
      * current when the message runs.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (comments) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
         // The result goes to the BA first so that any pending result callback fires, and then to
         // the hook, which gets only the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and rebuilds every instance field of
	 * mostCurrent with fresh wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is the platform's PERMISSION_GRANTED, so each permission raises
            // one activity_permissionresult event with its name and a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
/**
 * Copied from the feedback box's maximum when the rating dialog is built; 0 until then.
 */
public static int _maxfeedbacklength = 0;
/**
 * Number of comments already held in the lists, sent to the server as the offset of the next page;
 * 0 means the first page, which also carries the rating totals.
 */
public static int _commentoffset = 0;
/**
 * Size of the last page received. It is set to 0 while a next-page request is pending, so the last
 * row does not request the same page twice.
 */
public static int _loadedcommentcount = 0;
public ToolBarWrapper _actionbar = null;
public TypefaceWrapper _lighttypeface = null;
public XmlLayoutBuilder _xmllayoutbuilder = null;
public wrapper _sharedpreferences = null;
public PanelWrapper _pcontent = null;
public materialdrawer _drawer = null;
public FloatingActionButtonWrapper _floatingactionbutton1 = null;
public com.telvirix.horizontalbarchart.wrapper _barchart = null;
public Yekta _logindialog = null;
public MaterialStyledD _ratingdialog = null;
public com.fensatra.telvirix.Yekta _dialog_rating_feedback = null;
public EmoRate _dialog_emorate = null;
public LabelWrapper _ratinglabel = null;
public MaterialToast _toast = null;
public JK_LayoutView _commentsview = null;
public JK_Glide _glide = null;
public JK_Utils _utils = null;
public Wrapper _persiandate = null;
/**
 * These five lists are parallel: each received comment appends one entry to every list, so index n
 * in each describes the same comment.
 */
public List _avatarurls = null;
public List _names = null;
public List _commenttexts = null;
public List _rates = null;
public List _times = null;
public PanelWrapper _loadingpanel = null;
public AVLoadingIndicatorViewWrapper _loadingindicator = null;
public JK_RefreshLayout _refreshlayout = null;
public TypefaceWrapper _icontypeface = null;
public com.telvirix.fontdrwable.wrapper _icondrawable = null;
public ClassB4A _jk_crypt = null;
public Phone _phone = null;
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
/**
 * Opens the navigation drawer when the toolbar's navigation icon is tapped.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._drawer._opendrawer();
return "";
}
/**
 * Builds the whole screen and asks for the first comment page; it relies on _globals having
 * already created every wrapper it uses.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _linedivider = null;
// The fields used below without their own Initialize call, such as _actionbar, _pcontent and
// _floatingactionbutton1, are filled by this layout.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._sharedpreferences.Initialize();
mostCurrent._glide.Integration().Volley();
// The same crypt object encrypts feedback before it is posted and decrypts comment texts when rows
// are bound, so both directions depend on this setup.
mostCurrent._jk_crypt.Initialize("YOUR_CRYPT_KEY",(int) (128),"YOUR_CRYPT_IV");
mostCurrent._floatingactionbutton1.setVisible(Common.True);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("استیکر تلگرام"));
mostCurrent._actionbar.setTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setTitleTextSize((float) (12));
// The subtitle adds the stored StickerTitle and falls back to an empty title if none is saved.
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence("نظرات "+mostCurrent._sharedpreferences.GetString("StickerTitle","")));
mostCurrent._actionbar.setSubTitleTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._actionbar.setSubTitleTextSize((float) (12));
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._actionbar);
// Adds a bar icon whose event prefix "Menu" leads to _menu_click, which closes the screen; the
// final True places it on the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("بازگشت"),"Menu",mostCurrent._icondrawable.GetBitmap(mostCurrent.activityBA,Common.Chr((int) (0xeb22)),(int) (20),Common.Colors.White,(android.graphics.Typeface)(mostCurrent._icontypeface.getObject())),Common.True);
mostCurrent._barchart.Initialize(mostCurrent.activityBA,"");
mostCurrent._barchart.setBarTextColor(Common.Colors.Black);
// thin shadow strip right below the action bar
_linedivider = new PanelWrapper();
_linedivider.Initialize(mostCurrent.activityBA,"");
// A strip 4 dip tall, placed right at the bottom edge of the action bar and as wide as it.
mostCurrent._activity.AddView((android.view.View)(_linedivider.getObject()),mostCurrent._actionbar.getLeft(),mostCurrent._actionbar.getHeight()+mostCurrent._actionbar.getTop(),mostCurrent._actionbar.getWidth(),Common.DipToCurrent((int) (4)));
_linedivider.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("dropshadow"));
mostCurrent._floatingactionbutton1.SetIcon(mostCurrent._icondrawable.GetDrawable(mostCurrent.activityBA,Common.Chr((int) (0xed64)),(int) (20),Common.Colors.White,(android.graphics.Typeface)(mostCurrent._icontypeface.getObject())));
mostCurrent._floatingactionbutton1.setColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
mostCurrent._floatingactionbutton1.setRippleColor(Common.Colors.RGB((int) (78),(int) (112),(int) (141)));
// The button's top is the content height minus 24 dip and the status bar height. Example: content
// 1800 px, density 2 (48 px) and a status bar of 50 px give a top of 1702.
mostCurrent._floatingactionbutton1.setTop((int) (mostCurrent._pcontent.getHeight()-(Common.DipToCurrent((int) (24))+mostCurrent._appcompat.GetStatusBarHeight(mostCurrent.activityBA))));
// The lists are initialized before the recycler is built, so the item count starts at 0.
mostCurrent._avatarurls.Initialize();
mostCurrent._names.Initialize();
mostCurrent._commenttexts.Initialize();
mostCurrent._rates.Initialize();
mostCurrent._times.Initialize();
// The header is 35% of the screen height, the same as the bar chart put into it below.
mostCurrent._commentsview.Initializer(mostCurrent.activityBA,"CommentView").ListView().Header(Common.PerYToCurrent((float) (35),mostCurrent.activityBA)).RefreshLayout().Build();
mostCurrent._commentsview.Ripple().Color(Common.Colors.LightGray).Alpha((float) (0.2)).Duration((int) (250)).FadeDuration((int) (1000));
mostCurrent._commentsview.SpacingItemDecoration((int) (10),Common.True);
// The chart starts 2% of the width left of the header's edge and spans the full width and the full
// header height.
mostCurrent._commentsview.getHeaderPanel().AddView((android.view.View)(mostCurrent._barchart.getObject()),(int) (-Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
// The list fills the whole width and 90% of the screen height inside the content panel.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._commentsview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._refreshlayout.Initialize(mostCurrent.activityBA,mostCurrent._commentsview,"RL");
// Pulling from the bottom raises the "RL" refresh event handled by _rl_onrefresh.
mostCurrent._refreshlayout.setDirection(mostCurrent._refreshlayout.DIRECTION_BOTTOM);
mostCurrent._refreshlayout.setSchemeColors(new int[]{Common.Colors.RGB((int) (99),(int) (137),(int) (168)),Common.Colors.Red,Common.Colors.Black,Common.Colors.Cyan,Common.Colors.Green,Common.Colors.Yellow});
mostCurrent._commentsview.Show();
mostCurrent._loadingpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._loadingpanel.setColor(Common.Colors.White);
// The white loading panel is added after the list so that it covers it, until the first reply
// hides it.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._loadingpanel.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._loadingindicator.Initialize(processBA,(int) (0));
mostCurrent._loadingindicator.setIndicatorColor(Common.Colors.RGB((int) (99),(int) (137),(int) (168)));
// The indicator is a square 15% of the screen width on each side, placed near the middle of the
// panel.
mostCurrent._loadingindicator.AddToParent((android.view.ViewGroup)(mostCurrent._loadingpanel.getObject()),Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.PerYToCurrent((float) (38),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
// The first request always uses offset 0, so its reply also builds the rating chart.
_commentoffset = (int) (0);
mostCurrent._db._getallcomments(mostCurrent.activityBA,mostCurrent._sharedpreferences.GetString("sticker_id",""),_commentoffset);
return "";
}
/**
 * Back closes the drawer if it is open and otherwise finishes the activity, and is always
 * consumed; any other key returns False and so falls through to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._isdraweropen()) { 
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._activity.Finish();
 };
if (true) return Common.True;
 };
if (true) return Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reads colorPrimaryDark from the theme on each resume and applies it to the status bar.
mostCurrent._appcompat.SetStatusBarColor(mostCurrent.activityBA,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
return "";
}
/**
 * Any network error for the rating post shows the shared connection-error dialog, tagged with this
 * request's name.
 */
public static String  _addcommentandrating_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _error,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"addcommentandrating");
return "";
}
/**
 * Sends the same rating request as the dialog's submit button, this time without checking that a
 * rating was chosen.
 */
public static String  _addcommentandrating_onpositiveclick() throws Exception{
// The stored sticker_id has to parse as a number; it is read as a double and cut to an int, so
// "42" becomes 42. The feedback is encrypted and sent together with the stored credentials.
mostCurrent._db._addcommentandrating(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._sharedpreferences.GetString("sticker_id",""))),mostCurrent._dialog_emorate.GetRating(),mostCurrent._jk_crypt.encrypt(mostCurrent._dialog_rating_feedback.getText()),mostCurrent._sharedpreferences.GetString("username",""),mostCurrent._sharedpreferences.GetString("password",""));
return "";
}
public static String  _addcommentandrating_onresponse(String _res,String _url) throws Exception{
JSONParser _json = null;
Map _data = null;
String _msg = "";
_json = new JSONParser();
_json.Initialize(_res);
_data = new Map();
_data = _json.NextObject();
// Only the reply's "message" field is examined; any value other than a FunError or "success" does
// nothing.
_msg = BA.ObjectToString(_data.Get((Object)("message")));
// A message containing FunError clears the saved login and sends the user to the login screen; an
// exact "success" shows the confirmation toast.
if (_msg.contains("FunError")) { 
_logoutandredirecttologin();
 }else if(_msg.equals("success")) { 
mostCurrent._toast.Initialize(mostCurrent.activityBA,"نظر شما ثبت شد و پس از تایید مورد نمایش قرار میگیرد",mostCurrent._toast.LENGTH_SHORT,(int) (1),(android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
 };
return "";
}
/**
 * The count comes from the comment texts, which stay the same length as the other four lists
 * because they are all appended together.
 */
public static int  _commentview_getitemcount() throws Exception{
if (true) return mostCurrent._commenttexts.getSize();
return 0;
}
/**
 * Fills one row from index _position of the parallel lists and, on the last row of a full page,
 * requests the next page.
 */
public static String  _commentview_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _avatar = null;
anywheresoftware.b4a.objects.LabelWrapper _name = null;
anywheresoftware.b4a.objects.LabelWrapper _comment = null;
com.evlalor.telegram.RatingStar _ratingstar = null;
anywheresoftware.b4a.objects.LabelWrapper _time = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _user = null;
JK_GlideRequestOptions _mjk_glide = null;
String _dtformat = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_avatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Child views are fetched by index in the order _commentview_oncreateviewholder added them: 0
// avatar, 1 name, 2 comment, 3 rating stars, 4 time. Changing that order breaks these casts.
_avatar.setObject((android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_name = new anywheresoftware.b4a.objects.LabelWrapper();
_name.setObject((android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_comment = new anywheresoftware.b4a.objects.LabelWrapper();
_comment.setObject((android.widget.TextView)(_holder.GetView((int) (2)).getObject()));
_ratingstar = new com.evlalor.telegram.RatingStar();
_ratingstar.setObject((com.evlalor.telegram.library.RateStar)(_holder.GetView((int) (3)).getObject()));
_time = new anywheresoftware.b4a.objects.LabelWrapper();
_time.setObject((android.widget.TextView)(_holder.GetView((int) (4)).getObject()));
if ((mostCurrent._avatarurls.Get(_position)).equals((Object)(""))) { 
// no avatar url: fall back to the bundled avatar image
_user = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_user.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._xmllayoutbuilder.GetDrawable("avatar")));
_avatar.setBackground(mostCurrent._st._bitmaptodrawable(mostCurrent.activityBA,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _user.getBitmap()))).getObject());
 }else {
_mjk_glide = new JK_GlideRequestOptions();
// The stored avatar path is appended to the db base URL; a GIF from assets is shown while loading,
// and the image is center-cropped and then circle-cropped.
mostCurrent._glide.Load(mostCurrent._db._getbaseurl(mostCurrent.activityBA)+BA.ObjectToString(mostCurrent._avatarurls.Get(_position))).Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif")).Apply(_mjk_glide.CenterCrop()).Apply(_mjk_glide.CircleCrop()).Into(_avatar);
 };
_dtformat = "yyyy/MM/dd";
DateTime.setDateFormat(_dtformat);
_name.setText(BA.ObjectToCharSequence(mostCurrent._names.Get(_position)));
// times are unix seconds; append "000" to get milliseconds
_time.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.GregorianToPersian(DateTime.Date((long) (Double.parseDouble(BA.ObjectToString(mostCurrent._times.Get(_position))+"000"))))));
_comment.setText(BA.ObjectToCharSequence(mostCurrent._jk_crypt.decrypt(BA.ObjectToString(mostCurrent._commenttexts.Get(_position)))));
// The rate is shown as stars out of the 5 set up when the row was created.
_ratingstar.setRateStar((float) (BA.ObjectToNumber(mostCurrent._rates.Get(_position))));
// The comment label grows to fit its text, and the row height follows it. Example: a label top of
// 120 px, a text height of 60 px and 2% of a 1000 px screen (20 px) give a row 200 px tall.
_comment.setHeight((int) (mostCurrent._utils.GetTextHeight(_comment)));
_holder.setHeight((int) (_comment.getTop()+_comment.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_holder.setWidth(Common.PerXToCurrent((float) (97),mostCurrent.activityBA));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(Common.Colors.White,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Common.Colors.LightGray);
_holder.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// last item of a full page reached: request the next page
if (_loadedcommentcount>14 && _position==mostCurrent._commenttexts.getSize()-1) { 
// Example: a first page of 15 makes _loadedcommentcount 15, so binding row 14 requests offset 15.
// If that page brings 7 more, the count becomes 7, and binding row 21 requests nothing further.
_commentoffset = mostCurrent._commenttexts.getSize();
// the next page's reply is handled once, and no page is asked for again until it arrives
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Zeroing the count stops later binds of the same last row from repeating the request until the
// reply sets it again.
_loadedcommentcount = (int) (0);
mostCurrent._refreshlayout.setRefreshing(Common.True);
mostCurrent._db._getallcomments(mostCurrent.activityBA,mostCurrent._sharedpreferences.GetString("sticker_id",""),_commentoffset);
 };
return "";
}
/**
 * Builds the child views of a new row once; their order of AddView sets the indexes that the bind
 * callback reads.
 */
public static String  _commentview_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _avatar = null;
anywheresoftware.b4a.objects.LabelWrapper _name = null;
anywheresoftware.b4a.objects.LabelWrapper _comment = null;
anywheresoftware.b4a.objects.LabelWrapper _time = null;
com.evlalor.telegram.RatingStar _ratingstar = null;
_avatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
_name = new anywheresoftware.b4a.objects.LabelWrapper();
_comment = new anywheresoftware.b4a.objects.LabelWrapper();
_time = new anywheresoftware.b4a.objects.LabelWrapper();
_ratingstar = new com.evlalor.telegram.RatingStar();
_avatar.Initialize(mostCurrent.activityBA,"");
_name.Initialize(mostCurrent.activityBA,"");
_comment.Initialize(mostCurrent.activityBA,"");
_ratingstar.Initialize(mostCurrent.activityBA,"");
_time.Initialize(mostCurrent.activityBA,"");
_ratingstar.setStarImage(mostCurrent._xmllayoutbuilder.GetDrawable("star"));
// Whole stars only, five of them, and clicks are disabled so the stars only display a value.
_ratingstar.setEnableHalf(Common.False);
_ratingstar.setSpace((float) (0.1));
_ratingstar.setRateCount((int) (5));
_ratingstar.setBgAlpha((float) (0.3));
_ratingstar.setClickable(Common.False);
_name.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
_name.setTextColor(Common.Colors.Black);
_name.setGravity(Common.Gravity.RIGHT);
_time.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
_time.setTextColor(Common.Colors.Black);
_time.setGravity(Common.Gravity.LEFT);
_comment.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
_comment.setTextColor(Common.Colors.Black);
_comment.setGravity(Common.Gravity.RIGHT);
_avatar.setGravity(Common.Gravity.FILL);
// The avatar is a square 12% of the screen width on each side, at the right edge, matching the
// right-aligned name and comment text.
_holder.AddView((android.view.View)(_avatar.getObject()),Common.PerXToCurrent((float) (83),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_holder.AddView((android.view.View)(_name.getObject()),Common.PerXToCurrent((float) (22),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (58),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// The comment's 28% height is only an initial size; each bind replaces it with the measured text
// height.
_holder.AddView((android.view.View)(_comment.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA),Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerYToCurrent((float) (28),mostCurrent.activityBA));
_holder.AddView((android.view.View)(_ratingstar.getObject()),Common.PerXToCurrent((float) (58),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.DipToCurrent((int) (95)),Common.DipToCurrent((int) (16)));
// The time label sits at the top left, opposite the name and avatar.
_holder.AddView((android.view.View)(_time.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent((int) (100)),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
return "";
}
/**
 * Scrolling with a negative dy shows the floating button and a positive dy hides it; a zero dy
 * leaves it as it is.
 */
public static String  _commentview_onscrolled(int _dx,int _dy) throws Exception{
if (_dy<0) { 
mostCurrent._floatingactionbutton1.Show();
 }else if(_dy>0) { 
mostCurrent._floatingactionbutton1.Hide();
 };
return "";
}
/**
 * Sets the label under the rating bar for ratings 1 to 5; any other value leaves the label
 * unchanged.
 */
public static String  _dialog_rating_bar_onratingfinalclick(int _rate) throws Exception{
switch (_rate) {
case 1: {
mostCurrent._ratinglabel.setText(BA.ObjectToCharSequence("خوشم نیومد"));
 break; }
case 2: {
mostCurrent._ratinglabel.setText(BA.ObjectToCharSequence("بد نبود"));
 break; }
case 3: {
mostCurrent._ratinglabel.setText(BA.ObjectToCharSequence("معمولی بود"));
 break; }
case 4: {
mostCurrent._ratinglabel.setText(BA.ObjectToCharSequence("خوب بود"));
 break; }
case 5: {
mostCurrent._ratinglabel.setText(BA.ObjectToCharSequence("عاشقشم"));
 break; }
}
;
return "";
}
/**
 * The submit button posts only when the rating bar reads above 0 and otherwise shows a warning
 * toast; in both cases it hides the keyboard.
 */
public static String  _dialog_rating_onneutralclick() throws Exception{
if (mostCurrent._dialog_emorate.GetRating()>0) { 
mostCurrent._db._addcommentandrating(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._sharedpreferences.GetString("sticker_id",""))),mostCurrent._dialog_emorate.GetRating(),mostCurrent._jk_crypt.encrypt(mostCurrent._dialog_rating_feedback.getText()),mostCurrent._sharedpreferences.GetString("username",""),mostCurrent._sharedpreferences.GetString("password",""));
 }else {
mostCurrent._toast.Initialize(mostCurrent.activityBA,"باید به استیکر امتیاز دهید",mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
 };
mostCurrent._phone.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Clears the saved login flag and credentials, which makes the floating button show the must-login
 * dialog again, then opens the login screen and closes this one.
 */
public static String  _logoutandredirecttologin() throws Exception{
mostCurrent._sharedpreferences.SaveBoolean("T6W8F23",Common.False);
mostCurrent._sharedpreferences.SaveString("username","");
mostCurrent._sharedpreferences.SaveString("password","");
mostCurrent._toast.Initialize(mostCurrent.activityBA,"خطایی رخ داده ، لطفا دوباره وارد شوید.",mostCurrent._toast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Trims text that grows past _maxfeedbacklength and keeps the cursor at the end. Example: with a
 * maximum of 255, a 260-character text is cut to its first 255 characters and the cursor is put at
 * 255.
 */
public static String  _feedback_ontextchanged(String _oldtext,String _newtext) throws Exception{
if (_newtext.length()>_maxfeedbacklength) { 
mostCurrent._dialog_rating_feedback.setText(BA.ObjectToCharSequence(_newtext.substring((int) (0),_maxfeedbacklength)));
mostCurrent._dialog_rating_feedback.setSelectionStart(_maxfeedbacklength);
 };
return "";
}
/**
 * Without the saved login flag it offers login or registration; otherwise it builds the rating
 * dialog with a new panel each time and shows it.
 */
public static String  _floatingactionbutton1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialog_panel = null;
if (mostCurrent._sharedpreferences.GetBoolean("T6W8F23",Common.False)==Common.False) { 
_showmustlogindialog();
 }else {
_dialog_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog_panel.Initialize(mostCurrent.activityBA,"");
_dialog_panel.setHeight(Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
_dialog_panel.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The event prefix "dialog_rating_bar" routes rating changes to
// _dialog_rating_bar_onratingfinalclick.
mostCurrent._dialog_emorate.Initialize(mostCurrent.activityBA,"dialog_rating_bar");
mostCurrent._ratinglabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._dialog_emorate.setHorizontalSpacing(-50);
// The bar starts at 5, so the submit check for a rating above 0 passes unless the user changes it.
mostCurrent._dialog_emorate.setRating((int) (5));
_dialog_panel.AddView((android.view.View)(mostCurrent._dialog_emorate.getObject()),Common.PerXToCurrent((float) (17),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._ratinglabel.setTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
mostCurrent._ratinglabel.setGravity(Common.Gravity.CENTER);
_dialog_panel.AddView((android.view.View)(mostCurrent._ratinglabel.getObject()),Common.PerXToCurrent((float) (22),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
// The prefix "feedback" routes text changes to _feedback_ontextchanged, which enforces the maximum
// read below.
mostCurrent._dialog_rating_feedback.Initialize(mostCurrent.activityBA,"feedback");
mostCurrent._dialog_rating_feedback.setMaxCharacters((int) (255));
mostCurrent._dialog_rating_feedback.setHintText(BA.ObjectToCharSequence("نظر شما برای این استیکر"));
mostCurrent._dialog_rating_feedback.SetTypeFace(mostCurrent._lighttypeface.getObject());
mostCurrent._dialog_rating_feedback.setAccentTypeface(mostCurrent._lighttypeface.getObject());
mostCurrent._dialog_rating_feedback.setTextSize((float) (13.5));
mostCurrent._dialog_rating_feedback.setForceDoneButton(Common.True);
_dialog_panel.AddView((android.view.View)(mostCurrent._dialog_rating_feedback.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),(int) (mostCurrent._dialog_emorate.getHeight()-Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA)),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_maxfeedbacklength = mostCurrent._dialog_rating_feedback.GetMaxCharacters();
// The prefix "dialog_rating" routes the neutral (submit) button to _dialog_rating_onneutralclick.
mostCurrent._ratingdialog.Initialize(mostCurrent.activityBA,"dialog_rating",mostCurrent._ratingdialog.Theme_LIGHT);
mostCurrent._ratingdialog.SetPositiveText(BA.ObjectToCharSequence("انصراف"));
mostCurrent._ratingdialog.SetNeutralText(BA.ObjectToCharSequence("ثبت نظر"));
mostCurrent._ratingdialog.SetCustomView((android.view.View)(_dialog_panel.getObject()));
mostCurrent._ratingdialog.SetStyle(mostCurrent._ratingdialog.HEADER_WITH_ICON);
mostCurrent._ratingdialog.SetIcon(mostCurrent._xmllayoutbuilder.GetDrawable("five_star"));
mostCurrent._ratingdialog.WithOverlay(Common.True,Common.Colors.RGB((int) (123),(int) (123),(int) (123)));
mostCurrent._ratingdialog.SetButtonsTypeface((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()),Common.Colors.DarkGray);
mostCurrent._ratingdialog.Show();
 };
return "";
}
/**
 * A page request that fails shows the connection-error dialog tagged "getallcomments".
 */
public static String  _getallcomments_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _error,String _tag) throws Exception{
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"getallcomments");
return "";
}
/**
 * Retries the page request with the current offset, so a failed next page is asked for again from
 * the same point.
 */
public static String  _getallcomments_onpositiveclick() throws Exception{
mostCurrent._db._getallcomments(mostCurrent.activityBA,mostCurrent._sharedpreferences.GetString("sticker_id",""),_commentoffset);
return "";
}
/**
 * Parses one page reply, builds the rating chart on the first page, appends the comments, and
 * hides the loading views.
 */
public static String  _getallcomments_onresponse(String _res,String _url) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.List _commentsdata = null;
anywheresoftware.b4a.objects.collections.List _ratingsdata = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _comment = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _rating = null;
GarrevoWrapper _garrevo = null;
// Only an uninitialized parser lets a reply through. Initializing it here makes any repeated reply
// for the same request do nothing, until a new parser is created in the bind callback, in the
// catch block or in _globals.
if (mostCurrent._jsonparser.IsInitialized()==Common.False) { 
mostCurrent._jsonparser.Initialize(_res);
try {
// Here FunError is searched for in the whole raw reply, not only in a message field.
if (_res.contains("FunError")) { 
_logoutandredirecttologin();
 }else {
_commentsdata = new anywheresoftware.b4a.objects.collections.List();
_ratingsdata = new anywheresoftware.b4a.objects.collections.List();
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = mostCurrent._jsonparser.NextObject();
// "ctd" holds the list of comment maps and "crt" the rating totals.
_commentsdata.setObject((java.util.List)(_data.Get((Object)("ctd"))));
_ratingsdata.setObject((java.util.List)(_data.Get((Object)("crt"))));
// The chart is only built for the first page, the one with offset 0, and only when rating data is
// present.
if (_commentoffset==0 && _ratingsdata.IsInitialized() && _ratingsdata.getSize()>0) { 
// only the last rating entry is used for the chart
{
final int step = 1;
final int limit = (int) (_ratingsdata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_rating = new anywheresoftware.b4a.objects.collections.Map();
_rating.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ratingsdata.Get(_i)));
 }
};
// Bars 0 to 4 take their values from the keys "one" to "five" of the rating map.
mostCurrent._barchart.addBar(0,"خوششون نیومد",(float) (BA.ObjectToNumber(_rating.Get((Object)("one")))),Common.Colors.RGB((int) (106),(int) (52),(int) (0)));
mostCurrent._barchart.addBar(1,"بد نبود",(float) (BA.ObjectToNumber(_rating.Get((Object)("two")))),Common.Colors.RGB((int) (255),(int) (165),(int) (0)));
mostCurrent._barchart.addBar(2,"معمولی بود",(float) (BA.ObjectToNumber(_rating.Get((Object)("three")))),Common.Colors.RGB((int) (0),(int) (93),(int) (0)));
mostCurrent._barchart.addBar(3,"خوب بود",(float) (BA.ObjectToNumber(_rating.Get((Object)("four")))),Common.Colors.RGB((int) (88),(int) (0),(int) (88)));
mostCurrent._barchart.addBar(4,"عاشقشن",(float) (BA.ObjectToNumber(_rating.Get((Object)("five")))),Common.Colors.Red);
mostCurrent._barchart.Build();
 };
// An empty or missing comment list leaves _loadedcommentcount as it was and appends nothing.
if (_commentsdata.IsInitialized() && _commentsdata.getSize()>0) { 
_loadedcommentcount = _commentsdata.getSize();
{
final int step = 1;
final int limit = (int) (_commentsdata.getSize()-1);
for (_j = (int) (0) ; (step > 0 && _j <= limit) || (step < 0 && _j >= limit); _j = ((int)(0 + _j + step)) ) {
_comment = new anywheresoftware.b4a.objects.collections.Map();
_comment.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_commentsdata.Get(_j)));
mostCurrent._names.Add(_comment.Get((Object)("name")));
mostCurrent._commenttexts.Add(_comment.Get((Object)("comment")));
mostCurrent._avatarurls.Add(_comment.Get((Object)("avatar")));
mostCurrent._rates.Add(_comment.Get((Object)("rate")));
mostCurrent._times.Add(_comment.Get((Object)("time")));
 }
};
 };
// The list refresh and hiding the loading views run for every non-FunError reply, even one with no
// comments.
mostCurrent._commentsview.notifyDataSetChanged();
mostCurrent._loadingindicator.setVisible(Common.False);
mostCurrent._loadingpanel.setVisible(Common.False);
mostCurrent._refreshlayout.setRefreshing(Common.False);
 };
 } 
       catch (Exception e) {
			// Any parsing failure is recorded and reported to the exception tracker. The parser is
			// then replaced so a retry's reply can pass the gate, and the connection-error dialog
			// is shown.
			processBA.setLastException(e);
_garrevo = new GarrevoWrapper();
_garrevo.initTracker(processBA,"","YOUR_GARREVO_APP_KEY");
_garrevo.trackExceptionWithTitle("GetAllComments",Common.LastException(mostCurrent.activityBA).getObject());
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._st._showconnectionerror(mostCurrent.activityBA,"getallcomments");
 };
 };
return "";
}
/**
 * Runs before activity_create and gives every instance field a new, uninitialized wrapper; the two
 * typefaces are loaded from assets here.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new ToolBarWrapper();
mostCurrent._lighttypeface = new TypefaceWrapper();
mostCurrent._lighttypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._xmllayoutbuilder = new XmlLayoutBuilder();
mostCurrent._sharedpreferences = new wrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._drawer = new materialdrawer();
mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
mostCurrent._barchart = new com.telvirix.horizontalbarchart.wrapper();
mostCurrent._logindialog = new com.github.javiersantos.bottomdialogs.Yekta();
mostCurrent._ratingdialog = new com.github.javiersantos.materialstyleddialogs.MaterialStyledD();
mostCurrent._dialog_rating_feedback = new com.fensatra.telvirix.Yekta();
_maxfeedbacklength = (int) (0);
mostCurrent._dialog_emorate = new com.jalnevex.telvirix.EmoRate();
mostCurrent._ratinglabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toast = new MaterialToast();
mostCurrent._commentsview = new JK_LayoutView();
mostCurrent._glide = new JK_Glide();
mostCurrent._utils = new JK_Utils();
mostCurrent._persiandate = new Wrapper();
mostCurrent._avatarurls = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._names = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._commenttexts = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rates = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._times = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._loadingpanel = new PanelWrapper();
mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
_commentoffset = (int) (0);
mostCurrent._refreshlayout = new JK_RefreshLayout();
_loadedcommentcount = (int) (0);
mostCurrent._icontypeface = new TypefaceWrapper();
mostCurrent._icontypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
mostCurrent._icondrawable = new com.telvirix.fontdrwable.wrapper();
mostCurrent._jk_crypt = new ClassB4A();
mostCurrent._phone = new Phone();
// An uninitialized parser lets the first page reply through the gate in
// _getallcomments_onresponse.
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._appcompat = new AppCompatBaseWrapper();
return "";
}
/**
 * Handles the toolbar icon added in activity_create by closing the screen.
 */
public static String  _menu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Stops the pull spinner unless the last page was exactly 15 comments long. For example, after a
 * page of 7 the spinner stops at once, while after a page of 15 it stays on until the next reply.
 */
public static String  _rl_onrefresh(int _direction) throws Exception{
if (_loadedcommentcount!=15) { 
mostCurrent._refreshlayout.setRefreshing(Common.False);
 };
return "";
}
/**
 * The must-login dialog's negative button opens registration and its positive button opens login.
 */
public static String  _mustlogin_onnegativeclick() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._register.getObject()));
return "";
}
public static String  _mustlogin_onpositiveclick() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
return "";
}
/**
 * Builds a new must-login dialog on each call; its "mustlogin" prefix routes the buttons to the
 * two handlers above.
 */
public static String  _showmustlogindialog() throws Exception{
mostCurrent._logindialog.Initialize(mostCurrent.activityBA,"mustlogin");
mostCurrent._logindialog.SetTitle(BA.ObjectToCharSequence("شما باید وارد حساب کاربری خود شوید ."));
mostCurrent._logindialog.SetPositiveText(BA.ObjectToCharSequence("ورود به حساب"));
mostCurrent._logindialog.SetNegativeText(BA.ObjectToCharSequence("ایجاد حساب"));
mostCurrent._logindialog.SetPositiveBackgroundColor(Common.Colors.RGB((int) (77),(int) (111),(int) (141)));
mostCurrent._logindialog.SetFont((android.graphics.Typeface)(mostCurrent._lighttypeface.getObject()));
mostCurrent._logindialog.SetCancelable(Common.True);
mostCurrent._logindialog.Show();
return "";
}

/**
 * Runs initializeProcessGlobals of the main module by reflection, built from the package name, and
 * rethrows any failure as a RuntimeException.
 */
public static void initializeProcessGlobals() {
			 try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
}
