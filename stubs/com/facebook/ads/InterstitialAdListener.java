// Stand-in for the Facebook Audience Network SDK, whose served versions lack NativeAdView.Type.HEIGHT_120.
// There is no ad server here: ads report "loaded" on the main thread after the load call returns,
// and showing one only logs it.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
