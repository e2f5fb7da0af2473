// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the rewarded ad's
// callback, written from GarrevoRewardedAdWrapper.
package me.garrevo.android.sdk.advertise;

public interface RewardedCallback {
    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad();

    void onRewardedVideoAdClosed();

    void onRewarded();
}
