// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/** The B4A keywords. Colors, File, ... are static fields so that __c.Colors.RGB(...) reaches their statics. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final KeyCodes KeyCodes = null;
    public static final TypefaceWrapper Typeface = null;
    public static final DateTime DateTime = null;
    public static final File File = null;
    public static final Regex Regex = null;
    private static WeakReference<ProgressDialog> progressDialog;

    /** A custom view that the layout loader builds: _initialize, then DesignerCreateView on a base panel. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    /** What LastException returns: the exception of the last failed sub or Try block. */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            return getObject().getMessage();
        }
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper e = new ExceptionWrapper();
        e.setObject(ba.getLastException());
        return e;
    }

    /** The object that raised the event being handled. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Percent of the width of the BA's activity (of the display when there is none yet). */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba, false));
    }

    private static int size(BA ba, boolean width) {
        BALayout l = ba.vg;
        if (l == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
            l = ba.sharedProcessBA.activityBA.get().vg;
        if (l != null && l.getWidth() > 0)
            return width ? l.getWidth() : l.getHeight();
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** A Map filled from alternating keys and values. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    /** Decodes the image file. */
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        InputStream in = new FileInputStream(new java.io.File(dir, fileName));
        try {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            if (bmp == null)
                throw new IOException("Error loading bitmap: " + fileName);
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.setObject(bmp);
            return b;
        } finally {
            in.close();
        }
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /**
     * Starts an activity: an activity Class, an Intent, or an activity module name (String). The
     * activity starts from the current activity of the BA when there is one.
     */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Activity current = ba.currentActivity();
        Context c = current != null ? current : BA.applicationContext;
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof Class)
            i = new Intent(c, (Class<?>) activity);
        else
            i = new Intent(c, Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
        if (current == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /** Shows a modal progress dialog with the text; ProgressDialogHide closes it. */
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        ProgressDialog pd = new ProgressDialog(ba.currentActivity());
        pd.setMessage(text);
        pd.setCancelable(cancelable);
        pd.show();
        progressDialog = new WeakReference<ProgressDialog>(pd);
    }

    public static void ProgressDialogHide() {
        ProgressDialog pd = progressDialog == null ? null : progressDialog.get();
        progressDialog = null;
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    /** Ends the process. */
    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }
}
