package app.startup;

import android.content.Context;

import com.solvefen.serviceinfo.error2019.AdManager;

/**
 * Start-up work that PlayApplication hands on: loads the interstitial that AdManager keeps.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        AdManager.load(context);
    }
}
