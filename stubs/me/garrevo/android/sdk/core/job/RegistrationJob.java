// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the job that sends a
// push token to its server. No server is reachable, so running it only logs the token.
package me.garrevo.android.sdk.core.job;

import com.garrevo.android.jobqueue.scheduling.ScheduledJob;

import me.garrevo.android.sdk.core.g.Logger;

public class RegistrationJob extends ScheduledJob {
    private static final int GROUP = 1;
    private final String token;
    private final long createdAt;

    public RegistrationJob(String type, String token, long createdAt) {
        super(type, GROUP, 0L, null);
        this.token = token;
        this.createdAt = createdAt;
    }

    @Override
    public void run() {
        Logger.debug("GarrevoSDK", getId() + " at " + createdAt + ": " + token);
    }
}
