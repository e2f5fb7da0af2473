// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the tracker's
// callback, written from GarrevoWrapper.
package me.garrevo.android.sdk.core.network;

public interface GarrevoCallback {
    void onGarrevoIdReceived(String garrevoId);
}
