package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the analytics SDK's app-events activation, called as l.a(application): there is
 * no events service to report to here.
 */
public final class l {

    private l() {
    }

    public static void a(Application application) {
    }
}
