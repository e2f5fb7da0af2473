/*
 * Registers the device for Firebase Cloud Messaging under a configured sender id and hands the
 * resulting token to a queued registration job. register reads the sender id and calls
 * createMessaging. Both createMessaging and createMessagingForSenders get a FirebaseApp through
 * initFirebaseApp, start an asynchronous token fetch, and build a FirebaseMessaging for that app
 * by reflection. The app is cached in a static field shared by all calls and is rebuilt only when
 * the caller reports a changed sender. Tokens arrive in handleToken, which queues a job only when
 * the token differs from the one stored in SdkPreferences.
 */
package me.garrevo.android.sdk.core.push.fcm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.JobQueueManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import me.garrevo.android.sdk.core.a.SdkPreferences;
import me.garrevo.android.sdk.core.config.GarrevoConfig2;
import me.garrevo.android.sdk.core.g.EventTracker;
import me.garrevo.android.sdk.core.g.LogEventNames;
import me.garrevo.android.sdk.core.g.Logger;
import me.garrevo.android.sdk.core.job.JobManager;
import me.garrevo.android.sdk.core.job.RegistrationJob;
import me.garrevo.android.sdk.core.m.Clock;

public class FcmRegistrar
{

    /**
     * Name given to the secondary FirebaseApp when a default app already exists.
     */
    static String logTag = "GarrevoSDK";

    /**
     * Cached app shared by every call; null until an init succeeds, and null again after a rebuild
     * that fails.
     */
    private static FirebaseApp firebaseApp;

    /**
     * Returns the cached app unless isSenderChanged is true; in that case the old app is deleted
     * first so its options are not reused.
     */
    private static FirebaseApp initFirebaseApp(Context context, Long senderId, boolean isSenderChanged) {
        if (firebaseApp != null && !isSenderChanged) {
            return firebaseApp;
        }
        if (firebaseApp != null) {
            firebaseApp.delete();
            firebaseApp = null;
        }
        // The sender id is turned into a string, so 123456789L becomes "123456789".
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setGcmSenderId("" + senderId)
                .setApplicationId("OMIT_ID")
                .setApiKey("OMIT_KEY")
                .build();

        // If a default app exists, register a named one; otherwise become the default app.
        try {
            // FirebaseApp.getInstance() throws IllegalStateException when no default app exists,
            // which sends control to the catch block.
            FirebaseApp.getInstance();
            firebaseApp = FirebaseApp.initializeApp(context, options, logTag);
        } catch (IllegalStateException error) {
            try {
                // Any failure here is swallowed and firebaseApp stays null, so both callers return
                // null.
                firebaseApp = FirebaseApp.initializeApp(context, options);
            } catch (Exception e) {}
        }
        return firebaseApp;
    }

    /**
     * Always passes isSenderChanged=false, so once an app is cached it is reused even if senderId
     * differs from the one it was built with.
     */
    public static FirebaseMessaging createMessaging(Context context, Long senderId) {
        FirebaseApp app = initFirebaseApp(context , senderId, false);
        FirebaseMessaging messaging;
        if (app == null) {
            messaging = null;
        } else {
            // The token fetch starts before the messaging object is built and finishes later
            // through handleToken.
            fetchToken(context, FirebaseInstanceId.getInstance(app));
            messaging = instantiateMessaging(app);
        }
        return messaging;
    }

    public static FirebaseMessaging createMessagingForSenders(Context context, Long oldId, Long newId) {
        // Objects.equals treats two nulls as equal. Old 111 and new 222 rebuild the app with
        // sender "222", while 111 and 111 return the cached app.
        FirebaseApp app = initFirebaseApp(context , newId, !java.util.Objects.equals(oldId, newId));
        FirebaseMessaging messaging;
        if (app == null) {
            messaging = null;
        } else {
            fetchToken(context, FirebaseInstanceId.getInstance(app));
            messaging = instantiateMessaging(app);
        }
        return messaging;
    }

    // FirebaseMessaging's constructor is not public, so it is built by reflection for the given app.
    @Nullable
    private static FirebaseMessaging instantiateMessaging(FirebaseApp app) {
        try {
            FirebaseInstanceId instance = FirebaseInstanceId.getInstance(app);
            // Each of the four reflection failures below is logged at debug level and ends in a
            // null return.
            Constructor<FirebaseMessaging> constructor = FirebaseMessaging.class.getDeclaredConstructor(FirebaseInstanceId.class);
            constructor.setAccessible(true);
            return constructor.newInstance(instance);
        } catch (NoSuchMethodException e) {
            Logger.debug("Initializing Firebase Messaging failed", e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.debug("Initializing Firebase Messaging failed", e.getMessage());
        } catch (InstantiationException e) {
            Logger.debug("Initializing Firebase Messaging failed", e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.debug("Initializing Firebase Messaging failed", e.getMessage());
        }
        return null;
    }

    public static void register(final Context context) {
        Long senderId = GarrevoConfig2.getInstance().getSenderId();
        // A sender id of 0 means none is configured, and registration is skipped entirely.
        if (senderId != 0) {
            createMessaging(context, senderId);
        }
    }

    private static void fetchToken(final Context context, FirebaseInstanceId instance) {
        // Only success is observed; a failed fetch produces no call to handleToken.
        instance.getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                handleToken(context, token);
            }
        });
    }

    public static void handleToken(Context context, String token) {
        try {

            // Null tokens and tokens shorter than 100 characters are only reported as errors.
            // Processing continues, so an 80-character token is still compared and may still be
            // queued.
            if (token == null) {
                EventTracker.track(EventTracker.Severity.ERROR, LogEventNames.ERROR_NULL_TOKEN);
            } else if (token.length() < 100) {
                EventTracker.track(EventTracker.Severity.ERROR, LogEventNames.ERROR_SHORT_TOKEN);
            }
            Logger.debug("DEBUG_GARREVO", "FCM Registration Token: " + token);

            // A job is queued only when no token is stored or the new token differs, so repeated
            // callbacks with the same token queue nothing.
            if (SdkPreferences.getInstance().getFcmToken() == null || !token.equals(SdkPreferences.getInstance().getFcmToken())) {
                JobQueueManager jobManager = JobManager.getJobManager(context);
                if (jobManager != null) {
                    // The token is saved only once its job is queued, so with no job manager a
                    // later identical token is queued again.
                    jobManager.addJob(new RegistrationJob("fcm_register", token, Clock.now()));
                    SdkPreferences.getInstance().setFcmToken(token);
                }
            }

        } catch (Exception error) {
            // Any exception in the block is logged and tracked with its message and stack trace
            // instead of propagating to the listener.
            Logger.error("DEBUG_GARREVO", "GarrevoPushRegistration : " + error.getMessage());
            EventTracker.track(EventTracker.Severity.ERROR, LogEventNames.ERROR_REGISTRATION,
                    EventTracker.errorPair("ExceptionMessage", error),
                    EventTracker.errorPair("ExceptionStackTrace", error));
        }
    }
}
