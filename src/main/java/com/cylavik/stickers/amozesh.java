/*
 * Shows a six-page swipeable tutorial screen with a step indicator, and on its first completion
 * records a welcome message and opens the main screen. onCreate builds the process-wide BA once,
 * installs an empty root layout, and polls every 5 ms until that layout has a width.
 * afterFirstLayout then creates the per-activity BA, runs the process and activity globals, and
 * raises activity_create and activity_resume through BA's name-based event dispatch. The static
 * underscore handlers reach every view through the shared static mostCurrent, so they depend on
 * the instance that owns the views being current. Page-change events restyle the stepper and the
 * system bars, and the Exit button on the last page ends the tutorial.
 */
package com.cylavik.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.sql.SQL;

import com.telvirix.appcompat.wrapper.AppCompatBaseWrapper;

import de.amberhome.viewpager.AHFixedTabs;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import ir.taldarex.MaterialStepper.EM_MaterialStepper;
import ir.telvirix.persiandate.Wrapper;
import ir.telvirix.sharedpreference.wrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks here forward to processBA, which calls the static underscore methods by
 * event name; those methods then act on the views owned by mostCurrent.
 */
public class amozesh extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers and the layout poll
	 * read views through it, so they act on whichever instance is current.
	 */
	public static amozesh mostCurrent;
	/**
	 * Reset to false by every onCreate and set once the root has a size, so a stray WaitForLayout
	 * run cannot repeat setup.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed to
	 * the handler as its first-time argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher. It is created only when null, so it outlives recreated instances of
	 * this activity.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to the root layout; it stays null until afterFirstLayout, and
     * onResume relies on that to skip the resume message during creation.
     */
    BA activityBA;
	ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read when the options menu is built; it stays null if no item is
     * ever added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that two live copies do not coexist.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in this process: build the dispatcher, load its handler methods from this
        // class and record the screen density used for scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.amozesh");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (amozesh).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout clears the flag just before
        // activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's activityBA until afterFirstLayout installs a
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The poll object is handed to the starter helper; the first 5 ms poll is posted here only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Re-posts itself every 5 ms until the root layout has a non-zero width; for example, if
     * measuring takes about 12 ms, it runs about three times before setup proceeds.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Stops if setup has already run, or if no instance is current because the activity
            // paused while waiting.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // keep polling until the layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the root's layout params at the measured pixel size before any view is added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Runs once per instance after measuring. The order matters: the activity BA and the globals
     * must exist before activity_create, because that handler dereferences the arrays and wrappers
     * that _globals allocates.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, so the stale
        // one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.cylavik.stickers", "com.cylavik.stickers.amozesh");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when BA's shell-mode runtime check is
        // true; SHELL fires only on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.cylavik.stickers.amozesh", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the class named after the package plus .main, then this
        // activity's own globals through the globals event.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (amozesh) Create, isFirst = " + isFirst + " **");
        // activity_create runs with the current isFirst; the flag is cleared right after, so later
        // recreations receive false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can change the current instance, and in that case resume is not raised
        // for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (amozesh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection; a failure is only
        // printed and does not stop the resume.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the package's main class by name and invokes its static initializeProcessGlobals; any
     * failure, such as a missing class or method, is rethrown unchecked and aborts
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Process-wide SQL handle created by _process_globals; it is opened only when _exit_click first
 * needs it.
 */
public static SQL _database = null;
public Common __c = null;
public EM_MaterialStepper _stepper = null;
public AHViewPager _viewpager = null;
public AHPageContainer _pagecontainer = null;
public AHFixedTabs _fixedtabs = null;
/**
 * The four six-slot arrays (panels, description labels, icons, title labels) and the drawable
 * array are parallel: slot k belongs to page k, and k is the same position the pager reports.
 */
public PanelWrapper[] _pagepanels = null;
public PanelWrapper _hostpanel = null;
public LabelWrapper[] _desclabels = null;
public ImageViewWrapper[] _pageicons = null;
public LabelWrapper[] _titlelabels = null;
public TypefaceWrapper _font = null;
/**
 * Shared-preferences wrapper; the boolean key help records that the tutorial has been finished
 * once.
 */
public wrapper _prefs = null;
public BitmapDrawable[] _icondrawables = null;
public XmlLayoutBuilder _xmlbuilder = null;
public AppCompatBaseWrapper _compatbar = null;
/**
 * Module references; among these, only _main is read in this class, as the StartActivity target in
 * _exit_click.
 */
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
/**
 * Builds the screen. A full-size host panel holds the view pager, and the stepper floats over its
 * bottom at x 10%, y 87.5%, width 80%, height 10% of the activity. On a 1080x1920 activity that
 * gives a stepper at (108, 1680) sized 864x192, which ends at 97.5% of the height.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
int _k = 0;
// The host panel is added before the stepper, so the stepper is drawn above the pager.
mostCurrent._hostpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._hostpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._stepper.Initialize(processBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._stepper.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (87.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Prefs must be initialized here because _exit_click reads and writes through this wrapper.
mostCurrent._prefs.Initialize();
{
// Loops k from 0 to 5 inclusive (limit 5, step 1), so it touches exactly the six slots that
// _globals allocated.
final int step10 = 1;
final int limit10 = (int) (5);
for (_k = (int) (0); (step10 > 0 && _k <= limit10) || (step10 < 0 && _k >= limit10); _k = ((int)(0 + _k + step10)) ) {
mostCurrent._pagepanels[_k].Initialize(mostCurrent.activityBA,"");
 }
}
;
// The page panels are filled by _initpageviews before they are added as pages.
mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
_initpageviews();
// Pages are added in index order, so pager position n shows panel n; each tab title is the same
// string later set on the matching title label.
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (0)].getObject()),"\u0645\u0646\u0648 \u06a9\u0634\u0648\u06cc\u06cc");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (1)].getObject()),"\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u062a\u06cc\u06a9\u0631");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (2)].getObject()),"\u0648\u0631\u0648\u062f \u0628\u0647 \u062a\u0644\u06af\u0631\u0627\u0645");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (3)].getObject()),"\u0627\u0641\u0632\u0648\u062f\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (4)].getObject()),"\u0645\u062d\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._pagepanels[(int) (5)].getObject()),"\u067e\u0627\u06cc\u0627\u0646 \u0631\u0627\u0647\u0646\u0645\u0627");
// The event prefix pager routes page events to _pager_pagechanged, _pager_pagescrolled and
// _pager_pagescrollstatechanged.
mostCurrent._viewpager.Initialize2(mostCurrent.activityBA,mostCurrent._pagecontainer,"pager");
mostCurrent._fixedtabs.Initialize(mostCurrent.activityBA,mostCurrent._viewpager);
// The pager fills the host panel, whose size already equals the activity's from the AddView above.
mostCurrent._hostpanel.AddView((android.view.View)(mostCurrent._viewpager.getObject()),(int) (0),(int) (0),mostCurrent._hostpanel.getWidth(),mostCurrent._hostpanel.getHeight());
// The stepper is bound to the underlying ViewPager, and its step count comes from the container,
// which holds six pages at this point.
mostCurrent._stepper.SetViewPager((androidx.viewpager.widget.ViewPager)(mostCurrent._viewpager.getObject()));
mostCurrent._stepper.setStepCount(mostCurrent._pagecontainer.getCount());
return "";
}
/**
 * The back key finishes the activity and reports the key as handled; any other key returns False,
 * which lets HandleKeyDelayed.runDirectly pass it on to the default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Fills each page panel with a square icon, a title and a description. Per page: the icon sits at
 * x 32%, 60dip from the top, 36% of the width on both sides; the title is at y 28% with height
 * 28%; the description is at y 40% with height 40%. On a 1080-wide screen the icon is about 389
 * pixels square and starts about 346 pixels from the left.
 */
public static String _initpageviews() throws Exception{
int _k = 0;
anywheresoftware.b4a.objects.ButtonWrapper _exit = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Page 0 is white and the other five pages get fixed RGB backgrounds.
mostCurrent._pagepanels[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pagepanels[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (30),(int) (99)));
mostCurrent._pagepanels[(int) (2)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (156),(int) (39),(int) (176)));
mostCurrent._pagepanels[(int) (3)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (63),(int) (81),(int) (181)));
mostCurrent._pagepanels[(int) (4)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._pagepanels[(int) (5)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (120),(int) (86),(int) (76)));
{
final int step44 = 1;
final int limit44 = (int) (5);
for (_k = (int) (0); (step44 > 0 && _k <= limit44) || (step44 < 0 && _k >= limit44); _k = ((int)(0 + _k + step44)) ) {
mostCurrent._pageicons[_k].Initialize(mostCurrent.activityBA,"");
mostCurrent._pageicons[_k].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// page icons are the drawables h0 .. h5
mostCurrent._icondrawables[_k].setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._xmlbuilder.GetDrawable("h"+anywheresoftware.b4a.BA.NumberToString(_k))));
mostCurrent._pageicons[_k].setBitmap(mostCurrent._icondrawables[_k].getBitmap());
mostCurrent._desclabels[_k].Initialize(mostCurrent.activityBA,"");
mostCurrent._titlelabels[_k].Initialize(mostCurrent.activityBA,"");
// Descriptions use size 15 and titles size 22, both white, centered and in the font loaded from
// assets in _globals.
mostCurrent._desclabels[_k].setTextSize((float) (15));
mostCurrent._desclabels[_k].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._desclabels[_k].setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._desclabels[_k].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._titlelabels[_k].setTextSize((float) (22));
mostCurrent._titlelabels[_k].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._titlelabels[_k].setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._titlelabels[_k].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pagepanels[_k].AddView((android.view.View)(mostCurrent._pageicons[_k].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),mostCurrent.activityBA));
mostCurrent._pagepanels[_k].AddView((android.view.View)(mostCurrent._desclabels[_k].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._pagepanels[_k].AddView((android.view.View)(mostCurrent._titlelabels[_k].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),mostCurrent.activityBA));
// After the common setup, page 0 and page 5 get extra treatment; pages 1 to 4 keep the defaults
// above.
switch (_k) {
case 0: {
// the first page has a white background
mostCurrent._titlelabels[_k].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._desclabels[_k].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 break; }
case 5: {
// the last page gets the button that leaves the tutorial
_exit = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix Exit routes clicks on this button to _exit_click.
_exit.Initialize(mostCurrent.activityBA,"Exit");
_exit.setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647"));
_exit.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_exit.setTextSize((float) (13));
// The button text uses the same RGB value as page 5's background.
_exit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (120),(int) (86),(int) (76)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 5dip rounded corners and a border width of 0, so the red border colour does not
// show.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Red);
_exit.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The button spans 33% to 66% of the width and 76% to 84% of the height, which centers it
// horizontally.
mostCurrent._pagepanels[_k].AddView((android.view.View)(_exit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (76),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
 break; }
}
;
 }
}
;
// Title and description texts are assigned by index after the loop, and index k matches page k.
mostCurrent._titlelabels[(int) (0)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0645\u0646\u0648 \u06a9\u0634\u0648\u06cc\u06cc"));
mostCurrent._titlelabels[(int) (1)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._titlelabels[(int) (2)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u062a\u0644\u06af\u0631\u0627\u0645"));
mostCurrent._titlelabels[(int) (3)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0627\u0641\u0632\u0648\u062f\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631"));
mostCurrent._titlelabels[(int) (4)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0645\u062d\u0644 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627"));
mostCurrent._titlelabels[(int) (5)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u067e\u0627\u06cc\u0627\u0646 \u0631\u0627\u0647\u0646\u0645\u0627"));
mostCurrent._desclabels[(int) (0)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u062f\u0631 \u0645\u0646\u0648\u06cc \u06a9\u0634\u0648\u06cc\u06cc \u0634\u0645\u0627 \u0627\u0645\u06a9\u0627\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0633\u0631\u06cc\u0639 \u062a\u0631 \u0628\u0647 \u0628\u0631\u062e\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0631\u0627 \u062f\u0631 \u062a\u0645\u0627\u0645\u06cc \u0635\u0641\u062d\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u0627\u0647\u06cc\u062f \u062f\u0627\u0634\u062a. \u0627\u0632 \u062c\u0645\u0644\u0647 \u0627\u0631\u0633\u0627\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646 \u060c \u0631\u0627\u0647\u0646\u0645\u0627 \u0648 ..."));
mostCurrent._desclabels[(int) (1)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0628\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u062e\u0648\u062f \u060c \u0627\u0628\u062a\u062f\u0627 \u0628\u0647 \u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0641\u062a\u0647 \u0648 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062a\u0627\u0646 \u0631\u0627 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f \u060c \u0633\u067e\u0633 \u0631\u0648\u06cc \u0646\u0627\u0645 \u0622\u0646 \u0636\u0631\u0628\u0647 \u0628\u0632\u0646\u06cc\u062f ."));
mostCurrent._desclabels[(int) (2)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0628\u0639\u062f \u0627\u0632 \u0636\u0631\u0628\u0647 \u0632\u062f\u0646 \u0628\u0631 \u0631\u0648\u06cc \u0646\u0627\u0645 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u060c \u062f\u0631 \u0635\u0648\u0631\u062a \u0646\u0635\u0628 \u0628\u0648\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u0622\u06cc\u06a9\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u0634\u0648\u062f \u060c \u0622\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f ."));
mostCurrent._desclabels[(int) (3)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0628\u0639\u062f \u0627\u0632 \u0628\u0627\u0632 \u0634\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u060c \u06cc\u06a9 \u0635\u0641\u062d\u0647 \u06a9\u0648\u0686\u06a9 \u0631\u0648\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u0638\u0627\u0647\u0631 \u0645\u06cc\u0634\u0648\u062f \u06a9\u0647 \u062f\u0631 \u0622\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u067e\u06cc\u0634\u0646\u0645\u0627\u06cc\u0634 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f \u060c \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0631\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f \u0631\u0648\u06cc Add Stickers \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u060c \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646 \u0635\u0648\u0631\u062a \u0631\u0648\u06cc Close \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f ."));
mostCurrent._desclabels[(int) (4)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0628\u0647 \u0628\u062e\u0634 \u0634\u06a9\u0644\u06a9 \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u062a\u0644\u06af\u0631\u0627\u0645 \u0628\u0631\u0648\u06cc\u062f \u060c \u062f\u0631 \u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc \u0634\u06a9\u0644\u06a9 \u0647\u0627 \u0622\u062e\u0631\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u06cc\u06a9 \u062f\u0627\u06cc\u0631\u0647 \u0628\u0627 \u06af\u0648\u0634\u0647 \u0627\u06cc \u062a\u0627 \u062e\u0648\u0631\u062f\u0647 \u0645\u0627\u0646\u0646\u062f \u062a\u0635\u0648\u06cc\u0631 \u0628\u0627\u0644\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u062e\u0648\u0627\u0647\u06cc\u062f \u06a9\u0631\u062f . \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u0634\u0645\u0627 \u0622\u0646\u062c\u0627 \u0642\u0631\u0627\u0631 \u0645\u06cc\u06af\u06cc\u0631\u0646\u062f \u0648 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0622\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0648 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f."));
mostCurrent._desclabels[(int) (5)].setText(anywheresoftware.b4a.BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u0645\u0648\u0632\u0634 \u0631\u0627 \u067e\u0634\u062a \u0633\u0631 \u06af\u0630\u0627\u0634\u062a\u06cc\u062f \u060c \u0627\u0645\u06cc\u062f\u0648\u0627\u0631\u06cc\u0645 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u0647\u0627\u06cc \u0622\u0646 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f . \u0645\u0648\u0641\u0642 \u0628\u0627\u0634\u06cc\u062f ."));
return "";
}
/**
 * Always finishes the activity. Only the first time (help is false or missing) it also sets help,
 * inserts a welcome row into the data table and starts the main activity. Because the flag is
 * saved before the insert, a failure in the database step still leaves help set, so the row is not
 * attempted again.
 */
public static String _exit_click() throws Exception{
Wrapper _persiandate = null;
// on the first finish of the tutorial, store a welcome message and open the main activity
if (mostCurrent._prefs.GetBoolean("help",anywheresoftware.b4a.keywords.Common.False)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._prefs.SaveBoolean("help",anywheresoftware.b4a.keywords.Common.True);
_persiandate = new Wrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// The database file in the internal directory is opened without create, so the file and its data
// table must already exist.
if (_database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mb.jpg",anywheresoftware.b4a.keywords.Common.False);
 };
// The values bind in order to title, text, date and checked; the date is today's Gregorian date in
// the yyyy/MM/dd pattern, converted by GregorianToPersian, and checked starts at 0.
_database.ExecNonQuery2("INSERT INTO data ('title', 'text', 'date', 'checked') VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f !!!"),(Object)("\u0633\u0644\u0627\u0645 \u0628\u0647 \u0634\u0645\u0627 \u06a9\u0627\u0631\u0628\u0631 \u0639\u0632\u06cc\u0632 \u060c \n\n\u0628\u0647 \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645 \u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f . \u0627\u0645\u06cc\u062f\u0648\u0627\u0631\u06cc\u0645 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0648\u0631\u062f \u067e\u0633\u0646\u062f \u0634\u0645\u0627 \u0648\u0627\u0642\u0639 \u0634\u0648\u062f .\n\n\u0645\u0648\u0641\u0642 \u0628\u0627\u0634\u06cc\u062f\n\u0645\u062f\u06cc\u0631\u06cc\u062a \u0627\u0633\u062a\u06cc\u06a9\u0631 \u062a\u0644\u06af\u0631\u0627\u0645"),(Object)(_persiandate.GregorianToPersian(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))),(Object)(0)}));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Raised through the globals event before activity_create. It allocates every per-activity
 * wrapper, fills each six-slot array with uninitialized wrappers that later handlers initialize,
 * and loads the font from assets.
 */
public static String _globals() throws Exception{
mostCurrent._stepper = new ir.taldarex.MaterialStepper.EM_MaterialStepper();
mostCurrent._viewpager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._pagecontainer = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._fixedtabs = new de.amberhome.viewpager.AHFixedTabs();
mostCurrent._pagepanels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (6)];
{
int d0 = mostCurrent._pagepanels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pagepanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._hostpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._desclabels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (6)];
{
int d0 = mostCurrent._desclabels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._desclabels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._pageicons = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
{
int d0 = mostCurrent._pageicons.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pageicons[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._titlelabels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (6)];
{
int d0 = mostCurrent._titlelabels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._titlelabels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._font.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
mostCurrent._prefs = new ir.telvirix.sharedpreference.wrapper();
mostCurrent._icondrawables = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (6)];
{
int d0 = mostCurrent._icondrawables.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._icondrawables[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._xmlbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._compatbar = new com.telvirix.appcompat.wrapper.AppCompatBaseWrapper();
return "";
}
/**
 * Forwards the new position to the stepper, then sets one circle colour and a matching status and
 * navigation bar colour for each page from 0 to 5. Any other position leaves _c at 0, which is a
 * fully transparent colour int, and leaves the bars unchanged.
 */
public static String _pager_pagechanged(int _position) throws Exception{
int _c = 0;
mostCurrent._stepper.onPageSelected(_position);
switch (_position) {
case 0: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (30),(int) (99));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (77),(int) (111),(int) (141)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (77),(int) (111),(int) (141)));
 break; }
case 1: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (63),(int) (81),(int) (181));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (140),(int) (18),(int) (59)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (140),(int) (18),(int) (59)));
 break; }
case 2: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (193),(int) (7));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (94),(int) (23),(int) (106)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (94),(int) (23),(int) (106)));
 break; }
case 3: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (76),(int) (175),(int) (80));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (38),(int) (49),(int) (109)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (38),(int) (49),(int) (109)));
 break; }
case 4: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (94),(int) (23),(int) (106));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (90),(int) (82)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (90),(int) (82)));
 break; }
case 5: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (150),(int) (243));
mostCurrent._compatbar.SetStatusBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (72),(int) (52),(int) (44)));
mostCurrent._compatbar.SetNavigationBarColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (72),(int) (52),(int) (44)));
 break; }
}
;
// The same colour is used for pending and completed circles; only the indicator keeps a fixed
// colour on every page.
mostCurrent._stepper.setCirclePaint(_c);
mostCurrent._stepper.setCircleDonePaint(_c);
mostCurrent._stepper.setIndicatorPaint(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (125),(int) (139)));
return "";
}
/**
 * Scroll offsets are forwarded as they arrive, so the stepper tracks a swipe in progress and not
 * just its end.
 */
public static String _pager_pagescrolled(int _position,float _positionoffset,int _positionoffsetpixels) throws Exception{
mostCurrent._stepper.onPageScrolled(_position,_positionoffset,_positionoffsetpixels);
return "";
}
public static String _pager_pagescrollstatechanged(int _state) throws Exception{
mostCurrent._stepper.onPageScrollStateChanged(_state);
return "";
}
/**
 * Runs with the process globals; it creates the SQL object but does not open it.
 */
public static String _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}

/**
 * Cached results of the handler lookups, filled on the first key event of each kind.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyDown(int _keycode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {_keycode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (_keycode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.keyCode = _keycode;
            BA.handler.post(hk);
            return true;
        }
        else {
            boolean res = new HandleKeyDelayed().runDirectly(_keycode);
            if (res)
                return true;
        }
    }
	return super.onKeyDown(_keycode, event);
}
@Override
public boolean onKeyUp(int _keycode, KeyEvent event) {
    // This class defines no _activity_keyup method. If such a handler existed, a null or true
    // result would consume the key.
    if (processBA.runHook("onkeyup", this, new Object[] {_keycode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keycode);
        if (res == null || res == true) {
            return true;
        }
    }
	return super.onKeyUp(_keycode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (amozesh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Holds the activity weakly and raises activity_resume only if that same instance is still current
 * when the message runs, so a pause or replacement in between cancels it.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        amozesh current = mostCurrent;
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (amozesh) Resume **");
        if (current == mostCurrent)
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
    // The result goes to processBA before the hook runs.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the globals event, which reaches _globals.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises one activity_permissionresult event per requested permission, with granted true when the
 * result code is 0.
 */
public void onRequestPermissionsResult(int requestCode, 
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * The list is created lazily on the first added item.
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
        android.view.MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
                    
        }
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
        
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id raises activity_actionbarhomeclick and returns true; every other id
    // goes to the default handling.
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
 /**
  * Raises the item's event with the item title as the sender and always reports the click as
  * handled.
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
/**
 * Other modules pass this Class to StartActivity, just as _exit_click does with main.
 */
public static Class<?> getObject() {
	return amozesh.class;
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
 * The focus event is raised only if a handler for it exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises activity_keypress for a key. A null or true result counts as handled, and back finishes
 * the activity even when the handler returns false. With _activity_keypress in this class, back
 * always ends in Finish, and other keys return false to the caller.
 */
private class HandleKeyDelayed implements Runnable {
    int keyCode;
	public void run() {
	    runDirectly(keyCode);
	}
	public boolean runDirectly(int keyCode) {
	    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        return false;
	}
	
}
}
