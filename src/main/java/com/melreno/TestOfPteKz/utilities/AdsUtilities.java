/*
 * Asks for a banner in a given ad view with a default request; the one shared instance is made on
 * first call, and its context argument is not kept.
 */
package com.melreno.TestOfPteKz.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Asks the ad service for banners.
 */
public class AdsUtilities {
    private static AdsUtilities instance;

    public static AdsUtilities getInstance(Context context) {
        if (instance == null) {
            instance = new AdsUtilities();
        }
        return instance;
    }

    public void showBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
