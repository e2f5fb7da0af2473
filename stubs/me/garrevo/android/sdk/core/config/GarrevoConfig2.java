// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the SDK settings
// that its server would send. No server is reachable, so no push sender is configured (0).
package me.garrevo.android.sdk.core.config;

public class GarrevoConfig2 {
    private static final GarrevoConfig2 instance = new GarrevoConfig2();

    public static GarrevoConfig2 getInstance() {
        return instance;
    }

    public Long getSenderId() {
        return 0L;
    }
}
