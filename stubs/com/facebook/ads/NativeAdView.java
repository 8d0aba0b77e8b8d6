// Stand-in for the Facebook Audience Network SDK, whose served versions lack NativeAdView.Type.HEIGHT_120.
// There is no ad server here: ads report "loaded" on the main thread after the load call returns,
// and showing one only logs it.
package com.facebook.ads;

public class NativeAdView {
    /** The height of a native ad row. */
    public enum Type {
        HEIGHT_120
    }
}
