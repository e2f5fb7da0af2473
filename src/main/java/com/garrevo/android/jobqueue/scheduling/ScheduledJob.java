package com.garrevo.android.jobqueue.scheduling;

/**
 * A job as a Scheduler sees it: an id, a group, the delay before it may run and an optional
 * deadline, both in milliseconds from the time it is queued. run() does the work.
 */
public abstract class ScheduledJob implements Runnable {
    private final String id;
    private final int group;
    private long delayMillis;
    private Long deadlineMillis;

    protected ScheduledJob(String id, int group, long delayMillis, Long deadlineMillis) {
        this.id = id;
        this.group = group;
        this.delayMillis = delayMillis;
        this.deadlineMillis = deadlineMillis;
    }

    public String getId() {
        return id;
    }

    public int getGroup() {
        return group;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public Long getDeadlineMillis() {
        return deadlineMillis;
    }

    public void setDeadlineMillis(Long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }
}
