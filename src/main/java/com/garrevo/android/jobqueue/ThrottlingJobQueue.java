/*
 * Wraps another Scheduler and throttles jobs before passing them on. enqueue computes the job's
 * start and optional limit in nanoseconds. It drops the job if a recorded entry in the same group
 * conflicts; otherwise it rounds the job's delay and deadline up to the next multiple of the
 * interval, records an entry and forwards the job. replace removes entries by job id, replaces on
 * the delegate and, when the flag is set, runs the job through enqueue again. The entries list is
 * shared by these paths and guarded by synchronizing on it.
 */
package com.garrevo.android.jobqueue;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.garrevo.android.jobqueue.scheduling.ScheduledJob;
import com.garrevo.android.jobqueue.scheduling.Scheduler;
import com.garrevo.android.jobqueue.time.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThrottlingJobQueue extends Scheduler {

    /**
     * Fifteen minutes, 900000 ms.
     */
    public static final long DEFAULT_INTERVAL = TimeUnit.SECONDS.toMillis(15 * 60);

    private final Scheduler delegate;
    private final Clock clock;
    @VisibleForTesting
    final long intervalNanos;
    @VisibleForTesting
    final long intervalMillis;
    /**
     * Entries leave the list only through clear or replace.
     */
    private final List<ThrottleEntry> entries = new ArrayList<>();

    public ThrottlingJobQueue(Scheduler delegate, Clock clock) {
        this(delegate, clock, DEFAULT_INTERVAL);
    }

    public ThrottlingJobQueue(Scheduler delegate, Clock clock, long intervalMillis) {
        this.delegate = delegate;
        this.clock = clock;
        this.intervalMillis = intervalMillis;
        this.intervalNanos = TimeUnit.MILLISECONDS.toNanos(intervalMillis);
    }

    // true when the entry has the same group and both its start and its limit lie within one interval after the new ones
    private boolean conflicts(ThrottleEntry entry, ScheduledJob newJob, long newExecuteFrom, @Nullable Long newExecuteTo) {
        if (entry.job.getGroup() != newJob.getGroup()) {
            return false;
        }
        if (newExecuteTo != null) {
            if (entry.limitNanos == null) {
                return false;
            }
            long endDiff = entry.limitNanos - newExecuteTo;
            // Limits must match within one interval: with 900000 ms, an entry limit 600 s after
            // the new limit conflicts, while equal limits give 0, below 1, and never conflict.
            if (endDiff < 1L || endDiff > intervalNanos) {
                return false;
            }
        } else if (entry.limitNanos != null) {
            return false;
        }

        // The recorded start must lie strictly after the new one and at most one interval later;
        // the new times are unrounded, while entries hold rounded ones.
        long startDiff = entry.executeAfterNanos - newExecuteFrom;
        if (startDiff > 0L && startDiff <= intervalNanos) {
            return true;
        }

        return false;
    }

    private void removeMatching(ScheduledJob job) {
        synchronized (entries) {
            int count = entries.size();
            // Walking backwards lets removal by index skip no entries.
            for (int i = count - 1; i >= 0; i--) {
                ThrottleEntry entry = entries.get(i);
                if (entry.job.getId().equals(job.getId())) {
                    entries.remove(i);
                }
            }
        }
    }

    private boolean tryEnqueue(ScheduledJob job) {
        long now = clock.nanoTime();
        // Both new times come from one clock reading, in the same nanoTime base as stored entries.
        long newExecuteAfterNanos = now + TimeUnit.MILLISECONDS.toNanos(job.getDelayMillis());
        Long newLimitNanos = job.getDeadlineMillis() == null ? null : now + TimeUnit.MILLISECONDS.toNanos(job.getDeadlineMillis());

        synchronized (entries) {
            //ensure it doesn't conflict.
            for (ThrottleEntry entry : entries) {
                if (conflicts(entry, job, newExecuteAfterNanos, newLimitNanos)) {
                    return false;
                }
            }
            //set delay
            // round it up to the next interval boundary
            long delay = job.getDelayMillis();
            // Integer division then one extra step: delay 0 gives 900000, and an exact 900000
            // still becomes 1800000.
            delay = (delay / intervalMillis + 1) * intervalMillis;
            job.setDelayMillis(delay);
            Long limit;
            if (job.getDeadlineMillis() != null) {
                // The deadline is rounded the same way and written back to the job.
                limit = (job.getDeadlineMillis() / intervalMillis + 1) * intervalMillis;
                job.setDeadlineMillis(limit);
            } else {
                limit = null;
            }
            // add it to the list

            entries.add(new ThrottleEntry(
                    now + TimeUnit.MILLISECONDS.toNanos(delay),
                    limit == null ? null : now + TimeUnit.MILLISECONDS.toNanos(limit),
                    job
            ));
            return true;
        }
    }

    @Override
    public void clear() {
        synchronized (entries) {
            entries.clear();
        }
        delegate.clear();
    }

    @Override
    public void prepare(Context context, Callback callback) {
        super.prepare(context, callback);
        // The delegate receives a fresh empty Callback, while the caller's callback goes only to
        // super.
        delegate.prepare(context, new Callback() {
        });
    }


    @Override
    public void enqueue(ScheduledJob job) {
        if (tryEnqueue(job)) {
            // Rejected jobs are not forwarded and nothing reports the rejection.
            delegate.enqueue(job);
        }
    }

    @Override
    public void replace(ScheduledJob job, boolean requiresNetwork) {
        removeMatching(job);
        // The delegate always gets false here; a job whose delay an earlier enqueue already
        // rounded moves one more interval on re-enqueue, 900000 becoming 1800000.
        delegate.replace(job, false);
        if (requiresNetwork) {
            enqueue(job);
        }
    }

    /**
     * Holds absolute times on the clock's nanoTime base, using the rounded delay and limit.
     */
    private static class ThrottleEntry {
        final long executeAfterNanos;
        @Nullable
        final Long limitNanos;
        final ScheduledJob job;

        public ThrottleEntry(long executeAfterNanos, @Nullable Long limitNanos, ScheduledJob job) {
            this.executeAfterNanos = executeAfterNanos;
            this.limitNanos = limitNanos;
            this.job = job;
        }

    }

}
