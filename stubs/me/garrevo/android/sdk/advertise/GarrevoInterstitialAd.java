// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): an interstitial ad
// that shows nothing. The ad network has none to fill, so it is never loaded.
package me.garrevo.android.sdk.advertise;

import android.content.Context;

public class GarrevoInterstitialAd {

    public GarrevoInterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
