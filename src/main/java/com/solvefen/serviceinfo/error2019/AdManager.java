package com.solvefen.serviceinfo.error2019;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Keeps the app's one interstitial ad, loaded at start-up and shown on Back once it has loaded.
 */
public final class AdManager {

    private static InterstitialAd interstitialAd;

    private AdManager() {
    }

    public static void load(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
    }

    public static void onBackPressed() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
