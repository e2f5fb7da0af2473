/*
 * Exposes a GarrevoInterstitialAd to B4A with no events. Initialize creates it from the BA context
 * and must run before isLoaded and show, which delegate straight to it.
 */
package me.garrevo.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import me.garrevo.android.sdk.advertise.GarrevoInterstitialAd;

@BA.ShortName("GarrevoInterstitialAd")
@BA.ActivityObject
public class GarrevoInterstitialAdWrapper extends AbsObjectWrapper<GarrevoInterstitialAd> {
    private BA mBa;

    public void Initialize(final BA ba) {
        mBa = ba;
        setObject(new GarrevoInterstitialAd(mBa.context));
    }

    public boolean isLoaded() {
        return getObject().isLoaded();
    }

    public void show() {
        getObject().show();
    }

}
