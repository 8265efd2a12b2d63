/*
 * Shows a read-only summary of the running device. onCreate records the screen in Firebase
 * Analytics and sets up the toolbar with an up arrow. It then maps the API level to a release-name
 * string and fills text views from Build fields and the display size. Last, it adds and loads a
 * Facebook medium-rectangle ad. The ad view is kept in a field so onDestroy can release it, and
 * back presses go through AdManager and BackNavigation instead of the inherited handler.
 */
package com.solvefen.serviceinfo.error2019;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

public class DeviceInfoActivity extends AppCompatActivity {

    /**
     * Null until onCreate builds the ad; it is kept so onDestroy can destroy it.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_info);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A null class override lets Firebase attach the activity's own class to the "CT_DIScreen"
        // screen name.
        mFirebaseAnalytics.setCurrentScreen(DeviceInfoActivity.this,"CT_DIScreen", null );

        Toolbar toolbar =  findViewById(R.id.cm_toolbar);
        toolbar.setTitle(R.string.device_info);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView tvOSTypeName = findViewById(R.id.tv_os_name);
        String androidOS;
        // Several API levels share one name; for example, 21 and 22 (LOLLIPOP and LOLLIPOP_MR1)
        // both resolve to string_vLolli.
        switch (Build.VERSION.SDK_INT){
            case Build.VERSION_CODES.HONEYCOMB:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                androidOS = getResources().getString(R.string.string_vHoneycom);
                break;

            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                androidOS = getResources().getString(R.string.string_vSand);
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                androidOS = getResources().getString(R.string.string_vSand);
                break;

            case Build.VERSION_CODES.JELLY_BEAN:
                androidOS = getResources().getString(R.string.string_vJelly);
                break;

            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                androidOS = getResources().getString(R.string.string_vJelly);
                break;

            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                androidOS = getResources().getString(R.string.string_vJelly);
                break;

            case Build.VERSION_CODES.KITKAT:
                androidOS = getResources().getString(R.string.string_vKitak);
                break;

            case Build.VERSION_CODES.LOLLIPOP:
                androidOS = getResources().getString(R.string.string_vLolli);
                break;

            case Build.VERSION_CODES.LOLLIPOP_MR1:
                androidOS = getResources().getString(R.string.string_vLolli);
                break;

            case Build.VERSION_CODES.M:
                androidOS = getResources().getString(R.string.string_vMashma);
                break;

            case Build.VERSION_CODES.N:
                androidOS = getResources().getString(R.string.string_vNaug);
                break;

            case Build.VERSION_CODES.N_MR1:
                androidOS = getResources().getString(R.string.string_vNaug);
                break;

            case Build.VERSION_CODES.O:
                androidOS = getResources().getString(R.string.string_vOreo);
                break;

            case Build.VERSION_CODES.O_MR1:
                androidOS = getResources().getString(R.string.string_vOreo);
                break;

            case Build.VERSION_CODES.P:
                androidOS = getResources().getString(R.string.string_vPie);
                break;

            case Build.VERSION_CODES.Q:
                androidOS = getResources().getString(R.string.string_vAndroi10);
                break;

            // Any level not listed, such as one above Q, leaves the OS name label blank.
            default:
                androidOS = "";
        }
        tvOSTypeName.setText(androidOS);
        TextView tvDeviceName = findViewById(R.id.tv_DeviceName);
        TextView tvDEviceModel = findViewById(R.id.tv_DEviceModel);
        TextView tvManufacture = findViewById(R.id.tv_Manufact);
        TextView tvAndroidVersion = findViewById(R.id.tv_CodeVersion);
        TextView tvResolution = findViewById(R.id.tvResolution);
        TextView tvSeriel = findViewById(R.id.tvSeriel);

        TextView tvOS = findViewById(R.id.tv_os);

        // PRODUCT is the build's product name, which is separate from the MODEL shown below.
        tvDeviceName.setText(Build.PRODUCT);
        tvDEviceModel.setText(Build.MODEL);
        tvManufacture.setText(Build.MANUFACTURER);
        // Both the code-version view and tv_os show the same release string, for example "10".
        tvAndroidVersion.setText(Build.VERSION.RELEASE);
        tvOS.setText(Build.VERSION.RELEASE);
        tvSeriel.setText(Build.SERIAL);

        // getSize fills the Point with the area available to the app's window, which can be
        // smaller than the physical panel, for example when a navigation bar is excluded.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;


        // Width comes first, so a 1080-wide, 2160-high window reads "1080 x 2160".
        tvResolution.setText(screenWidth+" x " + screenHeight);


        LinearLayout adContainer = findViewById(R.id.ad_container);
        // The placement id comes from the fb_medium_rect string resource, and RECTANGLE_HEIGHT_250
        // requests a 250dp-high rectangle.
        adView = new AdView(DeviceInfoActivity.this, getResources().getString(R.string.fb_medium_rect), AdSize.RECTANGLE_HEIGHT_250);
        adContainer.addView(adView);
        // The view is attached to the container first; loadAd then starts the request, and its
        // result is not observed here.
        adView.loadAd();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. AdManager runs first, then BackNavigation receives
        // this activity and its screen tag.
        AdManager.onBackPressed();
        BackNavigation.logAndFinish(this,"DevcInfoActity_back");
    }

    @Override
    public void onDestroy() {
        // The ad is released before the superclass teardown. The null check covers an onCreate
        // that ended before the ad was built.
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
