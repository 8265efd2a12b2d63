/*
 * Lists fix steps as tappable cards. Each tap opens MobileViewDescActivity with an integer action
 * code that picks the image and text shown there, then logs a Firebase event named for the card.
 * onCreate sets up analytics and registers this activity as click listener on all six card ids, so
 * trackEvent always finds analytics set. A 50dp Facebook banner is loaded on create and destroyed
 * on destroy.
 */
package com.solvefen.serviceinfo.error2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HowtoFixActivity extends BaseActivity implements View.OnClickListener{

    public AdView adView;
    /**
     * Set in onCreate before any listener is attached; trackEvent relies on it being non-null.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_activity);


        Toolbar toolbar = findViewById(R.id.cm_toolbar);
        toolbar.setTitle(getResources().getString(R.string.str_title_activity_fix));
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(HowtoFixActivity.this,"CT_HWFScreen", null );

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.store1).setOnClickListener(this);
        findViewById(R.id.store2).setOnClickListener(this);

        findViewById(R.id.service1).setOnClickListener(this);
        findViewById(R.id.service2).setOnClickListener(this);

        findViewById(R.id.cd_update).setOnClickListener(this);
        findViewById(R.id.cd_factory_reset).setOnClickListener(this);


        LinearLayout adContainer = findViewById(R.id.ad_container);
        adView = new AdView(HowtoFixActivity.this, getResources().getString(R.string.fb_banner_second), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        AdManager.onBackPressed();
        // super.onBackPressed is not called; AdManager runs first, then BackNavigation gets this
        // screen's tag.
        BackNavigation.logAndFinish(this,"HowTFActity_back");
    }


    /**
     * The card's tag becomes the event name, and every event carries the same CLICKEVENT
     * parameter.
     */
    public final void trackEvent(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("CLICKEVENT", "clickbutton");
        analytics.logEvent(value, bundle);
    }

    /**
     * The code travels as the "action" int extra, which MobileViewDescActivity reads in its
     * onCreate.
     */
    public final void openDetail(int action){
        startActivity(new Intent(HowtoFixActivity.this, MobileViewDescActivity.class)
        .putExtra("action",action));
    }

    @Override
    public void onClick(View v) {
        String event = "";
        // Codes do not follow card order: store1 sends 1, service1 sends 2, store2 sends 3,
        // service2 sends 4, update sends 5 and reset sends 7. This screen never sends 6.
        switch (v.getId()){
            case R.id.store1:
                event = "PLStore";
                openDetail(1);
                break;
            case R.id.store2:
                event = "PLStore2";
                openDetail(3);
                break;
            case R.id.service1:
                event = "PLServc";
                openDetail(2);
                break;
            case R.id.service2:
                event = "PLServ2";
                openDetail(4);
                break;
            case R.id.cd_update:
                event = "PLStore3";
                openDetail(5);
                break;
            case R.id.cd_factory_reset:
                event = "FReset";
                openDetail(7);
                break;
            // An unknown id returns early, so no event is logged for it.
            default:
                return;
        }

        // Logging happens after the detail screen has been started.
        trackEvent(event);
    }

    @Override
    public void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
