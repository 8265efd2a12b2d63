package com.solvefen.serviceinfo.error2019;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel of the exit dialog: closes the dialog only.
 */
public class CancelClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public CancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
