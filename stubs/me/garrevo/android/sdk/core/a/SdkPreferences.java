// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): its preferences,
// written from FcmRegistrar's calls; kept in memory for the process.
package me.garrevo.android.sdk.core.a;

public class SdkPreferences {
    private static final SdkPreferences instance = new SdkPreferences();
    private String fcmToken;

    public static SdkPreferences getInstance() {
        return instance;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
