// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): its event tracker,
// written from FcmRegistrar's calls. No analytics server is reachable, so events go to the log.
package me.garrevo.android.sdk.core.g;

import android.util.Pair;

import java.util.Arrays;

public class EventTracker {

    public enum Severity { ERROR }

    @SafeVarargs
    public static void track(Severity severity, String name, Pair<String, String>... details) {
        Logger.error("GarrevoSDK", severity + " " + name + " " + Arrays.toString(details));
    }

    public static Pair<String, String> errorPair(String key, Exception error) {
        return new Pair<>(key, String.valueOf(error));
    }
}
