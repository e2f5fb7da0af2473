package com.garrevo.android.jobqueue.time;

/**
 * A monotonic time source in nanoseconds.
 */
public interface Clock {
    long nanoTime();
}
