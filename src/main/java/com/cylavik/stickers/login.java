/*
 * Runs a login screen on the B4A runtime. Android lifecycle and key callbacks are turned into
 * named events raised through the process-wide processBA, and the static underscore methods handle
 * those events. onCreate creates or reuses processBA, then WaitForLayout polls until the root
 * layout has a width, and afterFirstLayout builds activityBA, runs the globals and raises
 * activity_create and activity_resume. _activity_create builds the form by hand. _submit_onclick
 * validates and locks it before calling db._loginuser, and _loginuser_onresponse reads the JSON
 * reply. The static state (mostCurrent, processBA, isFirst, afterFirstLayout) outlives any one
 * instance, so every handler assumes mostCurrent is set.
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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.fensatra.telvirix.Yekta;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;

import ir.telvirix.encryption.Wrapper;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

/**
 * Each instance owns its own activityBA and views, but event dispatch goes through the static
 * processBA. The static handlers reach instance fields only through mostCurrent, which is null
 * between onPause and the next onResume.
 */
public class login extends AppCompatActivity implements B4AActivity {
    /**
     * Static flag, reset to false in onCreate and set by WaitForLayout once the root has a size.
     * It keeps afterFirstLayout from running twice for one creation.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance that is currently resumed or being created. onPause clears it, and onCreate and
     * onResume set it. Many methods compare this to mostCurrent to drop work for a stale instance.
     */
    public static login mostCurrent;
    /**
     * Held weakly so a paused, unfinished instance can still be garbage collected. A later
     * onCreate finishes it if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once per process on the first onCreate, and reused after that by every later
     * instance of this activity.
     */
    public static BA processBA;
    /**
     * True only for the first activity_create in the process. It is passed to the handler as
     * _firsttime, then cleared.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of subExists for activity_keypress. The Boolean stays null until the first key
     * press looks it up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ToolBarWrapper _actionbar = null;
    /**
     * Root content panel, which is expected to come from the "main" layout loaded in
     * _activity_create. The scroll container is added to it.
     */
    public PanelWrapper _pcontent = null;
    public TypefaceWrapper _lightfont = null;
    public XmlLayoutBuilder _xmllayoutbuilder = null;
    public WebViewWrapper _webview1 = null;
    public ScrollViewWrapper _scrollcontainer = null;
    public PanelWrapper _whitegroundpanel = null;
    /**
     * Username and password inputs. They are created in _globals and configured in
     * _activity_create, and _validateinputs and the reply handlers read or mark them.
     */
    public Yekta _usernamefield = null;
    public Yekta _passwordfield = null;
    /**
     * The submit button. Its progress value is set to 50 while a request runs, 100 on success and
     * -1 after a danger reply.
     */
    public com.telretec.telvirix.Yekta _submitbutton = null;
    public LabelWrapper _forgetlabel = null;
    public ImageViewWrapper _logoimage = null;
    public materialdrawer _navigationdrawer = null;
    /**
     * Preferences store. It receives the login results and the encrypted password, and
     * _getavatar_onpositiveclick reads the "avatar" value back from it.
     */
    public wrapper _preferences = null;
    public Wrapper _encrypt = null;
    public FloatingActionButtonWrapper _floatingactionbutton1 = null;
    public MaterialToast _toast = null;
    public TypefaceWrapper _iconfont = null;
    public com.telvirix.fontdrwable.wrapper _iconfontwrapper = null;
    public Phone _phone = null;
    public JSONParser _jsonparser = null;
    public AppCompatBaseWrapper _appcompatwrapper = null;
    public main _mainpage = null;
    public category _categorypage = null;
    public stickerlist _stickerlistpage = null;
    public profile _profilepage = null;
    public favorite _favoritepage = null;
    public search _searchpage = null;
    public addstickers _addstickerspage = null;
    public db _db = null;
    public st _st = null;
    public stickercreate _stickercreatepage = null;
    public about _aboutpage = null;
    public addstickers2 _addstickers2page = null;
    public amozesh _tutorialpage = null;
    public buystickerlist _buystickerlistpage = null;
    public comments _commentspage = null;
    public forgetpass _forgetpasspage = null;
    public messagesbox _messagespage = null;
    public notificationbox _notificationpage = null;
    public register _registerpage = null;
    public sendsticker _sendstickerpage = null;
    public starter _starterpage = null;
    public stickercreateview _stickercreateviewpage = null;
    public timewrong _timewrongpage = null;
    public transactions _transactionspage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. mostCurrent must be set before WaitForLayout or afterFirstLayout read
        // it, and processBA must exist before any hook runs.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // On first launch in the process the runtime is built, the handler methods of this class
        // are registered, and the screen density is recorded for later dip and percent
        // conversions.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.cylavik.stickers",
                    "com.cylavik.stickers.login");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
                p.finish();
            }
        }
        // Marked as paused until afterFirstLayout raises activity_resume. Events that arrive
        // before then are not treated as coming from a running activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared reference to the old activityBA so nothing can use it before
        // afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Re-arms the one-shot layout wait for this creation. It is needed because the flag is
        // static and stays true from an earlier instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, the layout wait is scheduled here after 5 ms. Otherwise wl
        // goes to the helper and is not posted by this method.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Polls every 5 ms until the root BALayout has been measured. Views are sized with PerX and
     * PerY values, which need a real width and height.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the layout was already handled, or when mostCurrent was cleared by a
            // pause while the wait was pending.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the root's layout params at the first measured width and height, and only then
            // marks the layout as done.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Second half of creation, run once the size is known. It builds the per-activity runtime,
     * runs the globals, raises activity_create, and raises activity_resume if this instance is
     * still current.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the wait was pending. In that case the
        // stale one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.login");

        // The shared reference is weak, so processBA does not keep a destroyed activity's BA
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the library's view id counter before this activity's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode path only. It announces the creation and rebinds the activity wrapper to the
        // shell runtime before the globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.login", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create, because _activity_create dereferences the
        // wrappers that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
        // Raises the create event with isFirst; _activity_create receives it as _firsttime.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can pause or replace this instance, for example by starting another
        // activity. When that happens the resume below is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so onCreateOptionsMenu runs again
        // and sees the menu items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items before the menu exists. The list is created lazily, and onCreateOptionsMenu
     * adds its entries in insertion order.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // onOptionsItemSelected then routes android.R.id.home to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items, returning false tells Android not to show a menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
                        // go on the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul. The item added as "Menu" therefore raises
            // menu_click, which _menu_click handles.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here. Every other item falls through to the platform
        // default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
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
        // Raised only when a handler exists, so no event lookup is made on each focus change
        // otherwise.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Listener for one collected menu item. It raises <eventName>_click with the item title as the
     * sender, and returning true marks the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle used when another screen starts this one.
     */
    public static Class<?> getObject() {
        return login.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The lookup runs once, on the first key press. Later presses use the cached Boolean.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and handled on the next message-loop
            // turn instead of inside onKeyDown. Other keys are handled at once, and only a false
            // result lets the platform see them.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the activity_keypress handler and turns its result into a consume decision. runDirectly
     * serves the direct path, and run serves the posted path, where kc holds the code.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // The handler's Boolean decides. Null or true consumes the key. False on Back finishes
            // the activity here, and false on any other key returns false. For example,
            // _activity_keypress returns true for Back after closing the drawer or finishing, so
            // this method does not call finish again.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same convention as key down: a null or true result from activity_keyup consumes the
            // key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has built _activity raises nothing, and neither does a
        // pause on a stale instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Dismisses any open message box before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes WaitForLayout and ResumeMessage drop their pending work. It
        // also makes the static handlers fail until the next onResume sets it again.
        mostCurrent = null;
        // An instance that is only paused, not finishing, is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference on any destroy.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before any check, so static handlers work again at once after a pause.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume one message later. It holds the activity weakly and checks that the
     * activity is still current before raising anything.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            login current = mostCurrent;
            // Dropped when the app paused again, or when another instance took over, before this
            // message ran.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the runtime. The hook is then given only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals and creates fresh view and helper wrappers
     * for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised per permission. A grant code of 0 is
            // PackageManager.PERMISSION_GRANTED, so the second value is true only for granted
            // permissions.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls the static initializeProcessGlobals of the main class in the app package
            // through reflection. Any failure becomes a RuntimeException, which aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Sets up the whole form once, in fixed order: preferences, the "main" layout, the scroll
        // container, the toolbar and drawer, the white card and its fields, the shadow, and
        // finally the encryptor. Positions are PerX and PerY values of the activity size, even for
        // views placed inside the card.
        mostCurrent._preferences.Initialize();
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        // The scroll content is 85% of the screen height. That holds the card at 5% plus 80%, so
        // it can scroll when the keyboard shrinks the window.
        mostCurrent._scrollcontainer.Initialize(mostCurrent.activityBA,
                Common.PerYToCurrent(85.0F, mostCurrent.activityBA));
        mostCurrent._pcontent.AddView(mostCurrent._scrollcontainer.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // The drawable is looked up by resource name at run time, and the same is done for the
        // logo and drop shadow below.
        mostCurrent._pcontent.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("authentication"));
        // The floating button is hidden on this screen.
        mostCurrent._floatingactionbutton1.setVisible(false);
        mostCurrent._actionbar.InitMenuListener();
        mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f"));
        mostCurrent._actionbar.setTitleTypeface(mostCurrent._lightfont.getObject());
        mostCurrent._actionbar.setTitleTextSize(15.0F);
        // The drawer is tied to the toolbar here. _activity_keypress later asks it whether it is
        // open.
        mostCurrent._navigationdrawer._initialize(mostCurrent.activityBA, mostCurrent._actionbar);
        // Back menu item drawn from the icon font
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"), "Menu",
                mostCurrent._iconfontwrapper.GetBitmap(mostCurrent.activityBA, Common.Chr(60194), 20, Colors.White,
                        mostCurrent._iconfont.getObject()), true);

        // Both gradient colors are white, so the result is a plain white card with 6dip rounded
        // corners.
        GradientDrawable gradient = new GradientDrawable();
        gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), new int[] {Colors.White, Colors.White});
        gradient.setCornerRadius(Common.DipToCurrent(6));

        mostCurrent._whitegroundpanel.Initialize(mostCurrent.activityBA, "WhiteGround");
        mostCurrent._whitegroundpanel.setBackground(gradient.getObject());
        mostCurrent._whitegroundpanel.setElevation(Common.DipToCurrent(4));
        // The card starts at 5%x, 5%y and is 90% wide and 80% tall. On a 1000x2000 px screen it
        // sits at (50,100) with a size of 900x1600.
        mostCurrent._scrollcontainer.getPanel().AddView(mostCurrent._whitegroundpanel.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(80.0F, mostCurrent.activityBA));

        BitmapDrawable logo = new BitmapDrawable();
        logo.setObject((android.graphics.drawable.BitmapDrawable) mostCurrent._xmllayoutbuilder.GetDrawable("logo"));
        mostCurrent._logoimage.Initialize(mostCurrent.activityBA, "");
        mostCurrent._logoimage.setBitmap(logo.getBitmap());
        mostCurrent._logoimage.setGravity(Gravity.CENTER);
        // The logo box is 17%x in and 60% wide, which centers it in the card. 17 plus 60 plus 13
        // makes up the card's 90% width.
        mostCurrent._whitegroundpanel.AddView(mostCurrent._logoimage.getObject(),
                Common.PerXToCurrent(17.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA));

        // The event prefix "username" is set here. Its views are stacked down the card at 18, 35,
        // 52 and 69 percent of screen height, each 10 to 15 percent tall.
        mostCurrent._usernamefield.Initialize(mostCurrent.activityBA, "username");
        mostCurrent._usernamefield.setFloatingLabelText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u060c \u0627\u06cc\u0645\u06cc\u0644 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646"));
        mostCurrent._usernamefield.setHintText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u060c \u0627\u06cc\u0645\u06cc\u0644 \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646"));
        mostCurrent._usernamefield.SetTypeFace(mostCurrent._lightfont.getObject());
        mostCurrent._usernamefield.setFloatingLabelTextColor(Colors.Black);
        mostCurrent._usernamefield.setHintTextSize(14.0F);
        mostCurrent._usernamefield.setAccentTypeface(mostCurrent._lightfont.getObject());
        // The floating label mode uses the same value 2 for both fields.
        mostCurrent._usernamefield.setFloatingLabel(2);
        mostCurrent._usernamefield.SingleLine();
        mostCurrent._whitegroundpanel.AddView(mostCurrent._usernamefield.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(18.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(15.0F, mostCurrent.activityBA));

        mostCurrent._passwordfield.Initialize(mostCurrent.activityBA, "password");
        // These limits are read back by _validateinputs, so a password must be 6 to 15 characters
        // to be submitted.
        mostCurrent._passwordfield.setMinCharacters(6);
        mostCurrent._passwordfield.setMaxCharacters(15);
        mostCurrent._passwordfield.setFloatingLabelText(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631"));
        mostCurrent._passwordfield.setHintText(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631"));
        mostCurrent._passwordfield.SetTypeFace(mostCurrent._lightfont.getObject());
        mostCurrent._passwordfield.setFloatingLabelTextColor(Colors.Black);
        mostCurrent._passwordfield.setHintTextSize(14.0F);
        mostCurrent._passwordfield.setAccentTypeface(mostCurrent._lightfont.getObject());
        mostCurrent._passwordfield.setFloatingLabel(2);
        mostCurrent._passwordfield.SingleLine();
        mostCurrent._passwordfield.setPasswordMode(true);
        mostCurrent._whitegroundpanel.AddView(mostCurrent._passwordfield.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(35.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(15.0F, mostCurrent.activityBA));

        // Error messages on both fields are aligned to the right.
        mostCurrent._usernamefield.setErrorGravity(Gravity.RIGHT);
        mostCurrent._passwordfield.setErrorGravity(Gravity.RIGHT);

        mostCurrent._submitbutton.Initialize(mostCurrent.activityBA, "Submit");
        mostCurrent._submitbutton.setCornerRadius(10.0F);
        // Endless mode is used with progress values 50 (submit), 100 (success) and -1 (danger
        // reply), which the login handlers set.
        mostCurrent._submitbutton.setMode(mostCurrent._submitbutton.MODE_ENDLESS);
        mostCurrent._submitbutton.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f"));
        mostCurrent._submitbutton.setTypeface(mostCurrent._lightfont.getObject());
        mostCurrent._submitbutton.setLoadingText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."));
        mostCurrent._submitbutton.setCompleteText(BA.ObjectToCharSequence("\u0627\u0646\u062c\u0627\u0645 \u0634\u062f"));
        mostCurrent._submitbutton.setErrorText(BA.ObjectToCharSequence("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f"));
        mostCurrent._submitbutton.setTextColor(Colors.White);
        mostCurrent._submitbutton.setNormalColor(Colors.RGB(99, 137, 168));
        mostCurrent._submitbutton.setCompleteColor(Colors.RGB(153, 204, 0));
        mostCurrent._submitbutton.setErrorColor(Colors.RGB(255, 68, 68));
        mostCurrent._submitbutton.setColorScheme(Colors.RGB(0, 221, 255), Colors.RGB(153, 204, 0),
                Colors.RGB(255, 187, 51), Colors.RGB(255, 68, 68));
        mostCurrent._whitegroundpanel.AddView(mostCurrent._submitbutton.getObject(),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(52.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA));

        // The event prefix "Forget" makes taps on this label reach _forget_click.
        mostCurrent._forgetlabel.Initialize(mostCurrent.activityBA, "Forget");
        mostCurrent._forgetlabel.setText(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f \u061f"));
        mostCurrent._forgetlabel.setTypeface(mostCurrent._lightfont.getObject());
        mostCurrent._forgetlabel.setSingleLine(true);
        mostCurrent._forgetlabel.setTextColor(Colors.Gray);
        mostCurrent._forgetlabel.setGravity(Gravity.CENTER);
        mostCurrent._whitegroundpanel.AddView(mostCurrent._forgetlabel.getObject(),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(69.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA));

        // Drop shadow right below the toolbar
        PanelWrapper shadow = new PanelWrapper();
        // The shadow is placed from the toolbar's current left, top, width and height. It starts
        // right under the toolbar, runs its full width, and is 4dip tall.
        shadow.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(shadow.getObject(), mostCurrent._actionbar.getLeft(),
                mostCurrent._actionbar.getHeight() + mostCurrent._actionbar.getTop(), mostCurrent._actionbar.getWidth(),
                Common.DipToCurrent(4));
        shadow.setBackground(mostCurrent._xmllayoutbuilder.GetDrawable("dropshadow"));

        // Must run before any submit, because _submit_onclick encrypts the password with this
        // instance.
        mostCurrent._encrypt.Initialize(processBA, "YOUR_ENCRYPTION_KEY");
        return "";
    }

    /**
     * Back first closes an open drawer and otherwise finishes the screen. Either way it returns
     * true, so HandleKeyDelayed does not finish again. Any other key returns false.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent._navigationdrawer._isdraweropen()) {
                mostCurrent._navigationdrawer._closedrawer();
            } else {
                mostCurrent._activity.Finish();
            }
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * On each resume, the status bar takes the theme's colorPrimaryDark.
     */
    public static String _activity_resume() throws Exception {
        mostCurrent._appcompatwrapper.SetStatusBarColor(mostCurrent.activityBA,
                mostCurrent._appcompatwrapper.GetThemeAttribute(mostCurrent.activityBA, "colorPrimaryDark"));
        return "";
    }

    public static String _forget_click() throws Exception {
        // The login screen stays open under the started screen.
        Common.StartActivity(processBA, forgetpass.getObject());
        return "";
    }

    public static String _getavatar_onerrorresponse(JK_VolleyError _error, String _tag) throws Exception {
        // The "getavatar" tag is passed to st._showconnectionerror.
        st._showconnectionerror(mostCurrent.activityBA, "getavatar");
        return "";
    }

    public static String _getavatar_onpositiveclick() throws Exception {
        // Re-sends the avatar request using the URL saved in preferences during the success reply,
        // with an empty default.
        db._getavatar(mostCurrent.activityBA, mostCurrent._preferences.GetString("avatar", ""));
        return "";
    }

    /**
     * The login is complete once the avatar step answers. The button shows full progress, a toast
     * is shown, and the screen closes.
     */
    public static String _getavatar_onresponse(String _response, String _tag) throws Exception {
        mostCurrent._submitbutton.setProgress(100);
        mostCurrent._toast.Initialize(mostCurrent.activityBA,
                "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u06cc\u062f !",
                MaterialToast.LENGTH_SHORT, 1, mostCurrent._lightfont.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Gives every wrapper a fresh object for this instance, and loads the two fonts from assets
     * once per creation. The page references and _phone are not touched here.
     */
    public static String _globals() throws Exception {
        mostCurrent._actionbar = new ToolBarWrapper();
        mostCurrent._pcontent = new PanelWrapper();
        mostCurrent._lightfont = new TypefaceWrapper();
        mostCurrent._lightfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
        mostCurrent._xmllayoutbuilder = new XmlLayoutBuilder();
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent._scrollcontainer = new ScrollViewWrapper();
        mostCurrent._whitegroundpanel = new PanelWrapper();
        mostCurrent._usernamefield = new Yekta();
        mostCurrent._passwordfield = new Yekta();
        mostCurrent._submitbutton = new com.telretec.telvirix.Yekta();
        mostCurrent._forgetlabel = new LabelWrapper();
        mostCurrent._logoimage = new ImageViewWrapper();
        mostCurrent._navigationdrawer = new materialdrawer();
        mostCurrent._preferences = new wrapper();
        mostCurrent._encrypt = new Wrapper();
        mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
        mostCurrent._toast = new MaterialToast();
        mostCurrent._iconfont = new TypefaceWrapper();
        mostCurrent._iconfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
        mostCurrent._iconfontwrapper = new com.telvirix.fontdrwable.wrapper();
        mostCurrent._phone = new Phone();
        mostCurrent._jsonparser = new JSONParser();
        mostCurrent._appcompatwrapper = new AppCompatBaseWrapper();
        return "";
    }

    public static String _loginuser_onerrorresponse(JK_VolleyError _error, String _tag) throws Exception {
        // The "loginuser" tag is passed to st._showconnectionerror.
        st._showconnectionerror(mostCurrent.activityBA, "loginuser");
        return "";
    }

    public static String _loginuser_onpositiveclick() throws Exception {
        // Re-sends the login using the field text as it is now, with no new validation.
        db._loginuser(mostCurrent.activityBA,
                st._prepareinput(mostCurrent.activityBA, mostCurrent._usernamefield.getText()),
                st._prepareinput(mostCurrent.activityBA, mostCurrent._passwordfield.getText()));
        return "";
    }

    /**
     * Expects a JSON object with type, id and message. A "danger" reply sets field errors and
     * unlocks the form. A "success" reply saves the account data, then either fetches the avatar
     * or finishes.
     */
    public static String _loginuser_onresponse(String _response, String _tag) throws Exception {
        try {
            mostCurrent._jsonparser.Initialize(_response);
            Map _mapdata = mostCurrent._jsonparser.NextObject();
            String _type = BA.ObjectToString(_mapdata.Get("type"));
            String _id = BA.ObjectToString(_mapdata.Get("id"));
            String _message = BA.ObjectToString(_mapdata.Get("message"));
            if (_type.equals("danger")) {
                // The ids are mapped to case indices in order, with "7" skipped. For example, "1"
                // gives 0, "8" gives 6 and "10" gives 8. An id of "7" or any unknown id sets no
                // error, but the form is still unlocked.
                switch (BA.switchObjectToInt(_id, "1", "2", "3", "4", "5", "6", "8", "9", "10")) {
                    case 0:
                        mostCurrent._usernamefield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 1:
                        mostCurrent._usernamefield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 2:
                        mostCurrent._passwordfield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 3:
                        mostCurrent._passwordfield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 4:
                        mostCurrent._passwordfield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 5:
                        mostCurrent._usernamefield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    case 6:
                        mostCurrent._usernamefield.setError(BA.ObjectToCharSequence(_message));
                        mostCurrent._passwordfield.setError(BA.ObjectToCharSequence(_message));
                        break;
                    // Case 7 is id "9". Its message is shown as a toast instead of a field error.
                    case 7:
                        mostCurrent._toast.Initialize(mostCurrent.activityBA, _message, MaterialToast.LENGTH_SHORT, 3,
                                mostCurrent._lightfont.getObject());
                        break;
                    case 8:
                        // Case 8 is id "10". It leaves for the time-wrong screen only when the
                        // message contains TimeWrongClose.
                        if (_message.contains("TimeWrongClose")) {
                            _gototimewrong();
                        }
                        break;
                    default:
                        break;
                }
                // Undoes the lock set in _submit_onclick so the user can try again.
                mostCurrent._usernamefield.setEnabled(true);
                mostCurrent._passwordfield.setEnabled(true);
                mostCurrent._submitbutton.setEnabled(true);
                mostCurrent._submitbutton.setProgress(-1);
            } else if (_type.equals("success")) {
                // The flag and profile fields are written before the avatar branch, so they are
                // stored even if the avatar download fails.
                mostCurrent._preferences.SaveBoolean("T6W8F23", true);
                mostCurrent._preferences.SaveString("email", BA.ObjectToString(_mapdata.Get("email")));
                mostCurrent._preferences.SaveString("username", BA.ObjectToString(_mapdata.Get("username")));
                mostCurrent._preferences.SaveString("namefamily", BA.ObjectToString(_mapdata.Get("namefamily")));
                // An avatar file left from an earlier account is removed before any new download.
                if (File.Exists(File.getDirInternal(), "avatar.png")) {
                    File.Delete(File.getDirInternal(), "avatar.png");
                }
                // An empty string, "null" or "[]null" (or no avatar field) all mean no avatar; the
                // login then finishes at once instead of waiting for a download.
                if (!BA.ObjectToString(_mapdata.Get("avatar")).equals("")
                        && !BA.ObjectToString(_mapdata.Get("avatar")).equals("[]null")
                        && !BA.ObjectToString(_mapdata.Get("avatar")).equals("null")) {
                    // The avatar URL is saved so _getavatar_onpositiveclick can retry it.
                    // _getavatar_onresponse then finishes the login.
                    mostCurrent._preferences.SaveString("avatar", BA.ObjectToString(_mapdata.Get("avatar")));
                    db._getavatar(mostCurrent.activityBA, BA.ObjectToString(_mapdata.Get("avatar")));
                } else {
                    mostCurrent._submitbutton.setProgress(100);
                    mostCurrent._toast.Initialize(mostCurrent.activityBA,
                            "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u06cc\u062f !",
                            MaterialToast.LENGTH_SHORT, 1, mostCurrent._lightfont.getObject());
                    mostCurrent._activity.Finish();
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or handling the response is recorded as the last exception,
            // reported to the tracker under the title "LoginUser", and offered for a retry as a
            // failed request is.
            processBA.setLastException(e);
            GarrevoWrapper tracker = new GarrevoWrapper();
            tracker.initTracker(processBA, "", "YOUR_GARREVO_API_KEY");
            tracker.trackExceptionWithTitle("LoginUser", Common.LastException(mostCurrent.activityBA).getObject());
            st._showconnectionerror(mostCurrent.activityBA, "loginuser");
        }
        return "";
    }

    /**
     * Handles the menu item added as "Menu" in _activity_create by closing the screen.
     */
    public static String _menu_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _submit_onclick() throws Exception {
        // When validation fails, the fields it flagged keep their errors and nothing is sent.
        if (_validateinputs()) {
            // The form is locked before the request, so repeated taps cannot send a second login
            // while one is pending.
            mostCurrent._usernamefield.setEnabled(false);
            mostCurrent._passwordfield.setEnabled(false);
            mostCurrent._submitbutton.setProgress(50);
            mostCurrent._submitbutton.setEnabled(false);
            Phone.HideKeyboard(mostCurrent._activity);
            db._loginuser(mostCurrent.activityBA,
                    st._prepareinput(mostCurrent.activityBA, mostCurrent._usernamefield.getText()),
                    st._prepareinput(mostCurrent.activityBA, mostCurrent._passwordfield.getText()));
            // The password from the field is saved encrypted with _encrypt, right after the
            // request is started.
            mostCurrent._preferences.SaveString("password",
                    mostCurrent._encrypt.encrypt(st._prepareinput(mostCurrent.activityBA,
                            mostCurrent._passwordfield.getText())));
        }
        return "";
    }

    public static String _gototimewrong() throws Exception {
        // Starts the time-wrong screen, then closes this one so Back does not return to the login.
        Common.StartActivity(processBA, timewrong.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Both checks always run, so the username and password errors can show together. For example,
     * an empty username with a 4-character password sets both errors and returns false. A
     * 16-character password fails the maximum of 15.
     */
    public static boolean _validateinputs() throws Exception {
        boolean _isvaliduser;
        boolean _isvalidpass;
        if (mostCurrent._usernamefield.getLength() == 0) {
            mostCurrent._usernamefield.setError(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"));
            _isvaliduser = false;
        } else {
            _isvaliduser = true;
        }

        if (mostCurrent._passwordfield.getLength() < mostCurrent._passwordfield.GetMinCharacters()) {
            mostCurrent._passwordfield.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u06a9\u0627\u0631\u06a9\u062a\u0631 "
                    + BA.NumberToString(mostCurrent._passwordfield.GetMinCharacters())
                    + " \u062d\u0631\u0641 \u0627\u0633\u062a"));
            _isvalidpass = false;
        } else if (mostCurrent._passwordfield.getLength() > mostCurrent._passwordfield.GetMaxCharacters()) {
            mostCurrent._passwordfield.setError(BA.ObjectToCharSequence("\u062d\u062f\u0627\u06a9\u062b\u0631 \u06a9\u0627\u0631\u06a9\u062a\u0631 "
                    + BA.NumberToString(mostCurrent._passwordfield.GetMaxCharacters())
                    + " \u062d\u0631\u0641 \u0627\u0633\u062a"));
            _isvalidpass = false;
        } else {
            _isvalidpass = true;
        }

        return _isvaliduser && _isvalidpass;
    }

    /**
     * Tapping or touching the white card hides the soft keyboard.
     */
    public static String _whiteground_click() throws Exception {
        Phone.HideKeyboard(mostCurrent._activity);
        return "";
    }

    public static String _whiteground_touch(int _action, float _x, float _y) throws Exception {
        Phone.HideKeyboard(mostCurrent._activity);
        return "";
    }
}
