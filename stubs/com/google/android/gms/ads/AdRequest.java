// Stand-in for AdMob (play-services-ads), which is not served here. There is no ad server: an ad
// reports "loaded" on the main thread after loadAd returns, and showing one only logs it.
package com.google.android.gms.ads;

/** What an ad is asked for with; this app asks with no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
