/*
 * Robolectric tests check how the job queue throttles jobs by group and rounds times to a 900000
 * ms step. Jobs are queued through JobQueueManager or a bare ThrottlingJobQueue, and the test then
 * moves the main looper's clock. Each CountingJob's run count shows whether a job ran, and at
 * which point in time.
 */
package com.garrevo.android.jobqueue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.garrevo.android.jobqueue.scheduling.HandlerScheduler;
import com.garrevo.android.jobqueue.scheduling.ScheduledJob;
import com.garrevo.android.jobqueue.scheduling.Scheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThrottlingJobQueueTest {

    /**
     * Counting run() calls lets the test tell a dropped job from one that ran.
     */
    static class CountingJob extends ScheduledJob {
        int runs;

        /**
         * The arguments are the id, the group number, the delay in ms and a nullable deadline in
         * ms.
         */
        CountingJob(String id, int group, long delayMillis, Long deadlineMillis) {
            super(id, group, delayMillis, deadlineMillis);
        }

        @Override
        public void run() {
            runs++;
        }
    }

    /**
     * idleFor moves the paused main looper forward and runs every task due within that span, which
     * is how scheduled jobs get executed here.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void l23SameGroupWithinIntervalIsDroppedAndOthersRunRoundedUp() {
        JobQueueManager manager = new JobQueueManager(RuntimeEnvironment.getApplication());
        CountingJob first = new CountingJob("a", 1, 0L, null);
        CountingJob sameGroup = new CountingJob("b", 1, 0L, null);
        CountingJob otherGroup = new CountingJob("c", 2, 1000L, 900001L);
        manager.addJob(first);
        // sameGroup shares group 1 with first and arrives while first is still pending, so it is
        // dropped and never runs (checked at the end).
        manager.addJob(sameGroup);
        manager.addJob(otherGroup);

        // Times are rounded up to a 900000 ms step. A delay of 0 becomes 900000, a delay of 1000
        // also becomes 900000, and a deadline of 900001 becomes 1800000.
        assertEquals(900000L, first.getDelayMillis());
        assertEquals(900000L, otherGroup.getDelayMillis());
        assertEquals(Long.valueOf(1800000L), otherGroup.getDeadlineMillis());
        // At 899999 ms nothing is due, and one more ms reaches the 900000 start of both accepted
        // jobs.
        advance(899999L);
        assertEquals(0, first.runs + otherGroup.runs);
        advance(1L);
        assertEquals(1, first.runs);
        assertEquals(1, otherGroup.runs);
        assertEquals(0, sameGroup.runs);

        // Once the first job's start has passed, the group is free again.
        CountingJob later = new CountingJob("d", 1, 0L, null);
        // Group 1 accepts jobs again once first has started. The 0 delay again becomes 900000 from
        // now, which is why the test advances that far.
        manager.addJob(later);
        advance(900000L);
        assertEquals(1, later.runs);
    }

    @Test
    public void replaceTakesTheQueuedJobBackAndQueuesItOnceMore() {
        // The queue is built with a HandlerScheduler and a clock in elapsed-realtime nanoseconds.
        // It is prepared with the application and an empty callback before anything is queued.
        ThrottlingJobQueue queue = new ThrottlingJobQueue(new HandlerScheduler(), SystemClock::elapsedRealtimeNanos);
        queue.prepare(RuntimeEnvironment.getApplication(), new Scheduler.Callback() {
        });
        CountingJob job = new CountingJob("a", 1, 0L, null);
        queue.enqueue(job);
        // After replace(job, true), the job's delay reads 1800000. It does not run at 1799999 ms
        // and runs once at 1800000 ms.
        queue.replace(job, true);

        assertEquals(1800000L, job.getDelayMillis());
        advance(1799999L);
        assertEquals(0, job.runs);
        advance(1L);
        assertEquals(1, job.runs);

        CountingJob cleared = new CountingJob("b", 1, 0L, null);
        queue.enqueue(cleared);
        // clear takes back the queued job "cleared", so it never runs. It also leaves group 1
        // open, so afterClear is accepted and runs after 900000 ms.
        queue.clear();
        CountingJob afterClear = new CountingJob("c", 1, 0L, null);
        queue.enqueue(afterClear);
        advance(900000L);
        assertEquals(1, afterClear.runs);
        assertEquals(0, cleared.runs);
    }
}
