// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the banner's
// callback, written from GarrevoBannerAdWrapper.
package me.garrevo.android.sdk.advertise;

public interface BannerCallback {
    void onAdLoaded();

    void onAdOpened();

    void onAdFailedToLoad();

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdLeftApplication();
}
