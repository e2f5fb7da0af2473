// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): its wall clock.
package me.garrevo.android.sdk.core.m;

public class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }
}
