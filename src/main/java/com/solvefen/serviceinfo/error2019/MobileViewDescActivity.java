/*
 * Shows one fix step chosen by the integer "action" extra and lets the user jump to the matching
 * system settings page. onCreate reads the code, sets the image and description, and wires the
 * button and the back arrow. onClick uses the same code to open Play Store app details, Google
 * Play services app details, or the general settings screen, logging a Firebase event first. Codes
 * 1, 3 and 5 target the store, 2, 4 and 6 target services, and 7 is the reset step. A 50dp
 * Facebook banner lives from onCreate to onDestroy.
 */
package com.solvefen.serviceinfo.error2019;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

public class MobileViewDescActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This field stays 0 when the intent has no extras, and 0 matches no case in onCreate or
     * onClick.
     */
    public int action;
    public TextView descriptionView;
    public ImageView imageView;
    public FirebaseAnalytics analytics;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_view);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the "action" key is absent.
            action = getIntent().getExtras().getInt("action");
        }

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(MobileViewDescActivity.this, "CT_MVDScreen", null);


        ImageView backArrow = findViewById(R.id.back_arrow);
        imageView = findViewById(R.id.main_image);
        TextView tvPlayServices = findViewById(R.id.tv_play_services);
        descriptionView = findViewById(R.id.description);
        tvPlayServices.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        // Codes share text in pairs: 1 and 2 use the clear-cache text, 3 and 4 the clear-data
        // text, 5 and 6 the uninstall-updates text. Only the picture differs. Any other code
        // leaves the layout's default image and text.
        switch (action) {
            case 1:
                imageView.setImageResource(R.drawable.clear_cache_store);
                descriptionView.setText(getResources().getString(R.string.str_clear_cache_dsc));
                break;
            case 2:
                imageView.setImageResource(R.drawable.clear_cache_services);
                descriptionView.setText(getResources().getString(R.string.str_clear_cache_dsc));
                break;
            case 3:
                imageView.setImageResource(R.drawable.clear_data_store);
                descriptionView.setText(getResources().getString(R.string.str_clear_data_dsc));
                break;
            case 4:
                imageView.setImageResource(R.drawable.clear_data_services);
                descriptionView.setText(getResources().getString(R.string.str_clear_data_dsc));
                break;
            case 5:
                imageView.setImageResource(R.drawable.install_update_store);
                descriptionView.setText(getResources().getString(R.string.str_uninstall_updates_dsc));
                break;

            case 6:
                imageView.setImageResource(R.drawable.install_update_serrvice);
                descriptionView.setText(getResources().getString(R.string.str_uninstall_updates_dsc));
                break;

            case 7:
                imageView.setImageResource(R.drawable.reset_setting);
                descriptionView.setText(getResources().getString(R.string.str_reset_device));
                break;
        }

        LinearLayout adContainer = findViewById(R.id.ad_container);
        adView = new AdView(MobileViewDescActivity.this, getResources().getString(R.string.fb_banner_second), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        AdManager.onBackPressed();
        BackNavigation.logAndFinish(this, "MobileVDActity_back");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_services:
                // With action 0 or any code above 7, tapping the button does nothing.
                switch (action) {
                    case 1:
                    case 3:
                    case 5:
                        // The event name records which target was opened, while the CCLICK
                        // parameter is identical for all three.
                        Bundle bundle = new Bundle();
                        bundle.putString("CCLICK", "clickbutton");
                        analytics.logEvent("MVDAPLST", bundle);
                        openPlayStoreSettings();
                        break;

                    case 2:
                    case 4:
                    case 6:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("CCLICK", "clickbutton");
                        analytics.logEvent("MVDAPLSVR", bundle1);
                        openGoogleServicesSettings();
                        break;

                    case 7:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("CCLICK", "clickbutton");
                        analytics.logEvent("MVDASETG", bundle3);
                        // Any failure to open settings is printed and swallowed, so the tap simply
                        // has no visible effect. The request code passed is 0.
                        try {
                            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                            startActivityForResult(settingsIntent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                break;

            case R.id.back_arrow:
                // The arrow reuses the same back path as the system back key.
                onBackPressed();
                break;
        }

    }

    /**
     * Opens the app details page for the Play Store package. If no activity handles that intent,
     * it falls back to the app list, and a failure there is not caught.
     */
    public void openPlayStoreSettings(){

        try{
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // fromParts builds the URI package:com.android.vending, the same form
            // openGoogleServicesSettings gets from Uri.parse.
            i.setData(Uri.fromParts("package", "com.android.vending", null));
            startActivity(i);


        }catch (ActivityNotFoundException e){
            Intent i = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
           startActivity(i);
        }
    }

    /**
     * Same flow as openPlayStoreSettings, but for the com.google.android.gms package.
     */
    public void openGoogleServicesSettings(){
        try {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:com.google.android.gms"));
            startActivity(i);
        }catch (ActivityNotFoundException e){
            startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the superclass teardown.
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
