/*
 * Wraps a GarrevoRewardedAd for B4A, forwarding its eight RewardedCallback notifications as B4A
 * events and exposing isLoaded and show. Initialize builds the ad from the BA's activity, keeps it
 * both in garrevoRewardedAd and as the wrapped object, and installs the callback. isLoaded and
 * show read that field, so Initialize must run first. show runs the ad on the UI thread of the
 * activity passed to it when there is one.
 */
package me.garrevo.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import me.garrevo.android.sdk.advertise.GarrevoRewardedAd;
import me.garrevo.android.sdk.advertise.RewardedCallback;

/**
 * Exposes GarrevoRewardedAd to B4A. EventName "Reward" plus the onRewarded callback raises
 * "reward_onrewarded".
 */
@BA.ShortName("GarrevoRewardedAd")
@BA.ActivityObject
public class GarrevoRewardedAdWrapper extends AbsObjectWrapper<GarrevoRewardedAd> {
    /**
     * Same instance as getObject(); isLoaded and show read this field directly.
     */
    private GarrevoRewardedAd garrevoRewardedAd;
    private BA mBa;

    public void Initialize(final BA ba, final String EventName) {
        mBa = ba;
        // Built from mBa.activity rather than mBa.context, unlike the banner and interstitial
        // wrappers.
        garrevoRewardedAd = new GarrevoRewardedAd(mBa.activity);
        setObject(garrevoRewardedAd);
        getObject().setCallback(new RewardedCallback() {
            @Override
            public void onRewardedVideoStarted() {
                // Each name is built when the callback fires: EventName "Reward" gives
                // "reward_onrewardedvideostarted".
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideostarted";
                // Events with no matching sub in the B4A module are dropped.
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideocompleted";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideoadopened";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideoadloaded";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideoadleftapplication";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideoadfailedtoload";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewardedvideoadclosed";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onRewarded() {
                // The reward notification itself is raised with no arguments, so the sub receives
                // no reward details.
                String mEventName = EventName.toLowerCase(BA.cul) + "_onrewarded";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }
        });
    }

    /**
     * Returns the ad's own loaded state as a boxed Boolean for B4A.
     */
    public Boolean isLoaded() {
        return garrevoRewardedAd.isLoaded();
    }

    public void show(BA ba) {
        // The activity of the BA passed here, not the one stored by Initialize, decides which path
        // is taken.
        if (ba.activity != null) {
            // On the UI-thread path, exceptions from show() are logged with BA.LogError instead of
            // propagating.
            ba.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                garrevoRewardedAd.show();
                            } catch (Exception error) {
                                BA.LogError(error.toString());
                            }
                        } });
        } else {
            // Without an activity, show() runs on the calling thread and any exception reaches the
            // caller.
            garrevoRewardedAd.show();
        }
    }
}
