package com.garrevo.android.jobqueue.scheduling;

import android.content.Context;

/**
 * Runs the jobs it is given once their delay has passed. prepare is called once before the first
 * job; replace drops the queued job of the same id and queues it again when requiresNetwork is set.
 */
public abstract class Scheduler {

    public void prepare(Context context, Callback callback) {
    }

    public abstract void enqueue(ScheduledJob job);

    public abstract void replace(ScheduledJob job, boolean requiresNetwork);

    public abstract void clear();

    /**
     * Handed to prepare by the scheduler's owner. A job runs itself, so the owner is asked for
     * nothing.
     */
    public interface Callback {
    }
}
