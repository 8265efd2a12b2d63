package com.solvefen.serviceinfo.error2019;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * OK of the exit dialog: closes the dialog and leaves the main screen.
 */
public class OkClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final AlertDialog dialog;

    public OkClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
