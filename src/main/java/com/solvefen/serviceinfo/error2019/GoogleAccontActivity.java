/*
 * Shows the account view layout with a 50dp Facebook banner. onCreate creates and loads the
 * banner, and onDestroy releases it.
 */
package com.solvefen.serviceinfo.error2019;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleAccontActivity extends AppCompatActivity {


    /**
     * This is the only state; it is kept so onDestroy can destroy the banner.
     */
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_view);

        LinearLayout adContainer = findViewById(R.id.ad_container);
        adView = new AdView(GoogleAccontActivity.this, getResources().getString(R.string.fb_banner_second), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

    }

    @Override
    public void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
