package com.garrevo.android.jobqueue;

import android.content.Context;
import android.os.SystemClock;

import com.garrevo.android.jobqueue.scheduling.HandlerScheduler;
import com.garrevo.android.jobqueue.scheduling.ScheduledJob;
import com.garrevo.android.jobqueue.scheduling.Scheduler;

/**
 * Queues jobs through a ThrottlingJobQueue over a HandlerScheduler, so a job of a group already
 * queued within the interval is dropped and the others run once their rounded delay has passed.
 */
public class JobQueueManager {
    private final Scheduler scheduler;

    public JobQueueManager(Context context) {
        scheduler = new ThrottlingJobQueue(new HandlerScheduler(), SystemClock::elapsedRealtimeNanos);
        scheduler.prepare(context, new Scheduler.Callback() {
        });
    }

    public void addJob(ScheduledJob job) {
        scheduler.enqueue(job);
    }
}
