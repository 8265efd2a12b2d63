package d.u;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Back on the inner screens: logs the screen's back event, then closes the screen.
 */
public final class y {

    private y() {
    }

    public static void a(Activity activity, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("CLICKEVENT", "clickbutton");
        FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        activity.finish();
    }
}
