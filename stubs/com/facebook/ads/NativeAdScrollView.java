// Stand-in for the Facebook Audience Network SDK, whose served versions lack NativeAdView.Type.HEIGHT_120.
// There is no ad server here: ads report "loaded" on the main thread after the load call returns,
// and showing one only logs it.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The row that shows a manager's native ads: here a plain row with the word "Ad". */
public class NativeAdScrollView extends TextView {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        setText("Ad");
    }
}
