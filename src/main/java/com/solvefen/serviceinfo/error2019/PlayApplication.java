/*
 * Process-wide startup that runs before any activity. It initializes the Audience Network ad SDK,
 * then runs AppInitializer with the application context, then activates Facebook app event
 * logging.
 */
package com.solvefen.serviceinfo.error2019;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;

import androidx.multidex.MultiDexApplication;

import app.startup.AppInitializer;

public class PlayApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(PlayApplication.this);

        AppInitializer.initialize(getApplicationContext());

        AppEventsLogger.activateApp(this);

    }
}
