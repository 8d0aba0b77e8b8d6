// Stand-in for AdMob (play-services-ads), which is not served here. There is no ad server: an ad
// reports "loaded" on the main thread after loadAd returns, and showing one only logs it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
