/*
 * Runs the app's home screen as an Android activity driven by the b4a runtime. Lifecycle callbacks
 * create or reuse a process-wide BA, wait for the first layout pass, and then raise named events
 * such as activity_create, activity_resume and activity_keypress, which the static underscore
 * methods below handle. The home screen is a fixed five-row list. Its rows hold an image slider,
 * three horizontal sticker rows and two card rows with banner ads, all built when a row is bound.
 * One JSON response from db._getindex is split by _getindex_onresponse into parallel lists, which
 * each row's item-count, bind and click handlers read back through the static mostCurrent. Clicks
 * hand the selection to the next screen through sharedPrefs keys before starting it.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import aria.gp.listview.array.adapter.AriaAdapter;
import aria.gp.listview.array.adapter.AriaGridViewWrapper;

import com.github.javiersantos.bottomdialogs.Yekta;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.telvirix.appcompat.wrapper.AlertDialogWrapper;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

import ir.telvirix.glide.JK_Glide;
import ir.telvirix.glide.JK_GlideRequestOptions;
import ir.telvirix.glide.JK_GlideTransformation;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.viewpager2.Wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoBannerAdWrapper;
import me.garrevo.b4a.GarrevoWrapper;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set by WaitForLayout once the root layout has a non-zero width. Each onCreate clears it, so
     * every new instance waits for its own layout pass before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance that receives events. onCreate and onResume set it and onPause clears it. Every
     * static handler reaches its views, lists and dialogs through it, so those handlers need a
     * current instance while they run.
     */
    public static main mostCurrent;
    /**
     * Set in onPause only for an instance that is not finishing, so the next onCreate can finish
     * it. onDestroy clears it. The weak reference lets a finished activity be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event runtime. The first onCreate builds it and later instances reuse it, so it
     * outlives any single activity.
     */
    public static BA processBA;
    /**
     * True until the first activity_create of the process has been raised, then false. It is
     * passed to _activity_create as its first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module globals only once per process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Version read from the stv array of the index response. It stays 0 when stv is empty, and 0
     * never exceeds a positive version code, so no update prompt appears then.
     */
    public static int _latestversion = 0;
    /**
     * Version code of the installed package, set in _globals. It is compared with _latestversion
     * and with the saved update float.
     */
    public static int _versioncode = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Filled in call order by addMenuItem during activity_create. onCreateOptionsMenu turns each
     * entry into a real menu entry.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether an activity_keypress handler exists; null means it has not been
     * checked yet. onKeyUpSubExist caches the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public TypefaceWrapper appTypeface = null;
    public JK_LayoutView indexScrollView = null;
    public JK_LayoutView recycler1 = null;
    public JK_LayoutView recycler2 = null;
    public JK_LayoutView cardView1 = null;
    public JK_LayoutView cardView2 = null;
    public JK_LayoutView recycler3 = null;
    public JK_Glide glide = null;
    /**
     * The four slider lists run parallel, one entry per banner at the same index, all filled from
     * the stb array. _imageslider_click reads the type, url and title at the tapped position.
     */
    public List sliderTypes = null;
    public List sliderTitles = null;
    public List sliderImages = null;
    public List sliderUrls = null;
    /**
     * Each sticker row keeps three parallel lists: Icons, Names and the Titles declared further
     * down. Each holds a header entry, one entry per item and a trailer entry, so all three always
     * have the same size.
     */
    public List recycler1Icons = null;
    public List recycler1Names = null;
    public List recycler2Icons = null;
    public List recycler2Names = null;
    /**
     * The card lists run parallel, one entry per card, with no header or trailer. Names holds each
     * entry's url value.
     */
    public List cardView1Images = null;
    public List cardView1Names = null;
    public List cardView1Titles = null;
    public List cardView2Images = null;
    public List cardView2Names = null;
    public List cardView2Titles = null;
    public List recycler3Icons = null;
    public List recycler3Names = null;
    public List recycler1Titles = null;
    public List recycler2Titles = null;
    public List recycler3Titles = null;
    public Phone.PhoneIntents phoneIntents = null;
    public wrapper sharedPrefs = null;
    public XmlLayoutBuilder layoutBuilder = null;
    public IntentWrapper intentWrapper = null;
    /**
     * Shared by the channel, exit and changelog dialogs. Each one re-initializes it with its own
     * event prefix, and the changelog path swaps in a new object first.
     */
    public MaterialStyledD styledDialog = null;
    public ToolBarWrapper _actionbar = null;
    public Yekta bottomDialog = null;
    public PanelWrapper listPanel = null;
    public AVLoadingIndicatorViewWrapper loadingIndicator = null;
    public bottomnavigation bottomNavigation = null;
    public PanelWrapper _pcontent = null;
    public materialdrawer drawer = null;
    public FloatingActionButtonWrapper _floatingactionbutton1 = null;
    public ColorDrawable labelDrawable = null;
    public ColorDrawable roundedDrawable = null;
    public ColorDrawable clearDrawable = null;
    /**
     * The three store names and icons are kept in the same order. The grid row index chosen from
     * them is what _list_select switches on.
     */
    public List marketNames = null;
    public List marketImages = null;
    /**
     * Also serves as a has-loaded flag: IsInitialized becomes true once a GetIndex response has
     * been accepted.
     */
    public JSONParser jsonParser = null;
    public AppCompatBaseWrapper statusBarWrapper = null;
    public GarrevoWrapper analytics = null;
    /**
     * _globals creates it empty, and it is only initialized when row 0 of the home list is bound.
     * That is why the pause and resume handlers check IsInitialized first.
     */
    public Wrapper imageSlider = null;
    public JK_GlideRequestOptions sliderOptions = null;
    public JK_GlideTransformation roundedTransform = null;
    public JK_GlideTransformation fitTransform = null;
    public JK_GlideRequestOptions centerCropOptions = null;
    public JK_GlideRequestOptions itemOptions = null;
    /**
     * Filled together in _getindex_onresponse. All six must keep the same length as
     * recycler1Titles, because _recycler1_onbindviewholder indexes them by position.
     */
    public List itemVisibles = null;
    public List itemLefts = null;
    public List itemWidths = null;
    public List itemHeights = null;
    public List itemEnabled = null;
    public List itemBackgrounds = null;
    public category categoryScreen = null;
    public stickerlist stickerListScreen = null;
    public profile profileScreen = null;
    public favorite favoriteScreen = null;
    public search searchScreen = null;
    public addstickers addStickersScreen = null;
    public db dbModule = null;
    public st stModule = null;
    public stickercreate stickerCreateScreen = null;
    public about aboutScreen = null;
    public addstickers2 addStickers2Screen = null;
    public amozesh tutorialScreen = null;
    public buystickerlist buyStickerListScreen = null;
    public comments commentsScreen = null;
    public forgetpass forgetPassScreen = null;
    public login loginScreen = null;
    public messagesbox messagesScreen = null;
    public notificationbox notificationScreen = null;
    public register registerScreen = null;
    public sendsticker sendStickerScreen = null;
    public starter starterScreen = null;
    public stickercreateview stickerCreateViewScreen = null;
    public timewrong timeWrongScreen = null;
    public transactions transactionsScreen = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made current first, so that WaitForLayout and the resume path act on this instance.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads this class's event subs
        // and records the screen density for layout scaling. Later instances reuse the runtime and
        // instead finish a paused predecessor stored in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            // Skipped when the weak reference has been cleared or points to this same instance.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so that no stale activity runtime is reachable until afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset for this instance, so that WaitForLayout, which returns early once the flag is
        // set, keeps polling.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted after 5 ms only when startFromActivity returns true; wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Polls every 5 ms until the root layout has been measured. It then pins the layout params to
     * the measured size and runs afterFirstLayout exactly once, guarded by the static flag.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when a pass has already run, or when no instance is current, for example after
            // onPause.
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured height and width into the layout params, so the root holds fixed
            // pixel sizes before any layout is loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only that instance continues.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.main");
        // Published as a weak reference, so the process runtime can reach this activity's BA
        // without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the SHELL event is raised on the first create only, a CREATE event then
        // carries both runtimes, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process. Instance globals run on every create and give this
        // instance fresh wrappers through _globals before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create with isFirst as its argument. Clearing isFirst afterwards makes
        // every later create in the process report false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one, so resume is raised only
        // while this instance is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection, so items added through addMenuItem during
        // activity_create appear. Any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use, so onCreateOptionsMenu sees null when no item was ever
        // added.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // When an actionbarhomeclick handler exists, the home button of the platform action
            // bar is enabled through reflection. Any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when activity_create added no items.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // The value 1 asks the platform to show an item flagged for the bar as an
                    // action when there is room.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A click raises the lowercased event name plus _click. The Menu item added in
            // _activity_create therefore reaches _menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is raised as activity_actionbarhomeclick and consumed. Every
        // other item goes to the platform default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown whatever the hook does with it.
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
        // Raised only when a handler exists, and it carries the new focus state.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises eventName_click with the item title as the sender when its menu entry is tapped, and
     * reports the click as consumed.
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
     * Returns the class that Common.StartActivity receives. This file starts other screens the
     * same way, for example amozesh.getObject() and stickerlist.getObject().
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Whether the handler exists is checked once per instance and then reused for every key.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and up, the back key is consumed at once and its event is raised on a
            // later pass of the message loop. Other keys are raised immediately and fall through
            // to the platform when not handled.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.keyCode = keyCode;
                BA.handler.post(hkd);
                return true;
            } else {
                // A fresh HandleKeyDelayed is used only for its runDirectly method, so its keyCode
                // field stays unused here.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carries one key code to activity_keypress, either posted as a Runnable or called directly
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;

        @Override
        public void run() {
            runDirectly(keyCode);
        }

        public boolean runDirectly(int keyCode) {
            // The event is raised synchronously, so the result is the handler's return value, here
            // from _activity_keypress.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as handled, as does true. _activity_keypress returns true for
            // back, so back never reaches the finish call below through it.
            if (res == null || res)
                return true;
            // An unhandled back key closes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Follows the onKeyDown pattern for activity_keyup, with the existence check cached in its
        // own field and no deferral of the back key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // As with key down, a null or true result consumes the key; false passes it to the
            // platform.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to pause before afterFirstLayout has created the wrapper, or while a
        // newer instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so that handlers and already posted runnables see no current instance until
        // onResume.
        mostCurrent = null;
        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any destroy clears the remembered instance, whichever instance it pointed to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again before the posted resume message runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During first creation the resume event comes from afterFirstLayout instead, so only
        // later resumes post a message.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume for its activity only if that activity is still current when the
     * message runs. The weak reference keeps a finished activity from being held alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            // Skips the event when another instance, or none, became current between posting and
            // running.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first. The hook then receives the request and result codes, but
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals on the instance that is current at that
     * moment.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0 is
        // PERMISSION_GRANTED, so the second value is true only for granted permissions.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when any of the listed activity classes has a current instance. Each term is a plain
     * null check on that class's static mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (category.mostCurrent != null);
        vis = vis | (stickerlist.mostCurrent != null);
        vis = vis | (profile.mostCurrent != null);
        vis = vis | (favorite.mostCurrent != null);
        vis = vis | (search.mostCurrent != null);
        vis = vis | (addstickers.mostCurrent != null);
        vis = vis | (stickercreate.mostCurrent != null);
        vis = vis | (about.mostCurrent != null);
        vis = vis | (addstickers2.mostCurrent != null);
        vis = vis | (amozesh.mostCurrent != null);
        vis = vis | (buystickerlist.mostCurrent != null);
        vis = vis | (comments.mostCurrent != null);
        vis = vis | (forgetpass.mostCurrent != null);
        vis = vis | (login.mostCurrent != null);
        vis = vis | (messagesbox.mostCurrent != null);
        vis = vis | (register.mostCurrent != null);
        vis = vis | (sendsticker.mostCurrent != null);
        vis = vis | (stickercreateview.mostCurrent != null);
        vis = vis | (timewrong.mostCurrent != null);
        vis = vis | (transactions.mostCurrent != null);
        return vis;
    }

    /**
     * Opens the navigation drawer when the toolbar's navigation item is tapped.
     */
    public static String _actionbar_navigationitemclick() throws Exception {
        mostCurrent.drawer._opendrawer();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Copies mb.jpg from the assets into internal storage on first run; later launches find
        // the file and skip the copy.
        if (!File.Exists(File.getDirInternal(), "mb.jpg")) {
            File.Copy(File.getDirAssets(), "mb.jpg", File.getDirInternal(), "mb.jpg");
        }
        // Must be initialized before the help, channel and update values are read below.
        mostCurrent.sharedPrefs.Initialize();
        // The tutorial is shown until it has been completed once.
        if (!mostCurrent.sharedPrefs.GetBoolean("help", false)) {
            // The tutorial is started and this activity finishes without loading its layout, so
            // none of the setup below runs on that path.
            Common.StartActivity(processBA, amozesh.getObject());
            mostCurrent._activity.Finish();
            return "";
        }
        mostCurrent.analytics.initTracker(processBA, "", "YOUR_GARREVO_APP_KEY");
        // Image loads go through Glide's Volley integration. The options set next are applied per
        // use: rounded corners for slider pages, center crop for row backgrounds and fit-center
        // for sticker icons.
        mostCurrent.glide.Integration().Volley();
        mostCurrent.roundedTransform.FitCenter();
        // Corners of 4 dip: at density 3, DipToCurrent gives 12 px.
        mostCurrent.roundedTransform.RoundedCorners(Common.DipToCurrent(4), 0);
        mostCurrent.sliderOptions.Transform(mostCurrent.roundedTransform);
        mostCurrent.centerCropOptions.CenterCrop();
        mostCurrent.itemOptions.Transform(mostCurrent.fitTransform.FitCenter());
        // The steps below take their sizes from _actionbar and _pcontent, so they run after this
        // layout load.
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._actionbar.InitMenuListener();
        mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"));
        mostCurrent._actionbar.setTitleTypeface(mostCurrent.appTypeface.getObject());
        // Toolbar title uses the app typeface at text size 15.
        mostCurrent._actionbar.setTitleTextSize(15.0F);
        // The drawer is tied to the toolbar here, and _actionbar_navigationitemclick later opens
        // it.
        mostCurrent.drawer._initialize(mostCurrent.activityBA, mostCurrent._actionbar);
        BitmapDrawable _iconm = new BitmapDrawable();
        // The navigation icon comes from a drawable resource looked up by name and becomes the
        // icon of the menu item added below.
        _iconm.setObject((android.graphics.drawable.BitmapDrawable) mostCurrent.layoutBuilder.GetDrawable("i_navigation"));
        CSBuilder _message = new CSBuilder();
        _message.Initialize().Typeface(mostCurrent.appTypeface.getObject())
                .Append(BA.ObjectToCharSequence("\u06a9\u0627\u0646\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"))
                .Pop().PopAll();
        // The item's event name is Menu, which becomes menu_click when tapped. The true flag asks
        // for it to sit on the bar.
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_message.getObject()), "Menu", _iconm.getBitmap(), true);
        mostCurrent._floatingactionbutton1.setVisible(false);
        // The five-row home list starts hidden and fills _pcontent at its current height.
        // _getindex_onresponse makes it visible.
        mostCurrent.indexScrollView.Initializer(mostCurrent.activityBA, "IndexScroll").ListView().Build();
        mostCurrent.indexScrollView.setVisible(false);
        mostCurrent._pcontent.AddView(mostCurrent.indexScrollView.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mostCurrent._pcontent.getHeight());
        mostCurrent.indexScrollView.Show();
        // listPanel covers the whole content area in white and carries the loading indicator until
        // the index arrives.
        mostCurrent.listPanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent.listPanel.setColor(Colors.White);
        mostCurrent._pcontent.AddView(mostCurrent.listPanel.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent.loadingIndicator.Initialize(processBA, 0);
        mostCurrent.loadingIndicator.setIndicatorColor(Colors.RGB(99, 137, 168));
        // The indicator is a square 15%x on each side, placed at 43%x and 38%y. On a 1080 px wide
        // screen it is 162 px on each side, with its left edge at 464 px.
        mostCurrent.loadingIndicator.AddToParent(mostCurrent.listPanel.getObject(),
                Common.PerXToCurrent(43.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(38.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
        // Requests the home index. The answer arrives in _getindex_onresponse and failures in
        // _getindex_onerrorresponse.
        db._getindex(mostCurrent.activityBA);
        mostCurrent.bottomNavigation._initialize(mostCurrent.activityBA, mostCurrent._activity, "Main");
        // The bottom bar is 56 dip tall and sits a status-bar height above the content bottom.
        // With _pcontent at 1800 px, 56 dip at density 3 is 168 px, and with a 72 px status bar
        // its top is 1800 - 240 = 1560.
        mostCurrent._pcontent.AddView(mostCurrent.bottomNavigation._getview().getObject(), 0,
                mostCurrent._pcontent.getHeight() - (Common.DipToCurrent(56)
                + mostCurrent.statusBarWrapper.GetStatusBarHeight(mostCurrent.activityBA)),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(56));
        // Stays hidden until a parsed response shows it.
        mostCurrent.bottomNavigation._getview().setVisible(false);
        // Drop shadow under the toolbar.
        PanelWrapper _p = new PanelWrapper();
        _p.Initialize(mostCurrent.activityBA, "");
        // Placed along the toolbar's bottom edge, as wide as the toolbar and 4 dip tall.
        mostCurrent._activity.AddView(_p.getObject(), mostCurrent._actionbar.getLeft(),
                mostCurrent._actionbar.getHeight() + mostCurrent._actionbar.getTop(), mostCurrent._actionbar.getWidth(),
                Common.DipToCurrent(4));
        _p.setBackground(mostCurrent.layoutBuilder.GetDrawable("dropshadow"));
        // labelDrawable is white with corner radius 38 and a 1 dip border in the indicator's blue,
        // drawn behind each row's small label. roundedDrawable is white with 4 dip corners for
        // item panels, and clearDrawable is transparent for header panels.
        mostCurrent.labelDrawable.Initialize2(Colors.White, 38, Common.DipToCurrent(1), Colors.RGB(99, 137, 168));
        mostCurrent.roundedDrawable.Initialize2(Colors.White, Common.DipToCurrent(4), 0, Colors.White);
        mostCurrent.clearDrawable.Initialize2(Colors.Transparent, 0, 0, Colors.Transparent);
        mostCurrent.marketImages.Initialize();
        // Store icons are fetched from the base url plus the assets path. Their order must match
        // marketNames and the cases of _list_select.
        mostCurrent.marketImages.AddAll(Common.ArrayToList(new String[] {
                db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA) + "images/market/fc5cd1651d952.png",
                db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA) + "images/market/f11ef8ce41af3.png",
                db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA) + "images/market/6a9f1a5c6ba51.png"}));
        mostCurrent.marketNames.Initialize();
        mostCurrent.marketNames.AddAll(Common.ArrayToList(new String[] {"\u0627\u06cc\u0631\u0627\u0646 \u0627\u067e\u0633",
                "\u0645\u0627\u06cc\u06a9\u062a", "\u0628\u0627\u0632\u0627\u0631"}));
        // Shown on every full create until _channel_onnegativeclick saves the channel flag.
        if (!mostCurrent.sharedPrefs.GetBoolean("channel", false)) {
            // The channel prefix routes the dialog's negative button to _channel_onnegativeclick.
            mostCurrent.styledDialog.Initialize(mostCurrent.activityBA, "channel", mostCurrent.styledDialog.Theme_LIGHT);
            mostCurrent.styledDialog.SetDescription(BA.ObjectToCharSequence("\u0628\u0627 \u0648\u0631\u0648\u062f \u0628\u0647 \u06a9\u0627\u0646\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645 \u060c \u0627\u0632 \u0622\u062e\u0631\u06cc\u0646 \u0627\u062e\u0628\u0627\u0631 \u062f\u0631 \u0645\u0648\u0631\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645 \u0648 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0647\u0627\u06cc \u0622\u0646 \u0645\u0637\u0644\u0639 \u0634\u0648\u06cc\u062f .\n\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0631\u0648\u06cc \u06a9\u0644\u06cc\u062f \u0648\u0631\u0648\u062f \u0628\u0647 \u06a9\u0627\u0646\u0627\u0644 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f ."),
                    Colors.DarkGray, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
            mostCurrent.styledDialog.SetNegativeText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u06a9\u0627\u0646\u0627\u0644"));
            mostCurrent.styledDialog.SetPositiveText(BA.ObjectToCharSequence("\u0641\u0639\u0644\u0627 \u0646\u0647"));
            mostCurrent.styledDialog.SetTitle(BA.ObjectToCharSequence("\u06a9\u0627\u0646\u0627\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"),
                    Colors.Yellow, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
            // Cancelable, with a header image, a grey overlay and the app typeface on the buttons;
            // the changelog and exit dialogs repeat this styling.
            mostCurrent.styledDialog.SetCancelable(true);
            mostCurrent.styledDialog.SetStyle(mostCurrent.styledDialog.HEADER_WITH_TITLE);
            mostCurrent.styledDialog.SetHeaderDrawable(mostCurrent.layoutBuilder.GetDrawable("header2"));
            mostCurrent.styledDialog.WithOverlay(true, Colors.RGB(123, 123, 123));
            mostCurrent.styledDialog.SetButtonsTypeface(mostCurrent.appTypeface.getObject(), Colors.DarkGray);
            mostCurrent.styledDialog.Show();
        }
        // Show the changelog once per new version code.
        if (mostCurrent.sharedPrefs.GetFloat("update", 0.0F) < _versioncode) {
            // A dialog of its own: the channel dialog's buttons keep raising the _channel_ subs.
            mostCurrent.styledDialog = new MaterialStyledD();
            // Its own newupdate prefix keeps its buttons apart from the channel handlers.
            mostCurrent.styledDialog.Initialize(mostCurrent.activityBA, "newupdate", mostCurrent.styledDialog.Theme_LIGHT);
            mostCurrent.styledDialog.SetDescription(BA.ObjectToCharSequence("\u0647\u0645\u0647 \u0686\u06cc\u0632 :)"),
                    Colors.DarkGray, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
            mostCurrent.styledDialog.SetNegativeText(BA.ObjectToCharSequence("\u062e\u064c\u0628"));
            // The title ends with the installed version name from B4AApplication.
            mostCurrent.styledDialog.SetTitle(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0646\u0633\u062e\u0647 "
                    + B4AApplication.getVersionName() + ":"), Colors.Yellow, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
            mostCurrent.styledDialog.SetCancelable(true);
            mostCurrent.styledDialog.SetStyle(mostCurrent.styledDialog.HEADER_WITH_TITLE);
            mostCurrent.styledDialog.SetHeaderDrawable(mostCurrent.layoutBuilder.GetDrawable("header2"));
            mostCurrent.styledDialog.WithOverlay(true, Colors.RGB(123, 123, 123));
            mostCurrent.styledDialog.SetButtonsTypeface(mostCurrent.appTypeface.getObject(), Colors.DarkGray);
            mostCurrent.styledDialog.Show();
            // The code is stored as a float. With version code 12 and a saved 11.0, the dialog
            // shows and 12.0 is saved. The next launch compares 12.0 < 12, which is false, so the
            // dialog is skipped; a fresh install reads the default 0.0.
            if (mostCurrent.sharedPrefs.GetFloat("update", 0.0F) < _versioncode) {
                mostCurrent.sharedPrefs.SaveFloat("update", (float) _versioncode);
            }
        }
        return "";
    }

    /**
     * Returns true only for back, which closes an open drawer or else asks to exit. Other keys
     * return false and reach the platform through runDirectly.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        boolean _handled = false;
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent.drawer._isdraweropen()) {
                mostCurrent.drawer._closedrawer();
            } else {
                // Re-initializing the shared dialog with the sd prefix routes its neutral button
                // to _sd_onneutralclick, which exits, and its positive button to
                // _sd_onpositiveclick.
                mostCurrent.styledDialog.Initialize(mostCurrent.activityBA, "sd", mostCurrent.styledDialog.Theme_LIGHT);
                mostCurrent.styledDialog.SetCancelable(true);
                mostCurrent.styledDialog.SetDescription(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f"),
                        Colors.DarkGray, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
                mostCurrent.styledDialog.SetStyle(mostCurrent.styledDialog.HEADER_WITH_TITLE);
                mostCurrent.styledDialog.SetHeaderDrawable(mostCurrent.layoutBuilder.GetDrawable("header2"));
                mostCurrent.styledDialog.WithOverlay(true, Colors.RGB(123, 123, 123));
                mostCurrent.styledDialog.SetNeutralText(BA.ObjectToCharSequence("\u0628\u0644\u0647"));
                mostCurrent.styledDialog.SetPositiveText(BA.ObjectToCharSequence("\u062e\u06cc\u0631"));
                mostCurrent.styledDialog.SetButtonsTypeface(mostCurrent.appTypeface.getObject(), Colors.DarkGray);
                mostCurrent.styledDialog.SetTitle(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c \u0627\u0632 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"),
                        Colors.Yellow, mostCurrent.appTypeface.getObject(), Gravity.RIGHT);
                mostCurrent.styledDialog.Show();
            }
            // Back is reported as handled on both paths, so the activity is never finished by the
            // platform's own back handling.
            _handled = true;
        }
        return _handled;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The slider exists only after row 0 of the home list has been bound. Auto turning stops
        // while the activity is paused.
        if (mostCurrent.imageSlider.IsInitialized()) {
            mostCurrent.imageSlider.stopAutoTurning();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Each resume resets the status bar color to the theme's colorPrimaryDark.
        mostCurrent.statusBarWrapper.SetStatusBarColor(mostCurrent.activityBA,
                mostCurrent.statusBarWrapper.GetThemeAttribute(mostCurrent.activityBA, "colorPrimaryDark"));
        // Auto turning resumes only when the slider has been built.
        if (mostCurrent.imageSlider.IsInitialized()) {
            mostCurrent.imageSlider.startAutoTurning();
        }
        return "";
    }

    /**
     * The count follows the images list; names and titles are filled in step with it, so positions
     * line up.
     */
    public static int _cardview1_getitemcount() throws Exception {
        return mostCurrent.cardView1Images.getSize();
    }

    public static String _cardview1_itemclick(PanelWrapper _v, int _position) throws Exception {
        // Saves the card's url value as CatName and its title as CatTitle, then starts the sticker
        // list screen.
        mostCurrent.sharedPrefs.SaveString("CatName", BA.ObjectToString(mostCurrent.cardView1Names.Get(_position)));
        mostCurrent.sharedPrefs.SaveString("CatTitle", BA.ObjectToString(mostCurrent.cardView1Titles.Get(_position)));
        Common.StartActivity(processBA, stickerlist.getObject());
        return "";
    }

    public static String _cardview1_onbindviewholder(PanelWrapper _p, int _position) throws Exception {
        ImageViewWrapper _image1 = new ImageViewWrapper();
        // View 0 is the only image added in _cardview1_oncreateviewholder.
        _image1.setObject((ImageView) _p.GetView(0).getObject());
        // Loads from the base url plus banners/cards/ and the entry's img value. The asset
        // loader.gif is shown as a thumbnail until the image arrives.
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "banners/cards/"
                + BA.ObjectToString(mostCurrent.cardView1Images.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif")).Into(_image1);
        // Each card is 89%x by 25%y, for example 961 by 480 px on a 1080 by 1920 screen.
        _p.setWidth(Common.PerXToCurrent(89.0F, mostCurrent.activityBA));
        _p.setHeight(Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
        return "";
    }

    public static String _cardview1_oncreateviewholder(PanelWrapper _p, int _position) throws Exception {
        ImageViewWrapper _image1 = new ImageViewWrapper();
        _image1.Initialize(mostCurrent.activityBA, "");
        // The image is offset by -2%x and -15 dip and drawn 100%x by 200 dip, larger than the
        // panel size set on bind.
        _p.AddView(_image1.getObject(), -Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                -Common.DipToCurrent(15), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.DipToCurrent(200));
        return "";
    }

    public static int _cardview2_getitemcount() throws Exception {
        // The second card row follows the first, reading the lists filled from stcb2.
        return mostCurrent.cardView2Images.getSize();
    }

    public static String _cardview2_itemclick(PanelWrapper _v, int _position) throws Exception {
        // Uses the same CatName and CatTitle keys as the first card row.
        mostCurrent.sharedPrefs.SaveString("CatName", BA.ObjectToString(mostCurrent.cardView2Names.Get(_position)));
        mostCurrent.sharedPrefs.SaveString("CatTitle", BA.ObjectToString(mostCurrent.cardView2Titles.Get(_position)));
        Common.StartActivity(processBA, stickerlist.getObject());
        return "";
    }

    public static String _cardview2_onbindviewholder(PanelWrapper _p, int _position) throws Exception {
        ImageViewWrapper _image1 = new ImageViewWrapper();
        // Same single-image holder as the first card row, so view 0 is the image.
        _image1.setObject((ImageView) _p.GetView(0).getObject());
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "banners/cards/"
                + BA.ObjectToString(mostCurrent.cardView2Images.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif")).Into(_image1);
        _p.setWidth(Common.PerXToCurrent(89.0F, mostCurrent.activityBA));
        _p.setHeight(Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
        return "";
    }

    public static String _cardview2_oncreateviewholder(PanelWrapper _p, int _position) throws Exception {
        // Builds the same oversized image holder as the first card row.
        ImageViewWrapper _image1 = new ImageViewWrapper();
        _image1.Initialize(mostCurrent.activityBA, "");
        _p.AddView(_image1.getObject(), -Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                -Common.DipToCurrent(15), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.DipToCurrent(200));
        return "";
    }

    public static String _channel_onnegativeclick() throws Exception {
        // Saving the flag stops _activity_create from showing the channel dialog again. The
        // channel is then opened through st.
        if (!mostCurrent.sharedPrefs.GetBoolean("channel", false)) {
            mostCurrent.sharedPrefs.SaveBoolean("channel", true);
        }
        st._opentelegramchannel(mostCurrent.activityBA);
        return "";
    }

    public static String _getindex_onerrorresponse(JK_VolleyError _error, String _url) throws Exception {
        // A network error changes no list. It only shows st's connection error, tagged getindex.
        st._showconnectionerror(mostCurrent.activityBA, "getindex");
        return "";
    }

    public static String _getindex_onpositiveclick() throws Exception {
        // Retries the index request; its name matches the getindex tag passed to
        // st._showconnectionerror.
        db._getindex(mostCurrent.activityBA);
        return "";
    }

    /**
     * Splits one index response into the parallel lists, refreshes whichever rows already exist,
     * swaps the loader for the home list and checks the published version.
     */
    public static String _getindex_onresponse(String _response, String _tag) throws Exception {
        // Only the first GetIndex response that parses is used. Once jsonParser holds one, later
        // responses are ignored until _globals creates a new parser for a new activity instance.
        if (_tag.equals("GetIndex") && !mostCurrent.jsonParser.IsInitialized()) {
            // Initializing the parser here also marks the response as accepted for the guard
            // above.
            mostCurrent.jsonParser.Initialize(_response);
            try {
                // The response is one JSON object. Its arrays stb, stcb, stcb2, stn, stnn, bstn
                // and stv feed the slider, the two card rows, the three sticker rows and the
                // version check.
                Map _item = mostCurrent.jsonParser.NextObject();
                // If the raw text contains TimeWrongClose anywhere, the time-wrong screen opens
                // and nothing else is parsed.
                if (_response.contains("TimeWrongClose")) {
                    _starttimewrong();
                } else {
                    // Slider banners
                    mostCurrent.sliderUrls.Initialize();
                    mostCurrent.sliderImages.Initialize();
                    mostCurrent.sliderTypes.Initialize();
                    mostCurrent.sliderTitles.Initialize();
                    List _list = new List();
                    _list.setObject((java.util.List) _item.Get("stb"));
                    // One Map wrapper is re-pointed at each entry in turn; only the values it
                    // returns are stored.
                    Map _entry = new Map();
                    int size = _list.getSize();
                    for (int _i = 0; _i < size; _i++) {
                        _entry.setObject((Map.MyMap) _list.Get(_i));
                        mostCurrent.sliderUrls.Add(_entry.Get("url"));
                        mostCurrent.sliderImages.Add(_entry.Get("img"));
                        mostCurrent.sliderTypes.Add(_entry.Get("type"));
                        mostCurrent.sliderTitles.Add(_entry.Get("title"));
                    }
                    // First card row
                    mostCurrent.cardView1Images.Initialize();
                    mostCurrent.cardView1Names.Initialize();
                    mostCurrent.cardView1Titles.Initialize();
                    List _list1 = new List();
                    _list1.setObject((java.util.List) _item.Get("stcb"));
                    Map _entry1 = new Map();
                    int size1 = _list1.getSize();
                    for (int _i = 0; _i < size1; _i++) {
                        _entry1.setObject((Map.MyMap) _list1.Get(_i));
                        // Card entries store their url value in the Names list; a click later
                        // saves it as CatName.
                        mostCurrent.cardView1Names.Add(_entry1.Get("url"));
                        mostCurrent.cardView1Images.Add(_entry1.Get("img"));
                        mostCurrent.cardView1Titles.Add(_entry1.Get("title"));
                    }
                    // Second card row
                    mostCurrent.cardView2Images.Initialize();
                    mostCurrent.cardView2Names.Initialize();
                    mostCurrent.cardView2Titles.Initialize();
                    List _list2 = new List();
                    _list2.setObject((java.util.List) _item.Get("stcb2"));
                    Map _entry2 = new Map();
                    int size2 = _list2.getSize();
                    for (int _i = 0; _i < size2; _i++) {
                        _entry2.setObject((Map.MyMap) _list2.Get(_i));
                        mostCurrent.cardView2Names.Add(_entry2.Get("url"));
                        mostCurrent.cardView2Images.Add(_entry2.Get("img"));
                        mostCurrent.cardView2Titles.Add(_entry2.Get("title"));
                    }
                    // First sticker row; the first item is a header and the last one is "show all"
                    mostCurrent.recycler1Icons.Initialize();
                    mostCurrent.recycler1Titles.Initialize();
                    mostCurrent.recycler1Names.Initialize();
                    // The item* lists hold the per-position layout of the first row: one header
                    // entry, one entry per stn item and one trailer entry. The recycler2 and
                    // recycler3 binds take their header, item and trailer entries from them.
                    mostCurrent.itemVisibles.Initialize();
                    mostCurrent.itemLefts.Initialize();
                    mostCurrent.itemWidths.Initialize();
                    mostCurrent.itemHeights.Initialize();
                    mostCurrent.itemEnabled.Initialize();
                    mostCurrent.itemBackgrounds.Initialize();
                    // Header entry: blank title and name with a fixed header icon, hidden labels,
                    // a disabled panel, a clear background and an icon sized to the whole 46%x by
                    // 40%y panel.
                    mostCurrent.recycler1Titles.Add("");
                    mostCurrent.recycler1Icons.Add("000000000/d9b15d68.png");
                    mostCurrent.recycler1Names.Add("");
                    mostCurrent.itemVisibles.Add(false);
                    mostCurrent.itemEnabled.Add(false);
                    mostCurrent.itemLefts.Add(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
                    mostCurrent.itemWidths.Add(Common.PerXToCurrent(46.0F, mostCurrent.activityBA));
                    mostCurrent.itemHeights.Add(Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
                    mostCurrent.itemBackgrounds.Add(mostCurrent.clearDrawable.getObject());
                    List _list3 = new List();
                    _list3.setObject((java.util.List) _item.Get("stn"));
                    Map _entry3 = new Map();
                    int size3 = _list3.getSize();
                    for (int _i = 0; _i < size3; _i++) {
                        _entry3.setObject((Map.MyMap) _list3.Get(_i));
                        mostCurrent.recycler1Titles.Add(_entry3.Get("name_fa"));
                        mostCurrent.recycler1Icons.Add(_entry3.Get("icon"));
                        mostCurrent.recycler1Names.Add(_entry3.Get("url"));
                        // Item entries: visible labels, an enabled panel, the rounded background
                        // and a 42%x square icon 2%x from the left.
                        mostCurrent.itemVisibles.Add(true);
                        mostCurrent.itemEnabled.Add(true);
                        mostCurrent.itemLefts.Add(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
                        mostCurrent.itemWidths.Add(Common.PerXToCurrent(42.0F, mostCurrent.activityBA));
                        mostCurrent.itemHeights.Add(Common.PerXToCurrent(42.0F, mostCurrent.activityBA));
                        mostCurrent.itemBackgrounds.Add(mostCurrent.roundedDrawable.getObject());
                    }
                    // Trailer entry for show all. Its name is blank, and the click handler detects
                    // it by position, not by value.
                    mostCurrent.recycler1Titles.Add("");
                    mostCurrent.recycler1Icons.Add("000000000/show_all.png");
                    mostCurrent.recycler1Names.Add("");
                    // Second sticker row
                    mostCurrent.recycler2Icons.Initialize();
                    mostCurrent.recycler2Titles.Initialize();
                    mostCurrent.recycler2Names.Initialize();
                    // The second row gets its own header icon and the same show-all trailer, but
                    // no item* entries; its bind borrows the first row's.
                    mostCurrent.recycler2Titles.Add("");
                    mostCurrent.recycler2Icons.Add("000000000/d9b15d68f.png");
                    mostCurrent.recycler2Names.Add("");
                    List _list4 = new List();
                    _list4.setObject((java.util.List) _item.Get("stnn"));
                    Map _entry4 = new Map();
                    int size4 = _list4.getSize();
                    for (int _i = 0; _i < size4; _i++) {
                        _entry4.setObject((Map.MyMap) _list4.Get(_i));
                        mostCurrent.recycler2Titles.Add(_entry4.Get("name_fa"));
                        mostCurrent.recycler2Icons.Add(_entry4.Get("icon"));
                        mostCurrent.recycler2Names.Add(_entry4.Get("url"));
                    }
                    mostCurrent.recycler2Titles.Add("");
                    mostCurrent.recycler2Icons.Add("000000000/show_all.png");
                    mostCurrent.recycler2Names.Add("");
                    // Third sticker row
                    mostCurrent.recycler3Icons.Initialize();
                    mostCurrent.recycler3Titles.Initialize();
                    mostCurrent.recycler3Names.Initialize();
                    mostCurrent.recycler3Titles.Add("");
                    mostCurrent.recycler3Icons.Add("000000000/d9bd15d68.png");
                    mostCurrent.recycler3Names.Add("");
                    List _list5 = new List();
                    // The third row is filled from bstn in the same header, items and trailer
                    // shape.
                    _list5.setObject((java.util.List) _item.Get("bstn"));
                    Map _entry5 = new Map();
                    int size5 = _list5.getSize();
                    for (int _i = 0; _i < size5; _i++) {
                        _entry5.setObject((Map.MyMap) _list5.Get(_i));
                        mostCurrent.recycler3Titles.Add(_entry5.Get("name_fa"));
                        mostCurrent.recycler3Icons.Add(_entry5.Get("icon"));
                        mostCurrent.recycler3Names.Add(_entry5.Get("url"));
                    }
                    mostCurrent.recycler3Titles.Add("");
                    mostCurrent.recycler3Icons.Add("000000000/show_all.png");
                    mostCurrent.recycler3Names.Add("");
                    // Trailer entry of the item* lists: hidden labels but an enabled panel, so
                    // show all can be tapped. The lists now hold 2 + the stn count entries, equal
                    // to recycler1Titles.
                    mostCurrent.itemVisibles.Add(false);
                    mostCurrent.itemEnabled.Add(true);
                    mostCurrent.itemLefts.Add(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
                    mostCurrent.itemWidths.Add(Common.PerXToCurrent(46.0F, mostCurrent.activityBA));
                    mostCurrent.itemHeights.Add(Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
                    mostCurrent.itemBackgrounds.Add(mostCurrent.roundedDrawable.getObject());
                    // Rows not yet bound still have uninitialized recyclers. They read the filled
                    // lists when they are first bound, so only existing ones are refreshed.
                    if (mostCurrent.recycler1.IsInitialized()) {
                        mostCurrent.recycler1.notifyDataSetChanged();
                    }
                    if (mostCurrent.cardView1.IsInitialized()) {
                        mostCurrent.cardView1.notifyDataSetChanged();
                    }
                    if (mostCurrent.recycler2.IsInitialized()) {
                        mostCurrent.recycler2.notifyDataSetChanged();
                    }
                    if (mostCurrent.cardView2.IsInitialized()) {
                        mostCurrent.cardView2.notifyDataSetChanged();
                    }
                    if (mostCurrent.recycler3.IsInitialized()) {
                        mostCurrent.recycler3.notifyDataSetChanged();
                    }
                    // Hides the loading panel and indicator, then shows the home list and the
                    // bottom bar.
                    if (mostCurrent.loadingIndicator.IsInitialized()) {
                        mostCurrent.loadingIndicator.setVisible(false);
                    }
                    if (mostCurrent.listPanel.IsInitialized()) {
                        mostCurrent.listPanel.setVisible(false);
                    }
                    if (mostCurrent.indexScrollView.IsInitialized()) {
                        mostCurrent.indexScrollView.setVisible(true);
                    }
                    if (mostCurrent.bottomNavigation.IsInitialized()) {
                        mostCurrent.bottomNavigation._getview().setVisible(true);
                    }
                    // Latest published version
                    List _list6 = new List();
                    _list6.setObject((java.util.List) _item.Get("stv"));
                    Map _entry6 = new Map();
                    int size6 = _list6.getSize();
                    // Each stv entry overwrites _latestversion, so the last one wins: versions
                    // [10, 14] give 14 and [14, 10] give 10.
                    for (int _i = 0; _i < size6; _i++) {
                        _entry6.setObject((Map.MyMap) _list6.Get(_i));
                        _latestversion = (int) BA.ObjectToNumber(_entry6.Get("version"));
                    }
                    // With version code 12 and latest 14, the bottom dialog shows. Its update
                    // prefix routes the buttons to _update_onpositiveclick and
                    // _update_onnegativeclick.
                    if (_versioncode < _latestversion) {
                        mostCurrent.bottomDialog.Initialize(mostCurrent.activityBA, "update");
                        mostCurrent.bottomDialog.SetTitle(BA.ObjectToCharSequence("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc !"));
                        mostCurrent.bottomDialog.SetContent(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f\u06cc \u0627\u0632 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a."));
                        mostCurrent.bottomDialog.SetPositiveText(BA.ObjectToCharSequence("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc"));
                        mostCurrent.bottomDialog.SetPositiveBackgroundColor(Colors.RGB(77, 111, 141));
                        mostCurrent.bottomDialog.SetNegativeText(BA.ObjectToCharSequence("\u0641\u0639\u0644\u0627 \u0646\u0647"));
                        mostCurrent.bottomDialog.SetFont(mostCurrent.appTypeface.getObject());
                        mostCurrent.bottomDialog.SetIcon(mostCurrent.layoutBuilder.GetDrawable("icon"));
                        mostCurrent.bottomDialog.Show();
                    }
                }
            } catch (Exception e) {
                // On any failure the parser is replaced with an uninitialized one, so the next
                // GetIndex response, for example after the retry button, passes the guard again.
                // The exception is tracked and the error dialog is shown.
                processBA.setLastException(e);
                mostCurrent.jsonParser = new JSONParser();
                mostCurrent.analytics.trackExceptionWithTitle("GetIndex",
                        Common.LastException(mostCurrent.activityBA).getObject());
                st._showconnectionerror(mostCurrent.activityBA, "getindex");
            }
        }
        return "";
    }

    /**
     * Gives the current instance fresh wrappers and empty lists. Nothing here is initialized, so
     * each user either calls Initialize itself or checks IsInitialized.
     */
    public static String _globals() throws Exception {
        mostCurrent.appTypeface = new TypefaceWrapper();
        mostCurrent.appTypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
        mostCurrent.indexScrollView = new JK_LayoutView();
        mostCurrent.recycler1 = new JK_LayoutView();
        mostCurrent.recycler2 = new JK_LayoutView();
        mostCurrent.cardView1 = new JK_LayoutView();
        mostCurrent.cardView2 = new JK_LayoutView();
        mostCurrent.recycler3 = new JK_LayoutView();
        mostCurrent.glide = new JK_Glide();
        mostCurrent.sliderTypes = new List();
        mostCurrent.sliderTitles = new List();
        mostCurrent.sliderImages = new List();
        mostCurrent.sliderUrls = new List();
        mostCurrent.recycler1Icons = new List();
        mostCurrent.recycler1Names = new List();
        mostCurrent.recycler2Icons = new List();
        mostCurrent.recycler2Names = new List();
        mostCurrent.cardView1Images = new List();
        mostCurrent.cardView1Names = new List();
        mostCurrent.cardView1Titles = new List();
        mostCurrent.cardView2Images = new List();
        mostCurrent.cardView2Names = new List();
        mostCurrent.cardView2Titles = new List();
        mostCurrent.recycler3Icons = new List();
        mostCurrent.recycler3Names = new List();
        mostCurrent.recycler1Titles = new List();
        mostCurrent.recycler2Titles = new List();
        mostCurrent.recycler3Titles = new List();
        mostCurrent.phoneIntents = new Phone.PhoneIntents();
        mostCurrent.sharedPrefs = new wrapper();
        mostCurrent.layoutBuilder = new XmlLayoutBuilder();
        mostCurrent.intentWrapper = new IntentWrapper();
        mostCurrent.styledDialog = new MaterialStyledD();
        mostCurrent.appTypeface = new TypefaceWrapper();
        mostCurrent.appTypeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
        mostCurrent._actionbar = new ToolBarWrapper();
        mostCurrent.bottomDialog = new Yekta();
        _latestversion = 0;
        // Read from the installed package each time globals run. _latestversion is reset to 0 just
        // before it.
        _versioncode = B4AApplication.getVersionCode();
        mostCurrent.listPanel = new PanelWrapper();
        mostCurrent.loadingIndicator = new AVLoadingIndicatorViewWrapper();
        mostCurrent.bottomNavigation = new bottomnavigation();
        mostCurrent._pcontent = new PanelWrapper();
        mostCurrent.drawer = new materialdrawer();
        mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
        mostCurrent.labelDrawable = new ColorDrawable();
        mostCurrent.roundedDrawable = new ColorDrawable();
        mostCurrent.clearDrawable = new ColorDrawable();
        mostCurrent.marketNames = new List();
        mostCurrent.marketImages = new List();
        // A fresh, uninitialized parser per instance lets each new instance accept its own
        // GetIndex response.
        mostCurrent.jsonParser = new JSONParser();
        mostCurrent.statusBarWrapper = new AppCompatBaseWrapper();
        mostCurrent.analytics = new GarrevoWrapper();
        mostCurrent.imageSlider = new Wrapper();
        mostCurrent.sliderOptions = new JK_GlideRequestOptions();
        mostCurrent.roundedTransform = new JK_GlideTransformation();
        mostCurrent.fitTransform = new JK_GlideTransformation();
        mostCurrent.centerCropOptions = new JK_GlideRequestOptions();
        mostCurrent.itemOptions = new JK_GlideRequestOptions();
        mostCurrent.itemVisibles = new List();
        mostCurrent.itemLefts = new List();
        mostCurrent.itemWidths = new List();
        mostCurrent.itemHeights = new List();
        mostCurrent.itemEnabled = new List();
        mostCurrent.itemBackgrounds = new List();
        return "";
    }

    public static String _imageslider_click(PanelWrapper _v, int _position) throws Exception {
        // The sliderTypes values 0, 1 and 2 pick the case; any other value maps to -1 and does
        // nothing.
        switch (BA.switchObjectToInt(mostCurrent.sliderTypes.Get(_position), "0", "1", "2")) {
            case 0: {
                // Type 0 opens the sticker list for the slide's url and title, saved under the
                // same keys as the card rows.
                mostCurrent.sharedPrefs.SaveString("CatName", BA.ObjectToString(mostCurrent.sliderUrls.Get(_position)));
                mostCurrent.sharedPrefs.SaveString("CatTitle", BA.ObjectToString(mostCurrent.sliderTitles.Get(_position)));
                Common.StartActivity(processBA, stickerlist.getObject());
                break;
            }
            case 1:
                // Type 1 opens the url in a browser. If starting it throws, a long toast in the
                // app typeface is shown instead.
                try {
                    Common.StartActivity(processBA,
                            Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(mostCurrent.sliderUrls.Get(_position))));
                    break;
                } catch (Exception e) {
                    processBA.setLastException(e);
                    new MaterialToast().Initialize(mostCurrent.activityBA,
                            "\u0645\u0631\u0648\u0631\u06af\u0631 \u0648 \u06cc\u0627 \u062a\u0644\u06af\u0631\u0627\u0645 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a",
                            MaterialToast.LENGTH_LONG, 3, mostCurrent.appTypeface.getObject());
                    break;
                }
            case 2:
                // Type 2 passes the stored url value straight to Common.StartActivity as its
                // target.
                Common.StartActivity(processBA, mostCurrent.sliderUrls.Get(_position));
                break;
            default:
                break;
        }
        return "";
    }

    public static String _imageslider_onbindviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _imageview = new ImageViewWrapper();
        // View 0 is the image added in _imageslider_oncreateviewholder.
        _imageview.setObject((ImageView) _v.GetView(0).getObject());
        // Loads from the base url plus banners/ and the slide's img value, with the rounded
        // fit-center options built in _activity_create.
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "banners/"
                + BA.ObjectToString(mostCurrent.sliderImages.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif"))
                .Apply(mostCurrent.sliderOptions).Into(_imageview);
        return "";
    }

    public static String _imageslider_oncreateviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _imageview = new ImageViewWrapper();
        _imageview.Initialize(mostCurrent.activityBA, "");
        // Each page image is 100%x minus 40 dip wide and 230 dip tall. At 1080 px and density 3,
        // the width is 1080 - 120 = 960 px.
        _v.AddView(_imageview.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(40),
                Common.DipToCurrent(230));
        return "";
    }

    /**
     * The home list always has five rows, whether or not the index has loaded.
     */
    public static int _indexscroll_getitemcount() throws Exception {
        return 5;
    }

    /**
     * Each row's content is built during bind, since _indexscroll_oncreateviewholder adds nothing.
     * Every row ends 100%x wide on a light grey background.
     */
    public static String _indexscroll_onbindviewholder(PanelWrapper _v, int _position) throws Exception {
        switch (_position) {
            case 0: {
                // Row 0 holds the slider, a red background image and the first sticker row.
                mostCurrent.imageSlider.Initialize(mostCurrent.activityBA, "ImageSlider");
                _v.AddView(mostCurrent.imageSlider.getObject(), 0, -Common.DipToCurrent(10),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(210));
                // Dots sit at the bottom left, 25 dip up and 40 dip in, black when selected and
                // grey otherwise.
                mostCurrent.imageSlider.Indicators().Gravity(Bit.Or(Gravity.BOTTOM, Gravity.LEFT))
                        .BottomMargin(Common.DipToCurrent(25)).AnimationType(0).LeftMargin(Common.DipToCurrent(40))
                        .DotsPadding(Common.DipToCurrent(4)).SelectedColor(Colors.Black)
                        .UnSelectedColor(Colors.Gray).Build();
                mostCurrent.imageSlider.Transformer()
                        .MultiplePagerScaleIn(Common.DipToCurrent(10), Common.DipToCurrent(20), 0.0F);
                // The page count is read from sliderImages as it stands when this row binds.
                mostCurrent.imageSlider.setItemCount(mostCurrent.sliderImages.getSize());
                // Pages turn automatically every 7000 ms; the pause and resume handlers stop and
                // restart this.
                mostCurrent.imageSlider.setAutoTurning(7000L);
                mostCurrent.imageSlider.Show();
                ImageViewWrapper _imageview = new ImageViewWrapper();
                _imageview.Initialize(mostCurrent.activityBA, "");
                // The slider's top is -10 dip and its height 210 dip, so its bottom is at 200 dip.
                // The background starts 20 dip below, at 220 dip, and the recycler 40 dip below,
                // at 240 dip.
                _v.AddView(_imageview.getObject(), -Common.DipToCurrent(5),
                        mostCurrent.imageSlider.getTop() + mostCurrent.imageSlider.getHeight() + Common.DipToCurrent(20),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) + Common.DipToCurrent(10),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
                mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/000000000/background_red.jpg")
                        .Apply(mostCurrent.centerCropOptions.CenterCrop()).Into(_imageview);
                // Horizontal right-to-left list whose events use the Recycler1 prefix, routing to
                // the _recycler1_ handlers.
                mostCurrent.recycler1.Initializer(mostCurrent.activityBA, "Recycler1").ListView()
                        .Horizontal().RTL().Build();
                _v.AddView(mostCurrent.recycler1.getObject(), 0,
                        mostCurrent.imageSlider.getTop() + mostCurrent.imageSlider.getHeight() + Common.DipToCurrent(40),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(41.0F, mostCurrent.activityBA));
                mostCurrent.recycler1.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
                mostCurrent.recycler1.SpacingItemDecoration(Common.DipToCurrent(5), true);
                mostCurrent.recycler1.Show();
                // The row height wraps the recycler plus 20 dip.
                _v.setHeight(mostCurrent.recycler1.getTop()
                        + mostCurrent.recycler1.getHeight() + Common.DipToCurrent(20));
                break;
            }
            // Row 1 has divider lines at 0, 15%y and 49%y, banner ads at 3%y and 52%y, and the
            // first card row at 18%y. The row is 63.5%y tall.
            case 1: {
                LabelWrapper _l1 = new LabelWrapper();
                _l1.Initialize(mostCurrent.activityBA, "");
                _l1.setColor(0xFFD9D9D9);
                _v.AddView(_l1.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                GarrevoBannerAdWrapper _banner1 = new GarrevoBannerAdWrapper();
                _banner1.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_banner1.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(8.7F, mostCurrent.activityBA));
                LabelWrapper _l2 = new LabelWrapper();
                _l2.Initialize(mostCurrent.activityBA, "");
                _l2.setColor(0xFFD9D9D9);
                _v.AddView(_l2.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                mostCurrent.cardView1.Initializer(mostCurrent.activityBA, "CardView1").ListView()
                        .Horizontal().RTL().Build();
                _v.AddView(mostCurrent.cardView1.getObject(), 0,
                        Common.PerYToCurrent(18.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(180));
                mostCurrent.cardView1.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
                // Cards get 4 dip elevation, an 8 dip radius and compat padding; the second card
                // row omits the compat padding.
                mostCurrent.cardView1.CardView().CardElevation(Common.DipToCurrent(4))
                        .Radius(Common.DipToCurrent(8)).UseCompatPadding(true);
                mostCurrent.cardView1.Show();
                LabelWrapper _l3 = new LabelWrapper();
                _l3.Initialize(mostCurrent.activityBA, "");
                _l3.setColor(0xFFD9D9D9);
                _v.AddView(_l3.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                GarrevoBannerAdWrapper _banner2 = new GarrevoBannerAdWrapper();
                _banner2.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_banner2.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(52.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(8.7F, mostCurrent.activityBA));
                _v.setHeight(Common.PerYToCurrent(63.5F, mostCurrent.activityBA));
                break;
            }
            // Row 2 holds a green background and the second sticker row at 8%y, using the
            // Recycler2 prefix.
            case 2: {
                LabelWrapper _l1a = new LabelWrapper();
                _l1a.Initialize(mostCurrent.activityBA, "");
                _l1a.setColor(0xFFD9D9D9);
                _v.AddView(_l1a.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                ImageViewWrapper _p2a = new ImageViewWrapper();
                _p2a.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_p2a.getObject(), -Common.DipToCurrent(5),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) + Common.DipToCurrent(10),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
                mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/000000000/background_green.jpg")
                        .Apply(mostCurrent.centerCropOptions.CenterCrop()).Into(_p2a);
                mostCurrent.recycler2.Initializer(mostCurrent.activityBA, "Recycler2").ListView()
                        .Horizontal().RTL().Build();
                _v.AddView(mostCurrent.recycler2.getObject(), 0,
                        Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(41.0F, mostCurrent.activityBA));
                mostCurrent.recycler2.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
                mostCurrent.recycler2.SpacingItemDecoration(Common.DipToCurrent(5), true);
                mostCurrent.recycler2.Show();
                _v.setHeight(mostCurrent.recycler2.getTop()
                        + mostCurrent.recycler2.getHeight() + Common.DipToCurrent(20));
                break;
            }
            // Row 3 mirrors row 1 for the second card row. Its top divider is 97%x wide and its
            // lower banner sits at 51%y.
            case 3: {
                LabelWrapper _l1a = new LabelWrapper();
                _l1a.Initialize(mostCurrent.activityBA, "");
                _l1a.setColor(0xFFD9D9D9);
                _v.AddView(_l1a.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(97.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                GarrevoBannerAdWrapper _banner1 = new GarrevoBannerAdWrapper();
                _banner1.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_banner1.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(8.7F, mostCurrent.activityBA));
                LabelWrapper _l2a = new LabelWrapper();
                _l2a.Initialize(mostCurrent.activityBA, "");
                _l2a.setColor(0xFFD9D9D9);
                _v.AddView(_l2a.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                mostCurrent.cardView2.Initializer(mostCurrent.activityBA, "CardView2").ListView()
                        .Horizontal().RTL().Build();
                _v.AddView(mostCurrent.cardView2.getObject(), 0,
                        Common.PerYToCurrent(18.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(180));
                mostCurrent.cardView2.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
                mostCurrent.cardView2.CardView().CardElevation(Common.DipToCurrent(4))
                        .Radius(Common.DipToCurrent(8));
                mostCurrent.cardView2.Show();
                LabelWrapper _l2 = new LabelWrapper();
                _l2.Initialize(mostCurrent.activityBA, "");
                _l2.setColor(0xFFD9D9D9);
                _v.AddView(_l2.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                GarrevoBannerAdWrapper _banner2 = new GarrevoBannerAdWrapper();
                _banner2.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_banner2.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(51.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(8.7F, mostCurrent.activityBA));
                _v.setHeight(Common.PerYToCurrent(63.5F, mostCurrent.activityBA));
                break;
            }
            // Row 4 holds an orange background and the third sticker row, using the Recycler3
            // prefix.
            case 4: {
                LabelWrapper _l1a = new LabelWrapper();
                _l1a.Initialize(mostCurrent.activityBA, "");
                _l1a.setColor(0xFFD9D9D9);
                _v.AddView(_l1a.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
                ImageViewWrapper _p2a = new ImageViewWrapper();
                _p2a.Initialize(mostCurrent.activityBA, "");
                _v.AddView(_p2a.getObject(), -Common.DipToCurrent(5),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) + Common.DipToCurrent(10),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
                mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/000000000/background_orange.jpg")
                        .Apply(mostCurrent.centerCropOptions.CenterCrop()).Into(_p2a);
                mostCurrent.recycler3.Initializer(mostCurrent.activityBA, "Recycler3").ListView()
                        .Horizontal().RTL().Build();
                _v.AddView(mostCurrent.recycler3.getObject(), 0,
                        Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(41.0F, mostCurrent.activityBA));
                mostCurrent.recycler3.Ripple().Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
                mostCurrent.recycler3.SpacingItemDecoration(Common.DipToCurrent(5), true);
                mostCurrent.recycler3.Show();
                // This row leaves 100 dip under its recycler, 80 dip more than rows 0 and 2.
                _v.setHeight(mostCurrent.recycler3.getTop()
                        + mostCurrent.recycler3.getHeight() + Common.DipToCurrent(100));
                break;
            }
            default:
                break;
        }
        // Applied after every case, including positions outside 0 to 4.
        _v.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
        _v.setColor(0xFFF5F5F5);
        return "";
    }

    /**
     * Adds nothing; all row content is built in _indexscroll_onbindviewholder.
     */
    public static String _indexscroll_oncreateviewholder(PanelWrapper _v, int _position) throws Exception {
        return "";
    }

    /**
     * Handles the MarketUpdate grid created in _update_onpositiveclick. Rows 0, 1 and 2 follow the
     * order of marketNames.
     */
    public static String _list_select(String _list, int _row) throws Exception {
        mostCurrent.phoneIntents = new Phone.PhoneIntents();
        // Only the MarketUpdate grid is handled; any other list name does nothing.
        if (_list.equals("MarketUpdate")) {
            switch (_row) {
                case 0:
                    // Each row first tries the store app's own VIEW uri. If starting it throws,
                    // the store's web page opens in a browser instead.
                    try {
                        mostCurrent.intentWrapper.Initialize("android.intent.action.VIEW", "iranapps://app/com.cylavik.stickers");
                        Common.StartActivity(processBA, mostCurrent.intentWrapper.getObject());
                        break;
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.StartActivity(processBA,
                                Phone.PhoneIntents.OpenBrowser("https://iranapps.ir/app/com.cylavik.stickers"));
                        break;
                    }
                case 1:
                    try {
                        mostCurrent.intentWrapper.Initialize("android.intent.action.VIEW", "myket://details?id=com.cylavik.stickers");
                        Common.StartActivity(processBA, mostCurrent.intentWrapper.getObject());
                        break;
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.StartActivity(processBA,
                                Phone.PhoneIntents.OpenBrowser("https://myket.ir/app/com.cylavik.stickers"));
                        break;
                    }
                case 2:
                    try {
                        mostCurrent.intentWrapper.Initialize("android.intent.action.VIEW", "bazaar://details?id=com.cylavik.stickers");
                        Common.StartActivity(processBA, mostCurrent.intentWrapper.getObject());
                        break;
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.StartActivity(processBA,
                                Phone.PhoneIntents.OpenBrowser("https://cafebazaar.ir/app/com.cylavik.stickers/?l=fa"));
                        break;
                    }
                default:
                    break;
            }
        }
        return "";
    }

    public static String _menu_click() throws Exception {
        // Tapping the Menu toolbar item opens the channel through st, as the channel dialog's
        // button does.
        st._opentelegramchannel(mostCurrent.activityBA);
        return "";
    }

    /**
     * Runs _process_globals of this class and the other modules once per process. The flag is set
     * first, so a failure is rethrown unchecked and not retried.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                category._process_globals();
                stickerlist._process_globals();
                profile._process_globals();
                favorite._process_globals();
                search._process_globals();
                addstickers._process_globals();
                db._process_globals();
                st._process_globals();
                stickercreate._process_globals();
                about._process_globals();
                addstickers2._process_globals();
                amozesh._process_globals();
                buystickerlist._process_globals();
                comments._process_globals();
                forgetpass._process_globals();
                login._process_globals();
                messagesbox._process_globals();
                notificationbox._process_globals();
                register._process_globals();
                sendsticker._process_globals();
                starter._process_globals();
                stickercreateview._process_globals();
                timewrong._process_globals();
                transactions._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static int _recycler1_getitemcount() throws Exception {
        // Counts the header, the items and the trailer: 4 stn items give 6.
        return mostCurrent.recycler1Titles.getSize();
    }

    public static String _recycler1_itemclick(PanelWrapper _v, int _position) throws Exception {
        // The last item opens the full list.
        if (_position + 1 == mostCurrent.recycler1Names.getSize()) {
            mostCurrent.sharedPrefs.SaveString("CatName", "news");
            mostCurrent.sharedPrefs.SaveString("CatTitle",
                    "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627 \u062c\u062f\u06cc\u062f");
            Common.StartActivity(processBA, stickerlist.getObject());
        } else {
            // Other positions hand the sticker's name, title and icon to addstickers through
            // sharedPrefs.
            mostCurrent.sharedPrefs.SaveString("StickerName", BA.ObjectToString(mostCurrent.recycler1Names.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerTitle", BA.ObjectToString(mostCurrent.recycler1Titles.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerIcon", BA.ObjectToString(mostCurrent.recycler1Icons.Get(_position)));
            Common.StartActivity(processBA, addstickers.getObject());
        }
        return "";
    }

    public static String _recycler1_onbindviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _iconview = new ImageViewWrapper();
        // Views 0, 1 and 2 are the icon, the title and the small label, in the order
        // _recycler1_oncreateviewholder adds them.
        _iconview.setObject((ImageView) _v.GetView(0).getObject());
        LabelWrapper _tv = new LabelWrapper();
        _tv.setObject((TextView) _v.GetView(1).getObject());
        LabelWrapper _tv2 = new LabelWrapper();
        _tv2.setObject((TextView) _v.GetView(2).getObject());
        _tv.setText(BA.ObjectToCharSequence(mostCurrent.recycler1Titles.Get(_position)));
        // The item* entries hide the labels on the header and trailer and size the icon. Position
        // indexes them directly because they match this row's lists one to one.
        _tv.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_position)));
        _tv2.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_position)));
        _v.setEnabled(BA.ObjectToBoolean(mostCurrent.itemEnabled.Get(_position)));
        _iconview.setLeft((int) BA.ObjectToNumber(mostCurrent.itemLefts.Get(_position)));
        _iconview.setWidth((int) BA.ObjectToNumber(mostCurrent.itemWidths.Get(_position)));
        _iconview.setHeight((int) BA.ObjectToNumber(mostCurrent.itemHeights.Get(_position)));
        _v.setBackground((Drawable) mostCurrent.itemBackgrounds.Get(_position));
        // The panel is always 46%x by 40%y; only the icon inside changes size.
        _v.setWidth(Common.PerXToCurrent(46.0F, mostCurrent.activityBA));
        _v.setHeight(Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
        // Icons load from the base url plus sticker/ and the entry's icon path, with the loader
        // gif as thumbnail and fit-center options.
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
                + BA.ObjectToString(mostCurrent.recycler1Icons.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif"))
                .Apply(mostCurrent.itemOptions).Into(_iconview);
        return "";
    }

    /**
     * Builds the icon, title and label once per holder; bind only changes the text, visibility,
     * sizes and background.
     */
    public static String _recycler1_oncreateviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _iconview = new ImageViewWrapper();
        LabelWrapper _tv = new LabelWrapper();
        LabelWrapper _tv2 = new LabelWrapper();
        _tv.Initialize(mostCurrent.activityBA, "");
        _tv2.Initialize(mostCurrent.activityBA, "");
        _iconview.Initialize(mostCurrent.activityBA, "");
        _tv.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTextColor(Colors.Gray);
        _tv.setGravity(Gravity.CENTER);
        _tv.setTextColor(Colors.Black);
        _tv.setTextSize(12.0F);
        _tv2.setText(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0647\u062f\u0647"));
        _tv2.setTextSize(9.5F);
        _tv2.setGravity(Gravity.CENTER);
        _tv2.setBackground(mostCurrent.labelDrawable.getObject());
        _iconview.setGravity(Gravity.FILL);
        _v.AddView(_iconview.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(42.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA));
        // Title and label are placed up from the panel bottom. On 1080 by 1920, 40%y is 768, so
        // the title top is about 768 - 237 = 531 and the label top about 768 - 129 = 639, each
        // about 86 px tall.
        _v.AddView(_tv.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(22.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        _v.AddView(_tv2.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        return "";
    }

    public static int _recycler2_getitemcount() throws Exception {
        // Includes the header and the trailer, like the first row.
        return mostCurrent.recycler2Titles.getSize();
    }

    public static String _recycler2_itemclick(PanelWrapper _v, int _position) throws Exception {
        // The last item opens the full list.
        if (_position + 1 == mostCurrent.recycler2Names.getSize()) {
            mostCurrent.sharedPrefs.SaveString("CatName", "names");
            mostCurrent.sharedPrefs.SaveString("CatTitle", "\u0646\u0627\u0645 \u0647\u0627");
            Common.StartActivity(processBA, stickerlist.getObject());
        } else {
            mostCurrent.sharedPrefs.SaveString("StickerName", BA.ObjectToString(mostCurrent.recycler2Names.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerTitle", BA.ObjectToString(mostCurrent.recycler2Titles.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerIcon", BA.ObjectToString(mostCurrent.recycler2Icons.Get(_position)));
            Common.StartActivity(processBA, addstickers.getObject());
        }
        return "";
    }

    public static String _recycler2_onbindviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _iconview = new ImageViewWrapper();
        _iconview.setObject((ImageView) _v.GetView(0).getObject());
        LabelWrapper _tv = new LabelWrapper();
        _tv.setObject((TextView) _v.GetView(1).getObject());
        LabelWrapper _tv2 = new LabelWrapper();
        _tv2.setObject((TextView) _v.GetView(2).getObject());
        _tv.setText(BA.ObjectToCharSequence(mostCurrent.recycler2Titles.Get(_position)));
        // Header, item or trailer entry of the item* lists (built for the first row).
        int _entryindex = _position + 1 == mostCurrent.recycler2Names.getSize() ? mostCurrent.itemVisibles.getSize() - 1
                : Math.min(_position, 1);
        // With 3 stnn items the row has 5 positions: 0 takes entry 0 (the header), 1 to 3 take
        // entry 1 (the first stn item), and 4 takes the last entry. Entry 1 is only an item entry
        // when stn had at least one item; otherwise it is the trailer.
        _tv.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_entryindex)));
        _tv2.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_entryindex)));
        _v.setEnabled(BA.ObjectToBoolean(mostCurrent.itemEnabled.Get(_entryindex)));
        _iconview.setLeft((int) BA.ObjectToNumber(mostCurrent.itemLefts.Get(_entryindex)));
        _iconview.setWidth((int) BA.ObjectToNumber(mostCurrent.itemWidths.Get(_entryindex)));
        _iconview.setHeight((int) BA.ObjectToNumber(mostCurrent.itemHeights.Get(_entryindex)));
        _v.setBackground((Drawable) mostCurrent.itemBackgrounds.Get(_entryindex));
        _v.setWidth(Common.PerXToCurrent(46.0F, mostCurrent.activityBA));
        _v.setHeight(Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
                + BA.ObjectToString(mostCurrent.recycler2Icons.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif"))
                .Apply(mostCurrent.itemOptions).Into(_iconview);
        return "";
    }

    public static String _recycler2_oncreateviewholder(PanelWrapper _v, int _position) throws Exception {
        // Same holder layout as the first row, so the borrowed item* sizes fit.
        ImageViewWrapper _iconview = new ImageViewWrapper();
        LabelWrapper _tv = new LabelWrapper();
        LabelWrapper _tv2 = new LabelWrapper();
        _tv.Initialize(mostCurrent.activityBA, "");
        _tv2.Initialize(mostCurrent.activityBA, "");
        _iconview.Initialize(mostCurrent.activityBA, "");
        _tv.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTextColor(Colors.Gray);
        _tv.setGravity(Gravity.CENTER);
        _tv.setTextColor(Colors.Black);
        _tv.setTextSize(12.0F);
        _tv2.setText(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0647\u062f\u0647"));
        _tv2.setTextSize(9.5F);
        _tv2.setGravity(Gravity.CENTER);
        _tv2.setBackground(mostCurrent.labelDrawable.getObject());
        _iconview.setGravity(Gravity.FILL);
        _v.AddView(_iconview.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(42.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA));
        _v.AddView(_tv.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(22.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        _v.AddView(_tv2.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        return "";
    }

    public static int _recycler3_getitemcount() throws Exception {
        // Header, bstn items and trailer.
        return mostCurrent.recycler3Titles.getSize();
    }

    public static String _recycler3_itemclick(PanelWrapper _v, int _position) throws Exception {
        // The last item opens the full list.
        if (_position + 1 == mostCurrent.recycler3Names.getSize()) {
            mostCurrent.sharedPrefs.SaveString("CatName", "best");
            mostCurrent.sharedPrefs.SaveString("CatTitle",
                    "\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627 \u0628\u0631\u062a\u0631");
            Common.StartActivity(processBA, stickerlist.getObject());
        } else {
            mostCurrent.sharedPrefs.SaveString("StickerName", BA.ObjectToString(mostCurrent.recycler3Names.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerTitle", BA.ObjectToString(mostCurrent.recycler3Titles.Get(_position)));
            mostCurrent.sharedPrefs.SaveString("StickerIcon", BA.ObjectToString(mostCurrent.recycler3Icons.Get(_position)));
            Common.StartActivity(processBA, addstickers.getObject());
        }
        return "";
    }

    public static String _recycler3_onbindviewholder(PanelWrapper _v, int _position) throws Exception {
        ImageViewWrapper _iconview = new ImageViewWrapper();
        _iconview.setObject((ImageView) _v.GetView(0).getObject());
        LabelWrapper _tv = new LabelWrapper();
        _tv.setObject((TextView) _v.GetView(1).getObject());
        LabelWrapper _tv2 = new LabelWrapper();
        _tv2.setObject((TextView) _v.GetView(2).getObject());
        _tv.setText(BA.ObjectToCharSequence(mostCurrent.recycler3Titles.Get(_position)));
        // Header, item or trailer entry of the item* lists (built for the first row).
        int _entryindex = _position + 1 == mostCurrent.recycler3Names.getSize() ? mostCurrent.itemVisibles.getSize() - 1
                : Math.min(_position, 1);
        // Same entry mapping as the second row. With 2 bstn items the row has 4 positions, so
        // position 3 takes the last item* entry.
        _tv.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_entryindex)));
        _tv2.setVisible(BA.ObjectToBoolean(mostCurrent.itemVisibles.Get(_entryindex)));
        _v.setEnabled(BA.ObjectToBoolean(mostCurrent.itemEnabled.Get(_entryindex)));
        _iconview.setLeft((int) BA.ObjectToNumber(mostCurrent.itemLefts.Get(_entryindex)));
        _iconview.setWidth((int) BA.ObjectToNumber(mostCurrent.itemWidths.Get(_entryindex)));
        _iconview.setHeight((int) BA.ObjectToNumber(mostCurrent.itemHeights.Get(_entryindex)));
        _v.setBackground((Drawable) mostCurrent.itemBackgrounds.Get(_entryindex));
        _v.setWidth(Common.PerXToCurrent(46.0F, mostCurrent.activityBA));
        _v.setHeight(Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
                + BA.ObjectToString(mostCurrent.recycler3Icons.Get(_position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif"))
                .Apply(mostCurrent.itemOptions).Into(_iconview);
        return "";
    }

    public static String _recycler3_oncreateviewholder(PanelWrapper _v, int _position) throws Exception {
        // Same holder layout as the other sticker rows.
        ImageViewWrapper _iconview = new ImageViewWrapper();
        LabelWrapper _tv = new LabelWrapper();
        LabelWrapper _tv2 = new LabelWrapper();
        _tv.Initialize(mostCurrent.activityBA, "");
        _tv2.Initialize(mostCurrent.activityBA, "");
        _iconview.Initialize(mostCurrent.activityBA, "");
        _tv.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTypeface(mostCurrent.appTypeface.getObject());
        _tv2.setTextColor(Colors.Gray);
        _tv.setGravity(Gravity.CENTER);
        _tv.setTextColor(Colors.Black);
        _tv.setTextSize(12.0F);
        _tv2.setText(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0647\u062f\u0647"));
        _tv2.setTextSize(9.5F);
        _tv2.setGravity(Gravity.CENTER);
        _tv2.setBackground(mostCurrent.labelDrawable.getObject());
        _iconview.setGravity(Gravity.FILL);
        _v.AddView(_iconview.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(42.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA));
        _v.AddView(_tv.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(22.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        _v.AddView(_tv2.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(40.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(42.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        return "";
    }

    public static String _sd_onneutralclick() throws Exception {
        // The exit dialog's neutral button ends the whole application.
        Common.ExitApplication();
        return "";
    }

    public static String _sd_onpositiveclick() throws Exception {
        // The exit dialog's positive button takes no action, so the activity stays open.
        return "";
    }

    public static String _starttimewrong() throws Exception {
        // Opens the time-wrong screen and finishes this one, so the home list is not shown for
        // that response.
        Common.StartActivity(processBA, timewrong.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _update_onnegativeclick() throws Exception {
        // Declining the update prompt takes no further action.
        return "";
    }

    public static String _update_onpositiveclick() throws Exception {
        // Shows a dialog holding a three-column grid of the stores in marketNames and
        // marketImages. The grid's MarketUpdate event name sends the chosen row to _list_select.
        AlertDialogWrapper _alert = new AlertDialogWrapper();
        AriaGridViewWrapper _gridview = new AriaGridViewWrapper();
        AriaAdapter _adapter = new AriaAdapter();
        _gridview.Initialize(mostCurrent.activityBA, "MarketUpdate");
        _gridview.SetColumnCount(3);
        _adapter.Layouts();
        // Names and images are passed in matching order, with Null for the second text list.
        _adapter.Initialize(processBA, "layout_image_center", (java.util.List) mostCurrent.marketNames.getObject(),
                (java.util.List) Common.Null, (java.util.List) mostCurrent.marketImages.getObject())
                .ToGridView(_gridview.getObject());
        _adapter.SetFont1(mostCurrent.appTypeface.getObject());
        CSBuilder _title = new CSBuilder();
        // The dialog title is drawn at 7 dip in the app typeface.
        _title.Initialize().Size(Common.DipToCurrent(7)).Typeface(mostCurrent.appTypeface.getObject())
                .Append(BA.ObjectToCharSequence("\u0645\u0627\u0631\u06a9\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062a\u0627\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f :"))
                .Pop();
        _alert.Initialize(mostCurrent.activityBA, "");
        _alert.setTitle(BA.ObjectToCharSequence(_title.getObject()));
        // The grid fills the dialog with zero padding on every side.
        _alert.setView2(_gridview.getObject(), 0, 0, 0, 0);
        _alert.create();
        _alert.show();
        return "";
    }
}
