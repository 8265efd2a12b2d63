package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start-up call: there is no ad service to start here.
 */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
