package com.solvefen.serviceinfo.error2019;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Back on the inner screens: logs the screen's back event, then closes the screen.
 */
public final class BackNavigation {

    private BackNavigation() {
    }

    public static void logAndFinish(Activity activity, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("CLICKEVENT", "clickbutton");
        FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        activity.finish();
    }
}
