package com.garrevo.android.jobqueue.scheduling;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs each job on the main thread once its delay has passed. Jobs are posted under their id, so
 * replace and clear can take them back before they run.
 */
public class HandlerScheduler extends Scheduler {
    private Handler handler;

    @Override
    public void prepare(Context context, Callback callback) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void enqueue(ScheduledJob job) {
        handler.postAtTime(job, job.getId().intern(), SystemClock.uptimeMillis() + job.getDelayMillis());
    }

    @Override
    public void replace(ScheduledJob job, boolean requiresNetwork) {
        handler.removeCallbacksAndMessages(job.getId().intern());
        if (requiresNetwork) {
            enqueue(job);
        }
    }

    @Override
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
