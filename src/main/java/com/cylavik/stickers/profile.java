package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import aria.gp.listview.array.adapter.AriaAdapter;
import aria.gp.listview.array.adapter.AriaGridViewWrapper;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;
import com.telvirix.appcompat.wrapper.ToolBarWrapper;
import com.fensatra.telvirix.Yekta;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.objects.FloatingActionButtonWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;
import de.torviro.MaterialDialogBuilder;

import ir.sylavio.rippleView.Amir;
import ir.telvirix.encryption.Wrapper;
import ir.telvirix.glide.JK_Glide;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_Ripple;
import ir.telvirix.sharedpreference.wrapper;
import ir.telvirix.volleyplus.JK_VolleyError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garrevo.b4a.GarrevoWrapper;

public class profile extends AppCompatActivity implements B4AActivity {
    /**
     * Set by WaitForLayout once the root layout has a nonzero width, and cleared again in
     * onCreate, so afterFirstLayout runs once for each created instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance every static event method acts on. onCreate and onResume set it and onPause
     * clears it, so a handler that runs while the screen is paused finds it null.
     */
    public static profile mostCurrent;
    /**
     * Weak reference to a paused instance that was not finishing; a later onCreate finishes it, so
     * only one profile screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by the first onCreate in the process and reused by every later instance; it holds
     * the event table loaded by loadHtSubs and raises all the named events.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised, then false for the rest of the
     * process; it is passed to _activity_create as firstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Event objects for the last camera and gallery requests. _process_globals fills them with
     * plain objects, and _startactivityforintent replaces them with the result callbacks.
     */
    public static Object galleryEvent = null;
    public static Object cameraEvent = null;
    public static String profileName = "";
    public static String profileCredit = "";
    public static String sentCount = "";
    public static String transactionCount = "";
    public static String boughtCount = "";
    /**
     * Length cap shared by both text-changed handlers. Whichever dialog opened last sets it: 50
     * for the name dialog and 15 for a password dialog.
     */
    public static int maxInputLength = 0;
    /**
     * Minimum password length read back from the password input; it is 6 after _showpassworddialog
     * has run and 0 before.
     */
    public static int minPasswordLength = 0;
    /**
     * Path of the captured or picked image, replaced by the compressed copy's path in
     * _compress_oncompresscomplete; _setavatar_onresponse later loads, copies and deletes that
     * file.
     */
    public static String selectedImagePath = "";
    /**
     * Whether an avatar file is in use. It decides whether the third, delete option is present at
     * index 2 of avatarOptionTitles and avatarOptionIcons.
     */
    public static boolean hasAvatar = false;
    /**
     * First entry of the new password. It is kept between the new-password and confirm dialogs,
     * compared with the second entry, and encrypted for the request and for prefs.
     */
    public static String newPassword = "";
    /**
     * Set when a payment page is opened and cleared only by a success reply to the check. While it
     * is set, each activity_resume repeats the check with transactionId.
     */
    public static boolean paymentPending = false;
    public static String transactionId = "";
    /**
     * One-based index of the last chosen amount, kept so _paymentrequest_onpositiveclick can send
     * the same request again.
     */
    public static String paymentAmount = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; each is
     * looked up once, on the first key event of that kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common common = null;
    public ToolBarWrapper _actionbar = null;
    public PanelWrapper _pcontent = null;
    public TypefaceWrapper yektaFont = null;
    public XmlLayoutBuilder xmlBuilder = null;
    public WebViewWrapper _webview1 = null;
    public materialdrawer drawer = null;
    public wrapper prefs = null;
    public FloatingActionButtonWrapper _floatingactionbutton1 = null;
    public BitmapDrawable avatarDrawable = null;
    public ScrollViewWrapper scrollView = null;
    public PanelWrapper cardPanel = null;
    public PanelWrapper avatarPanel = null;
    public ImageViewWrapper avatarImage = null;
    public LabelWrapper nameLabel = null;
    public LabelWrapper creditLabel = null;
    public LabelWrapper passwordLabel = null;
    /**
     * Reused for every label that has a colored {G}...{G} span; each Initialize call starts a new
     * text before Color2 and setText.
     */
    public RichStringBuilder.RichString richText = null;
    public ButtonWrapper boughtButton = null;
    public ButtonWrapper transactionsButton = null;
    public ButtonWrapper sentButton = null;
    public MaterialToast toast = null;
    public JK_LayoutView recycler = null;
    /**
     * Parallel lists filled from the favorites in the profile reply. A position means the same
     * sticker in all three, which the recycler bind and click handlers rely on.
     */
    public List stickerTitles = null;
    public List stickerIcons = null;
    public List stickerNames = null;
    public JK_Glide glide = null;
    public PanelWrapper loadingPanel = null;
    public AVLoadingIndicatorViewWrapper loadingIndicator = null;
    public LabelWrapper allLabel = null;
    public Yekta nameInput = null;
    public Yekta passwordInput = null;
    public MaterialStyledD dialog = null;
    public IntentWrapper imageIntent = null;
    public RuntimePermissions permissions = null;
    public Wrapper encryptor = null;
    public MaterialDialogBuilder creditDialogBuilder = null;
    public com.jkcompressor.telvirix.wrapper compressor = null;
    public BitmapDrawable circleAvatarDrawable = null;
    /**
     * Three ripple containers, one around each counter button; _globals creates them and
     * _activity_create indexes them 0 to 2.
     */
    public Amir[] rippleButtons = null;
    public AriaGridViewWrapper avatarGrid = null;
    public AriaAdapter avatarAdapter = null;
    /**
     * Parallel lists of titles and icon URLs for the avatar chooser grid. Index 2 is the delete
     * option and exists only while hasAvatar is true.
     */
    public List avatarOptionTitles = null;
    public List avatarOptionIcons = null;
    public MaterialDialogBuilder avatarDialogBuilder = null;
    public TypefaceWrapper iconFont = null;
    public com.telvirix.fontdrwable.wrapper iconFontWrapper = null;
    public Phone phone = null;
    /**
     * Shared parser for the profile reply. Its initialized state also records that a reply was
     * already taken by this instance; see _getprofileme_onresponse.
     */
    public JSONParser jsonParser = null;
    public AppCompatBaseWrapper statusBar = null;
    public ir.telvirix.customtabsbrowser.wrapper customTabs = null;
    public main mainScreen = null;
    public category categoryScreen = null;
    public stickerlist stickerListScreen = null;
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
    public notificationbox notificationsScreen = null;
    public register registerScreen = null;
    public sendsticker sendStickerScreen = null;
    public starter starterScreen = null;
    public stickercreateview stickerCreateViewScreen = null;
    public timewrong timeWrongScreen = null;
    public transactions transactionsScreen = null;

    /**
     * Sets this instance as current, then either builds processBA or finishes an older paused
     * instance. It installs an empty BALayout as the content view and starts polling for its first
     * layout, after which afterFirstLayout raises the creation events.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in a process builds processBA, loads the event methods of this
        // class, and records the display density used for dip and percent sizes.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.cylavik.stickers",
                    "com.cylavik.stickers.profile");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (profile).");
                activity.finish();
            }
        }
        // The screen counts as paused until afterFirstLayout or a ResumeMessage raises
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity BA, so nothing reaches the old instance's BA before
        // afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so WaitForLayout runs afterFirstLayout again for this new instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // WaitForLayout is posted here, 5 ms later, only when startFromActivity returns true; the
        // runnable is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once after the first layout pass, and only for the current instance. It builds the
     * activity BA around the sized layout, raises globals and then activity_create, and then
     * raises activity_resume itself, because the onResume that came earlier had no activityBA and
     * posted no ResumeMessage.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.profile");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering for the views this instance creates.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // The SHELL and CREATE events and the wrapper reinitialization run only in shell mode.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.profile", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters here: process globals first, then _globals recreates this instance's
            // fields, and only then does _activity_create use them.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (profile) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because mostCurrent may have changed while activity_create ran; only a
            // still-current instance is marked resumed.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (profile) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu
                // items added during activity_create are shown.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Collects items added from event code, such as the item added in _activity_create;
     * onCreateOptionsMenu turns them into real menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Returns true when a hook took the menu or when an item list exists, even an empty one. When
     * no item was ever added, it returns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // handler exists; its taps then reach onOptionsItemSelected.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        // setShowAsAction(1) puts the item on the bar when there is room.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased, so the item added with "Menu" raises menu_click,
                // which reaches _menu_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick; every other item goes to the platform.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Always returns true so the menu is shown; the hook can change it first.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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

    /**
     * Raised only when a handler exists, with the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class so other screens can start this one; _getprocessba also derives the class
     * name from it.
     */
    public static Class<?> getObject() {
        return profile.class;
    }

    /**
     * A hook can take the key first. Otherwise an activity_keypress handler decides, and only keys
     * it leaves unhandled reach the platform. On API 18 and later, back (code 4) is posted to run
     * after this call, and true is returned at once; other keys run the handler in place.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    /**
     * A missing (null) or true result from activity_keyup consumes the key; only an explicit false
     * passes it on to the platform.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    /**
     * setIntent makes later getIntent calls return the new intent instead of the one that started
     * the screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Only the current instance with a built activity does this. It dismisses open message boxes,
     * raises activity_pause with whether the activity is finishing, and marks processBA paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // From here on, static handlers see no current instance until onResume sets one again.
            mostCurrent = null;
            // A paused instance that is not finishing is remembered, so the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    /**
     * Drops the reference, so a later onCreate does not try to finish this destroyed instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * On the first resume activityBA is still null, and afterFirstLayout raises activity_resume
     * itself. Later resumes post a ResumeMessage, which raises the event only if this instance is
     * still current when it runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * processBA passes the result on to the callback registered with startActivityForResult, which
     * is how camera and gallery results come back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals and recreates every per-instance field.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult for each permission, with true where the grant result
     * is 0, the platform's granted value; asking for two permissions at once gives two events.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        for (int index = 0; index < permissionNames.length; index++) {
            Object[] eventArgs = {permissionNames[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Calls initializeProcessGlobals on the main class of this package, found by reflection from
     * the package name; any failure is rethrown unchecked and stops creation.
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
     * Builds the screen in code on top of the "main" layout: a scroll view holding a rounded white
     * card, the avatar over the card, the labels, the counter buttons, the favorites list, and a
     * full-screen loading panel that hides all of it until the profile reply arrives. The profile
     * is requested midway through, and the counters are set to "0" last.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._pcontent.setColor(0xFFFAFAFA);
        mostCurrent._floatingactionbutton1.setVisible(false);
        mostCurrent.glide.Integration().Volley();
        mostCurrent._actionbar.InitMenuListener();
        mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631\u06cc"));
        mostCurrent._actionbar.setTitleTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent._actionbar.setTitleTextSize(15.0F);
        mostCurrent.customTabs.Initialize(mostCurrent.activityBA);
        mostCurrent.customTabs.setToolbarColor(Colors.RGB(78, 112, 141));
        mostCurrent.customTabs.setShowTitle(true);
        mostCurrent.customTabs.Build();
        mostCurrent.drawer._initialize(mostCurrent.activityBA, mostCurrent._actionbar);
        // Event name "Menu" routes taps to _menu_click. The icon is a glyph of the icon font drawn
        // in white at size 20, and true places the item on the bar.
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"), "Menu",
                mostCurrent.iconFontWrapper.GetBitmap(mostCurrent.activityBA, Common.Chr(60194), 20, Colors.White,
                        mostCurrent.iconFont.getObject()), true);
        mostCurrent.prefs.Initialize();
        // The scroll view starts at the full screen height; the card placed below spans from 10%
        // to 88% (10 + 78) of it.
        mostCurrent.scrollView.Initialize(mostCurrent.activityBA,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent.scrollView.setColor(Colors.RGB(99, 137, 168));
        mostCurrent._pcontent.AddView(mostCurrent.scrollView.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // Both gradient colors are white, so the card is plain white with corners rounded by 6
        // dip.
        GradientDrawable cardBackground = new GradientDrawable();
        int[] gradientColors = new int[2];
        gradientColors[0] = Colors.White;
        gradientColors[1] = Colors.White;
        cardBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), gradientColors);
        cardBackground.setCornerRadius(Common.DipToCurrent(6));
        mostCurrent.cardPanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent.cardPanel.setBackground(cardBackground.getObject());
        mostCurrent.cardPanel.setElevation(Common.DipToCurrent(4));
        // Card 2% from the left and 96% wide, leaving 2% on each side. The avatar panel is added
        // after it at 2.5% down, so it is drawn above the card and can overlap its top edge.
        mostCurrent.scrollView.getPanel().AddView(mostCurrent.cardPanel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(96.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(78.0F, mostCurrent.activityBA));
        mostCurrent.avatarPanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent.avatarPanel.setColor(Colors.Transparent);
        mostCurrent.avatarPanel.setElevation(Common.DipToCurrent(4));
        mostCurrent.avatarImage.Initialize(mostCurrent.activityBA, "avatar");
        // The bundled "avatar" drawable is the fallback picture, reused whenever no avatar.png
        // exists or the avatar has been deleted.
        mostCurrent.avatarDrawable.setObject((android.graphics.drawable.BitmapDrawable) mostCurrent.xmlBuilder.GetDrawable("avatar"));
        // A saved avatar.png in the internal folder is passed through st._prepareavatar and kept
        // in circleAvatarDrawable, which _name_click also uses as the dialog icon; hasAvatar keeps
        // the delete option in the chooser.
        if (File.Exists(File.getDirInternal(), "avatar.png")) {
            mostCurrent.circleAvatarDrawable = st._bitmaptodrawable(mostCurrent.activityBA,
                    st._prepareavatar(mostCurrent.activityBA, Common.LoadBitmap(File.getDirInternal(), "avatar.png")));
            mostCurrent.avatarImage.setBackground(mostCurrent.circleAvatarDrawable.getObject());
            hasAvatar = true;
        } else {
            mostCurrent.avatarImage.setBackground(st._bitmaptodrawable(mostCurrent.activityBA,
                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            mostCurrent.avatarDrawable.getBitmap())).getObject());
        }
        mostCurrent.avatarImage.setGravity(Gravity.FILL);
        // The image is a square of 25% of the screen width on both sides; its panel sits 38% from
        // the left. On a 1080-pixel-wide screen that is a 270 by 270 square starting at x = 410.
        mostCurrent.avatarPanel.AddView(mostCurrent.avatarImage.getObject(), 0, 0,
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA));
        mostCurrent.scrollView.getPanel().AddView(mostCurrent.avatarPanel.getObject(),
                Common.PerXToCurrent(38.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(2.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA));
        // Icon URLs join the db base URL, the assets path and a file name. The three files
        // attach_camera, attach_gallery and clear line up with _list_select's indexes 0 (capture),
        // 1 (pick) and 2 (delete).
        mostCurrent.avatarOptionIcons.Initialize();
        String[] iconUrls = new String[3];
        iconUrls[0] = db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA)
                + "images/profile/attach_camera.png";
        iconUrls[1] = db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA)
                + "images/profile/attach_gallery.png";
        iconUrls[2] = db._getbaseurl(mostCurrent.activityBA) + db._getassetspath(mostCurrent.activityBA)
                + "images/profile/clear.png";
        mostCurrent.avatarOptionIcons.AddAll(Common.ArrayToList(iconUrls));
        mostCurrent.avatarOptionTitles.Initialize();
        mostCurrent.avatarOptionTitles.AddAll(Common.ArrayToList(new String[]{"\u062f\u0648\u0631\u0628\u06cc\u0646",
                "\u06af\u0627\u0644\u0631\u06cc", "\u062d\u0630\u0641 \u062a\u0635\u0648\u06cc\u0631"}));
        // Without an avatar, the delete entry at index 2 is removed from both lists, leaving two
        // options; the camera and gallery handlers add it back once a new picture is chosen.
        if (!hasAvatar) {
            mostCurrent.avatarOptionTitles.RemoveAt(2);
            mostCurrent.avatarOptionIcons.RemoveAt(2);
        }
        mostCurrent.stickerTitles.Initialize();
        mostCurrent.stickerIcons.Initialize();
        mostCurrent.stickerNames.Initialize();
        mostCurrent.loadingPanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent.loadingPanel.setColor(Colors.White);
        // Added to _pcontent after the scroll view, so this white panel covers the whole screen
        // until _getprofileme_onresponse hides it.
        mostCurrent._pcontent.AddView(mostCurrent.loadingPanel.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent.loadingIndicator.Initialize(processBA, 0);
        mostCurrent.loadingIndicator.setIndicatorColor(Colors.RGB(99, 137, 168));
        // Indicator 43% from the left and 38% down, a square of 15% of the screen width.
        mostCurrent.loadingIndicator.AddToParent(mostCurrent.loadingPanel.getObject(),
                Common.PerXToCurrent(43.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(38.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
        // The reply to this call arrives in _getprofileme_onresponse, and a connection failure in
        // _getprofileme_onerrorresponse.
        db._getprofileme(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        // The three labels get the event names Name, Credit and Password, so taps reach
        // _name_click, _credit_click and _password_click; their text is set only when the profile
        // reply arrives.
        mostCurrent.nameLabel.Initialize(mostCurrent.activityBA, "Name");
        mostCurrent.nameLabel.setTextSize(17.0F);
        mostCurrent.nameLabel.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.nameLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        mostCurrent.nameLabel.setEllipsize("END");
        mostCurrent.nameLabel.setTextColor(Colors.Black);
        mostCurrent.cardPanel.AddView(mostCurrent.nameLabel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(9.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(96.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA));
        mostCurrent.creditLabel.Initialize(mostCurrent.activityBA, "Credit");
        mostCurrent.creditLabel.setTextSize(17.0F);
        mostCurrent.creditLabel.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.creditLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        mostCurrent.creditLabel.setTextColor(Colors.Black);
        mostCurrent.cardPanel.AddView(mostCurrent.creditLabel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(17.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(96.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA));
        mostCurrent.passwordLabel.Initialize(mostCurrent.activityBA, "Password");
        mostCurrent.passwordLabel.setTextSize(17.0F);
        mostCurrent.passwordLabel.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.passwordLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        mostCurrent.passwordLabel.setTextColor(Colors.Black);
        mostCurrent.cardPanel.AddView(mostCurrent.passwordLabel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(24.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(96.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA));
        // Event names: buyst routes to _buyst_click and trans to _trans_click, while the sent
        // button gets an empty event name.
        mostCurrent.boughtButton.Initialize(mostCurrent.activityBA, "buyst");
        mostCurrent.transactionsButton.Initialize(mostCurrent.activityBA, "trans");
        mostCurrent.sentButton.Initialize(mostCurrent.activityBA, "");
        mostCurrent.boughtButton.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.transactionsButton.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.sentButton.setTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.boughtButton.setTextColor(Colors.White);
        mostCurrent.transactionsButton.setTextColor(Colors.White);
        mostCurrent.sentButton.setTextColor(Colors.White);
        mostCurrent.boughtButton.setBackground(mostCurrent.xmlBuilder.GetDrawable("pro1"));
        mostCurrent.transactionsButton.setBackground(mostCurrent.xmlBuilder.GetDrawable("pro3"));
        mostCurrent.sentButton.setBackground(mostCurrent.xmlBuilder.GetDrawable("pro2"));
        // All three ripple containers use the same settings: white, 250 ms, type 2.
        for (int i = 0; i <= 2; i++) {
            mostCurrent.rippleButtons[i].Initialize(processBA, "");
            mostCurrent.rippleButtons[i].setRippleColor(Colors.White);
            mostCurrent.rippleButtons[i].setRippleDuration(250);
            mostCurrent.rippleButtons[i].setRippleType(2);
        }
        // Three containers side by side at 3%, 33% and 63% from the left, each 29.7% wide, which
        // leaves 0.3% between them (3 + 29.7 = 32.7 before 33); all are 31% down and 12% of the
        // height tall.
        mostCurrent.cardPanel.AddView(mostCurrent.rippleButtons[0].getView().getObject(),
                Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(31.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(29.7F, mostCurrent.activityBA),
                Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
        mostCurrent.cardPanel.AddView(mostCurrent.rippleButtons[1].getView().getObject(),
                Common.PerXToCurrent(33.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(31.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(29.7F, mostCurrent.activityBA),
                Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
        mostCurrent.cardPanel.AddView(mostCurrent.rippleButtons[2].getView().getObject(),
                Common.PerXToCurrent(63.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(31.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(29.7F, mostCurrent.activityBA),
                Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
        // Each button fills its ripple container completely.
        mostCurrent.rippleButtons[0].addView3(mostCurrent.boughtButton.getObject(), 0, 0,
                mostCurrent.rippleButtons[0].LayoutParams_FILL_PARENT(),
                mostCurrent.rippleButtons[0].LayoutParams_FILL_PARENT());
        mostCurrent.rippleButtons[1].addView3(mostCurrent.transactionsButton.getObject(), 0, 0,
                mostCurrent.rippleButtons[1].LayoutParams_FILL_PARENT(),
                mostCurrent.rippleButtons[1].LayoutParams_FILL_PARENT());
        mostCurrent.rippleButtons[2].addView3(mostCurrent.sentButton.getObject(), 0, 0,
                mostCurrent.rippleButtons[2].LayoutParams_FILL_PARENT(),
                mostCurrent.rippleButtons[2].LayoutParams_FILL_PARENT());
        LabelWrapper favoritesTitle = new LabelWrapper();
        favoritesTitle.Initialize(mostCurrent.activityBA, "");
        mostCurrent.cardPanel.AddView(favoritesTitle.getObject(),
                Common.PerXToCurrent(46.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(45.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
        favoritesTitle.setText(BA.ObjectToCharSequence("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u0647"));
        favoritesTitle.setTextColor(Colors.Black);
        favoritesTitle.setTypeface(TypefaceWrapper.CreateNew(mostCurrent.yektaFont.getObject(), Typeface.BOLD));
        // This label raises ALLFav_click, handled by _allfav_click, which opens the favorite
        // screen.
        mostCurrent.allLabel.Initialize(mostCurrent.activityBA, "ALLFav");
        mostCurrent.cardPanel.AddView(mostCurrent.allLabel.getObject(),
                Common.PerXToCurrent(4.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
        mostCurrent.allLabel.setText(BA.ObjectToCharSequence("\u0647\u0645\u0647"));
        mostCurrent.allLabel.setTextColor(Colors.Black);
        mostCurrent.allLabel.setTypeface(TypefaceWrapper.CreateNew(mostCurrent.yektaFont.getObject(), Typeface.BOLD));
        // Event prefix Recycler1 routes the list callbacks to the _recycler1_ methods below; the
        // list scrolls horizontally in right-to-left order, and items appear once recycler.Show is
        // called in the profile reply.
        mostCurrent.recycler.Initializer(mostCurrent.activityBA, "Recycler1").ListView()
                .Horizontal().RTL().Build();
        mostCurrent.cardPanel.AddView(mostCurrent.recycler.getObject(),
                Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(51.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(93.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
        // Touch ripple in light gray at 20% alpha, lasting 250 ms with a 1000 ms fade.
        JK_Ripple ripple = mostCurrent.recycler.Ripple();
        ripple.Color(Colors.LightGray).Alpha(0.2F).Duration(250).FadeDuration(1000);
        // Storage permissions are asked for up front; the returned value is not used here.
        _checkstoragepermissions();
        // The counters start at "0" instead of the empty strings left by _globals, so
        // Double.parseDouble in _trans_click and _paymentverify_onresponse has a number to read;
        // the profile reply overwrites them.
        sentCount = BA.NumberToString(0);
        transactionCount = BA.NumberToString(0);
        boughtCount = BA.NumberToString(0);
        return "";
    }

    /**
     * Back closes an open drawer, or else finishes the screen. Returning true tells
     * HandleKeyDelayed the key was taken, so it does not finish the activity itself; any other key
     * returns false and goes on to the platform.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent.drawer._isdraweropen()) {
                mostCurrent.drawer._closedrawer();
            } else {
                mostCurrent._activity.Finish();
            }
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    /**
     * Does nothing, so a permission granted after _checkstoragepermissions asked for it takes
     * effect only when the user tries again.
     */
    public static String _activity_permissionresult(String permission, boolean result) throws Exception {
        return "";
    }

    /**
     * Runs on each resume: colors the status bar from the theme's colorPrimaryDark, finishes the
     * screen when the stored flag T6W8F23 is false, and repeats the payment check while a payment
     * is pending.
     */
    public static String _activity_resume() throws Exception {
        mostCurrent.statusBar.SetStatusBarColor(mostCurrent.activityBA,
                mostCurrent.statusBar.GetThemeAttribute(mostCurrent.activityBA, "colorPrimaryDark"));
        // A missing flag reads as false, so with no stored value the screen closes at once.
        if (!mostCurrent.prefs.GetBoolean("T6W8F23", false)) {
            mostCurrent._activity.Finish();
        }
        // Coming back from the payment page opened in _paymentrequest_onresponse resumes this
        // activity, which is where the check runs with the saved transactionId.
        if (paymentPending) {
            db._paymentverify(mostCurrent.activityBA, transactionId,
                    mostCurrent.prefs.GetString("username", ""),
                    mostCurrent.prefs.GetString("password", ""));
        }
        return "";
    }

    public static String _allfav_click() throws Exception {
        Common.StartActivity(processBA, favorite.getObject());
        return "";
    }

    /**
     * Rebuilds the chooser on every tap, so it reflects the current option lists, which grow and
     * shrink with hasAvatar. A dialog already showing is hidden first, and _list_select answers
     * for the list name AvatarListView given here.
     */
    public static String _avatar_click() throws Exception {
        if (mostCurrent.avatarDialogBuilder.getisShowing()) {
            mostCurrent.avatarDialogBuilder.hide();
        }
        mostCurrent.avatarGrid.Initialize(mostCurrent.activityBA, "AvatarListView");
        // Three columns, so with only two options one cell stays empty.
        mostCurrent.avatarGrid.SetColumnCount(3);
        mostCurrent.avatarAdapter.Layouts();
        // Titles and icon URLs are passed in the same order, so each title shows above its own
        // icon; the middle list is null.
        mostCurrent.avatarAdapter.Initialize(processBA, "layout_image_center",
                (java.util.List) mostCurrent.avatarOptionTitles.getObject(),
                (java.util.List) Common.Null,
                (java.util.List) mostCurrent.avatarOptionIcons.getObject())
                .ToGridView(mostCurrent.avatarGrid.getObject());
        mostCurrent.avatarAdapter.SetFont1(mostCurrent.yektaFont.getObject());
        CSBuilder titleText = new CSBuilder();
        // The dialog title text is sized to 7 dip.
        titleText.Initialize().Size(Common.DipToCurrent(7))
                .Append(BA.ObjectToCharSequence("\u062a\u0635\u0648\u06cc\u0631 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"))
                .Pop();
        mostCurrent.avatarDialogBuilder.Initialize(mostCurrent.activityBA, "");
        mostCurrent.avatarDialogBuilder.title(BA.ObjectToCharSequence(titleText.getObject()));
        mostCurrent.avatarDialogBuilder.typeface(mostCurrent.yektaFont.getObject(),
                mostCurrent.yektaFont.getObject());
        mostCurrent.avatarDialogBuilder.customView(mostCurrent.avatarGrid.getObject(), false);
        mostCurrent.avatarDialogBuilder.build();
        mostCurrent.avatarDialogBuilder.show();
        return "";
    }

    public static String _buyst_click() throws Exception {
        Common.StartActivity(processBA, buystickerlist.getObject());
        return "";
    }

    /**
     * Shows the connection error under the changepass prefix, whose retry reaches
     * _changepass_onpositiveclick, and closes the progress dialog.
     */
    public static String _changepass_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "changepass");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry: sends the same change again, encrypting newPassword with the key set in
     * _password_click.
     */
    public static String _changepass_onpositiveclick() throws Exception {
        db._changepass(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""), mostCurrent.encryptor.encrypt(newPassword));
        return "";
    }

    /**
     * The reply's message field decides the outcome. Any text containing FunError signs the user
     * out; "success" stores the newly encrypted password so later requests send it; any other text
     * only leaves the progress dialog closed.
     */
    public static String _changepass_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        String message = BA.ObjectToString(parser.NextObject().Get("message"));
        if (message.contains("FunError")) {
            _handlesessionexpired();
        } else if (message.equals("success")) {
            mostCurrent.prefs.SaveString("password", mostCurrent.encryptor.encrypt(newPassword));
            Common.ProgressDialogHide();
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a",
                    MaterialToast.LENGTH_SHORT, 1, mostCurrent.yektaFont.getObject());
        }
        return "";
    }

    /**
     * Returns true only when read and write storage are both already granted. Otherwise both are
     * requested and false is returned; because _activity_permissionresult does nothing, the action
     * that asked must be chosen again after the grant.
     */
    public static boolean _checkstoragepermissions() throws Exception {
        if (mostCurrent.permissions.Check("android.permission.READ_EXTERNAL_STORAGE")
                && mostCurrent.permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        mostCurrent.permissions.CheckAndRequest(processBA, "android.permission.READ_EXTERNAL_STORAGE");
        mostCurrent.permissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        return false;
    }

    /**
     * The compressor's "compress" event hands over the output path, which replaces
     * selectedImagePath and goes to db._setavatar; the reply reaches _setavatar_onresponse, which
     * loads and copies that file.
     */
    public static String _compress_oncompresscomplete(String path) throws Exception {
        selectedImagePath = path;
        db._setavatar(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""), selectedImagePath);
        return "";
    }

    /**
     * Last step of the password change. A too-short entry reopens this same dialog; a match with
     * newPassword shows progress and sends the encrypted new password; a mismatch only shows a
     * message. With the minimum of 6, a 5-character entry reopens the dialog, while the same 8
     * characters as before send the change.
     */
    public static String _confirmpass_onneutralclick() throws Exception {
        if (mostCurrent.passwordInput.getText().length() < minPasswordLength) {
            String message = "\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 "
                    + BA.NumberToString(minPasswordLength) + "\u062d\u0631\u0641 \u0627\u0633\u062a";
            mostCurrent.toast.Initialize(mostCurrent.activityBA, message, MaterialToast.LENGTH_SHORT, 3,
                    mostCurrent.yektaFont.getObject());
            _showpassworddialog("confirmpass",
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631",
                    "\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f");
        } else if (newPassword.equals(mostCurrent.passwordInput.getText())) {
            _showprogress();
            db._changepass(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                    mostCurrent.prefs.GetString("password", ""), mostCurrent.encryptor.encrypt(newPassword));
        } else {
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a",
                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
        }
        Phone.HideKeyboard(mostCurrent._activity);
        return "";
    }

    /**
     * Opens a single-choice list of five amounts with the first one preselected. The dialog's
     * event name paymentdialog sends the choice to _paymentdialog_onsinglechoiceselect.
     */
    public static String _credit_click() throws Exception {
        mostCurrent.creditDialogBuilder.Initialize(mostCurrent.activityBA, "paymentdialog");
        mostCurrent.creditDialogBuilder.backgroundColor(Colors.White);
        mostCurrent.creditDialogBuilder.contentColor(Colors.Black);
        mostCurrent.creditDialogBuilder.titleColor(Colors.Black);
        mostCurrent.creditDialogBuilder.itemColor(Colors.Black);
        mostCurrent.creditDialogBuilder.tag = Common.createMap(new Object[]{"action", "SingleSelect"}).getObject();
        mostCurrent.creditDialogBuilder.items(new String[]{"2 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646 ",
                        "5 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646",
                        "10 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646",
                        "20 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646",
                        "50 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646"})
                .negativeText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"))
                .positiveText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f"))
                .title(BA.ObjectToCharSequence("\u0627\u0641\u0632\u0627\u06cc\u0634 \u0627\u0639\u062a\u0628\u0627\u0631"))
                .typeface(mostCurrent.yektaFont.getObject(), mostCurrent.yektaFont.getObject())
                .itemsGravity(Gravity.RIGHT)
                .buttonsGravity(Gravity.RIGHT).itemsCallbackSingleChoice(0).build().show();
        return "";
    }

    /**
     * First step of the password change. The typed text is encrypted with the key set in
     * _password_click and compared with the encrypted value stored in prefs. A match opens the
     * new-password dialog; otherwise a message is shown and the flow stops.
     */
    public static String _currentpass_onneutralclick() throws Exception {
        if (mostCurrent.prefs.GetString("password", "")
                .equals(mostCurrent.encryptor.encrypt(mostCurrent.passwordInput.getText()))) {
            _showpassworddialog("newpass",
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    "\u0628\u0639\u062f", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f");
        } else {
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a",
                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
        }
        Phone.HideKeyboard(mostCurrent._activity);
        return "";
    }

    /**
     * Connection error for the avatar removal; the deleteavatar prefix leads its retry to
     * _deleteavatar_onpositiveclick.
     */
    public static String _deleteavatar_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "deleteavatar");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry of the avatar removal with the current stored credentials.
     */
    public static String _deleteavatar_onpositiveclick() throws Exception {
        db._deleteavatar(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        return "";
    }

    /**
     * On success, the fallback picture is restored, avatar.png is deleted, and the delete option
     * at index 2 is dropped from both lists, which hold three entries while hasAvatar is true.
     * Other messages change nothing.
     */
    public static String _deleteavatar_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        String message = BA.ObjectToString(parser.NextObject().Get("message"));
        if (message.contains("FunError")) {
            _handlesessionexpired();
        } else if (message.equals("success")) {
            mostCurrent.avatarImage.setBackground(st._bitmaptodrawable(mostCurrent.activityBA,
                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            mostCurrent.avatarDrawable.getBitmap())).getObject());
            if (File.Exists(File.getDirInternal(), "avatar.png")) {
                File.Delete(File.getDirInternal(), "avatar.png");
            }
            mostCurrent.avatarOptionTitles.RemoveAt(2);
            mostCurrent.avatarOptionIcons.RemoveAt(2);
            hasAvatar = false;
            Common.ProgressDialogHide();
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u062a\u0635\u0648\u06cc\u0631 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u062f",
                    MaterialToast.LENGTH_SHORT, 1, mostCurrent.yektaFont.getObject());
        }
        return "";
    }

    /**
     * Neutral button of the rename dialog (event prefix dialog): sends the typed name and shows
     * progress until _updatename_onresponse or its error handler closes it.
     */
    public static String _dialog_onneutralclick() throws Exception {
        db._updatename(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""),
                mostCurrent.nameInput.getText());
        _showprogress();
        return "";
    }

    /**
     * Clears the flag and both stored credentials, opens login, and finishes. While the flag stays
     * false, _activity_resume also closes any new profile screen.
     */
    public static String _handlesessionexpired() throws Exception {
        mostCurrent.prefs.SaveBoolean("T6W8F23", false);
        mostCurrent.prefs.SaveString("username", "");
        mostCurrent.prefs.SaveString("password", "");
        mostCurrent.toast.Initialize(mostCurrent.activityBA,
                "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",
                MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
        Common.StartActivity(processBA, login.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Returns the process BA by reading the static field through JavaObject;
     * _startactivityforintent uses it as the object that starts the activity for a result.
     */
    public static Object _getprocessba() throws Exception {
        JavaObject classObject = new JavaObject();
        // getObject().toString() yields "class com.cylavik.stickers.profile". Removing the
        // "class " prefix leaves the class name JavaObject needs to read the static processBA
        // field.
        classObject.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return classObject.GetField("processBA");
    }

    /**
     * args[0] is the result code, where -1 is the platform's OK value, and args[1] is the returned
     * intent. Any other code, such as a cancelled capture, does nothing.
     */
    public static Object _getcamera_event(String methodName, Object[] args) throws Exception {
        if (args[0].equals(-1)) {
            IntentWrapper resultIntent = new IntentWrapper();
            resultIntent.setObject((Intent) args[1]);
            // The capture comes back as a thumbnail Bitmap in the "data" extra, written here to a
            // file for the compressor. The gallery path reads the picked image's address instead.
            if (resultIntent.HasExtra("data")) {
                // camera.png in the internal folder is overwritten on each capture; PNG at quality
                // 100 keeps the thumbnail unchanged.
                selectedImagePath = File.Combine(File.getDirInternal(), "camera.png");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(selectedImagePath)) {
                    ((android.graphics.Bitmap) resultIntent.getObject().getParcelableExtra("data"))
                            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
                // The compressor reports back through its compress event, which reaches
                // _compress_oncompresscomplete.
                mostCurrent.compressor.Initialize(processBA, "compress", selectedImagePath, File.getDirInternal());
                // The delete option is added back at index 2 as soon as a picture is chosen;
                // hasAvatar keeps it from being added twice.
                if (!hasAvatar) {
                    mostCurrent.avatarOptionTitles.Add("\u062d\u0630\u0641 \u062a\u0635\u0648\u06cc\u0631");
                    mostCurrent.avatarOptionIcons.Add(db._getbaseurl(mostCurrent.activityBA)
                            + db._getassetspath(mostCurrent.activityBA) + "images/profile/clear.png");
                    hasAvatar = true;
                }
                // Progress stays up until the setavatar reply or its error handler closes it.
                _showprogress();
            }
        }
        return Common.Null;
    }

    public static Object _getgallery_event(String methodName, Object[] args) throws Exception {
        // Same as the camera path, with the picked image read from GetData, which may be a
        // content URI that _resolvefilepath turns into a file path.
        if (args[0].equals(-1)) {
            IntentWrapper resultIntent = new IntentWrapper();
            resultIntent.setObject((Intent) args[1]);
            selectedImagePath = _resolvefilepath(resultIntent.GetData());
            // As with the camera, the compressor writes its output into the internal folder and
            // reports through the compress event.
            mostCurrent.compressor.Initialize(processBA, "compress", selectedImagePath, File.getDirInternal());
            if (!hasAvatar) {
                mostCurrent.avatarOptionTitles.Add("\u062d\u0630\u0641 \u062a\u0635\u0648\u06cc\u0631");
                mostCurrent.avatarOptionIcons.Add(db._getbaseurl(mostCurrent.activityBA)
                        + db._getassetspath(mostCurrent.activityBA) + "images/profile/clear.png");
                hasAvatar = true;
            }
            _showprogress();
        }
        return Common.Null;
    }

    // Content URIs are resolved to a file path through the content resolver; plain paths are returned as is.
    public static String _resolvefilepath(String uriString) throws Exception {
        // A string starting with "/" is taken as a file path; anything else is parsed as a URI,
        // and its _data column is read from the first row.
        if (!uriString.startsWith("/")) {
            String[] projection = {"_data"};
            SQL.CursorWrapper resultCursor = new SQL.CursorWrapper();
            Reflection reflection = new Reflection();
            Object uri = reflection.RunStaticMethod("android.net.Uri", "parse", new Object[]{uriString},
                    new String[]{"java.lang.String"});
            reflection.Target = reflection.GetContext(processBA);
            reflection.Target = reflection.RunMethod("getContentResolver");
            // The query asks for only the _data column, with no selection, arguments or sort
            // order.
            resultCursor.setObject((Cursor) reflection.RunMethod4("query",
                    new Object[]{uri, projection, Common.Null, Common.Null, Common.Null},
                    new String[]{"android.net.Uri", "[Ljava.lang.String;", "java.lang.String", "[Ljava.lang.String;",
                            "java.lang.String"}));
            // Moves to row 0; the cursor is closed in finally whether or not reading the column
            // throws.
            resultCursor.setPosition(0);
            try {
                uriString = resultCursor.GetString("_data");
            } finally {
                resultCursor.Close();
            }
        }
        return uriString;
    }

    /**
     * Connection error for the profile fetch; the loading panel stays up, and the retry reaches
     * _getprofileme_onpositiveclick.
     */
    public static String _getprofileme_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "getprofileme");
        return "";
    }

    /**
     * Retry of the profile fetch. After a connection error the shared parser is still
     * uninitialized, so the retried reply is read.
     */
    public static String _getprofileme_onpositiveclick() throws Exception {
        db._getprofileme(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        return "";
    }

    /**
     * Fills the screen from the profile reply: the favorites list; the name, credit and password
     * labels, each with a colored {G} span; and the three counters. It then hides the loading
     * panel. FunError and TimeWrongClose are looked for in the raw text before any JSON is read
     * and lead to sign-out or the time-wrong screen.
     */
    public static String _getprofileme_onresponse(String response, String tag) throws Exception {
        try {
            // The shared parser is initialized only on the first reply, so every later reply to
            // this instance passes this check and is dropped. A reply that fails is the exception:
            // the catch below gives a fresh parser for its retry. _globals creates a fresh parser
            // for each new instance.
            if (!mostCurrent.jsonParser.IsInitialized()) {
                mostCurrent.jsonParser.Initialize(response);
                if (response.contains("FunError")) {
                    _handlesessionexpired();
                } else if (response.contains("TimeWrongClose")) {
                    _showtimewrong();
                } else {
                    Map root = mostCurrent.jsonParser.NextObject();
                    List userDetails = new List();
                    userDetails.setObject((java.util.List) root.Get("ucd"));
                    List sentDetails = new List();
                    sentDetails.setObject((java.util.List) root.Get("hsd"));
                    List transactionDetails = new List();
                    transactionDetails.setObject((java.util.List) root.Get("gut"));
                    List purchaseDetails = new List();
                    purchaseDetails.setObject((java.util.List) root.Get("gurs"));
                    List favorites = new List();
                    favorites.setObject((java.util.List) root.Get("ufd"));
                    // Each favorite adds its name_fa, icon and url to the three parallel lists at
                    // the same index; two favorites give three lists of size 2, and
                    // _recycler1_getitemcount returns 2.
                    if (favorites.IsInitialized()) {
                        Map favoriteItem = new Map();
                        int size = favorites.getSize();
                        for (int i = 0; i < size; i++) {
                            favoriteItem.setObject((Map.MyMap) favorites.Get(i));
                            mostCurrent.stickerTitles.Add(favoriteItem.Get("name_fa"));
                            mostCurrent.stickerIcons.Add(favoriteItem.Get("icon"));
                            mostCurrent.stickerNames.Add(favoriteItem.Get("url"));
                        }
                    }
                    mostCurrent.recycler.Show();
                    if (userDetails.IsInitialized()) {
                        // Only the last row of ucd is used: the loop replaces userItem on each
                        // pass, so with two rows the second row's name and credit are shown.
                        int last = userDetails.getSize() - 1;
                        Map userItem = null;
                        for (int i = 0; i <= last; i++) {
                            userItem = new Map();
                            userItem.setObject((Map.MyMap) userDetails.Get(i));
                        }
                        profileName = BA.ObjectToString(userItem.Get("name"));
                        profileCredit = BA.ObjectToString(userItem.Get("credit"));
                        // The text between the {G} marks is the span that Color2 colors RGB(99,
                        // 137, 168); the same color and marks are used for all three labels.
                        mostCurrent.richText.Initialize(BA.ObjectToCharSequence(profileName
                                + " {G}(\u0648\u06cc\u0631\u0627\u06cc\u0634){G}"));
                        mostCurrent.richText.Color2(Colors.RGB(99, 137, 168), "{G}");
                        mostCurrent.nameLabel.setText(BA.ObjectToCharSequence(mostCurrent.richText.getObject()));
                        mostCurrent.richText.Initialize(BA.ObjectToCharSequence("\u0627\u0639\u062a\u0628\u0627\u0631 : "
                                + profileCredit
                                + " \u062a\u0648\u0645\u0627\u0646 {G}(\u0627\u0641\u0632\u0627\u06cc\u0634+){G}"));
                        mostCurrent.richText.Color2(Colors.RGB(99, 137, 168), "{G}");
                        mostCurrent.creditLabel.setText(BA.ObjectToCharSequence(mostCurrent.richText.getObject()));
                        mostCurrent.richText.Initialize(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 {G}(\u0648\u06cc\u0631\u0627\u06cc\u0634){G}"));
                        mostCurrent.richText.Color2(Colors.RGB(99, 137, 168), "{G}");
                        mostCurrent.passwordLabel.setText(BA.ObjectToCharSequence(mostCurrent.richText.getObject()));
                    }
                    // The three count lists follow the same pattern: only the last row counts,
                    // read from "sended" for hsd and from "count" for gut and gurs.
                    if (sentDetails.IsInitialized()) {
                        int last = sentDetails.getSize() - 1;
                        Map sentItem = null;
                        for (int i = 0; i <= last; i++) {
                            sentItem = new Map();
                            sentItem.setObject((Map.MyMap) sentDetails.Get(i));
                        }
                        sentCount = BA.ObjectToString(sentItem.Get("sended"));
                    }
                    if (transactionDetails.IsInitialized()) {
                        int last = transactionDetails.getSize() - 1;
                        Map transactionItem = null;
                        for (int i = 0; i <= last; i++) {
                            transactionItem = new Map();
                            transactionItem.setObject((Map.MyMap) transactionDetails.Get(i));
                        }
                        transactionCount = BA.ObjectToString(transactionItem.Get("count"));
                    }
                    if (purchaseDetails.IsInitialized()) {
                        int last = purchaseDetails.getSize() - 1;
                        Map purchaseItem = null;
                        for (int i = 0; i <= last; i++) {
                            purchaseItem = new Map();
                            purchaseItem.setObject((Map.MyMap) purchaseDetails.Get(i));
                        }
                        boughtCount = BA.ObjectToString(purchaseItem.Get("count"));
                    }
                    // Each button shows its caption with the count on a second line, so a count of
                    // 3 puts "3" under the caption.
                    mostCurrent.boughtButton.setText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0634\u062f\u0647\n"
                            + boughtCount));
                    mostCurrent.transactionsButton.setText(BA.ObjectToCharSequence("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627\n"
                            + transactionCount));
                    mostCurrent.sentButton.setText(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647\n"
                            + sentCount));
                    // The loading panel is hidden only on this fully parsed path; FunError,
                    // TimeWrongClose and caught errors leave it up.
                    mostCurrent.loadingIndicator.setVisible(false);
                    mostCurrent.loadingPanel.setVisible(false);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the reply is sent to the tracker under the title
            // "GetProfileMe" and does not reach the caller; the user is offered a retry.
            processBA.setLastException(e);
            GarrevoWrapper garrevo = new GarrevoWrapper();
            garrevo.initTracker(processBA, "", "YOUR_GARREVO_APP_KEY");
            garrevo.trackExceptionWithTitle("GetProfileMe",
                    Common.LastException(mostCurrent.activityBA).getObject());
            mostCurrent.jsonParser = new JSONParser();
            st._showconnectionerror(mostCurrent.activityBA, "getprofileme");
        }
        return "";
    }

    /**
     * Recreates every per-instance field and resets the static profile strings, counters, lengths
     * and flags for each new activity instance; afterFirstLayout raises it before activity_create.
     * Static fields that are not listed, such as paymentAmount, the two event objects and isFirst,
     * keep their values.
     */
    public static String _globals() throws Exception {
        mostCurrent._actionbar = new ToolBarWrapper();
        mostCurrent._pcontent = new PanelWrapper();
        mostCurrent.yektaFont = new TypefaceWrapper();
        mostCurrent.yektaFont.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
        mostCurrent.xmlBuilder = new XmlLayoutBuilder();
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent.drawer = new materialdrawer();
        mostCurrent.prefs = new wrapper();
        mostCurrent._floatingactionbutton1 = new FloatingActionButtonWrapper();
        mostCurrent.avatarDrawable = new BitmapDrawable();
        mostCurrent.scrollView = new ScrollViewWrapper();
        mostCurrent.cardPanel = new PanelWrapper();
        mostCurrent.avatarPanel = new PanelWrapper();
        mostCurrent.avatarImage = new ImageViewWrapper();
        mostCurrent.nameLabel = new LabelWrapper();
        mostCurrent.creditLabel = new LabelWrapper();
        mostCurrent.passwordLabel = new LabelWrapper();
        mostCurrent.richText = new RichStringBuilder.RichString();
        mostCurrent.boughtButton = new ButtonWrapper();
        mostCurrent.transactionsButton = new ButtonWrapper();
        mostCurrent.sentButton = new ButtonWrapper();
        mostCurrent.toast = new MaterialToast();
        mostCurrent.recycler = new JK_LayoutView();
        mostCurrent.stickerTitles = new List();
        mostCurrent.stickerIcons = new List();
        mostCurrent.stickerNames = new List();
        mostCurrent.glide = new JK_Glide();
        mostCurrent.loadingPanel = new PanelWrapper();
        mostCurrent.loadingIndicator = new AVLoadingIndicatorViewWrapper();
        profileName = "";
        profileCredit = "";
        sentCount = "";
        transactionCount = "";
        boughtCount = "";
        mostCurrent.allLabel = new LabelWrapper();
        mostCurrent.nameInput = new Yekta();
        mostCurrent.passwordInput = new Yekta();
        mostCurrent.dialog = new MaterialStyledD();
        maxInputLength = 0;
        minPasswordLength = 0;
        selectedImagePath = "";
        mostCurrent.imageIntent = new IntentWrapper();
        hasAvatar = false;
        mostCurrent.permissions = new RuntimePermissions();
        mostCurrent.encryptor = new Wrapper();
        newPassword = "";
        paymentPending = false;
        transactionId = "";
        mostCurrent.creditDialogBuilder = new MaterialDialogBuilder();
        mostCurrent.compressor = new com.jkcompressor.telvirix.wrapper();
        mostCurrent.circleAvatarDrawable = new BitmapDrawable();
        // Three ripple containers, one for each counter button.
        mostCurrent.rippleButtons = new Amir[3];
        int length = mostCurrent.rippleButtons.length;
        for (int i = 0; i < length; i++) {
            mostCurrent.rippleButtons[i] = new Amir();
        }
        mostCurrent.avatarGrid = new AriaGridViewWrapper();
        mostCurrent.avatarAdapter = new AriaAdapter();
        mostCurrent.avatarOptionTitles = new List();
        mostCurrent.avatarOptionIcons = new List();
        mostCurrent.avatarDialogBuilder = new MaterialDialogBuilder();
        mostCurrent.iconFont = new TypefaceWrapper();
        mostCurrent.iconFont.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
        mostCurrent.iconFontWrapper = new com.telvirix.fontdrwable.wrapper();
        mostCurrent.phone = new Phone();
        // A fresh, uninitialized parser lets this instance read its first profile reply; see
        // _getprofileme_onresponse.
        mostCurrent.jsonParser = new JSONParser();
        mostCurrent.statusBar = new AppCompatBaseWrapper();
        mostCurrent.customTabs = new ir.telvirix.customtabsbrowser.wrapper();
        return "";
    }

    /**
     * Cuts the name to maxInputLength and puts the cursor at the end; with the limit of 50,
     * pasting 53 characters keeps the first 50 with the cursor at 50.
     */
    public static String _input_ontextchanged(String tag, String text) throws Exception {
        if (text.length() > maxInputLength) {
            mostCurrent.nameInput.setText(BA.ObjectToCharSequence(text.substring(0, maxInputLength)));
            mostCurrent.nameInput.setSelectionStart(maxInputLength);
        }
        return "";
    }

    /**
     * Same cut for the password input; with the limit of 15, a 17-character entry keeps the first
     * 15 with the cursor at 15.
     */
    public static String _inputpass_ontextchanged(String tag, String text) throws Exception {
        if (text.length() > maxInputLength) {
            mostCurrent.passwordInput.setText(BA.ObjectToCharSequence(text.substring(0, maxInputLength)));
            mostCurrent.passwordInput.setSelectionStart(maxInputLength);
        }
        return "";
    }

    /**
     * Handles taps in the avatar chooser. Options 0 and 1 run only when storage is already
     * granted: a successful start breaks out before the permission message, and a failed start
     * shows the exception text instead. The chooser is hidden after any choice.
     */
    public static String _list_select(String listName, int index) throws Exception {
        if (listName.equals("AvatarListView")) {
            switch (index) {
                case 0: {
                    if (_checkstoragepermissions()) {
                        mostCurrent.imageIntent.Initialize("android.media.action.IMAGE_CAPTURE", "");
                        try {
                            _startactivityforintent(mostCurrent.imageIntent, true);
                            break;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                                    Common.LastException(mostCurrent.activityBA).getMessage(),
                                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
                            break;
                        }
                    }
                    mostCurrent.toast.Initialize(mostCurrent.activityBA,
                            "\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f",
                            MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
                    break;
                }
                case 1: {
                    if (_checkstoragepermissions()) {
                        mostCurrent.imageIntent.Initialize("android.intent.action.PICK", "");
                        mostCurrent.imageIntent.SetType("image/*");
                        try {
                            _startactivityforintent(mostCurrent.imageIntent, false);
                            break;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                                    Common.LastException(mostCurrent.activityBA).getMessage(),
                                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
                            break;
                        }
                    }
                    mostCurrent.toast.Initialize(mostCurrent.activityBA,
                            "\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f",
                            MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
                    break;
                }
                case 2: {
                    // Removal starts at once, without a confirmation, and progress stays up until
                    // the deleteavatar reply.
                    _showprogress();
                    db._deleteavatar(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                            mostCurrent.prefs.GetString("password", ""));
                    break;
                }
                default:
                    break;
            }
            // Hidden after every index, including one outside 0 to 2.
            mostCurrent.avatarDialogBuilder.hide();
        }
        return "";
    }

    /**
     * The toolbar menu item closes the screen.
     */
    public static String _menu_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Builds the rename dialog each time: a single-line input of up to 50 characters on a panel
     * 15% of the screen tall, with the avatar as header icon. Its event name dialog sends the
     * neutral button to _dialog_onneutralclick.
     */
    public static String _name_click() throws Exception {
        PanelWrapper inputPanel = new PanelWrapper();
        inputPanel.Initialize(mostCurrent.activityBA, "");
        inputPanel.setHeight(Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
        inputPanel.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent.nameInput.Initialize(mostCurrent.activityBA, "input");
        mostCurrent.nameInput.setMaxCharacters(50);
        mostCurrent.nameInput.setHintText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"));
        mostCurrent.nameInput.SetTypeFace(mostCurrent.yektaFont.getObject());
        mostCurrent.nameInput.SingleLine();
        mostCurrent.nameInput.setAccentTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.nameInput.setHintTextSize(13.5F);
        inputPanel.AddView(mostCurrent.nameInput.getObject(),
                Common.PerXToCurrent(7.0F, mostCurrent.activityBA), Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
        // maxInputLength becomes 50 here, read back from the input, so _input_ontextchanged caps
        // the name at that length.
        maxInputLength = mostCurrent.nameInput.GetMaxCharacters();
        mostCurrent.dialog.Initialize(mostCurrent.activityBA, "dialog", mostCurrent.dialog.Theme_LIGHT);
        mostCurrent.dialog.SetPositiveText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"));
        mostCurrent.dialog.SetNeutralText(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645"));
        mostCurrent.dialog.SetCustomView(inputPanel.getObject());
        mostCurrent.dialog.SetStyle(mostCurrent.dialog.HEADER_WITH_ICON);
        // Uses circleAvatarDrawable when avatar.png exists, and the fallback picture otherwise.
        if (File.Exists(File.getDirInternal(), "avatar.png")) {
            mostCurrent.dialog.SetIcon(mostCurrent.circleAvatarDrawable.getObject());
        } else {
            mostCurrent.dialog.SetIcon(st._bitmaptodrawable(mostCurrent.activityBA,
                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            mostCurrent.avatarDrawable.getBitmap())).getObject());
        }
        mostCurrent.dialog.WithOverlay(true, Colors.RGB(123, 123, 123));
        mostCurrent.dialog.SetButtonsTypeface(mostCurrent.yektaFont.getObject(), Colors.DarkGray);
        mostCurrent.dialog.SetCancelable(true);
        mostCurrent.dialog.Show();
        return "";
    }

    /**
     * Second step of the password change. A too-short entry reopens this dialog; otherwise the
     * entry is kept in newPassword and the confirm dialog opens. With the minimum of 6, "12345"
     * reopens the dialog and "123456" moves on.
     */
    public static String _newpass_onneutralclick() throws Exception {
        if (mostCurrent.passwordInput.getText().length() < minPasswordLength) {
            String message = "\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 "
                    + BA.NumberToString(minPasswordLength) + "\u062d\u0631\u0641 \u0627\u0633\u062a";
            mostCurrent.toast.Initialize(mostCurrent.activityBA, message, MaterialToast.LENGTH_SHORT, 3,
                    mostCurrent.yektaFont.getObject());
            _showpassworddialog("newpass",
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    "\u0628\u0639\u062f", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f");
        } else if (mostCurrent.passwordInput.getText().equals("")) {
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0646\u0628\u0627\u06cc\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f",
                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
        } else {
            newPassword = mostCurrent.passwordInput.getText();
            _showpassworddialog("confirmpass",
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631",
                    "\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f");
        }
        Phone.HideKeyboard(mostCurrent._activity);
        return "";
    }

    /**
     * Builds the password dialog shared by all three steps; eventName picks which handler gets the
     * neutral button: _currentpass_, _newpass_ or _confirmpass_onneutralclick. passwordInput is
     * initialized again on every call, so each step reads only its own entry, and the first entry
     * survives only in newPassword.
     */
    public static String _showpassworddialog(String eventName, String hint, String neutralText, String title) throws Exception {
        PanelWrapper inputPanel = new PanelWrapper();
        inputPanel.Initialize(mostCurrent.activityBA, "");
        inputPanel.setHeight(Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
        inputPanel.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent.passwordInput.Initialize(mostCurrent.activityBA, "inputpass");
        mostCurrent.passwordInput.setMinCharacters(6);
        mostCurrent.passwordInput.setMaxCharacters(15);
        mostCurrent.passwordInput.setHintText(BA.ObjectToCharSequence(hint));
        mostCurrent.passwordInput.SetTypeFace(mostCurrent.yektaFont.getObject());
        mostCurrent.passwordInput.SingleLine();
        mostCurrent.passwordInput.setPasswordMode(true);
        mostCurrent.passwordInput.setAccentTypeface(mostCurrent.yektaFont.getObject());
        mostCurrent.passwordInput.setHintTextSize(13.5F);
        inputPanel.AddView(mostCurrent.passwordInput.getObject(),
                Common.PerXToCurrent(7.0F, mostCurrent.activityBA), Common.PerYToCurrent(9.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
        // Both limits are read back from this input, 15 and 6, replacing the 50 left by the rename
        // dialog.
        maxInputLength = mostCurrent.passwordInput.GetMaxCharacters();
        minPasswordLength = mostCurrent.passwordInput.GetMinCharacters();
        mostCurrent.dialog.Initialize(mostCurrent.activityBA, eventName, mostCurrent.dialog.Theme_LIGHT);
        mostCurrent.dialog.SetPositiveText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"));
        mostCurrent.dialog.SetNeutralText(BA.ObjectToCharSequence(neutralText));
        mostCurrent.dialog.SetCustomView(inputPanel.getObject());
        mostCurrent.dialog.SetStyle(mostCurrent.dialog.HEADER_WITH_TITLE);
        mostCurrent.dialog.SetTitle(BA.ObjectToCharSequence(title), Colors.White, mostCurrent.yektaFont.getObject(),
                Gravity.CENTER);
        mostCurrent.dialog.WithOverlay(true, Colors.RGB(123, 123, 123));
        mostCurrent.dialog.SetButtonsTypeface(mostCurrent.yektaFont.getObject(), Colors.DarkGray);
        mostCurrent.dialog.SetCancelable(true);
        mostCurrent.dialog.Show();
        return "";
    }

    /**
     * Starts the password change; the encryptor is initialized only here, and the later steps and
     * the changepass retry rely on that.
     */
    public static String _password_click() throws Exception {
        mostCurrent.encryptor.Initialize(processBA, "YOUR_ENCRYPTION_KEY");
        Phone.HideKeyboard(mostCurrent._activity);
        _showpassworddialog("currentpass",
                "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0641\u0639\u0644\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                "\u0628\u0639\u062f", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0641\u0639\u0644\u06cc");
        return "";
    }

    public static String _paymentdialog_onsinglechoiceselect(int position, String text) throws Exception {
        // The dialog positions are zero-based and the request takes them one-based: the first
        // amount sends "1" and the fifth sends "5". It is kept for a retry.
        paymentAmount = BA.NumberToString(position + 1);
        db._paymentrequest(mostCurrent.activityBA, paymentAmount,
                mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        _showprogress();
        return "";
    }

    /**
     * Connection error for the payment request; the retry reaches _paymentrequest_onpositiveclick
     * with the kept paymentAmount.
     */
    public static String _paymentrequest_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "paymentrequest");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry of the payment request with the same amount index.
     */
    public static String _paymentrequest_onpositiveclick() throws Exception {
        db._paymentrequest(mostCurrent.activityBA, paymentAmount,
                mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        return "";
    }

    /**
     * A danger reply shows the server message, or signs out on FunError. Success sets
     * paymentPending and transactionId before opening PaymentRequestData in a custom tab, so if
     * the tab fails to open, a message is shown and the check stays pending for the next resume.
     * Any other type does nothing.
     */
    public static String _paymentrequest_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        new Map();
        Map result = parser.NextObject();
        String message = BA.ObjectToString(result.Get("message"));
        String type = BA.ObjectToString(result.Get("type"));
        if (type.equals("danger")) {
            if (message.contains("FunError")) {
                _handlesessionexpired();
            } else {
                mostCurrent.toast.Initialize(mostCurrent.activityBA, message, MaterialToast.LENGTH_SHORT, 3,
                        mostCurrent.yektaFont.getObject());
            }
        } else if (type.equals("success")) {
            try {
                paymentPending = true;
                transactionId = BA.ObjectToString(result.Get("transaction"));
                mostCurrent.customTabs.CreateNewTab(BA.ObjectToString(result.Get("PaymentRequestData")));
            } catch (Exception e) {
                processBA.setLastException(e);
                mostCurrent.toast.Initialize(mostCurrent.activityBA,
                        "\u0645\u0631\u0648\u0631\u06af\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a",
                        MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
            }
        }
        return "";
    }

    /**
     * Connection error for the payment check; paymentPending stays set, so the next resume checks
     * again, and the retry reaches _paymentverify_onpositiveclick.
     */
    public static String _paymentverify_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "paymentverify");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry of the payment check with the saved transactionId.
     */
    public static String _paymentverify_onpositiveclick() throws Exception {
        db._paymentverify(mostCurrent.activityBA, transactionId,
                mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""));
        return "";
    }

    /**
     * A success reply ends the pending state and counts one more transaction. Status "1" adds the
     * returned credit to the shown credit: credit "5000" plus a returned 2000 gives "7000", and
     * transactionCount "2" becomes "3". Any other status shows the failure message, and a danger
     * reply keeps paymentPending set.
     */
    public static String _paymentverify_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        // The raw reply is logged before it is parsed.
        Common.LogImpl("84784132", response, 0);
        new Map();
        Map result = parser.NextObject();
        String message = BA.ObjectToString(result.Get("message"));
        String type = BA.ObjectToString(result.Get("type"));
        if (type.equals("danger")) {
            if (message.contains("FunError")) {
                _handlesessionexpired();
            } else {
                mostCurrent.toast.Initialize(mostCurrent.activityBA, message, MaterialToast.LENGTH_SHORT, 3,
                        mostCurrent.yektaFont.getObject());
            }
        } else if (type.equals("success")) {
            paymentPending = false;
            transactionCount = BA.NumberToString(Double.parseDouble(transactionCount) + 1.0);
            if (result.Get("status").equals("1")) {
                double currentCredit = Double.parseDouble(profileCredit);
                profileCredit = BA.NumberToString(BA.ObjectToNumber(result.Get("credit")) + currentCredit);
                mostCurrent.richText.Initialize(BA.ObjectToCharSequence("\u0627\u0639\u062a\u0628\u0627\u0631 : "
                        + profileCredit
                        + " \u062a\u0648\u0645\u0627\u0646 {G}(\u0627\u0641\u0632\u0627\u06cc\u0634+){G}"));
                mostCurrent.richText.Color2(Colors.RGB(99, 137, 168), "{G}");
                mostCurrent.creditLabel.setText(BA.ObjectToCharSequence(mostCurrent.richText.getObject()));
                mostCurrent.toast.Initialize(mostCurrent.activityBA,
                        "\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
                        MaterialToast.LENGTH_SHORT, 1, mostCurrent.yektaFont.getObject());
            } else {
                mostCurrent.toast.Initialize(mostCurrent.activityBA,
                        "\u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",
                        MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
            }
        }
        return "";
    }

    /**
     * Shows a non-cancelable progress dialog with its text in the yekta font; each caller relies
     * on a response or error handler to close it with ProgressDialogHide.
     */
    public static String _showprogress() throws Exception {
        CSBuilder waitText = new CSBuilder();
        waitText.Initialize().Typeface(mostCurrent.yektaFont.getObject())
                .Append(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."))
                .Pop();
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence(waitText.getObject()), false);
        return "";
    }

    /**
     * Plain placeholder objects until _startactivityforintent stores the real result callbacks.
     */
    public static String _process_globals() throws Exception {
        galleryEvent = new Object();
        cameraEvent = new Object();
        return "";
    }

    /**
     * The count comes from stickerTitles; the other two lists have the same size because they are
     * filled together.
     */
    public static int _recycler1_getitemcount() throws Exception {
        return mostCurrent.stickerTitles.getSize();
    }

    /**
     * Saves the tapped sticker's name, title and icon in prefs under StickerName, StickerTitle and
     * StickerIcon, then opens the addstickers screen.
     */
    public static String _recycler1_itemclick(PanelWrapper holder, int position) throws Exception {
        mostCurrent.prefs.SaveString("StickerName",
                BA.ObjectToString(mostCurrent.stickerNames.Get(position)));
        mostCurrent.prefs.SaveString("StickerTitle",
                BA.ObjectToString(mostCurrent.stickerTitles.Get(position)));
        mostCurrent.prefs.SaveString("StickerIcon",
                BA.ObjectToString(mostCurrent.stickerIcons.Get(position)));
        Common.StartActivity(processBA, addstickers.getObject());
        return "";
    }

    /**
     * Views are fetched by index 0, 1 and 2, the order _recycler1_oncreateviewholder adds them:
     * icon, title, add label. The icon loads from the base URL's sticker folder, with loader.gif
     * from the assets shown as the thumbnail meanwhile.
     */
    public static String _recycler1_onbindviewholder(PanelWrapper holder, int position) throws Exception {
        ImageViewWrapper iconImage = new ImageViewWrapper();
        iconImage.setObject((ImageView) holder.GetView(0).getObject());
        LabelWrapper labelTitle = new LabelWrapper();
        labelTitle.setObject((TextView) holder.GetView(1).getObject());
        LabelWrapper labelAdd = new LabelWrapper();
        labelAdd.setObject((TextView) holder.GetView(2).getObject());
        labelTitle.setText(BA.ObjectToCharSequence(mostCurrent.stickerTitles.Get(position)));
        mostCurrent.glide.Load(db._getbaseurl(mostCurrent.activityBA) + "sticker/"
                + BA.ObjectToString(mostCurrent.stickerIcons.Get(position)))
                .Thumbnail(mostCurrent.glide.With().LoadAssets("loader.gif")).Into(iconImage);
        ColorDrawable border = new ColorDrawable();
        // Gives the add label a drawable with a 1-dip border in RGB(99, 137, 168), the accent
        // color used across this screen.
        border.Initialize2(4095, 38, Common.DipToCurrent(1), Colors.RGB(99, 137, 168));
        labelAdd.setBackground(border.getObject());
        // Each cell is 27.5% of the screen width wide and 26% of the screen height tall.
        holder.setWidth(Common.PerXToCurrent(27.5F, mostCurrent.activityBA));
        holder.setHeight(Common.PerYToCurrent(26.0F, mostCurrent.activityBA));
        return "";
    }

    /**
     * Cell layout, all measured in screen width: a 24% square icon 2% from the left, the title
     * below it from 26% with a height of 5.5%, and the add label from 32.5% with a height of 8%,
     * so the title ends at 31.5%, 1% above the add label.
     */
    public static String _recycler1_oncreateviewholder(PanelWrapper holder, int viewType) throws Exception {
        ImageViewWrapper iconImage = new ImageViewWrapper();
        LabelWrapper labelTitle = new LabelWrapper();
        LabelWrapper labelAdd = new LabelWrapper();
        labelTitle.Initialize(mostCurrent.activityBA, "");
        labelAdd.Initialize(mostCurrent.activityBA, "");
        iconImage.Initialize(mostCurrent.activityBA, "");
        labelTitle.setTypeface(mostCurrent.yektaFont.getObject());
        labelAdd.setTypeface(mostCurrent.yektaFont.getObject());
        labelAdd.setTextColor(Colors.Gray);
        labelTitle.setGravity(Gravity.CENTER);
        labelTitle.setTextColor(Colors.Black);
        labelTitle.setTextSize(10.5F);
        labelAdd.setText(BA.ObjectToCharSequence("\u0627\u0641\u0632\u0648\u062f\u0646"));
        labelAdd.setTextSize(9.5F);
        labelAdd.setGravity(Gravity.CENTER);
        iconImage.setGravity(Gravity.FILL);
        holder.AddView(iconImage.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(24.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(24.0F, mostCurrent.activityBA));
        holder.AddView(labelTitle.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(26.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(5.5F, mostCurrent.activityBA));
        holder.AddView(labelAdd.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(32.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(24.0F, mostCurrent.activityBA), Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        return "";
    }

    /**
     * Connection error for the avatar upload; the retry reaches _setavatar_onpositiveclick with
     * the same selectedImagePath.
     */
    public static String _setavatar_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "setavatar");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry of the upload with the compressed file's path.
     */
    public static String _setavatar_onpositiveclick() throws Exception {
        db._setavatar(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""), selectedImagePath);
        return "";
    }

    /**
     * On success, shows the new picture, replaces avatar.png with a copy of the uploaded file, and
     * deletes that file; the empty folder argument lets selectedImagePath be a full path. Any
     * other message except FunError is shown as it came.
     */
    public static String _setavatar_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        String message = BA.ObjectToString(parser.NextObject().Get("message"));
        if (message.contains("FunError")) {
            _handlesessionexpired();
        } else if (message.equals("success")) {
            mostCurrent.avatarImage.setBackground(st._bitmaptodrawable(mostCurrent.activityBA,
                    st._prepareavatar(mostCurrent.activityBA, Common.LoadBitmap("", selectedImagePath))).getObject());
            if (File.Exists(File.getDirInternal(), "avatar.png")) {
                File.Delete(File.getDirInternal(), "avatar.png");
            }
            // The old avatar.png was deleted just above, so the copy always writes a new file.
            File.Copy("", selectedImagePath, File.getDirInternal(), "avatar.png");
            if (File.Exists("", selectedImagePath)) {
                File.Delete("", selectedImagePath);
            }
            Common.ProgressDialogHide();
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u062a\u0635\u0648\u06cc\u0631 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a",
                    MaterialToast.LENGTH_SHORT, 1, mostCurrent.yektaFont.getObject());
        } else {
            mostCurrent.toast.Initialize(mostCurrent.activityBA, message, MaterialToast.LENGTH_SHORT, 3,
                    mostCurrent.yektaFont.getObject());
        }
        return "";
    }

    // The result arrives through GetCamera_Event / GetGallery_Event.
    public static String _startactivityforintent(IntentWrapper intent, boolean isCamera) throws Exception {
        // The callback is built on processBA and stored in the static field of its kind;
        // startActivityForResult is then run on the process BA object with that callback and the
        // intent.
        JavaObject processObject = new JavaObject();
        processObject.setObject(_getprocessba());
        if (isCamera) {
            cameraEvent = processObject.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult",
                    "GetCamera", Common.Null);
            processObject.RunMethod("startActivityForResult",
                    new Object[]{cameraEvent, intent.getObject()});
        } else {
            galleryEvent = processObject.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult",
                    "GetGallery", Common.Null);
            processObject.RunMethod("startActivityForResult",
                    new Object[]{galleryEvent, intent.getObject()});
        }
        return "";
    }

    /**
     * Opens the time-wrong screen and closes this one; called when the profile reply contains
     * TimeWrongClose.
     */
    public static String _showtimewrong() throws Exception {
        Common.StartActivity(processBA, timewrong.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Opens the transactions list only when the count is above zero. The count stays "0" from
     * _activity_create until a profile reply sets it, so taps before then show the message.
     */
    public static String _trans_click() throws Exception {
        if (Double.parseDouble(transactionCount) > 0.0) {
            Common.StartActivity(processBA, transactions.getObject());
        } else {
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0634\u0645\u0627 \u062a\u0627\u06a9\u0646\u0648\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634\u06cc \u0646\u062f\u0627\u0634\u062a\u0647 \u0627\u06cc\u062f .",
                    MaterialToast.LENGTH_SHORT, 3, mostCurrent.yektaFont.getObject());
        }
        return "";
    }

    /**
     * Connection error for the rename; the retry reaches _updatename_onpositiveclick.
     */
    public static String _updatename_onerrorresponse(JK_VolleyError error, String tag) throws Exception {
        st._showconnectionerror(mostCurrent.activityBA, "updatename");
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Retry of the rename with whatever text the input holds now.
     */
    public static String _updatename_onpositiveclick() throws Exception {
        db._updatename(mostCurrent.activityBA, mostCurrent.prefs.GetString("username", ""),
                mostCurrent.prefs.GetString("password", ""),
                mostCurrent.nameInput.getText());
        return "";
    }

    /**
     * On success, the name label is rebuilt from the dialog's input with the same colored span as
     * the profile reply. Any other text except FunError only leaves the progress dialog closed.
     */
    public static String _updatename_onresponse(String response, String tag) throws Exception {
        JSONParser parser = new JSONParser();
        Common.ProgressDialogHide();
        parser.Initialize(response);
        String message = BA.ObjectToString(parser.NextObject().Get("message"));
        if (message.contains("FunError")) {
            _handlesessionexpired();
        } else if (message.equals("success")) {
            mostCurrent.toast.Initialize(mostCurrent.activityBA,
                    "\u0646\u0627\u0645 \u0634\u0645\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a !",
                    MaterialToast.LENGTH_SHORT, 1, mostCurrent.yektaFont.getObject());
            mostCurrent.richText.Initialize(BA.ObjectToCharSequence(mostCurrent.nameInput.getText()
                    + " {G}(\u0648\u06cc\u0631\u0627\u06cc\u0634){G}"));
            mostCurrent.richText.Color2(Colors.RGB(99, 137, 168), "{G}");
            mostCurrent.nameLabel.setText(BA.ObjectToCharSequence(mostCurrent.richText.getObject()));
            Common.ProgressDialogHide();
        }
        return "";
    }

    /**
     * Posted by onResume. It raises activity_resume only if the instance it was made for is still
     * mostCurrent when it runs, so a quick pause or a newer instance cancels it; the weak
     * reference does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            profile current = profile.mostCurrent;
            if (current != null && current == activity.get()) {
                profile.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (profile) Resume **");
                if (current == profile.mostCurrent) {
                    profile.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress for one key. A false result finishes the activity for back (4) and
     * leaves other keys unhandled; true or no result counts as handled. onKeyDown posts it for
     * back on API 18 and later and calls runDirectly otherwise.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) profile.processBA.raiseEvent2(profile.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == 4) {
                    profile.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises <eventName>_click with the item title as the sender, and always consumes the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            profile.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once.
     * It stops without acting if the flag is already set or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!profile.afterFirstLayout && profile.mostCurrent != null) {
                if (profile.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured height and width are written into the layout params, so the
                    // root keeps this size from now on.
                    profile.mostCurrent.layout.getLayoutParams().height = profile.mostCurrent.layout.getHeight();
                    profile.mostCurrent.layout.getLayoutParams().width = profile.mostCurrent.layout.getWidth();
                    profile.afterFirstLayout = true;
                    profile.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
