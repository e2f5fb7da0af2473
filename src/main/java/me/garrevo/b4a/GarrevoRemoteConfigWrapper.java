/*
 * Gives B4A static, typed lookups of remote configuration values through GarrevoConfig. Each
 * getter reuses its defaultValue parameter as the result, so on any exception the error is logged
 * with BA.LogError and the caller's default comes back.
 */
package me.garrevo.b4a;

import anywheresoftware.b4a.BA;

import me.garrevo.android.sdk.core.config.GarrevoConfig;

@BA.ShortName("GarrevoRemoteConfig")

public class GarrevoRemoteConfigWrapper {

    public static Boolean getBoolean(String key, Boolean defaultValue){
        try{
            // If GarrevoConfig throws, defaultValue is left untouched, so getInt("k", 5) returns 5
            // after logging.
            defaultValue = GarrevoConfig.getBoolean(key, defaultValue);
        }catch (Exception error) {
            BA.LogError(error.toString());
        }
        return defaultValue;
    }

    public static int getInt(String key, int defaultValue){
        try{
            defaultValue = GarrevoConfig.getInt(key, defaultValue);
        }catch (Exception error) {
            BA.LogError(error.toString());
        }
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue){
        try{
            defaultValue = GarrevoConfig.getLong(key, defaultValue);
        }catch (Exception error) {
            BA.LogError(error.toString());
        }
        return defaultValue;
    }

    public static String getString(String key, String defaultValue){
        try{
            defaultValue = GarrevoConfig.getString(key, defaultValue);
        }catch (Exception error) {
            BA.LogError(error.toString());
        }
        return defaultValue;
    }

    /**
     * The boxed Double, like the Boolean getter, lets a null default be passed to GarrevoConfig
     * and returned on failure.
     */
    public static Double getDouble(String key, Double defaultValue){
        try{
            defaultValue = GarrevoConfig.getDouble(key, defaultValue);
        }catch (Exception error) {
            BA.LogError(error.toString());
        }
        return defaultValue;
    }
}
