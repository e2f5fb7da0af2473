// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): its ad switches,
// written from GarrevoWrapper's calls.
package me.garrevo.android.sdk.advertise;

public class GarrevoAds {
    private static boolean testMode;
    private static boolean adsEnabled = true;

    public static void setTestMode(boolean isTest) {
        testMode = isTest;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }
}
