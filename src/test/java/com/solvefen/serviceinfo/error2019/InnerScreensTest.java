/*
 * Robolectric tests for the inner screens. Each builds an activity, drives it through clicks or
 * Back, and checks its views, the intents it starts and the analytics events it writes. Started
 * intents are read from the activity's shadow, which hands out each one once. Events are found in
 * Logcat, where the analytics class writes them under the tag FA.
 */
package com.solvefen.serviceinfo.error2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InnerScreensTest {

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static boolean logged(String event) {
        // The trailing space makes the match exact: a search for PLStore finds "logEvent PLStore"
        // followed by a space, but not "logEvent PLStore2". The log keeps every entry of the test,
        // so an event written earlier in the same test also counts.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("logEvent " + event + " "));
    }

    @Test
    public void deviceInfoShowsTheBuildAndDisplay() {
        DeviceInfoActivity activity = Robolectric.setupActivity(DeviceInfoActivity.class);
        assertEquals(activity.getString(R.string.device_info), activity.getSupportActionBar().getTitle());
        // Each field is compared with the Build value the screen should copy; tv_CodeVersion and
        // tv_os both show the release version.
        assertEquals(Build.PRODUCT, text(activity, R.id.tv_DeviceName));
        assertEquals(Build.MODEL, text(activity, R.id.tv_DEviceModel));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.tv_Manufact));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.tv_CodeVersion));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.tv_os));
        assertEquals("320 x 470", text(activity, R.id.tvResolution));
        // SDK 35 is past the levels that have a release name.
        assertEquals("", text(activity, R.id.tv_os_name));
    }

    @Test
    public void howToFixButtonsOpenTheirStepsAndLogTheClick() {
        HowtoFixActivity activity = Robolectric.setupActivity(HowtoFixActivity.class);
        int[] buttons = {R.id.store1, R.id.service1, R.id.store2, R.id.service2, R.id.cd_update, R.id.cd_factory_reset};
        // Parallel to buttons, index for index: the action code each step screen should receive
        // and the analytics event each click should log.
        int[] codes = {1, 2, 3, 4, 5, 7};
        String[] events = {"PLStore", "PLServc", "PLStore2", "PLServ2", "PLStore3", "FReset"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Taking the next started intent consumes it, so each pass checks only the intent from
            // its own click.
            Intent step = shadowOf(activity).getNextStartedActivity();
            assertEquals(MobileViewDescActivity.class.getName(), step.getComponent().getClassName());
            assertEquals(codes[i], step.getIntExtra("action", 0));
            assertTrue(events[i], logged(events[i]));
        }
    }

    private static MobileViewDescActivity step(Integer code) {
        Intent intent = new Intent();
        // A null code leaves the extra out, so the screen receives no action code at all.
        if (code != null) {
            intent.putExtra("action", code);
        }
        return Robolectric.buildActivity(MobileViewDescActivity.class, intent).setup().get();
    }

    private static Intent openSettings(MobileViewDescActivity activity) {
        activity.findViewById(R.id.tv_play_services).performClick();
        // Returns null when the click starts nothing, as for a step without a code.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fixStepShowsItsPictureAndOpensTheRightSettings() {
        MobileViewDescActivity store = step(1);
        ImageView image = store.findViewById(R.id.main_image);
        assertEquals(R.drawable.clear_cache_store, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(store.getString(R.string.str_clear_cache_dsc), text(store, R.id.description));
        Intent details = openSettings(store);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.android.vending", details.getDataString());

        // Code 2 points app details at a different package, and code 7 opens the general settings
        // screen instead of one app's details.
        assertEquals("package:com.google.android.gms", openSettings(step(2)).getDataString());
        assertEquals(Settings.ACTION_SETTINGS, openSettings(step(7)).getAction());
    }

    @Test
    public void fixStepWithoutCodeKeepsItsDefaults() {
        MobileViewDescActivity activity = step(null);
        assertNull(((ImageView) activity.findViewById(R.id.main_image)).getDrawable());
        assertEquals("", text(activity, R.id.description));
        // With no code, the click starts nothing at all.
        assertNull(openSettings(activity));
    }

    @Test
    public void accountScreenShowsItsBanner() {
        GoogleAccontActivity activity = Robolectric.setupActivity(GoogleAccontActivity.class);
        // The banner is added as the container's first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void backClosesEveryInnerScreenAndLogsIt() {
        Activity[] screens = {
                Robolectric.setupActivity(DeviceInfoActivity.class),
                Robolectric.setupActivity(HowtoFixActivity.class),
                step(1),
                Robolectric.setupActivity(SettingMoreActivity.class),
                Robolectric.setupActivity(ViewDetailActivity.class)};
        String[] events = {"DevcInfoActity_back", "HowTFActity_back", "MobileVDActity_back",
                "SetngMoreActity_back", "ViewDetlActity_back"};
        for (int i = 0; i < screens.length; i++) {
            // Calling onBackPressed directly goes through each screen's own Back handling, which
            // must both finish the screen and log its event.
            screens[i].onBackPressed();
            assertTrue(events[i], screens[i].isFinishing());
            assertTrue(events[i], logged(events[i]));
        }
        // A step screen's back arrow is a second way out and must also finish it.
        MobileViewDescActivity arrow = step(2);
        arrow.findViewById(R.id.back_arrow).performClick();
        assertTrue(arrow.isFinishing());
    }
}
