/*
 * Drives one sticker pack's detail screen on Android. It shows a collapsing header with the pack
 * icon and title, three swipeable pages and a rating dialog, and it redraws the screen from JSON
 * replies. Lifecycle callbacks create processBA once per process. WaitForLayout then polls until
 * the root layout has a width and calls afterFirstLayout, which hands "globals" and then
 * "activity_create" to processBA. The static handlers _globals and _activity_create build and
 * place every widget through the static mostCurrent, so _globals has to fill the null fields
 * before any other handler touches them. The settings store carries the keys StickerName,
 * StickerTitle, StickerIcon, sticker_id, username and password between the handlers and the
 * screens they start.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.github.javiersantos.bottomdialogs.Yekta;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.MenuItemWrapper;
import com.telvirix.appcompat.wrapper.MenuWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.priledor.Hitex_AhMaterialTabLayout;
import com.jalnevex.telvirix.EmoRate;
import com.evlalor.telegram.RatingStar;
import com.evlalor.telegram.library.RateStar;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;
import de.torviro.AVLoadingIndicatorViewWrapper;
import de.torviro.MaterialDialogBuilder;

import ir.telvirix.crypt.ClassB4A;
import ir.telvirix.encryption.Wrapper;
import ir.telvirix.glide.JK_Glide;
import ir.telvirix.glide.JK_GlideRequestOptions;
import ir.telvirix.recyclerview.wrapper.JK_CardLayoutView;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_Utils;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoBannerAdWrapper;
import me.garrevo.b4a.GarrevoWrapper;

/**
 * An AppCompatActivity that also implements B4AActivity. Static fields live for the whole process
 * and outlast any one instance, while instance fields hold the widgets of one screen. Every static
 * handler below reaches those widgets through mostCurrent, so each handler assumes a current,
 * created instance.
 */
public class addstickers extends AppCompatActivity implements B4AActivity {
	/**
	 * Set false in onCreate and set true by WaitForLayout just before afterFirstLayout runs. Later
	 * posts of the same runnable see true and return, so setup runs once per onCreate.
	 */
	static boolean afterFirstLayout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Assigned in onCreate and onResume and cleared in onPause. afterFirstLayout, ResumeMessage
	 * and WaitForLayout compare against it to skip work for an instance that has been replaced or
	 * paused.
	 */
	public static addstickers mostCurrent;
	/**
	 * Saved weakly in onPause when the activity is not finishing. onCreate finishes that instance
	 * if a different one is created, and onDestroy drops the reference.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Built by the first onCreate in the process and reused by every later instance. Every
	 * lifecycle hook and event in this file goes through it.
	 */
	public static BA processBA;
	/**
	 * True until the first activity_create has been raised. It is passed there as the first-time
	 * flag and also gates the one-time SHELL event.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	/**
	 * Encrypted link string, copied from the last "std" entry in _stickerdata_onresponse.
	 * _getsticker_event decrypts it when the header button is tapped, so it stays "" until the
	 * data arrives.
	 */
	public static String _stickerlink = "";
	public static String _getlabel = "";
	/**
	 * Holds "1" or "0" as text. It is set from the reply's "favorite" field and by the add and
	 * delete responses, and it decides which request menu item 1 sends.
	 */
	public static String _favoriteflag = "";
	/**
	 * Numeric text that _dialog_rating_onpositiveclick parses with Double.parseDouble.
	 * _activity_create seeds it with "0", and the reply's "rate" replaces it, with the text null
	 * mapped back to 0.
	 */
	public static String _userrate = "";
	public static String _averagerate = "";
	/**
	 * Copied from the feedback field's GetMaxCharacters after setMaxCharacters(255) in
	 * _rate_onratingclick. It stays 0 until the rating dialog has been built.
	 */
	public static int _maxfeedbacklength = 0;
	/**
	 * Index of the chosen report reason. It is kept so that _reportsticker_onpositiveclick can
	 * resend the same choice after a failed request.
	 */
	public static int _reportchoice = 0;
	/**
	 * Becomes true only when the reply carries at least one comment. It decides whether the
	 * all-comments button opens the comments activity or shows a toast.
	 */
	public static boolean _hascomments = false;
	ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Caches processBA.subExists for activity_keypress. Null means the lookup has not run yet;
	 * after the first key press the stored answer is reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public ToolBarWrapper _actionbar = null;
	public TypefaceWrapper _typeface = null;
	public AHViewPager _viewpager = null;
	public AHPageContainer _pagecontainer = null;
	public collapsing _collapsinglayout = null;
	public XmlLayoutBuilder _xmlbuilder = null;
	public Hitex_AhMaterialTabLayout _tablayout = null;
	public PanelWrapper _pcontent = null;
	public PanelWrapper _backgroundpanel = null;
	public AVLoadingIndicatorViewWrapper _loadingindicator = null;
	public wrapper _settings = null;
	/**
	 * The three pager pages, created by _globals. Page 0 holds the two related lists and the
	 * banner, page 1 the rating bar and comments, page 2 the image slider, counters and
	 * description.
	 */
	public PanelWrapper[] _sliderpanels = null;
	public LabelWrapper _showpersiannotice = null;
	public LabelWrapper _descriptionlabel = null;
	public LabelWrapper _commentheader = null;
	public JK_Glide _glide = null;
	public materialdrawer _drawer = null;
	/**
	 * _avatars, _commentnames, _commenttexts, _commentrates and _commenttimes are parallel lists
	 * filled in one loop from "ctd". The comment view reads all five at the same position, so they
	 * must stay equal in length.
	 */
	public List _avatars = null;
	public List _commentnames = null;
	public List _commenttexts = null;
	public List _commentrates = null;
	public List _commenttimes = null;
	public MaterialToast _toast = null;
	public Yekta _logindialog = null;
	public Wrapper _encryptor = null;
	public JK_LayoutView _recycler1 = null;
	public JK_LayoutView _recycler2 = null;
	/**
	 * The recycler1 and recycler2 lists are parallel triples of title, icon file and url name. The
	 * click handlers copy the same index of each triple into settings.
	 */
	public List _recycler1titles = null;
	public List _recycler1icons = null;
	public List _recycler1names = null;
	public List _recycler2titles = null;
	public List _recycler2icons = null;
	public List _recycler2names = null;
	public FloatingActionButtonWrapper _floatingactionbutton1 = null;
	public MaterialStyledD _ratingdialog = null;
	public com.fensatra.telvirix.Yekta _dialog_rating_feedback = null;
	public JK_LayoutView _commentsview = null;
	public JK_Utils _utils = null;
	public ir.telvirix.persiandate.Wrapper _persiandate = null;
	public EmoRate _ratingbar = null;
	public EmoRate _dialog_emorate = null;
	public LabelWrapper _rating_label = null;
	public ButtonWrapper _buttonlabel = null;
	public ButtonWrapper _maxratelabel = null;
	public ButtonWrapper _commentsbutton = null;
	public JK_LayoutView _imageslider = null;
	/**
	 * Image file names from the "stb" reply. The slider binder appends each one to the base url
	 * plus "sticker/".
	 */
	public List _sliderimages = null;
	public MaterialDialogBuilder _reportdialog = null;
	public TypefaceWrapper _icontypeface = null;
	public com.telvirix.fontdrwable.wrapper _iconfont = null;
	public ClassB4A _jk_crypt = null;
	public Phone _phone = null;
	public JSONParser _jsonparser = null;
	public MenuItemWrapper _menuitem = null;
	public MenuItemWrapper _menuitem_report = null;
	public MenuItemWrapper _helpmenuitem = null;
	public AppCompatBaseWrapper _compatwrapper = null;
	public GarrevoWrapper _analytics = null;
	public main _main = null;
	public category _category = null;
	public stickerlist _stickerlist = null;
	public profile _profile = null;
	public favorite _favorite = null;
	public search _search = null;
	public db _db = null;
	public st _st = null;
	public stickercreate _stickercreate = null;
	public about _about = null;
	public addstickers2 _addstickers2 = null;
	public amozesh _amozesh = null;
	public buystickerlist _buystickerlist = null;
	public comments _comments = null;
	public forgetpass _forgetpass = null;
	public login _login = null;
	public messagesbox _messagesbox = null;
	public notificationbox _notificationbox = null;
	public register _register = null;
	public sendsticker _sendsticker = null;
	public starter _starter = null;
	public stickercreateview _stickercreateview = null;
	public timewrong _timewrong = null;
	public transactions _transactions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its handler table and
		// records the display density for scaling. A later instance instead finishes the paused
		// one held in previousOne, unless that reference is this same object.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.cylavik.stickers",
					"com.cylavik.stickers.addstickers");
			processBA.loadHtSubs(getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (addstickers).");
				previous.finish();
			}
		}
		// Marks the activity paused until afterFirstLayout has run the create and resume events.
		// It also clears the shared activityBA so nothing reaches the previous screen's one.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		this.layout = new BALayout(this);
		setContentView(this.layout);
		afterFirstLayout = false;
		// The root view has no size yet. When startFromActivity returns true the poll is posted
		// after 5 ms; when it returns false, waitForLayout has been handed to that call instead of
		// being posted here.
		WaitForLayout waitForLayout = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
			BA.handler.postDelayed(waitForLayout, 5L);
		}
	}

	private void afterFirstLayout() {
		// Skipped when a newer instance became mostCurrent while this one was waiting for layout.
		if (this == mostCurrent) {
			activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.addstickers");
			processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
			// Resets ViewWrapper.lastId before the layout is loaded.
			ViewWrapper.lastId = 0;
			_activity = new ActivityWrapper(activityBA, "activity");
			Msgbox.isDismissing = false;
			// Only in shell mode: raises SHELL on the first creation, raises CREATE with this
			// activity's objects, then reinitializes _activity for the shell.
			if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst) {
					processBA.raiseEvent2(null, true, "SHELL", false);
				}
				processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.addstickers", processBA,
						activityBA, _activity, Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
			}
			// The order matters. Process globals come first, then "globals" (the _globals handler
			// that allocates every wrapper), and only then "activity_create", whose handler
			// dereferences those wrappers.
			initializeProcessGlobals();
			initializeGlobals();
			BA.LogInfo("** Activity (addstickers) Create, isFirst = " + isFirst + " **");
			processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
			isFirst = false;
			// Checked again because the create handler runs a long stretch of code between the two
			// checks. Resume follows only if this instance is still current.
			if (this == mostCurrent) {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (addstickers) Resume **");
				processBA.raiseEvent(null, "activity_resume");
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						// Rebuilds the options menu by reflection now that create has finished.
						// Failures are only printed.
						Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		super.onCreateOptionsMenu(menu);
		try {
			// Enables the platform ActionBar home button, by reflection, only when an
			// activity_actionbarhomeclick handler exists. A missing ActionBar or method is
			// printed, not thrown.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
						.invoke(getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that handles oncreateoptionsmenu replaces the default building from menuItems
		// entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
			result = true;
		} else if (menuItems != null) {
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						if (bmi.addToBar) {
							// The value 1 is passed to setShowAsAction by reflection for items
							// flagged addToBar.
							MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The click listener raises the lower-cased event name with "_click" appended. For
				// example, an event name "Save" raises save_click.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			result = true;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Routes the home or up button to activity_actionbarhomeclick and consumes it. Any other
		// item goes to the framework.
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
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	public static Class<?> getObject() {
		return addstickers.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, back is posted and consumed at once. The handler's answer is read later
			// in HandleKeyDelayed.run, which finishes the activity if the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			// Any other key asks the handler synchronously. A false answer lets super handle the
			// key.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null || this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (addstickers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// After this, static handlers see mostCurrent as null until onResume runs. The weak
		// reference keeps a backgrounded, unfinished instance reachable so the next onCreate can
		// finish it.
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<>(this);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the full result to processBA first. The hook then receives only the request and
		// result codes, not the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Passes no arguments; the matching _globals handler allocates all per-instance wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	/**
	 * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
	 * failure, including a missing class, is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the whole screen before any data arrives. A white panel with a loading indicator
	 * covers the content until _stickerdata_onresponse hides it.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception {
		// Must come first. The lines below use _pcontent, _actionbar, _floatingactionbutton1 and
		// _ratingbar's neighbours without initializing _pcontent here.
		mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
		mostCurrent._settings.Initialize();
		mostCurrent._glide.Integration().Volley();
		mostCurrent._analytics.initTracker(processBA, "", "YOUR_GARREVO_APP_KEY");
		mostCurrent._floatingactionbutton1.setVisible(false);
		// The crypt helper has to be initialized before the rating submit calls encrypt and before
		// comment binding calls decrypt.
		mostCurrent._jk_crypt.Initialize("YOUR_CRYPT_KEY", 128, "YOUR_CRYPT_IV");
		// The collapsing layout wraps _pcontent. Its view-pager panel and tab panel receive the
		// pager and tabs further down.
		mostCurrent._collapsinglayout._initialize(mostCurrent.activityBA, mostCurrent._pcontent);
		mostCurrent._actionbar.InitMenuListener();
		// The title comes from the StickerTitle setting, which the recycler click handlers also
		// write before starting the next detail screen.
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(mostCurrent._settings.GetString("StickerTitle", "")));
		mostCurrent._actionbar.setTitleTypeface(mostCurrent._typeface.getObject());
		mostCurrent._actionbar.setTitleTextSize(15.0F);
		mostCurrent._drawer._initialize(mostCurrent.activityBA, mostCurrent._actionbar);
		mostCurrent._recycler1titles.Initialize();
		mostCurrent._recycler1icons.Initialize();
		mostCurrent._recycler1names.Initialize();
		mostCurrent._recycler2titles.Initialize();
		mostCurrent._recycler2icons.Initialize();
		mostCurrent._recycler2names.Initialize();
		mostCurrent._sliderimages.Initialize();
		// Covers all of _pcontent (0 to 100% in both axes), so nothing behind it shows until the
		// data reply hides it.
		mostCurrent._backgroundpanel.Initialize(mostCurrent.activityBA, "");
		mostCurrent._backgroundpanel.setColor(Colors.White);
		mostCurrent._pcontent.AddView(mostCurrent._backgroundpanel.getObject(),
				Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		mostCurrent._loadingindicator.Initialize(processBA, 0);
		mostCurrent._loadingindicator.setIndicatorColor(Colors.RGB(99, 137, 168));
		// Placed at 43% across and 38% down. Width and height both use PerX, so the indicator
		// stays square at 15% of the screen width.
		mostCurrent._loadingindicator.AddToParent(mostCurrent._backgroundpanel.getObject(),
				Common.PerXToCurrent(43.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(38.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
		mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
		String[] _titles = {"\u0645\u0631\u062a\u0628\u0637", "\u0646\u0638\u0631 \u0647\u0627",
				"\u062c\u0632\u0626\u06cc\u0627\u062a"};
		// The loop runs over _sliderpanels.length, which is 3. _titles must have at least that
		// many entries or indexing throws.
		int _last = mostCurrent._sliderpanels.length - 1;
		for (int _i = 0; _i <= _last; _i++) {
			mostCurrent._sliderpanels[_i].Initialize(mostCurrent.activityBA, "");
			mostCurrent._pagecontainer.AddPage(mostCurrent._sliderpanels[_i].getObject(), _titles[_i]);
		}
		// The event prefix "VP" ties the pager to _vp_pagechanged and _vp_pagecreated. The pager
		// starts 140% of the screen height tall, and those handlers resize its panel per page.
		mostCurrent._viewpager.Initialize2(mostCurrent.activityBA, mostCurrent._pagecontainer, "VP");
		mostCurrent._collapsinglayout._getviewpagerpanel().AddView(mostCurrent._viewpager.getObject(), 0, 0,
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(140.0F, mostCurrent.activityBA));
		mostCurrent._collapsinglayout._getstickerbutton().setTypeface(mostCurrent._typeface.getObject());
		// The getsticker view is looked up from resources and given a click listener through
		// JavaObject, with events named getSticker. That listener lands in _getsticker_event.
		JavaObject _j = new JavaObject();
		_j.setObject(mostCurrent._xmlbuilder.GetView(mostCurrent.activityBA, "getsticker"));
		_j.RunMethod("setOnClickListener",
				new Object[]{_j.CreateEvent(processBA, "android.view.View.OnClickListener", "getSticker", false)});
		mostCurrent._collapsinglayout._setstickertitle(mostCurrent._settings.GetString("StickerTitle", ""));
		mostCurrent._tablayout.Initialize(mostCurrent.activityBA, mostCurrent._viewpager, "TabLayout");
		mostCurrent._tablayout.setTabMode(mostCurrent._tablayout.MODE_FIXED);
		mostCurrent._tablayout.SetTabTextColors(Colors.LightGray, -328966);
		mostCurrent._tablayout.setSelectedTabIndicatorColor(-328966);
		mostCurrent._tablayout.setTabGravity(0);
		mostCurrent._tablayout.setTypeface(mostCurrent._typeface);
		mostCurrent._viewpager.setCurrentPage(3);
		mostCurrent._collapsinglayout._gettabpanel().AddView(mostCurrent._tablayout.getObject(), 0, 0,
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA), -2);
		// The header icon URL is the base url + "sticker/" + the StickerIcon setting; for example,
		// StickerIcon "pack.png" gives <base>sticker/pack.png. The loader.gif asset shows while
		// the image loads.
		mostCurrent._glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
				+ mostCurrent._settings.GetString("StickerIcon", ""))
				.Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif"))
				.Into(mostCurrent._collapsinglayout._getstickericon());
		mostCurrent._collapsinglayout._setcollapsingheight(Common.DipToCurrent(105));
		mostCurrent._collapsinglayout._setappbarheight(Common.DipToCurrent(150));
		// The only data request made during creation. Its reply fills every list and counter in
		// _stickerdata_onresponse, and _stickerdata_onpositiveclick repeats it with the same three
		// settings.
		db._stickerdata(mostCurrent.activityBA, mostCurrent._settings.GetString("StickerName", ""),
				mostCurrent._settings.GetString("username", ""),
				mostCurrent._settings.GetString("password", ""));
		// A horizontal right-to-left list with event prefix ImageSlider, served by the
		// _imageslider_* handlers and made unclickable.
		mostCurrent._imageslider.Initializer(mostCurrent.activityBA, "ImageSlider").ListView().Horizontal().RTL().Build();
		JK_CardLayoutView _card = mostCurrent._imageslider.CardView().CardElevation(0.0F).Radius(0.0F);
		_card.BackgroundColor(Colors.White);
		mostCurrent._imageslider.setClickable(false);
		// Page 2 is stacked by screen-height percentages: the slider takes 1% to 26%, a 1dip
		// divider sits at 26%, the two round counters at 28.5%, a second divider at 46%, the
		// description title at 48% and the notice text from 55% down.
		mostCurrent._sliderpanels[2].AddView(mostCurrent._imageslider.getObject(), 0,
				Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
		LabelWrapper _t = new LabelWrapper();
		_t.Initialize(mostCurrent.activityBA, "");
		_t.setColor(-2500135);
		mostCurrent._sliderpanels[2].AddView(_t.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(26.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
		mostCurrent._maxratelabel.Initialize(mostCurrent.activityBA, "Maxrate");
		mostCurrent._maxratelabel.setTypeface(mostCurrent._typeface.getObject());
		mostCurrent._maxratelabel.setTextColor(Colors.RGB(99, 137, 168));
		mostCurrent._maxratelabel.setTextSize(15.0F);
		mostCurrent._buttonlabel.Initialize(mostCurrent.activityBA, "");
		mostCurrent._buttonlabel.setTextColor(Colors.RGB(99, 137, 168));
		mostCurrent._buttonlabel.setTypeface(mostCurrent._typeface.getObject());
		mostCurrent._buttonlabel.setTextSize(15.0F);
		// Each button gets its own ColorDrawable, because one Drawable instance keeps one set of
		// bounds and should not back two views.
		ColorDrawable _color = new ColorDrawable();
		ColorDrawable _color1 = new ColorDrawable();
		_color.Initialize2(Colors.White, 0, Common.DipToCurrent(3), Colors.RGB(99, 137, 168));
		_color1.Initialize2(Colors.White, 0, Common.DipToCurrent(3), Colors.RGB(99, 137, 168));
		mostCurrent._maxratelabel.setBackground(_color.getObject());
		mostCurrent._buttonlabel.setBackground(_color1.getObject());
		// Corner radii of 100 on all eight values, on 100dip square buttons, round the counters
		// into circles.
		st._setcornerradii(mostCurrent.activityBA,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) mostCurrent._maxratelabel.getObject()), 100.0F, 100.0F, 100.0F,
				100.0F, 100.0F, 100.0F, 100.0F, 100.0F);
		st._setcornerradii(mostCurrent.activityBA,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) mostCurrent._buttonlabel.getObject()), 100.0F, 100.0F, 100.0F,
				100.0F, 100.0F, 100.0F, 100.0F, 100.0F);
		// The average-rate counter (events "Maxrate") sits at 55% across and the count button at
		// 15% across, on the same row.
		mostCurrent._sliderpanels[2].AddView(mostCurrent._maxratelabel.getObject(),
				Common.PerXToCurrent(55.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(28.5F, mostCurrent.activityBA), Common.DipToCurrent(100),
				Common.DipToCurrent(100));
		mostCurrent._sliderpanels[2].AddView(mostCurrent._buttonlabel.getObject(),
				Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(28.5F, mostCurrent.activityBA), Common.DipToCurrent(100),
				Common.DipToCurrent(100));
		LabelWrapper _t2 = new LabelWrapper();
		_t2.Initialize(mostCurrent.activityBA, "");
		_t2.setColor(-2500135);
		mostCurrent._sliderpanels[2].AddView(_t2.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(46.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
		mostCurrent._descriptionlabel.Initialize(mostCurrent.activityBA, "");
		mostCurrent._descriptionlabel.setTypeface(mostCurrent._typeface.getObject());
		mostCurrent._descriptionlabel.setTextColor(Colors.Black);
		mostCurrent._descriptionlabel.setText(BA.ObjectToCharSequence("\u062a\u0648\u0636\u06cc\u062d\u0627\u062a"));
		mostCurrent._descriptionlabel.setGravity(Gravity.RIGHT);
		mostCurrent._descriptionlabel.setTextSize(17.0F);
		mostCurrent._sliderpanels[2].AddView(mostCurrent._descriptionlabel.getObject(),
				Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(48.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(93.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
		mostCurrent._showpersiannotice.Initialize(mostCurrent.activityBA, "");
		mostCurrent._showpersiannotice.setTypeface(mostCurrent._typeface.getObject());
		mostCurrent._showpersiannotice.setTextColor(Colors.Black);
		mostCurrent._showpersiannotice.setText(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627 \u060c \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u062a\u0644\u06af\u0631\u0627\u0645 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0631\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f . \n \u0627\u06af\u0631 \u0622\u0645\u0627\u062f\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627 \u0647\u0633\u062a\u06cc\u062f \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0627\u0641\u0632\u0648\u062f\u0646 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.\n\u067e\u0633 \u0627\u0632 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u060c \u067e\u0646\u062c\u0631\u0647 \u0627\u06cc \u062c\u0647\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0644\u06af\u0631\u0627\u0645 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0628\u0627\u0632 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u06cc\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0648\u0627\u0631\u062f \u062a\u0644\u06af\u0631\u0627\u0645 \u062e\u0648\u0627\u0647\u06cc\u062f \u0634\u062f.\n\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u067e\u0646\u062c\u0631\u0647 \u0628\u0627\u0632 \u0646\u0634\u062f \u0648 \u06cc\u0627 \u0648\u0627\u0631\u062f \u062a\u0644\u06af\u0631\u0627\u0645 \u0646\u0634\u062f\u0647 \u0627\u06cc\u062f \u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062a\u0644\u06af\u0631\u0627\u0645 \u0634\u0645\u0627 \u0642\u062f\u06cc\u0645\u06cc \u0628\u0627\u0634\u062f \u060c \u0628\u0627\u06cc\u062f \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.\n\u0628\u0639\u062f \u0627\u0632 \u0648\u0627\u0631\u062f \u0634\u062f\u0646 \u0628\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0627\u0641\u0632\u0648\u062f\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u062f\u0631 \u062a\u0644\u06af\u0631\u0627\u0645 \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f .\n\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u067e\u0633 \u0627\u0632 \u0648\u0631\u0648\u062f \u0628\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u060c \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0645\u0634\u0627\u0647\u062f\u0647 \u0634\u062f\u0647 \u0628\u0627 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0634\u0631\u062d \u0634\u062f\u0647 \u0645\u062a\u0641\u0627\u0648\u062a \u0628\u0648\u062f \u060c \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0637\u0631\u06cc\u0642 \u06af\u0632\u0627\u0631\u0634 \u0628\u0647 \u0645\u0627 \u0627\u0637\u0644\u0627\u0639 \u062f\u0647\u06cc\u062f.\n\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06af\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0645\u0634\u0627\u0647\u062f\u0647 \u0634\u062f\u0647 \u062e\u0644\u0627\u0641 \u0642\u0648\u0627\u0646\u06cc\u0646 \u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc \u0627\u06cc\u0631\u0627\u0646 \u0628\u0648\u062f \u060c \u0644\u0637\u0641\u0627 \u0622\u0646 \u0631\u0627 \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc\u062f.\n\u0647\u0645\u0686\u0646\u06cc\u0646 \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u0646\u0634\u0627\u0646 \u06a9\u0631\u062f\u0646 \u060c \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u062a\u0627\u0646 \u0631\u0627 \u0646\u0634\u0627\u0646\u0647 \u06af\u0630\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f."));
		mostCurrent._sliderpanels[2].AddView(mostCurrent._showpersiannotice.getObject(),
				Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(55.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(93.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		// After the view is added, the notice's height is reset to the height of its text. The
		// long text then defines the page length instead of the 100% passed to AddView.
		mostCurrent._showpersiannotice.setHeight((int) mostCurrent._utils.GetTextHeight(mostCurrent._showpersiannotice));
		mostCurrent._commentheader.Initialize(mostCurrent.activityBA, "");
		mostCurrent._commentheader.setTextColor(Colors.Black);
		mostCurrent._commentheader.setText(BA.ObjectToCharSequence("\u0646\u0638\u0631\u062a \u062f\u0631\u0628\u0627\u0631\u0647 \u0627\u06cc\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
		mostCurrent._commentheader.setTypeface(mostCurrent._typeface.getObject());
		mostCurrent._commentheader.setGravity(Gravity.CENTER);
		// Seeds the user rating with 0 so that _dialog_rating_onpositiveclick has a number to
		// parse before any reply arrives.
		_userrate = BA.NumberToString(0);
		// Event prefix "rate" sends taps on this bar to _rate_onratingclick, which opens the
		// rating dialog.
		mostCurrent._ratingbar.Initialize(mostCurrent.activityBA, "rate");
		mostCurrent._ratingbar.setHorizontalSpacing(-50);
		mostCurrent._sliderpanels[1].AddView(mostCurrent._ratingbar.getObject(),
				Common.PerXToCurrent(35.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
		// The header's top is the rating bar's height, read right after the bar was added, so the
		// header sits just below the bar.
		mostCurrent._sliderpanels[1].AddView(mostCurrent._commentheader.getObject(),
				Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
				mostCurrent._ratingbar.getHeight(),
				Common.PerXToCurrent(45.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
		mostCurrent._floatingactionbutton1.SetIcon(mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA,
				Common.Chr(60772), 20, Colors.White, mostCurrent._icontypeface.getObject()));
		mostCurrent._floatingactionbutton1.setColor(Colors.RGB(99, 137, 168));
		mostCurrent._floatingactionbutton1.setRippleColor(Colors.RGB(78, 112, 141));
		// Puts the floating button near the bottom: the top is the content height minus (24dip +
		// status bar height). For example, content 1800px, density 3 (72px) and status bar 72px
		// give 1656. The button stays hidden until _vp_pagechanged shows it on page 1.
		mostCurrent._floatingactionbutton1.setTop(mostCurrent._pcontent.getHeight()
				- (Common.DipToCurrent(24)
				+ mostCurrent._compatwrapper.GetStatusBarHeight(mostCurrent.activityBA)));
		LabelWrapper _relatedlabel = new LabelWrapper();
		_relatedlabel.Initialize(mostCurrent.activityBA, "");
		mostCurrent._sliderpanels[0].AddView(_relatedlabel.getObject(), Common.PerXToCurrent(51.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(45.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
		_relatedlabel.setText(BA.ObjectToCharSequence("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u0645\u0631\u062a\u0628\u0637"));
		_relatedlabel.setTextColor(Colors.Black);
		_relatedlabel.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._typeface.getObject(), Typeface.BOLD));
		// The first list (events "Recycler1") sits from 12% to 40% of the height on page 0. The
		// second list mirrors it from 71%, and the banner sits between the dividers at 45% and
		// 61%.
		mostCurrent._recycler1.Initializer(mostCurrent.activityBA, "Recycler1").ListView().Horizontal().RTL().Build();
		mostCurrent._sliderpanels[0].AddView(mostCurrent._recycler1.getObject(), 0,
				Common.PerYToCurrent(12.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
		mostCurrent._recycler1.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
		LabelWrapper _l1 = new LabelWrapper();
		_l1.Initialize(mostCurrent.activityBA, "");
		_l1.setColor(-2500135);
		mostCurrent._sliderpanels[0].AddView(_l1.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
		GarrevoBannerAdWrapper _ad = new GarrevoBannerAdWrapper();
		_ad.Initialize(mostCurrent.activityBA, "");
		mostCurrent._sliderpanels[0].AddView(_ad.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(48.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(8.7F, mostCurrent.activityBA));
		LabelWrapper _l2 = new LabelWrapper();
		_l2.Initialize(mostCurrent.activityBA, "");
		_l2.setColor(-2500135);
		mostCurrent._sliderpanels[0].AddView(_l2.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(61.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
		LabelWrapper _otherlabel = new LabelWrapper();
		_otherlabel.Initialize(mostCurrent.activityBA, "");
		mostCurrent._sliderpanels[0].AddView(_otherlabel.getObject(), Common.PerXToCurrent(51.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(64.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(45.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
		_otherlabel.setText(BA.ObjectToCharSequence("\u062f\u06cc\u06af\u0631 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627"));
		_otherlabel.setTextColor(Colors.Black);
		_otherlabel.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._typeface.getObject(), Typeface.BOLD));
		mostCurrent._recycler2.Initializer(mostCurrent.activityBA, "Recycler2").ListView().Horizontal().RTL().Build();
		mostCurrent._sliderpanels[0].AddView(mostCurrent._recycler2.getObject(), 0,
				Common.PerYToCurrent(71.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
		mostCurrent._recycler2.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
		return "";
	}

	public static String _activity_createmenu(MenuWrapper _menu1) throws Exception {
		// Clears the menu first so a rebuild does not duplicate items. The ids 1, 2 and 3 given
		// here are the cases of _activity_onmenuitemclick.
		_menu1.Clear();
		// Item 1 starts with a white icon. The add and delete responses and
		// _stickerdata_onresponse switch its icon and title to match _favoriteflag.
		mostCurrent._menuitem = _menu1.Add2(1, 1, BA.ObjectToCharSequence("\u0646\u0634\u0627\u0646\u0647 \u06af\u0630\u0627\u0631\u06cc"),
				mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA, Common.Chr(61469), 20, Colors.White,
				mostCurrent._icontypeface.getObject()));
		mostCurrent._menuitem.setShowAsAction(MenuWrapper.SHOW_AS_ACTION_IF_ROOM);
		mostCurrent._menuitem.OnMenuItemClickListener(processBA);
		mostCurrent._menuitem_report = _menu1.Add2(2, 1, BA.ObjectToCharSequence("\u06af\u0632\u0627\u0631\u0634"),
				mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA, Common.Chr(61709), 20, Colors.White,
				mostCurrent._icontypeface.getObject()));
		mostCurrent._menuitem_report.setShowAsAction(MenuWrapper.SHOW_AS_ACTION_IF_ROOM);
		mostCurrent._menuitem_report.OnMenuItemClickListener(processBA);
		mostCurrent._helpmenuitem = _menu1.Add2(3, 1, BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"),
				mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA, Common.Chr(60194), 20, Colors.White,
				mostCurrent._icontypeface.getObject()));
		mostCurrent._helpmenuitem.setShowAsAction(MenuWrapper.SHOW_AS_ACTION_IF_ROOM);
		mostCurrent._helpmenuitem.OnMenuItemClickListener(processBA);
		return "";
	}

	public static String _activity_onmenuitemclick(int _itemid) throws Exception {
		// Items 1 and 2 need the stored boolean T6W8F23 to be true; otherwise the login prompt
		// from _mustlogin is shown. Item 3 finishes the activity.
		switch (_itemid) {
			case 1:
				if (!mostCurrent._settings.GetBoolean("T6W8F23", false)) {
					_mustlogin();
					break;
				}
				if (mostCurrent._settings.GetBoolean("T6W8F23", false)) {
					// When _favoriteflag is "1" the delete request is sent, otherwise the add
					// request. The wait dialog stays up until the matching response or error
					// handler hides it.
					if (_favoriteflag.equals("1")) {
						// The sticker id saved by _stickerdata_onresponse is parsed through
						// Double.parseDouble and then cast, so "12" becomes 12. It has to exist:
						// parsing "" throws NumberFormatException.
						db._delmarksticker(mostCurrent.activityBA,
								(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
								mostCurrent._settings.GetString("username", ""),
								mostCurrent._settings.GetString("password", ""));
					} else {
						db._addmarksticker(mostCurrent.activityBA,
								(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
								mostCurrent._settings.GetString("username", ""),
								mostCurrent._settings.GetString("password", ""));
					}
					_showwaitdialog();
				}
				break;
			case 2:
				if (!mostCurrent._settings.GetBoolean("T6W8F23", false)) {
					_mustlogin();
					break;
				}
				if (mostCurrent._settings.GetBoolean("T6W8F23", false)) {
					// The report dialog uses the event prefix reportdialog. The chosen position (0
					// to 3, in the order of the items array) arrives in
					// _reportdialog_onsinglechoiceselect.
					mostCurrent._reportdialog.Initialize(mostCurrent.activityBA, "reportdialog");
					mostCurrent._reportdialog.tag = Common.createMap(new Object[]{"action", "SingleSelect"}).getObject();
					mostCurrent._reportdialog.items(new String[]{"\u0645\u062d\u062a\u0648\u0627\u06cc \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0645\u0630\u0647\u0628\u06cc",
							"\u0645\u062d\u062a\u0648\u0627\u06cc \u062a\u0648\u0647\u06cc\u0646 \u0622\u0645\u06cc\u0632",
							"\u062a\u0635\u0627\u0648\u06cc\u0631 \u0646\u0627\u067e\u0633\u0646\u062f",
							"\u062d\u0630\u0641 \u0634\u062f\u0647"})
							.negativeText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"))
							.positiveText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u06af\u0632\u0627\u0631\u0634"))
							.title(BA.ObjectToCharSequence("\u062f\u0644\u06cc\u0644 \u06af\u0632\u0627\u0631\u0634"))
							.typeface(mostCurrent._typeface.getObject(), mostCurrent._typeface.getObject())
							.itemsGravity(Gravity.CENTER_HORIZONTAL).buttonsGravity(Gravity.RIGHT).itemsCallbackSingleChoice(0).build().show();
				}
				break;
			case 3:
				mostCurrent._activity.Finish();
				break;
			default:
				break;
		}
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		return "";
	}

	public static String _activity_resume() throws Exception {
		// Re-applies the theme's colorPrimaryDark to the status bar on every resume.
		mostCurrent._compatwrapper.SetStatusBarColor(mostCurrent.activityBA,
				mostCurrent._compatwrapper.GetThemeAttribute(mostCurrent.activityBA, "colorPrimaryDark"));
		return "";
	}

	public static String _addcommentandrating_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
		// Hides the wait dialog and passes the tag "addcommentandrating", the same prefix as
		// _addcommentandrating_onpositiveclick, which repeats the request.
		Common.ProgressDialogHide();
		st._showconnectionerror(mostCurrent.activityBA, "addcommentandrating");
		return "";
	}

	public static String _addcommentandrating_onpositiveclick() throws Exception {
		// Resends from the live dialog widgets: the current dialog rating and the encrypted
		// feedback text. It therefore depends on the last dialog built by _rate_onratingclick.
		db._addcommentandrating(mostCurrent.activityBA,
				(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
				mostCurrent._dialog_emorate.GetRating(),
				mostCurrent._jk_crypt.encrypt(mostCurrent._dialog_rating_feedback.getText()),
				mostCurrent._settings.GetString("username", ""), mostCurrent._settings.GetString("password", ""));
		return "";
	}

	/**
	 * The wait dialog is hidden before parsing. A message containing FunError ends the session, an
	 * exact "success" shows a toast, and any other message changes nothing on screen.
	 */
	public static String _addcommentandrating_onresponse(String _response, String _url) throws Exception {
		JSONParser _parser = new JSONParser();
		_parser.Initialize(_response);
		Common.ProgressDialogHide();
		String _message = BA.ObjectToString(_parser.NextObject().Get("message"));
		if (_message.contains("FunError")) {
			_sessionexpired();
		} else if (_message.equals("success")) {
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u0646\u0638\u0631 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0645\u0648\u0631\u062f \u0646\u0645\u0627\u06cc\u0634 \u0642\u0631\u0627\u0631 \u0645\u06cc\u06af\u06cc\u0631\u062f",
					MaterialToast.LENGTH_SHORT, 1, mostCurrent._typeface.getObject());
		}
		return "";
	}

	public static String _addmarksticker_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
		Common.ProgressDialogHide();
		st._showconnectionerror(mostCurrent.activityBA, "addmarksticker");
		return "";
	}

	public static String _addmarksticker_onpositiveclick() throws Exception {
		db._addmarksticker(mostCurrent.activityBA,
				(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
				mostCurrent._settings.GetString("username", ""), mostCurrent._settings.GetString("password", ""));
		return "";
	}

	/**
	 * FunError is tested before TimeWrongClose, so a message containing both ends the session.
	 * Only an exact "success" sets the flag to 1 and turns the menu icon red with the other title.
	 */
	public static String _addmarksticker_onresponse(String _response, String _url) throws Exception {
		JSONParser _parser = new JSONParser();
		_parser.Initialize(_response);
		Common.ProgressDialogHide();
		String _message = BA.ObjectToString(_parser.NextObject().Get("message"));
		if (_message.contains("FunError")) {
			_sessionexpired();
		} else if (_message.contains("TimeWrongClose")) {
			_timewrongclose();
		} else if (_message.equals("success")) {
			_favoriteflag = BA.NumberToString(1);
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u062f\u0631 \u0644\u06cc\u0633\u062a \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u0647 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f",
					MaterialToast.LENGTH_SHORT, 1, mostCurrent._typeface.getObject());
			mostCurrent._menuitem.setIcon(mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA, Common.Chr(61469), 20,
					Colors.Red, mostCurrent._icontypeface.getObject()));
			mostCurrent._menuitem.setTitle(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0646\u0634\u0627\u0646"));
		}
		return "";
	}

	public static String _allcomments_click() throws Exception {
		// True only after the reply held at least one comment. Otherwise a toast is shown instead
		// of the comments activity.
		if (_hascomments) {
			Common.StartActivity(processBA, comments.getObject());
		} else {
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u062a\u0627\u06a9\u0646\u0648\u0646 \u0647\u06cc\u0686 \u0646\u0638\u0631\u06cc \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
					MaterialToast.LENGTH_SHORT, 0, mostCurrent._typeface.getObject());
		}
		return "";
	}

	public static int _commentview_getitemcount() throws Exception {
		// The row count follows _commenttexts. The other four comment lists are filled in the same
		// loop and so have the same length.
		return mostCurrent._commenttexts.getSize();
	}

	/**
	 * Child indexes 0 to 4 match the AddView order in _commentview_oncreateviewholder (avatar,
	 * name, comment, stars, date). Reordering one without the other breaks these casts.
	 */
	public static String _commentview_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
		ImageViewWrapper _avatar = new ImageViewWrapper();
		_avatar.setObject((ImageView) _holder.GetView(0).getObject());
		LabelWrapper _name = new LabelWrapper();
		_name.setObject((TextView) _holder.GetView(1).getObject());
		LabelWrapper _comment = new LabelWrapper();
		_comment.setObject((TextView) _holder.GetView(2).getObject());
		RatingStar _myrate = new RatingStar();
		_myrate.setObject((RateStar) _holder.GetView(3).getObject());
		LabelWrapper _date = new LabelWrapper();
		_date.setObject((TextView) _holder.GetView(4).getObject());
		// An empty avatar path uses the avatar drawable prepared by st. Otherwise the path is
		// appended straight to the base url, without "sticker/", and the image is center-cropped
		// and then circle-cropped.
		if (mostCurrent._avatars.Get(_position).equals("")) {
			BitmapDrawable _d = new BitmapDrawable();
			_d.setObject((android.graphics.drawable.BitmapDrawable) mostCurrent._xmlbuilder.GetDrawable("avatar"));
			_avatar.setBackground(st._bitmaptodrawable(mostCurrent.activityBA, st._prepareavatar(mostCurrent.activityBA,
					(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
					_d.getBitmap()))).getObject());
		} else {
			JK_GlideRequestOptions _glideop = new JK_GlideRequestOptions();
			mostCurrent._glide.Load(db._getbaseurl(mostCurrent.activityBA) + BA.ObjectToString(mostCurrent._avatars.Get(_position)))
					.Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif"))
					.Apply(_glideop.CenterCrop()).Apply(_glideop.CircleCrop()).Into(_avatar);
		}
		// setDateFormat changes the format for every later DateTime.Date call, not just this row.
		DateTime.setDateFormat("yyyy/MM/dd");
		// In the date line below, the seconds text gets "000" appended as text before parsing.
		// "86400" becomes 86400000, while a decimal such as "1.5" would become "1.5000" and parse
		// as 1.5.
		_name.setText(BA.ObjectToCharSequence(mostCurrent._commentnames.Get(_position)));
		// comment times arrive in seconds; DateTime works in milliseconds
		_date.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.GregorianToPersian(DateTime.Date((long) Double.parseDouble(BA.ObjectToString(mostCurrent._commenttimes.Get(_position))
				+ "000")))));
		// Comment text is stored encrypted and decrypted with the same _jk_crypt used to encrypt
		// new feedback in the rating dialog.
		_comment.setText(BA.ObjectToCharSequence(mostCurrent._jk_crypt.decrypt(BA.ObjectToString(mostCurrent._commenttexts.Get(_position)))));
		_myrate.setRateStar((float) BA.ObjectToNumber(mostCurrent._commentrates.Get(_position)));
		// The row grows with its text: height = comment top + text height + 2% of the screen
		// height. For example, a top of 240px, text of 300px and 2% of 2000px give 580px.
		_comment.setHeight((int) mostCurrent._utils.GetTextHeight(_comment));
		_holder.setHeight(_comment.getTop() + _comment.getHeight() + Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
		// -1 is MATCH_PARENT in Android layout params, so each row spans the list width.
		_holder.setWidth(-1);
		ColorDrawable _cd = new ColorDrawable();
		// White background with 5dip corners and a 1dip light gray border.
		_cd.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.LightGray);
		_holder.setBackground(_cd.getObject());
		return "";
	}

	/**
	 * Each row is built once here and refilled by the bind handler. The order of AddView calls
	 * fixes the child indexes that handler reads.
	 */
	public static String _commentview_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
		ImageViewWrapper _avatar = new ImageViewWrapper();
		LabelWrapper _name = new LabelWrapper();
		LabelWrapper _comment = new LabelWrapper();
		LabelWrapper _date = new LabelWrapper();
		RatingStar _myrate = new RatingStar();
		_avatar.Initialize(mostCurrent.activityBA, "");
		_name.Initialize(mostCurrent.activityBA, "");
		_comment.Initialize(mostCurrent.activityBA, "");
		_myrate.Initialize(mostCurrent.activityBA, "");
		_date.Initialize(mostCurrent.activityBA, "");
		// Five stars drawn from the star drawable, shown read-only.
		_myrate.setStarImage(mostCurrent._xmlbuilder.GetDrawable("star"));
		_myrate.setRateCount(5);
		_myrate.setClickable(false);
		_name.setTypeface(mostCurrent._typeface.getObject());
		_name.setTextColor(Colors.Black);
		_name.setGravity(Gravity.RIGHT);
		_comment.setTypeface(mostCurrent._typeface.getObject());
		_comment.setTextColor(Colors.Black);
		_comment.setGravity(Gravity.RIGHT);
		_date.setTypeface(mostCurrent._typeface.getObject());
		_date.setTextColor(Colors.Black);
		_date.setGravity(Gravity.LEFT);
		_avatar.setGravity(Gravity.FILL);
		_holder.AddView(_avatar.getObject(), Common.PerXToCurrent(83.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(12.0F, mostCurrent.activityBA));
		_holder.AddView(_name.getObject(), Common.PerXToCurrent(22.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(58.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
		_holder.AddView(_comment.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(12.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(92.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
		_holder.AddView(_myrate.getObject(), Common.PerXToCurrent(58.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(7.0F, mostCurrent.activityBA), Common.DipToCurrent(95), Common.DipToCurrent(16));
		_holder.AddView(_date.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.DipToCurrent(100),
				Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
		return "";
	}

	/**
	 * Mirrors _addmarksticker_onerrorresponse, with the tag "delmarksticker" pointing at
	 * _delmarksticker_onpositiveclick for a retry.
	 */
	public static String _delmarksticker_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
		Common.ProgressDialogHide();
		st._showconnectionerror(mostCurrent.activityBA, "delmarksticker");
		return "";
	}

	public static String _delmarksticker_onpositiveclick() throws Exception {
		db._delmarksticker(mostCurrent.activityBA,
				(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
				mostCurrent._settings.GetString("username", ""), mostCurrent._settings.GetString("password", ""));
		return "";
	}

	/**
	 * Same branching as the add response. On "success" the flag becomes 0 and the menu item gets
	 * back its white icon and its original title.
	 */
	public static String _delmarksticker_onresponse(String _response, String _url) throws Exception {
		JSONParser _parser = new JSONParser();
		_parser.Initialize(_response);
		Common.ProgressDialogHide();
		String _message = BA.ObjectToString(_parser.NextObject().Get("message"));
		if (_message.contains("FunError")) {
			_sessionexpired();
		} else if (_message.contains("TimeWrongClose")) {
			_timewrongclose();
		} else if (_message.equals("success")) {
			_favoriteflag = BA.NumberToString(0);
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u0627\u0632 \u0644\u06cc\u0633\u062a \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u0647 \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u062f",
					MaterialToast.LENGTH_SHORT, 1, mostCurrent._typeface.getObject());
			mostCurrent._menuitem.setIcon(mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA, Common.Chr(61469), 20, Colors.White,
					mostCurrent._icontypeface.getObject()));
			mostCurrent._menuitem.setTitle(BA.ObjectToCharSequence("\u0646\u0634\u0627\u0646 \u06af\u0630\u0627\u0631\u06cc"));
		}
		return "";
	}

	public static String _dialog_rating_bar_onratingfinalclick(int _star) throws Exception {
		// Sets the label under the dialog stars for ratings 1 to 5. Any other value leaves the
		// text unchanged.
		switch (_star) {
			case 1:
				mostCurrent._rating_label.setText(BA.ObjectToCharSequence("\u062e\u0648\u0634\u0645 \u0646\u06cc\u0648\u0645\u062f"));
				break;
			case 2:
				mostCurrent._rating_label.setText(BA.ObjectToCharSequence("\u0628\u062f \u0646\u0628\u0648\u062f"));
				break;
			case 3:
				mostCurrent._rating_label.setText(BA.ObjectToCharSequence("\u0645\u0639\u0645\u0648\u0644\u06cc \u0628\u0648\u062f"));
				break;
			case 4:
				mostCurrent._rating_label.setText(BA.ObjectToCharSequence("\u062e\u0648\u0628 \u0628\u0648\u062f"));
				break;
			case 5:
				mostCurrent._rating_label.setText(BA.ObjectToCharSequence("\u0639\u0627\u0634\u0642\u0634\u0645"));
				break;
			default:
				break;
		}
		return "";
	}

	/**
	 * The neutral button submits. A dialog rating of 0 only shows a toast and sends nothing.
	 */
	public static String _dialog_rating_onneutralclick() throws Exception {
		if (mostCurrent._dialog_emorate.GetRating() > 0) {
			// The wait dialog is hidden by either addcommentandrating handler. The page's rating
			// bar takes the new value at once, before the reply confirms it.
			_showwaitdialog();
			db._addcommentandrating(mostCurrent.activityBA,
					(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
					mostCurrent._dialog_emorate.GetRating(),
					mostCurrent._jk_crypt.encrypt(mostCurrent._dialog_rating_feedback.getText()),
					mostCurrent._settings.GetString("username", ""),
					mostCurrent._settings.GetString("password", ""));
			mostCurrent._ratingbar.setRating(mostCurrent._dialog_emorate.GetRating());
			Phone.HideKeyboard(mostCurrent._activity);
		} else {
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u0628\u0627\u06cc\u062f \u0628\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0647\u06cc\u062f",
					MaterialToast.LENGTH_SHORT, 3, mostCurrent._typeface.getObject());
		}
		return "";
	}

	public static String _dialog_rating_onpositiveclick() throws Exception {
		// Puts the page's bar back to the stored user rating. The cast truncates, so "4.5" becomes
		// 4.
		mostCurrent._ratingbar.setRating((int) Double.parseDouble(_userrate));
		return "";
	}

	/**
	 * Reached from every FunError branch. It clears T6W8F23 and both stored credentials, opens
	 * login and finishes this screen.
	 */
	public static String _sessionexpired() throws Exception {
		mostCurrent._settings.SaveBoolean("T6W8F23", false);
		mostCurrent._settings.SaveString("username", "");
		mostCurrent._settings.SaveString("password", "");
		mostCurrent._toast.Initialize(mostCurrent.activityBA,
				"\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",
				MaterialToast.LENGTH_SHORT, 3, mostCurrent._typeface.getObject());
		Common.StartActivity(processBA, login.getObject());
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _feedback_ontextchanged(String _old, String _new) throws Exception {
		// Cuts text longer than the limit and puts the cursor at the end. For example, with a
		// limit of 255, pasting 300 characters keeps the first 255. setText fires this handler
		// again, but then the length equals the limit and nothing changes.
		if (_new.length() > _maxfeedbacklength) {
			mostCurrent._dialog_rating_feedback.setText(BA.ObjectToCharSequence(_new.substring(0, _maxfeedbacklength)));
			mostCurrent._dialog_rating_feedback.setSelectionStart(_maxfeedbacklength);
		}
		return "";
	}

	public static String _floatingactionbutton1_click() throws Exception {
		// Opens the same rating dialog as tapping the page's rating bar.
		_rate_onratingclick(0);
		return "";
	}

	public static Object _getsticker_event(String _methodname, Object[] _args) throws Exception {
		try {
			// the key is shared with the token, which re-keys it on every request
			mostCurrent._encryptor.Initialize(processBA, "YOUR_LINK_DECRYPTION_KEY");
			// Decrypts the stored link and hands it to st._openlink. Any exception, for example
			// from a link still "" before data arrives, is recorded and st._showerrormessage is
			// shown instead.
			st._openlink(mostCurrent.activityBA, mostCurrent._encryptor.decrypt(_stickerlink));
		} catch (Exception e) {
			processBA.setLastException(e);
			st._showerrormessage(mostCurrent.activityBA);
		}
		// The value returned is the result of the JavaObject event created for the click listener.
		return true;
	}

	/**
	 * Allocates every per-instance wrapper and resets the static strings and counters. It runs for
	 * each new instance before _activity_create, so lists and widgets never carry over from an
	 * earlier screen.
	 */
	public static String _globals() throws Exception {
		mostCurrent._actionbar = new ToolBarWrapper();
		mostCurrent._typeface = new TypefaceWrapper();
		// Both fonts load from assets. The text font is applied to nearly every label, button and
		// dialog; the icon font draws the menu and floating-button icons.
		mostCurrent._typeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
		mostCurrent._viewpager = new AHViewPager();
		mostCurrent._pagecontainer = new AHPageContainer();
		mostCurrent._collapsinglayout = new collapsing();
		mostCurrent._xmlbuilder = new XmlLayoutBuilder();
		mostCurrent._tablayout = new Hitex_AhMaterialTabLayout();
		mostCurrent._pcontent = new PanelWrapper();
		mostCurrent._backgroundpanel = new PanelWrapper();
		mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
		mostCurrent._settings = new wrapper();
		// The size 3 sets the number of pager pages built in _activity_create.
		mostCurrent._sliderpanels = new PanelWrapper[3];
		int _length = mostCurrent._sliderpanels.length;
		for (int _i = 0; _i < _length; _i++) {
			mostCurrent._sliderpanels[_i] = new PanelWrapper();
		}
		mostCurrent._showpersiannotice = new LabelWrapper();
		mostCurrent._descriptionlabel = new LabelWrapper();
		mostCurrent._commentheader = new LabelWrapper();
		mostCurrent._glide = new JK_Glide();
		_stickerlink = "";
		_getlabel = "";
		mostCurrent._drawer = new materialdrawer();
		mostCurrent._avatars = new List();
		mostCurrent._commentnames = new List();
		mostCurrent._commenttexts = new List();
		mostCurrent._commentrates = new List();
		mostCurrent._commenttimes = new List();
		mostCurrent._toast = new MaterialToast();
		mostCurrent._logindialog = new Yekta();
		_favoriteflag = "";
		_userrate = "";
		// The average shows "0" until the reply carries an "avg" entry.
		_averagerate = BA.NumberToString(0);
		mostCurrent._encryptor = new Wrapper();
		mostCurrent._recycler1 = new JK_LayoutView();
		mostCurrent._recycler2 = new JK_LayoutView();
		mostCurrent._recycler1titles = new List();
		mostCurrent._recycler1icons = new List();
		mostCurrent._recycler1names = new List();
		mostCurrent._recycler2titles = new List();
		mostCurrent._recycler2icons = new List();
		mostCurrent._recycler2names = new List();
		mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
		mostCurrent._ratingdialog = new MaterialStyledD();
		mostCurrent._dialog_rating_feedback = new com.fensatra.telvirix.Yekta();
		_maxfeedbacklength = 0;
		mostCurrent._commentsview = new JK_LayoutView();
		mostCurrent._utils = new JK_Utils();
		mostCurrent._persiandate = new ir.telvirix.persiandate.Wrapper();
		mostCurrent._ratingbar = new EmoRate();
		mostCurrent._dialog_emorate = new EmoRate();
		mostCurrent._rating_label = new LabelWrapper();
		mostCurrent._buttonlabel = new ButtonWrapper();
		mostCurrent._maxratelabel = new ButtonWrapper();
		mostCurrent._commentsbutton = new ButtonWrapper();
		mostCurrent._imageslider = new JK_LayoutView();
		mostCurrent._sliderimages = new List();
		mostCurrent._reportdialog = new MaterialDialogBuilder();
		_reportchoice = 0;
		_hascomments = false;
		mostCurrent._icontypeface = new TypefaceWrapper();
		mostCurrent._icontypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
		mostCurrent._iconfont = new com.telvirix.fontdrwable.wrapper();
		mostCurrent._jk_crypt = new ClassB4A();
		mostCurrent._phone = new Phone();
		mostCurrent._jsonparser = new JSONParser();
		mostCurrent._menuitem = new MenuItemWrapper();
		mostCurrent._menuitem_report = new MenuItemWrapper();
		mostCurrent._helpmenuitem = new MenuItemWrapper();
		mostCurrent._compatwrapper = new AppCompatBaseWrapper();
		mostCurrent._analytics = new GarrevoWrapper();
		return "";
	}

	public static String _imageslider_click(PanelWrapper _holder, int _position) throws Exception {
		return "";
	}

	public static int _imageslider_getitemcount() throws Exception {
		// The slider's count follows _sliderimages, which the data reply resets before filling.
		return mostCurrent._sliderimages.getSize();
	}

	public static String _imageslider_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
		ImageViewWrapper _img = new ImageViewWrapper();
		_img.setObject((ImageView) _holder.GetView(0).getObject());
		// Image URL is the base url + "sticker/" + the file name. Each cell is set to a square 35%
		// of the screen width.
		mostCurrent._glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
				+ BA.ObjectToString(mostCurrent._sliderimages.Get(_position)))
				.Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif")).Into(_img);
		_holder.setWidth(Common.PerXToCurrent(35.0F, mostCurrent.activityBA));
		_holder.setHeight(Common.PerXToCurrent(35.0F, mostCurrent.activityBA));
		return "";
	}

	public static String _imageslider_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
		ImageViewWrapper _img = new ImageViewWrapper();
		_img.Initialize(mostCurrent.activityBA, "");
		// The image is inset 2% from the cell's left and is 35% of the width on both sides.
		_holder.AddView(_img.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(35.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(35.0F, mostCurrent.activityBA));
		_holder.setColor(Colors.White);
		return "";
	}

	public static String _maxrate_click() throws Exception {
		// The average-rate counter behaves exactly like the all-comments button.
		_allcomments_click();
		return "";
	}

	public static String _mustlogin() throws Exception {
		// Event prefix mustlogin: the positive button opens login, the negative one opens
		// register, and the dialog can be cancelled.
		mostCurrent._logindialog.Initialize(mostCurrent.activityBA, "mustlogin");
		mostCurrent._logindialog.SetTitle(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f ."));
		mostCurrent._logindialog.SetPositiveText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628"));
		mostCurrent._logindialog.SetNegativeText(BA.ObjectToCharSequence("\u0627\u06cc\u062c\u0627\u062f \u062d\u0633\u0627\u0628"));
		mostCurrent._logindialog.SetPositiveBackgroundColor(Colors.RGB(77, 111, 141));
		mostCurrent._logindialog.SetFont(mostCurrent._typeface.getObject());
		mostCurrent._logindialog.SetCancelable(true);
		mostCurrent._logindialog.Show();
		return "";
	}

	public static String _mustlogin_onnegativeclick() throws Exception {
		Common.StartActivity(processBA, register.getObject());
		return "";
	}

	public static String _mustlogin_onpositiveclick() throws Exception {
		Common.StartActivity(processBA, login.getObject());
		return "";
	}

	public static String _showwaitdialog() throws Exception {
		CSBuilder _builder = new CSBuilder();
		// The typeface is applied through CSBuilder, since the progress dialog takes only a
		// CharSequence.
		_builder.Initialize().Typeface(mostCurrent._typeface.getObject())
				.Append(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."))
				.Pop();
		// Shown as not cancelable. Each caller's request has response and error handlers that call
		// ProgressDialogHide.
		Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence(_builder.getObject()), false);
		return "";
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _rate_onratingclick(int _star) throws Exception {
		// Needs T6W8F23 to be true, otherwise it shows the login prompt. Each call rebuilds the
		// shared dialog widgets, so the retry handler always reads the latest dialog.
		if (!mostCurrent._settings.GetBoolean("T6W8F23", false)) {
			_mustlogin();
		} else {
			PanelWrapper _dialog_panel = new PanelWrapper();
			_dialog_panel.Initialize(mostCurrent.activityBA, "");
			_dialog_panel.setHeight(Common.PerYToCurrent(35.0F, mostCurrent.activityBA));
			_dialog_panel.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
			// Event prefix dialog_rating_bar sends star picks to
			// _dialog_rating_bar_onratingfinalclick.
			mostCurrent._dialog_emorate.Initialize(mostCurrent.activityBA, "dialog_rating_bar");
			mostCurrent._rating_label.Initialize(mostCurrent.activityBA, "");
			mostCurrent._dialog_emorate.setHorizontalSpacing(-50);
			// Starts the dialog at the page's current rating, or at 5 when the user has not rated
			// yet (0).
			if (mostCurrent._ratingbar.GetRating() > 0) {
				mostCurrent._dialog_emorate.setRating(mostCurrent._ratingbar.GetRating());
			} else {
				mostCurrent._dialog_emorate.setRating(5);
			}
			_dialog_panel.AddView(mostCurrent._dialog_emorate.getObject(),
					Common.PerXToCurrent(26.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
					Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
			mostCurrent._rating_label.setTypeface(mostCurrent._typeface.getObject());
			mostCurrent._rating_label.setGravity(Gravity.CENTER);
			_dialog_panel.AddView(mostCurrent._rating_label.getObject(),
					Common.PerXToCurrent(22.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(7.0F, mostCurrent.activityBA),
					Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
			// Event prefix feedback sends edits to _feedback_ontextchanged, which enforces the
			// 255-character limit set next.
			mostCurrent._dialog_rating_feedback.Initialize(mostCurrent.activityBA, "feedback");
			mostCurrent._dialog_rating_feedback.setMaxCharacters(255);
			mostCurrent._dialog_rating_feedback.setHintText(BA.ObjectToCharSequence("\u0646\u0638\u0631 \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
			mostCurrent._dialog_rating_feedback.SetTypeFace(mostCurrent._typeface.getObject());
			mostCurrent._dialog_rating_feedback.setAccentTypeface(mostCurrent._typeface.getObject());
			mostCurrent._dialog_rating_feedback.setHintTextSize(13.5F);
			// The field's top is the dialog bar's height minus 2.5% of the screen height, so it
			// overlaps the bottom of the stars slightly.
			_dialog_panel.AddView(mostCurrent._dialog_rating_feedback.getObject(),
					Common.PerXToCurrent(7.0F, mostCurrent.activityBA),
					mostCurrent._dialog_emorate.getHeight() - Common.PerYToCurrent(2.5F, mostCurrent.activityBA),
					Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
			_maxfeedbacklength = mostCurrent._dialog_rating_feedback.GetMaxCharacters();
			// Event prefix dialog_rating sends the positive button to
			// _dialog_rating_onpositiveclick and the neutral button to
			// _dialog_rating_onneutralclick.
			mostCurrent._ratingdialog.Initialize(mostCurrent.activityBA, "dialog_rating",
					mostCurrent._ratingdialog.Theme_LIGHT);
			mostCurrent._ratingdialog.SetPositiveText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"));
			mostCurrent._ratingdialog.SetNeutralText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0646\u0638\u0631"));
			mostCurrent._ratingdialog.SetCustomView(_dialog_panel.getObject());
			mostCurrent._ratingdialog.SetStyle(mostCurrent._ratingdialog.HEADER_WITH_ICON);
			mostCurrent._ratingdialog.SetIcon(mostCurrent._xmlbuilder.GetDrawable("five_star"));
			mostCurrent._ratingdialog.WithOverlay(true, Colors.RGB(123, 123, 123));
			mostCurrent._ratingdialog.SetButtonsTypeface(mostCurrent._typeface.getObject(), Colors.DarkGray);
			mostCurrent._ratingdialog.Show();
		}
		return "";
	}

	public static int _recycler1_getitemcount() throws Exception {
		// The first list's count follows its titles list, filled together with the icons and
		// names.
		return mostCurrent._recycler1titles.getSize();
	}

	public static String _recycler1_itemclick(PanelWrapper _holder, int _position) throws Exception {
		// Writes the tapped pack's name, title and icon to the same settings keys this screen
		// reads in _activity_create. It then starts addstickers2 and finishes this screen.
		mostCurrent._settings.SaveString("StickerName",
				BA.ObjectToString(mostCurrent._recycler1names.Get(_position)));
		mostCurrent._settings.SaveString("StickerTitle",
				BA.ObjectToString(mostCurrent._recycler1titles.Get(_position)));
		mostCurrent._settings.SaveString("StickerIcon",
				BA.ObjectToString(mostCurrent._recycler1icons.Get(_position)));
		Common.StartActivity(processBA, addstickers2.getObject());
		mostCurrent._activity.Finish();
		return "";
	}

	/**
	 * Children 0, 1 and 2 are the icon, name and add label, in the AddView order of
	 * _recycler1_oncreateviewholder.
	 */
	public static String _recycler1_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
		ImageViewWrapper _icon = new ImageViewWrapper();
		_icon.setObject((ImageView) _holder.GetView(0).getObject());
		LabelWrapper _name = new LabelWrapper();
		_name.setObject((TextView) _holder.GetView(1).getObject());
		LabelWrapper _addlabel = new LabelWrapper();
		_addlabel.setObject((TextView) _holder.GetView(2).getObject());
		_name.setTypeface(mostCurrent._typeface.getObject());
		_addlabel.setTypeface(mostCurrent._typeface.getObject());
		_addlabel.setTextColor(Colors.Gray);
		_name.setGravity(Gravity.CENTER);
		_name.setTextColor(Colors.Black);
		_name.setTextSize(10.5F);
		_name.setText(BA.ObjectToCharSequence(mostCurrent._recycler1titles.Get(_position)));
		_addlabel.setText(BA.ObjectToCharSequence("\u0627\u0641\u0632\u0648\u062f\u0646"));
		_addlabel.setTextSize(9.5F);
		_addlabel.setGravity(Gravity.CENTER);
		// Icon URL is the base url + "sticker/" + the icon file, with loader.gif while loading.
		mostCurrent._glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
				+ BA.ObjectToString(mostCurrent._recycler1icons.Get(_position)))
				.Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif")).Into(_icon);
		_icon.setGravity(Gravity.FILL);
		ColorDrawable _d = new ColorDrawable();
		_d.Initialize2(4095, 38, Common.DipToCurrent(1), Colors.RGB(99, 137, 168));
		_addlabel.setBackground(_d.getObject());
		// Each cell is 27.5% of the screen width by 26% of its height.
		_holder.setWidth(Common.PerXToCurrent(27.5F, mostCurrent.activityBA));
		_holder.setHeight(Common.PerYToCurrent(26.0F, mostCurrent.activityBA));
		return "";
	}

	public static String _recycler1_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
		ImageViewWrapper _icon = new ImageViewWrapper();
		LabelWrapper _name = new LabelWrapper();
		LabelWrapper _addlabel = new LabelWrapper();
		_name.Initialize(mostCurrent.activityBA, "");
		_addlabel.Initialize(mostCurrent.activityBA, "");
		_icon.Initialize(mostCurrent.activityBA, "");
		// Vertical positions also use PerX, so the icon (24% square), name (from 26%) and label
		// (from 32.5%) keep their proportions to the screen width.
		_holder.AddView(_icon.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), 0,
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA));
		_holder.AddView(_name.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(26.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(5.5F, mostCurrent.activityBA));
		_holder.AddView(_addlabel.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(32.5F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
		return "";
	}

	public static int _recycler2_getitemcount() throws Exception {
		// Same handlers as recycler1, backed by the recycler2 lists filled from "str".
		return mostCurrent._recycler2titles.getSize();
	}

	public static String _recycler2_itemclick(PanelWrapper _holder, int _position) throws Exception {
		mostCurrent._settings.SaveString("StickerName",
				BA.ObjectToString(mostCurrent._recycler2names.Get(_position)));
		mostCurrent._settings.SaveString("StickerTitle",
				BA.ObjectToString(mostCurrent._recycler2titles.Get(_position)));
		mostCurrent._settings.SaveString("StickerIcon",
				BA.ObjectToString(mostCurrent._recycler2icons.Get(_position)));
		Common.StartActivity(processBA, addstickers2.getObject());
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _recycler2_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
		ImageViewWrapper _icon = new ImageViewWrapper();
		_icon.setObject((ImageView) _holder.GetView(0).getObject());
		LabelWrapper _name = new LabelWrapper();
		_name.setObject((TextView) _holder.GetView(1).getObject());
		LabelWrapper _addlabel = new LabelWrapper();
		_addlabel.setObject((TextView) _holder.GetView(2).getObject());
		_name.setTypeface(mostCurrent._typeface.getObject());
		_addlabel.setTypeface(mostCurrent._typeface.getObject());
		_addlabel.setTextColor(Colors.Gray);
		_name.setGravity(Gravity.CENTER);
		_name.setTextColor(Colors.Black);
		_name.setTextSize(10.5F);
		_name.setText(BA.ObjectToCharSequence(mostCurrent._recycler2titles.Get(_position)));
		_addlabel.setText(BA.ObjectToCharSequence("\u0627\u0641\u0632\u0648\u062f\u0646"));
		_addlabel.setTextSize(9.5F);
		_addlabel.setGravity(Gravity.CENTER);
		mostCurrent._glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
				+ BA.ObjectToString(mostCurrent._recycler2icons.Get(_position)))
				.Thumbnail(mostCurrent._glide.With().LoadAssets("loader.gif")).Into(_icon);
		_icon.setGravity(Gravity.FILL);
		ColorDrawable _d = new ColorDrawable();
		_d.Initialize2(4095, 38, Common.DipToCurrent(1), Colors.RGB(99, 137, 168));
		_addlabel.setBackground(_d.getObject());
		_holder.setWidth(Common.PerXToCurrent(27.5F, mostCurrent.activityBA));
		_holder.setHeight(Common.PerYToCurrent(26.0F, mostCurrent.activityBA));
		return "";
	}

	public static String _recycler2_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
		ImageViewWrapper _icon = new ImageViewWrapper();
		LabelWrapper _name = new LabelWrapper();
		LabelWrapper _addlabel = new LabelWrapper();
		_name.Initialize(mostCurrent.activityBA, "");
		_addlabel.Initialize(mostCurrent.activityBA, "");
		_icon.Initialize(mostCurrent.activityBA, "");
		_holder.AddView(_icon.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), 0,
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA));
		_holder.AddView(_name.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(26.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(5.5F, mostCurrent.activityBA));
		_holder.AddView(_addlabel.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
				Common.PerXToCurrent(32.5F, mostCurrent.activityBA),
				Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
		return "";
	}

	public static String _reportdialog_onsinglechoiceselect(int _which, String _text) throws Exception {
		// Keeps the chosen index for a retry, sends it with the stored sticker id and credentials,
		// and shows the wait dialog that the reportsticker handlers hide.
		_reportchoice = _which;
		db._reportsticker(mostCurrent.activityBA,
				(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
				_reportchoice, mostCurrent._settings.GetString("username", ""),
				mostCurrent._settings.GetString("password", ""));
		_showwaitdialog();
		return "";
	}

	public static String _reportsticker_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
		Common.ProgressDialogHide();
		st._showconnectionerror(mostCurrent.activityBA, "reportsticker");
		return "";
	}

	public static String _reportsticker_onpositiveclick() throws Exception {
		// Retries with the index saved by the last selection.
		db._reportsticker(mostCurrent.activityBA,
				(int) Double.parseDouble(mostCurrent._settings.GetString("sticker_id", "")),
				_reportchoice, mostCurrent._settings.GetString("username", ""),
				mostCurrent._settings.GetString("password", ""));
		return "";
	}

	/**
	 * FunError ends the session. Only an exact "success" shows the confirmation toast.
	 */
	public static String _reportsticker_onresponse(String _response, String _url) throws Exception {
		JSONParser _parser = new JSONParser();
		_parser.Initialize(_response);
		Common.ProgressDialogHide();
		String _message = BA.ObjectToString(_parser.NextObject().Get("message"));
		if (_message.contains("FunError")) {
			_sessionexpired();
		} else if (_message.equals("success")) {
			mostCurrent._toast.Initialize(mostCurrent.activityBA,
					"\u06af\u0632\u0627\u0631\u0634 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f !",
					MaterialToast.LENGTH_SHORT, 1, mostCurrent._typeface.getObject());
		}
		return "";
	}

	/**
	 * No ProgressDialogHide, because no wait dialog is shown for this request. The loading
	 * indicator stays up until a retry succeeds.
	 */
	public static String _stickerdata_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
		st._showconnectionerror(mostCurrent.activityBA, "stickerdata");
		return "";
	}

	public static String _stickerdata_onpositiveclick() throws Exception {
		db._stickerdata(mostCurrent.activityBA, mostCurrent._settings.GetString("StickerName", ""),
				mostCurrent._settings.GetString("username", ""), mostCurrent._settings.GetString("password", ""));
		return "";
	}

	public static String _stickerdata_onresponse(String _response, String _url) throws Exception {
		// only the first response read without an error is processed
		if (!mostCurrent._jsonparser.IsInitialized()) {
			// The parser from _globals starts uninitialized, so the first reply passes. After a
			// successful parse it stays initialized and later replies are skipped; the catch below
			// swaps in a fresh parser so a retry's reply is read.
			mostCurrent._jsonparser.Initialize(_response);
			try {
				// FunError is searched in the raw reply text, not in a message field.
				if (_response.contains("FunError")) {
					_sessionexpired();
				} else {
					Map _m = mostCurrent._jsonparser.NextObject();
					List _std = new List();
					_std.setObject((java.util.List) _m.Get("std"));
					List _ctd = new List();
					_ctd.setObject((java.util.List) _m.Get("ctd"));
					List _mtd = new List();
					_mtd.setObject((java.util.List) _m.Get("mtd"));
					List _ucd = new List();
					_ucd.setObject((java.util.List) _m.Get("ucd"));
					List _avg = new List();
					_avg.setObject((java.util.List) _m.Get("avg"));
					// Only the last "avg" entry counts, because each pass overwrites _m5. With no
					// entries _m5 stays uninitialized and the average keeps its earlier value; for
					// example, [{average: 4.2}] shows 4.2.
					Map _m5 = new Map();
					if (_avg.IsInitialized()) {
						int _last = _avg.getSize() - 1;
						for (int _i = 0; _i <= _last; _i++) {
							_m5.setObject((Map.MyMap) _avg.Get(_i));
						}
					}
					if (_m5.IsInitialized()) {
						_averagerate = BA.ObjectToString(_m5.Get("average"));
					}
					mostCurrent._maxratelabel.setText(BA.ObjectToCharSequence("\u0627\u0645\u062a\u06cc\u0627\u0632\n"
							+ _averagerate));
					// "mtd" needs at least one entry: with none, _m4 stays null, the Get throws,
					// and control moves to the catch below. The last entry's "favorite" sets the
					// flag and, when it equals 1, the red icon.
					int _last = _mtd.getSize() - 1;
					Map _m4 = null;
					for (int _i = 0; _i <= _last; _i++) {
						_m4 = new Map();
						_m4.setObject((Map.MyMap) _mtd.Get(_i));
					}
					_favoriteflag = BA.ObjectToString(_m4.Get("favorite"));
					if (_favoriteflag.equals(BA.NumberToString(1))) {
						mostCurrent._menuitem.setIcon(mostCurrent._iconfont.GetDrawable(mostCurrent.activityBA,
								Common.Chr(61469), 20, Colors.Red, mostCurrent._icontypeface.getObject()));
						mostCurrent._menuitem.setTitle(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0646\u0634\u0627\u0646"));
					}
					// Same last-entry rule for "ucd". A rate that reads as the text null becomes 0
					// before it is parsed into the page's rating bar.
					_last = _ucd.getSize() - 1;
					Map _m3 = null;
					for (int _i = 0; _i <= _last; _i++) {
						_m3 = new Map();
						_m3.setObject((Map.MyMap) _ucd.Get(_i));
					}
					_userrate = BA.ObjectToString(_m3.Get("rate"));
					if (_userrate.equals("null")) {
						_userrate = BA.NumberToString(0);
					}
					mostCurrent._ratingbar.setRating((int) Double.parseDouble(_userrate));
					// Each "stl" entry adds name_fa, icon and url to the first list's three
					// parallel lists, which are appended to without clearing. That is sound only
					// because this body runs once per parser.
					List _stl = new List();
					_stl.setObject((java.util.List) _m.Get("stl"));
					Map _map = new Map();
					int _posts = _stl.getSize();
					for (int _i = 0; _i < _posts; _i++) {
						_map.setObject((Map.MyMap) _stl.Get(_i));
						mostCurrent._recycler1titles.Add(_map.Get("name_fa"));
						mostCurrent._recycler1icons.Add(_map.Get("icon"));
						mostCurrent._recycler1names.Add(_map.Get("url"));
					}
					mostCurrent._recycler1.Show();
					List _str = new List();
					_str.setObject((java.util.List) _m.Get("str"));
					Map _map2 = new Map();
					_posts = _str.getSize();
					for (int _i = 0; _i < _posts; _i++) {
						_map2.setObject((Map.MyMap) _str.Get(_i));
						mostCurrent._recycler2titles.Add(_map2.Get("name_fa"));
						mostCurrent._recycler2icons.Add(_map2.Get("icon"));
						mostCurrent._recycler2names.Add(_map2.Get("url"));
					}
					mostCurrent._recycler2.Show();
					// The last "std" entry provides the encrypted link, the id saved as sticker_id
					// (which every later request parses) and the value shown on the count button.
					_last = _std.getSize() - 1;
					Map _m1 = null;
					for (int _i = 0; _i <= _last; _i++) {
						_m1 = new Map();
						_m1.setObject((Map.MyMap) _std.Get(_i));
					}
					_stickerlink = BA.ObjectToString(_m1.Get("link"));
					mostCurrent._settings.SaveString("sticker_id", BA.ObjectToString(_m1.Get("id")));
					_getlabel = BA.ObjectToString(_m1.Get("get"));
					mostCurrent._buttonlabel.setText(BA.ObjectToCharSequence("\u0628\u0627\u0632\u062f\u06cc\u062f\n"
							+ _getlabel));
					// The slider list is reset first. A missing "stb" list leaves it empty, so
					// Show displays no images.
					mostCurrent._sliderimages.Initialize();
					List _stb = new List();
					_stb.setObject((java.util.List) _m.Get("stb"));
					if (_stb.IsInitialized()) {
						Map _map3 = new Map();
						_posts = _stb.getSize();
						for (int _i = 0; _i < _posts; _i++) {
							_map3.setObject((Map.MyMap) _stb.Get(_i));
							mostCurrent._sliderimages.Add(_map3.Get("url"));
						}
					}
					mostCurrent._imageslider.Show();
					// With at least one comment, page 1 gets the all-comments button (events
					// AllComments) at 85% down and the comment list (events CommentView) from 25%
					// down. Otherwise it gets a centered notice at 45%.
					if (_ctd.getSize() > 0) {
						mostCurrent._commentsbutton.Initialize(mostCurrent.activityBA, "AllComments");
						mostCurrent._commentsbutton.setText(BA.ObjectToCharSequence("\u0647\u0645\u0647 \u0646\u0638\u0631 \u0647\u0627"));
						mostCurrent._commentsbutton.setGravity(Gravity.CENTER);
						mostCurrent._commentsbutton.setTypeface(mostCurrent._typeface.getObject());
						mostCurrent._commentsbutton.setTextColor(Colors.RGB(99, 137, 168));
						mostCurrent._commentsbutton.setTextSize(18.0F);
						ColorDrawable _color = new ColorDrawable();
						_color.Initialize(Colors.White, 0);
						mostCurrent._commentsbutton.setBackground(_color.getObject());
						mostCurrent._sliderpanels[1].AddView(mostCurrent._commentsbutton.getObject(),
								Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(85.0F, mostCurrent.activityBA),
								Common.PerXToCurrent(45.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
						mostCurrent._commentsview.Initializer(mostCurrent.activityBA, "CommentView").ListView().Build();
						mostCurrent._commentsview.setHasFixedSize(false);
						mostCurrent._commentsview.setClickable(false);
						mostCurrent._commentsview.SpacingItemDecoration(10, true);
						mostCurrent._sliderpanels[1].AddView(mostCurrent._commentsview.getObject(),
								Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(25.0F, mostCurrent.activityBA),
								Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
						// The five comment lists are emptied and then refilled in one loop, one
						// entry each per comment, keeping them parallel for the bind handler.
						mostCurrent._avatars.Initialize();
						mostCurrent._commentnames.Initialize();
						mostCurrent._commenttexts.Initialize();
						mostCurrent._avatars.Initialize();
						mostCurrent._commentrates.Initialize();
						mostCurrent._commenttimes.Initialize();
						_hascomments = true;
						_last = _ctd.getSize() - 1;
						for (int _i = 0; _i <= _last; _i++) {
							Map _map4 = new Map();
							_map4.setObject((Map.MyMap) _ctd.Get(_i));
							mostCurrent._commentnames.Add(_map4.Get("name"));
							mostCurrent._commenttexts.Add(_map4.Get("comment"));
							mostCurrent._avatars.Add(_map4.Get("avatar"));
							mostCurrent._commentrates.Add(_map4.Get("rate"));
							mostCurrent._commenttimes.Add(_map4.Get("time"));
						}
						mostCurrent._commentsview.Show();
					} else {
						LabelWrapper _lbl = new LabelWrapper();
						_lbl.Initialize(mostCurrent.activityBA, "");
						_lbl.setTextColor(Colors.Black);
						_lbl.setText(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0646\u0638\u0631\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f."));
						_lbl.setGravity(Gravity.CENTER);
						_lbl.setTypeface(mostCurrent._typeface.getObject());
						_lbl.setTextSize(18.0F);
						mostCurrent._sliderpanels[1].AddView(_lbl.getObject(),
								Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
								Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
					}
					// Hiding the loading indicator and the covering panel reveals the finished
					// content, and happens only on the success path.
					mostCurrent._loadingindicator.setVisible(false);
					mostCurrent._backgroundpanel.setVisible(false);
					mostCurrent._encryptor.Initialize(processBA, "YOUR_LINK_DECRYPTION_KEY");
				}
			} catch (Exception e) {
				// Any failure above is recorded, sent to analytics under the title StickerData,
				// and shown as a connection error tagged stickerdata. That tag matches the retry
				// in _stickerdata_onpositiveclick.
				processBA.setLastException(e);
				mostCurrent._analytics.trackExceptionWithTitle("StickerData",
						Common.LastException(mostCurrent.activityBA).getObject());
				mostCurrent._jsonparser = new JSONParser();
				st._showconnectionerror(mostCurrent.activityBA, "stickerdata");
			}
		}
		return "";
	}

	public static String _timewrongclose() throws Exception {
		// Opens the timewrong screen and closes this one.
		Common.StartActivity(processBA, timewrong.getObject());
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _vp_pagechanged(int _position) throws Exception {
		// The floating rating button shows only on page 1. Pages 0 and 1 use 100% of the screen
		// height, and page 2 uses 140% for the long details text.
		switch (_position) {
			case 0:
				mostCurrent._floatingactionbutton1.Hide();
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
				break;
			case 1:
				mostCurrent._floatingactionbutton1.Show();
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
				break;
			case 2:
				mostCurrent._floatingactionbutton1.Hide();
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(140.0F, mostCurrent.activityBA));
				break;
			default:
				break;
		}
		return "";
	}

	public static String _vp_pagecreated(int _position, Object _pageview) throws Exception {
		// Sets the same per-page heights as _vp_pagechanged when a page is first created, without
		// touching the floating button.
		switch (_position) {
			case 0:
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
				break;
			case 1:
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
				break;
			case 2:
				mostCurrent._collapsinglayout._getviewpagerpanel()
						.setHeight(Common.PerYToCurrent(140.0F, mostCurrent.activityBA));
				break;
			default:
				break;
		}
		return "";
	}

	/**
	 * Hands a MenuWrapper to activity_createmenu (the _activity_createmenu handler) when it
	 * exists. It returns false when there is no such handler.
	 */
	public boolean _onCreateOptionsMenu(Menu menu) {
		if (processBA.subExists("activity_createmenu")) {
			processBA.raiseEvent2(null, true, "activity_createmenu", false, new MenuWrapper(menu));
			return true;
		}
		return false;
	}

	/**
	 * Keeps only a weak reference, so a pending post does not hold a destroyed activity in memory.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<>(activity);
		}

		@Override
		public void run() {
			addstickers current = mostCurrent;
			// Drops the message when no instance is current or when a different instance became
			// current before it ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (addstickers) Resume **");
			if (current == mostCurrent)
				processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		/**
		 * A null or true answer from activity_keypress consumes the key. A false answer on back
		 * finishes the activity, and on any other key returns false so the key reaches super.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Returns when setup already ran or no instance is current. While the root still has
			// width 0, it re-posts itself every 5 ms.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Writes the measured pixel height and width into the layout params, so the root keeps
			// that fixed size from here on, before the create events run.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
