// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): hands out the one
// job queue of the process (the project's own JobQueueManager).
package me.garrevo.android.sdk.core.job;

import android.content.Context;

import com.garrevo.android.jobqueue.JobQueueManager;

public class JobManager {
    private static JobQueueManager jobQueueManager;

    public static JobQueueManager getJobManager(Context context) {
        if (jobQueueManager == null) {
            jobQueueManager = new JobQueueManager(context.getApplicationContext());
        }
        return jobQueueManager;
    }
}
