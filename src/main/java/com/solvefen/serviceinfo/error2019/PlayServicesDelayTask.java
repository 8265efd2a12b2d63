package com.solvefen.serviceinfo.error2019;

/**
 * Posted by MainActivity for 30 s: shows the rate dialog unless the screen is closing by then.
 */
public class PlayServicesDelayTask implements Runnable {

    private final MainActivity activity;

    public PlayServicesDelayTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            MainActivity.Companion.showRateDialog(activity);
        }
    }
}
