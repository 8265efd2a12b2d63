package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the analytics SDK's app-events activation, called as
 * AppEventsLogger.activateApp(application): there is no events service to report to here.
 */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
