// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): its logger, written
// from FcmRegistrar's calls, on android.util.Log.
package me.garrevo.android.sdk.core.g;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
