// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the tracker, written
// from GarrevoWrapper's calls. No analytics server is reachable, so it keeps the tags and the tracked
// exceptions of the process itself, and its id in the app's preferences. A second initTracker only
// reports the same id again.
package me.garrevo.android.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.garrevo.android.sdk.advertise.GarrevoAds;
import me.garrevo.android.sdk.core.network.GarrevoCallback;

public class Garrevo {
    private static final String TAG = "GarrevoSDK";
    public static final Set<String> tags = new LinkedHashSet<>();
    public static final List<String> trackedExceptions = new ArrayList<>();
    private static Context context;

    public static void with(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void initTracker(String key, GarrevoCallback callback) {
        callback.onGarrevoIdReceived(getGarrevoID(context));
    }

    public static String getGarrevoID(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("garrevo_sdk", Context.MODE_PRIVATE);
        String id = preferences.getString("garrevo_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("garrevo_id", id).apply();
        }
        return id;
    }

    public static void disableAdvertises() {
        GarrevoAds.setAdsEnabled(false);
    }

    public static void enableAdvertises() {
        GarrevoAds.setAdsEnabled(true);
    }

    public static void setOrganization(String name) {
    }

    public static void isTestDevice(boolean isTested) {
    }

    public static void sendTag(String tag) {
        tags.add(tag);
    }

    public static void sendTags(ArrayList<String> list) {
        tags.addAll(list);
    }

    public static void deleteTag(String tag) {
        tags.remove(tag);
    }

    public static void deleteTags(ArrayList<String> list) {
        tags.removeAll(list);
    }

    public static void deleteAllTags() {
        tags.clear();
    }

    public static void trackException(Throwable throwable) {
        trackException(null, throwable, false);
    }

    public static void trackException(Throwable throwable, boolean important) {
        trackException(null, throwable, important);
    }

    public static void trackException(String title, Throwable throwable) {
        trackException(title, throwable, false);
    }

    public static void trackException(String title, Throwable throwable, boolean important) {
        String entry = (important ? "! " : "") + (title == null ? "" : title + ": ") + throwable;
        trackedExceptions.add(entry);
        Log.w(TAG, entry);
    }

    public static void startView(String name) {
        Log.d(TAG, "view started: " + name);
    }

    public static void stopView(String name) {
        Log.d(TAG, "view stopped: " + name);
    }
}
