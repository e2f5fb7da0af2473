// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): remote config,
// written from GarrevoRemoteConfigWrapper's calls. No server is reachable, so nothing was fetched
// and every lookup gives the caller's default.
package me.garrevo.android.sdk.core.config;

public class GarrevoConfig {

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public static Double getDouble(String key, Double defaultValue) {
        return defaultValue;
    }
}
