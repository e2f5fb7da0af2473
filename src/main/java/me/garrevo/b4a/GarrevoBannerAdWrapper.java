/*
 * Wraps a GarrevoBannerAd for B4A code and forwards each of its seven BannerCallback notifications
 * as a B4A event. Initialize must run first: it stores the BA, creates the ad from the BA context
 * and installs the callback. Every callback builds its event name when it fires and raises the
 * event only if the B4A module defines a matching sub.
 */
package me.garrevo.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import me.garrevo.android.sdk.advertise.BannerCallback;
import me.garrevo.android.sdk.advertise.GarrevoBannerAd;

/**
 * Exposes GarrevoBannerAd to B4A. Each callback raises "<eventname>_<callback>" in lower case, so
 * EventName "Banner1" raises "banner1_onadloaded".
 */
@BA.ShortName("GarrevoBannerAd")
@BA.ActivityObject
public class GarrevoBannerAdWrapper extends AbsObjectWrapper<GarrevoBannerAd> {
    /**
     * Held so the callback can look up and raise subs on the BA that called Initialize.
     */
    private BA mBa;

    public void Initialize(final BA ba, final String EventName) {
        mBa = ba;
        // The ad must be set before getObject() is used to attach the callback below.
        setObject(new GarrevoBannerAd(mBa.context));
        getObject().setCallback(new BannerCallback() {
            @Override
            public void onAdLoaded() {
                // Lower-casing uses B4A's culture BA.cul, so the event name matches the lower-case
                // sub name that subExists checks.
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadloaded";
                // Without a matching sub, the notification is dropped silently.
                if (mBa.subExists(mEventName)) {
                    // Raised with the callback object as sender and no arguments, so the ad can
                    // notify from any thread.
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdOpened() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadopened";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdFailedToLoad() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadfailedtoload";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdClicked() {
                // The same lookup-then-raise pattern repeats for every callback; only the suffix
                // after the underscore changes.
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadclicked";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdClosed() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadclosed";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdImpression() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadimpression";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }

            @Override
            public void onAdLeftApplication() {
                String mEventName = EventName.toLowerCase(BA.cul) + "_onadleftapplication";
                if (mBa.subExists(mEventName)) {
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
                }
            }
        });
    }

}
