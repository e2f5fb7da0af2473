/*
 * Checks that FcmRegistrar queues a registration job only when the messaging token changes. A
 * first setup queues one; a repeat with equal sender ids keeps the FirebaseApp and the token and
 * queues none; a new sender set gives a new token and a job.
 */
package me.garrevo.android.sdk.core.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import me.garrevo.android.sdk.core.a.SdkPreferences;

@RunWith(RobolectricTestRunner.class)
public class FcmRegistrarTest {

    // Delivers the token, then tells whether a registration job waits on the queue.
    private static boolean jobQueued() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        // After the due tasks run, a next task time other than zero means a task is still
        // scheduled.
        boolean queued = !Duration.ZERO.equals(looper.getNextScheduledTaskTime());
        // Running 15 minutes of looper time clears the queued job, so the next check starts from
        // an empty queue.
        looper.idleFor(Duration.ofMinutes(15));
        return queued;
    }

    @Test
    public void l25RegistrationJobIsQueuedOnlyWhenTheTokenChanges() {
        Context context = RuntimeEnvironment.getApplication();
        FcmRegistrar.createMessaging(context, 1234L);
        assertTrue(jobQueued());
        String token = SdkPreferences.getInstance().getFcmToken();

        // Equal sender ids in distinct Long objects: the cached app is kept and the token stays.
        FirebaseApp app = FirebaseApp.getInstance();
        FcmRegistrar.createMessagingForSenders(context, Long.valueOf(1234L), Long.valueOf(1234L));
        assertSame(app, FirebaseApp.getInstance());
        assertFalse(jobQueued());
        assertEquals(token, SdkPreferences.getInstance().getFcmToken());

        // Adding a second sender id changes the set, which is expected to give a new token and
        // queue a job.
        FcmRegistrar.createMessagingForSenders(context, 1234L, 5678L);
        assertTrue(jobQueued());
        assertNotEquals(token, SdkPreferences.getInstance().getFcmToken());
    }
}
