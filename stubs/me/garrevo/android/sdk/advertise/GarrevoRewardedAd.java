// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): a rewarded video ad
// that shows nothing. It answers as an ad network with none to fill: once a callback is set, the
// load fails on the main thread, and it never counts as loaded.
package me.garrevo.android.sdk.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GarrevoRewardedAd {

    public GarrevoRewardedAd(Activity activity) {
    }

    public void setCallback(final RewardedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedVideoAdFailedToLoad();
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
