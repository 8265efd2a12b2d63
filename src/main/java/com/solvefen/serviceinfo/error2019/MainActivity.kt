/*
 * Runs the main screen of an app about the Google Play services package. It shows that package's
 * install and last-update dates, and it links to the package's system settings page, its release
 * notes, a store listing, a settings activity and a device info fragment. onCreate connects every
 * button and drawer item to a small set of helper methods, places one banner ad, counts launches
 * in AppPreferences and schedules PlayServicesDelayTask for 30 seconds later. A second, taller
 * banner is kept for the exit dialog that onBackPressed builds. The companion object lets other
 * classes reach showRateDialog, the release notes and event logging through a MainActivity
 * reference.
 */
package com.solvefen.serviceinfo.error2019

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import com.solvefen.serviceinfo.error2019.prefs.AppPreferences

import kotlinx.android.synthetic.main.activity_main.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created in onCreate and added to banner_container straight away. It is released in
     * onDestroy.
     */
    var bannerAd: AdView?=null
    /**
     * Created in onCreate but shown only inside the exit dialog. onBackPressed moves this same
     * view instance into each new dialog it builds.
     */
    var bannerAd90: AdView?=null
    /**
     * Assigned in onCreate. Calling logEvent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setUserProperty("trk_ply_servc", "MainScreen")
        firebaseAnalytics.setCurrentScreen(this, "CT_MainScreen", null /* class override */)
        // Both ad placement ids come from string resources. The two banners differ only in id and
        // in height, 50 dp versus 90 dp.
        bannerAd = AdView(this, resources.getString(R.string.fb_banner_second), AdSize.BANNER_HEIGHT_50)
        bannerAd90 = AdView(this, resources.getString(R.string.fb_banner_three), AdSize.BANNER_HEIGHT_90)
        banner_container.addView(bannerAd)
        bannerAd?.loadAd()
        nav_view.setNavigationItemSelectedListener(this)
        nav_bar_icon.setOnClickListener {
            drawer_layout.openDrawer(Gravity.START)
        }
        tv_release_note.setOnClickListener {
            openReleaseNotes()
        }
        tv_play_serv.setOnClickListener {
            openGmsSettings()
        }
        tv_play_setting.setOnClickListener {
            startActivity(Intent(this, SettingMoreActivity::class.java))
        }
        float_rateUs.setOnClickListener {
            openPlayStore()
        }
        tv_deviceinfo.setOnClickListener {
            val fragmentManager: FragmentManager = supportFragmentManager
            val newFragment: DeviceInfoFragment = DeviceInfoFragment()
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Replaces whatever is in fragment_container. addToBackStack lets Back undo the
            // replacement: onBackPressed below pops the stack before it offers the exit dialog.
            transaction.replace(R.id.fragment_container, newFragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
        tv_fixissue.setOnClickListener {
            openGmsSettings()
        }
        val preferences = AppPreferences.getInstance(applicationContext)
        val launchCount = preferences.getInt("pref_launch_count", 0)
        // A missing counter reads as 0, so the first launch stores 1. onCreate also runs when the
        // activity is recreated, for example on rotation, and each of those runs adds one too.
        preferences.putInt("pref_launch_count", launchCount + 1)
        val handler = Handler()
        // Handler() binds to the looper of the calling thread, which here is the main thread. The
        // task receives this activity and runs after 30000 ms, which is 30 seconds.
        handler.postDelayed(PlayServicesDelayTask(this), 30000)
        // Any exception other than the NameNotFoundException handled inside is swallowed here, so
        // the screen still opens. In that case the date views keep whatever text the layout gave
        // them.
        try {
            showPlayServicesDates()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(timeInMills: Long?): String {
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        // The !! throws NullPointerException on null. The pattern gives the day without a leading
        // zero, the month name abbreviated in the device locale and a four-digit year.
        return dateFormat.format(Date(timeInMills!!))
    }

    fun logEvent(name: String) {
        val bundle = Bundle()
        // Every event carries this same fixed parameter, so only the event name tells events
        // apart.
        bundle.putString("CLICKEVENT", "clickbutton")
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rateus -> openPlayStore()
            R.id.release_note -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://developers.google.com/android/guides/releases")
                )
                startActivity(browserIntent)
            }
            R.id.setting -> {
                val intent: Intent = Intent(this, SettingMoreActivity::class.java)
                startActivity(intent)
            }
        }
        // The drawer closes and true is returned for every item, including ids that match no
        // branch, so the tapped item is always shown as selected.
        drawer_layout.closeDrawer(Gravity.START)
        return true
    }

    override fun onDestroy() {
        // Both ad views are released before super.onDestroy() runs.
        bannerAd?.destroy()
        bannerAd90?.destroy()
        super.onDestroy()
    }

    companion object {
        fun showRateDialog(activity: MainActivity) {
            val preferences = AppPreferences.getInstance(activity.applicationContext)
            val doShow = preferences.getBoolean("pref_app_rate", true)
            val launchCount = preferences
                    .getInt(
                            "pref_launch_count", 0
                    )
            val title: String = activity.getString(R.string.rate_app_title)
            val message: String = activity.getString(R.string.rate_app_message)
            val dialogBuilder: AlertDialog.Builder
            dialogBuilder = AlertDialog.Builder(activity)
            // The positive button opens the store listing, and the neutral button only dismisses
            // the dialog. Neither button writes anything to preferences.
            dialogBuilder.setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(
                            activity.getString(R.string.dialog_app_rate)
                    ) { _, _ -> activity.openPlayStore() }
                    .setNeutralButton(
                            activity.getString(R.string.dialog_ask_later)
                    ) { dialog, _ -> dialog.dismiss() }
            val alertDialog: AlertDialog = dialogBuilder.create()
            alertDialog.show()
        }

        fun launchReleaseNotes(activity: MainActivity) {
            activity.openReleaseNotes()
        }

        fun logEventFor(
            activity: MainActivity,
            msg: String
        ) {
            activity.logEvent(msg)
        }
    }

    fun showPlayServicesDates() {
        try {
            val pm: PackageManager = packageManager
            val info: PackageInfo
            // Flag 0 requests no optional fields; the install and update times are filled in
            // regardless. If the package is not installed, NameNotFoundException is thrown and
            // both text views keep their previous text.
            info = pm.getPackageInfo("com.google.android.gms", 0)
            val lastDate = info.lastUpdateTime
            val firstDate = info.firstInstallTime
            val tvInstalledOn = findViewById<TextView>(R.id.tv_installed_on)
            tvInstalledOn.text = formatDate(firstDate)
            val tvUpdatedOn = findViewById<TextView>(R.id.tv_updated_on)
            tvUpdatedOn.text = formatDate(lastDate)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openPlayStore() {
        val appName: String = packageName
        try {
            // The market scheme is handled by a store app when one is installed. Otherwise
            // ActivityNotFoundException falls through to the web listing, with packageName as the
            // same id query value.
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appName")
                    )
            )
        } catch (ex: ActivityNotFoundException) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appName"
                    )
                    )
            )
        }
    }

    fun openGmsSettings() {
        try {
            // Opens the App info page for com.google.android.gms. If nothing handles that intent,
            // the fallback opens the general list of installed apps.
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:com.google.android.gms")
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    /**
     * Back first pops an open fragment off the back stack. Otherwise it never finishes the activity
     * directly: it shows a confirm dialog containing bannerAd90, and OkClickListener and
     * CancelClickListener decide what happens next.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        val li: LayoutInflater = LayoutInflater.from(this)
        val promptsView: View = li.inflate(R.layout.custom_alert_dialog, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(promptsView)
        // A view can have only one parent. After the first dialog, bannerAd90 is still attached to
        // the old dialog's container, and addView would throw IllegalStateException unless the
        // view is detached first. The !! throws if onCreate never assigned the view.
        if (bannerAd90!!.parent != null) {
            (bannerAd90!!.parent as ViewGroup).removeView(bannerAd90)
        }
        // The container in the freshly inflated layout is cleared before the shared banner is
        // added to it.
        promptsView.findViewById<LinearLayout>(R.id.banner_container1)
                .removeAllViews()
        promptsView.findViewById<LinearLayout>(R.id.banner_container1).addView(bannerAd90)
        // A new ad request is made every time Back opens this dialog.
        bannerAd90?.loadAd()
        val alert: AlertDialog = alertDialogBuilder.create()
        alert.show()
        // The dialog's window exists once show() has run. A transparent background leaves only the
        // inflated layout visible, without the default dialog frame.
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Both listeners receive this alert instance, and the Ok listener also receives the
        // activity, so what happens next is up to those classes.
        promptsView.findViewById<TextView>(R.id.tv_ok)
                .setOnClickListener(OkClickListener(this, alert))
        promptsView.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener(CancelClickListener(alert))
    }

    fun openReleaseNotes() {
        // This is the same URL the drawer's release_note item opens.
        try {
            val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://developers.google.com/android/guides/releases")
            )
            // Any failure, such as no app to handle the link, is silently ignored and the screen
            // stays as it was.
            startActivity(browserIntent)
        } catch (e: java.lang.Exception) {
        }
    }
}
