// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): a banner view that
// shows no ad. It answers as an ad network with none to fill: once a callback is set, the load
// fails on the main thread.
package me.garrevo.android.sdk.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GarrevoBannerAd extends View {

    public GarrevoBannerAd(Context context) {
        super(context);
    }

    public void setCallback(final BannerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad();
            }
        });
    }
}
