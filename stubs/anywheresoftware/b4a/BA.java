// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Runtime context and event dispatcher. A process BA belongs to a module (activity, code module or
 * a test class with static subs), an activity BA to one activity instance (it shares the subs and
 * the paused flag of its process BA), a class-module BA to one class instance (instance subs).
 * An event "Name_Click" runs the sub "_name_click" (static, or on the class-module instance).
 */
public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BA processBA;
    public final BALayout vg;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private final Object instance;
    private final BA root;
    private boolean paused;
    private Exception lastException;
    private final ArrayList<Runnable> waitingForResume = new ArrayList<Runnable>();
    private final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode;

    /** Holder of the current activity BA of a process BA (cleared in onCreate, set after layout). */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** Process BA (vg and processBA null) or activity BA of an activity instance. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.instance = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = processBA == null ? null : processBA.htSubs;
        this.root = processBA == null ? this : processBA;
        if (context != null) {
            applicationContext = (Application) context.getApplicationContext();
            packageName = applicationContext.getPackageName();
        }
    }

    /**
     * Class-module BA: the subs are the instance methods of the class module. Its processBA is
     * null (replies of requests made with it come back to the class); the paused flag and the
     * last exception are those of the parent's process BA.
     */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = null;
        this.root = parent.root;
        this.className = className;
        this.instance = instance;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    /** Maps each method named "_..." of the class (static subs, instance subs, hooks) by its lowercased name. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) {
        root.paused = value;
        if (!value && !root.waitingForResume.isEmpty()) {
            ArrayList<Runnable> list = new ArrayList<Runnable>(root.waitingForResume);
            root.waitingForResume.clear();
            for (Runnable run : list)
                handler.post(run);
        }
    }

    private boolean isActivityPaused() {
        return root.paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the sub of the event and returns its result (null when there is none). While the
     * activity is paused, the event is dropped unless allowDuringPause. An exception thrown in the
     * sub is reported (logged and shown) and remembered for LastException; the app goes on.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        String sub = "_" + event.toLowerCase(cul);
        if (instance instanceof SubDelegator) {
            try {
                Object r = ((SubDelegator) instance).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            } catch (Exception e) {
                reportError(sub, e);
                return null;
            }
        }
        Method m = htSubs == null ? null : htSubs.get(sub);
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + sub + " was not found.");
            return null;
        }
        if (!allowDuringPause && isActivityPaused()) {
            Log("ignoring event: " + event + " (activity is paused)");
            return null;
        }
        Object target = Modifier.isStatic(m.getModifiers()) ? null : instance != null ? instance : currentActivity();
        Object outerSender = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (Exception e) {
            reportError(sub, e instanceof InvocationTargetException ? e.getCause() : e);
            return null;
        } finally {
            senderHolder.set(outerSender);
        }
    }

    /** Reports an exception of a sub as B4A does: logged and shown to the user; the app goes on. */
    private void reportError(String sub, Throwable t) {
        String module = className == null ? "" : className.substring(className.lastIndexOf('.') + 1);
        String text = "An error has occurred in sub: " + module + sub + "\n" + t;
        Log.e("B4A", text, t);
        setLastException(t instanceof Exception ? (Exception) t : new RuntimeException(t));
        Context c = activity != null ? activity : applicationContext;
        if (c != null)
            Toast.makeText(c, text, Toast.LENGTH_LONG).show();
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    /** Queues the event on the main thread; while the activity is paused it waits for the resume. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (isActivityPaused())
                    root.waitingForResume.add(this);
                else
                    raiseEvent2(sender, false, event, throwErrorIfMissing, params);
            }
        });
    }

    /** Runs the instance method "_" + name of the target (e.g. addstickers._onCreateOptionsMenu); false when absent. */
    public boolean runHook(String name, Object target, Object[] args) {
        Method m = htSubs == null ? null : htSubs.get("_" + name);
        if (m == null || Modifier.isStatic(m.getModifiers()) || !m.getDeclaringClass().isInstance(target))
            return false;
        try {
            return Boolean.TRUE.equals(m.invoke(target, args == null ? new Object[0] : args));
        } catch (Exception e) {
            reportError("_" + name, e instanceof InvocationTargetException ? e.getCause() : e);
            return false;
        }
    }

    /** The BA's activity, or else the current activity of its process (null when there is none). */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void setLastException(Exception e) {
        root.lastException = e;
    }

    public Exception getLastException() {
        return root.lastException;
    }

    /** Starts the intent from the current activity; the result goes to callback (see onActivityResult). */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = ++lastRequestCode;
        root.pendingResults.put(code, callback);
        currentActivity().startActivityForResult(intent, code);
    }

    /** Hands the result to the callback of startActivityForResult; while the activity is paused, after its resume. */
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        final IOnActivityResult callback = root.pendingResults.remove(requestCode);
        if (callback == null)
            return;
        Runnable r = new Runnable() {
            public void run() {
                callback.ResultArrived(resultCode, data);
            }
        };
        if (isActivityPaused())
            root.waitingForResume.add(r);
        else
            r.run();
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static void LogError(String message) {
        Log.e("B4A", message);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** Index of the first value equal to test (numbers compared by value), -1 if none. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : test == null ? v == null : test.equals(v))
                return i;
        }
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    /** Integral values print without decimals (4.0 gives "4"). */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    /** Implemented by class modules: callSub may handle a sub, else returns SubNotFound. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    // Documentation annotations of the B4A libraries; nothing reads them at run time.
    @Retention(RetentionPolicy.CLASS)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface DesignerName {
        String value();
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ActivityObject {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface RaisesSynchronousEvents {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Hide {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Pixel {
    }
}
