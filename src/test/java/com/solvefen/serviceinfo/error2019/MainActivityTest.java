/*
 * Robolectric tests of the launcher screen, reached through its manifest entry. They cover its
 * banner and launch counter, the install and update dates of the services package, the shortcut
 * and drawer targets, the fallbacks when an intent has no handler, the delayed rate dialog and the
 * exit dialog. Many checks click a view and read the started intent from the activity's shadow.
 * Time-based behaviour is driven by advancing the paused main looper.
 */
package com.solvefen.serviceinfo.error2019;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.solvefen.serviceinfo.error2019.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String GMS = "com.google.android.gms";
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards the premise of every test here: the manifest's launcher is MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent started(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Returns null if the click started nothing; each intent is returned only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(MainActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void appStartsAndOpensTheLauncherWithItsBannerAndCountsTheLaunch() {
        assertTrue(app instanceof PlayApplication);
        // Read before launching because the count persists in the preferences file; the test then
        // expects exactly one more.
        int launches = AppPreferences.getInstance(app).getInt("pref_launch_count", 0);
        MainActivity activity = launch();
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals(launches + 1, AppPreferences.getInstance(app).getInt("pref_launch_count", 0));
    }

    @Test
    public void showsTheInstallAndUpdateDatesOfPlayServicesInTheirOwnFields() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = GMS;
        // A fake package whose install and update times fall on different days, so each field must
        // show its own value.
        gms.firstInstallTime = Instant.parse("2019-03-05T12:00:00Z").toEpochMilli();
        gms.lastUpdateTime = Instant.parse("2020-11-20T12:00:00Z").toEpochMilli();
        shadowOf(app.getPackageManager()).installPackage(gms);
        MainActivity activity = launch();
        assertEquals("5 Mar 2019", text(activity, R.id.tv_installed_on));
        assertEquals("20 Nov 2020", text(activity, R.id.tv_updated_on));
    }

    @Test
    public void shortcutsStartTheirScreens() {
        MainActivity activity = launch();
        assertEquals("https://developers.google.com/android/guides/releases",
                started(activity, R.id.tv_release_note).getDataString());
        // Both shortcuts open the system app-details screen for the same package.
        for (int id : new int[]{R.id.tv_play_serv, R.id.tv_fixissue}) {
            Intent details = started(activity, id);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + GMS, details.getDataString());
        }
        assertEquals(SettingMoreActivity.class.getName(),
                started(activity, R.id.tv_play_setting).getComponent().getClassName());
        assertEquals("market://details?id=" + app.getPackageName(),
                started(activity, R.id.float_rateUs).getDataString());

        activity.findViewById(R.id.tv_deviceinfo).performClick();
        // The fragment transaction commits on the main looper, so it must run before the container
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DeviceInfoFragment);
        assertEquals(Build.MODEL, text(activity, R.id.tv_model));
        // With the fragment shown, Back pops it and leaves the screen in place; no exit dialog
        // appears.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerOpensFromItsIconAndClosesAfterEachItem() {
        MainActivity activity = launch();
        // The drawer items reach the same targets as the rate, release-notes and settings
        // shortcuts.
        assertEquals("market://details?id=" + app.getPackageName(),
                select(activity, R.id.rateus).getDataString());
        assertEquals("https://developers.google.com/android/guides/releases",
                select(activity, R.id.release_note).getDataString());
        assertEquals(SettingMoreActivity.class.getName(),
                select(activity, R.id.setting).getComponent().getClassName());
    }

    private static Intent select(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.findViewById(R.id.nav_bar_icon).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Called directly with the menu item, as a tap on it would be; it must report the item
        // handled.
        assertTrue(activity.onNavigationItemSelected(nav.getMenu().findItem(itemId)));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    // Robolectric draws no frames, so the drawer's slide is ended as a frame would end it.
    private static void settle(DrawerLayout drawer) {
        // Advances the clock so the drawer's scheduled slide work runs. computeScroll then moves
        // the drawer to where the slide ends, and the final idle runs whatever that settling
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeAndSettingsFallBackWhenNothingHandlesTheFirstIntent() {
        // With this on, starting an intent that no registered activity matches fails, which makes
        // the screen take its fallbacks.
        shadowOf(app).checkActivities(true);
        // Only an https browser and the app-list settings screen exist, so the store-scheme and
        // app-details intents have no handler.
        handle(new ComponentName("web", "Browser"), Intent.ACTION_VIEW, "https");
        handle(new ComponentName("settings", "AppList"), Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, null);
        MainActivity activity = launch();
        // Rate falls back from the store scheme to the web store page. The services shortcut falls
        // back from one app's details to the app list.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                started(activity, R.id.float_rateUs).getDataString());
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, started(activity, R.id.tv_play_serv).getAction());
    }

    private void handle(ComponentName component, String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity starts carry the default category, so a filter without it would match
        // nothing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // Registers the component first, then the filter that lets the package manager resolve
        // intents to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void rateDialogShowsAfterThirtySecondsAndItsButtonsAct() {
        MainActivity activity = launch();
        // At 29 s nothing shows yet; one more second runs the 30 s posted task, and the dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The positive button opens the store page for the app's own package.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Shown again directly to test the neutral button, which only closes the dialog and starts
        // nothing.
        MainActivity.Companion.showRateDialog(activity);
        AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(later.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateDialogIsNotShownOnceTheScreenIsClosing() {
        MainActivity activity = launch();
        // Finishing before the delay runs lets the posted task see the closing screen and skip the
        // dialog.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsTheExitDialogWhoseCancelStaysAndOkLeaves() {
        MainActivity activity = launch();
        // Cancel comes first, then OK, on the same activity. Cancel must leave the screen open so
        // the second Back can still show the dialog.
        for (boolean ok : new boolean[]{false, true}) {
            activity.onBackPressed();
            AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            ViewGroup banner = exit.findViewById(R.id.banner_container1);
            // Each dialog hosts the very view the activity returns from getBannerAd90: the same
            // object on both passes, not a copy.
            assertSame(activity.getBannerAd90(), banner.getChildAt(0));
            exit.findViewById(ok ? R.id.tv_ok : R.id.tv_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(exit.isShowing());
            // Only OK finishes the activity.
            assertEquals(ok, activity.isFinishing());
        }
    }
}
