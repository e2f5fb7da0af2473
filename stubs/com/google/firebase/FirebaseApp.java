// Stand-in for Firebase (com.google.firebase): no push service is reachable here. Written from
// FcmRegistrar's calls: a registry of named apps, each holding the options it was built with.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    public static FirebaseApp getInstance() {
        FirebaseApp app = apps.get(DEFAULT_APP_NAME);
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return app;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (apps.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        FirebaseApp app = new FirebaseApp(name, options);
        apps.put(name, app);
        return app;
    }

    /**
     * Here delete only drops the app from the registry. Firebase also marks the app deleted, so a
     * later getOptions call throws.
     */
    public void delete() {
        apps.remove(name);
    }
}
