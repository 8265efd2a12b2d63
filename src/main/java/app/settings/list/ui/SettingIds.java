package app.settings.list.ui;

import com.solvefen.serviceinfo.error2019.R;

/**
 * Ids of the views in activity_setting that SettingMoreActivity looks up.
 */
public final class SettingIds {
    public static final int banner_container1 = R.id.banner_container1;
    public static final int setting_rv = R.id.setting_rv;

    private SettingIds() {
    }
}
