/*
 * Shows the text passed in the "content" intent extra under a toolbar titled with the details
 * string and an up arrow, then records the screen in Firebase Analytics.
 */
package com.solvefen.serviceinfo.error2019;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ViewDetailActivity extends BaseActivity {

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        Toolbar toolbarView = findViewById(R.id.tooBar);
        setSupportActionBar(toolbarView);
        // Each of the three action-bar settings fetches the bar again and null-checks it
        // separately.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.details);
        }

        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        TextView detailText = findViewById(R.id.tv_detail);
        // getStringExtra gives null when the extra is absent. Any exception while reading the
        // extra is caught, and the view is set to blank text instead.
        try {
            detailText.setText(getIntent().getStringExtra("content"));
        } catch (Exception e) {
            detailText.setText("");
        }

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(this, "CT_VDTLScreen", null);
    }

    @Override
    public void onBackPressed() {
        AdManager.onBackPressed();
        // super.onBackPressed is not called; AdManager runs first, then BackNavigation gets this
        // screen's tag.
        BackNavigation.logAndFinish(this, "ViewDetlActity_back");
    }
}
