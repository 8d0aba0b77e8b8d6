// Stand-in for the Facebook Audience Network SDK, whose served versions lack NativeAdView.Type.HEIGHT_120.
// There is no ad server here: ads report "loaded" on the main thread after the load call returns,
// and showing one only logs it.
package com.facebook.ads;

/** Why an ad failed; with no ad server, no load here fails. */
public class AdError {
}
