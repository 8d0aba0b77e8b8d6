// Stand-in for the Facebook Audience Network SDK, whose served versions lack NativeAdView.Type.HEIGHT_120.
// There is no ad server here: ads report "loaded" on the main thread after the load call returns,
// and showing one only logs it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A full-screen ad: loadAd marks it loaded and tells the listener; show logs it. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("FacebookAds", "interstitial shown: " + placementId);
    }

    /** Lets go of the listener; the ad is no longer loaded. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
