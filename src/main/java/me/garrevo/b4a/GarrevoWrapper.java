/*
 * Exposes the Garrevo SDK to B4A code under the short name Garrevo, mostly forwarding each call to
 * static methods of Garrevo or GarrevoAds. initTracker passes the app key to the SDK and turns its
 * ID callback into a B4A event named from the caller's prefix. The tag-list methods copy a B4A
 * List into a Java ArrayList of strings before forwarding it. The class has no fields, so any
 * state is held behind the SDK's static calls.
 */
package me.garrevo.b4a;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

import me.garrevo.android.sdk.advertise.GarrevoAds;
import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.network.GarrevoCallback;

@BA.Author("Sample Author")
@BA.ShortName("Garrevo")
@BA.Version(3.43f)
public class GarrevoWrapper {

    public void initTracker(final BA ba, final String EventName, String appKey) {
        // The Android context is handed to the SDK before initTracker runs.
        Garrevo.with(ba.context);
        Garrevo.initTracker(appKey, new GarrevoCallback() {
            @Override
            public void onGarrevoIdReceived(String s) {
                // The prefix is lowercased with BA.cul and a fixed suffix is added, so "Tracker"
                // becomes "tracker_oncheshmakidreceived".
                String mEventName = EventName.toLowerCase(BA.cul) + "_oncheshmakidreceived";
                // The event fires only if the B4A code defines a sub with that name. It is raised
                // with null parameters, so the received ID string s is not passed to that sub.
                if (ba.subExists(mEventName))
                    ba.raiseEventFromDifferentThread(this, null, 0, mEventName, true, null);
            }
        });
    }

    public void disableAdvertises() {
        Garrevo.disableAdvertises();
    }

    public void enableAdvertises() {
        Garrevo.enableAdvertises();
    }

    public void setTestMode(boolean isTest) {
        GarrevoAds.setTestMode(isTest);
    }

    public boolean isTestMode() {
        return GarrevoAds.isTestMode();
    }

    public void setAdsEnabled(boolean enabled) {
        GarrevoAds.setAdsEnabled(enabled);
    }

    public boolean isAdsEnabled() {
        return GarrevoAds.isAdsEnabled();
    }

    public void setOrganization(String Organization) {
        Garrevo.setOrganization(Organization);
    }

    public void sendTag(String Tag) {
        Garrevo.sendTag(Tag);
    }

    /**
     * Each element is cast to String. If any element is not a String, the catch block runs before
     * Garrevo.sendTags is called, so no tags are sent.
     */
    public void sendTags(List arrayListTag) {
        try {
            int ArrayLen = arrayListTag.getSize();
            ArrayList<String> jArraylist = new ArrayList<>();
            for (int i = 0; i < ArrayLen; i++) {
                jArraylist.add((String)arrayListTag.Get(i));
            }
            Garrevo.sendTags(jArraylist);
        } catch (Throwable thr) {
            // Failures are only logged and never rethrown to the B4A caller.
            BA.LogError("sendTags " + thr);
        }

    }

    public void deleteTag(String Tag) {
        Garrevo.deleteTag(Tag);
    }

    public void deleteTags(List arrayListTag) {
        // Same rule as sendTags(List): one non-String element cancels the entire deletion.
        try {
            int ArrayLen = arrayListTag.getSize();
            ArrayList<String> jArraylist = new ArrayList<>();
            for (int i = 0; i < ArrayLen; i++) {
                jArraylist.add((String)arrayListTag.Get(i));
            }
            Garrevo.deleteTags(jArraylist);
        } catch (Throwable thr) {
            BA.LogError("deleteTags" + thr);
        }
    }

    public void deleteAllTags() {
        Garrevo.deleteAllTags();
    }

    public void isTestDevice(boolean isTested) {
        Garrevo.isTestDevice(isTested);
    }

    public void trackException(Throwable throwable) {
        Garrevo.trackException(throwable);
    }

    public void trackExceptionImportant(Throwable throwable, boolean Important) {
        Garrevo.trackException(throwable, Important);
    }

    public void trackExceptionWithTitle(String Title, Throwable throwable) {
        Garrevo.trackException(Title, throwable);
    }

    public void trackExceptionWithTitleImportant(String Title, Throwable throwable, boolean Important) {
        Garrevo.trackException(Title, throwable, Important);
    }

    public void startView(String ActivityName) {
        Garrevo.startView(ActivityName);
    }

    public void stopView(String ActivityName) {
        Garrevo.stopView(ActivityName);
    }

    /**
     * The ID is read through the caller's context rather than taken from the initTracker callback.
     */
    public String getGarrevoID(BA ba) {
        return Garrevo.getGarrevoID(ba.context);
    }

}
