/*
 * Shows a list built from a description string array and five question string ids. onCreate loads
 * a 50dp Facebook banner into its container, then setupViews hands both arrays to SettingAdapter,
 * configures the toolbar and gives the RecyclerView a vertical layout manager. View lookups go
 * through findCachedView, which stores findViewById results per id in viewCache, so it only works
 * after setContentView. The screen is logged to Firebase after the views are set.
 */
package com.solvefen.serviceinfo.error2019;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.list.ui.SettingAdapter;
import app.settings.list.ui.SettingIds;

import java.util.HashMap;

public final class SettingMoreActivity extends BaseActivity {
    public AdView adView;
    /**
     * Raw map from boxed Integer id to View. It is created lazily on the first lookup and is never
     * cleared here.
     */
    public HashMap viewCache;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        adView = new AdView(this, getResources().getString(R.string.fb_banner_three), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findCachedView(SettingIds.banner_container1)).addView(adView);

        if (adView != null) {
            adView.loadAd();
        }
        setupViews();

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(this, "CT_STMScreen", null);
    }

    public final void setupViews() {
        // The descriptions and the five prob_ ids go to SettingAdapter as separate arrays, and how
        // they pair is decided there.
        String[] description = getResources().getStringArray(R.array.desc_array);
        int[] arrayQues = new int[]{
                R.string.prob_1,
                R.string.prob_2,
                R.string.prob_3,
                R.string.prob_4,
                R.string.prob_5
        };
        RecyclerView setting_rv = (RecyclerView) findCachedView(SettingIds.setting_rv);
        SettingAdapter adapter = new SettingAdapter(this, description, arrayQues);
        setting_rv.setAdapter(adapter);
        // The view with id toolbar_ becomes the action bar, so the title and home-button calls
        // below apply to it.
        setSupportActionBar(findViewById(R.id.toolbar_));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.more_setting);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        // This second lookup is served from viewCache instead of searching the layout again.
        setting_rv = (RecyclerView) findCachedView(SettingIds.setting_rv);
        // false keeps the order unreversed.
        setting_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    // Looks up a view once and keeps it for later calls
    public View findCachedView(int id) {
        // A null result from findViewById is stored too, but it reads back as null, so that id is
        // searched again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    public void onBackPressed() {
        AdManager.onBackPressed();
        // super.onBackPressed is not called; AdManager runs first, then BackNavigation gets this
        // screen's tag.
        BackNavigation.logAndFinish(this,"SetngMoreActity_back");
    }
}
