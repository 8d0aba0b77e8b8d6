/*
 * Sets up the folder screen: it installs the toolbar as the action bar, puts a Folders fragment
 * into the content frame and starts loading one native ad. The ad is added to the ad container
 * only after it loads, and load errors are ignored, so the container then stays empty.
 */
package com.example.pc.multiplevideoplay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.example.pc.multiplevideoplay.Fragments.Folders;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

public class FolderActivity extends AppCompatActivity {
    Activity activity;
    private Handler handler = new Handler();
    public boolean isHome = true;

    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    private String adPlacementId;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout mDrawer;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        // Must be set before loadNativeAd, which uses it for the context and the placement string.
        activity=this;
        loadNativeAd();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // replace drops any fragment already in flContent, so a restored one is swapped for a new
        // Folders. The tag "check" lets it be found with findFragmentByTag.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new Folders(),"check").commit();
    }


    protected void loadNativeAd() {
        adPlacementId = activity.getString(R.string.fb_native_placement_id);
        // Requests a single ad for this placement.
        manager = new NativeAdsManager(activity, adPlacementId, 1);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Runs only after loading succeeds and appends a scroll view of height-120 ad
                // views to the container.
                nativeAdScrollView = new NativeAdScrollView(activity, manager, NativeAdView.Type.HEIGHT_120);
                LinearLayout adView = findViewById(R.id.ad_container);
                adView.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
