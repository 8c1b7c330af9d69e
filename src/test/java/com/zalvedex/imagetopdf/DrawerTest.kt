/*
 * Robolectric tests of the main screen's navigation drawer. Help, more apps and rate open app
 * links, or web pages when only a browser resolves the links. Share offers the store link as text,
 * and support mails device details with or without the stored crash log. The tests also check that
 * the ad banner follows the drawer and the purchase state. Each item is triggered by calling
 * onNavigationItemSelected and idling Host, and started intents are taken in order from the
 * activity's shadow.
 */
package com.zalvedex.imagetopdf

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zalvedex.imagetopdf.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Clears the billing stub's owned purchase after each test, so a restored purchase cannot
     * carry into the next test.
     */
    @After
    fun unpaid() = BillingClient.setOwnedPurchaseForTest(null)

    private fun select(activity: MainActivity, id: Int) {
        // Calls the selection listener directly with the menu item, without tapping the drawer.
        activity.onNavigationItemSelected(activity.binding.navView.menu.findItem(id))
        Host.idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls yield successive
     * launches.
     */
    private fun started(activity: MainActivity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Asserts that the launch was a chooser and returns the intent wrapped inside it.
     */
    private fun chosen(activity: MainActivity): Intent =
        started(activity).also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** Only a browser is installed: app links are not resolved, web pages are. */
    private fun browserOnly() {
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, Robolectric's startActivity throws for intents that no activity
        // resolves, so the app-link intents fail and the code has to fall back.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        }
        // Exactly these three web addresses resolve to the browser.
        for (page in listOf("http://www.youtube.com/watch?v=CtjJ5HTYZ_k",
                "https://play.google.com/store/apps/developer?id=Sample+Publisher",
                "http://play.google.com/store/apps/details?id=${app.packageName}")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser)
        }
    }

    @Test
    fun helpMoreAppsAndRateOpenTheAppLinks() {
        val activity = Host.start()
        select(activity, R.id.nav_help)
        // With nothing checked, the help video opens as a vnd.youtube app link.
        assertEquals("vnd.youtube:CtjJ5HTYZ_k", started(activity).data.toString())
        select(activity, R.id.nav_moreapp)
        // peek reads the action without consuming the launch that the next line takes.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity().action)
        assertEquals("market://search?q=pub:Sample Publisher", started(activity).data.toString())
        select(activity, R.id.nav_rate)
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming the rate dialog opens the market details link and dismisses the dialog.
        dialog.findViewById<View>(R.id.save_btn).performClick()
        assertEquals("market://details?id=com.zalvedex.imagetopdf", started(activity).data.toString())
        assertFalse(dialog.isShowing)
        // The second selection must bring the same dialog object back, because the test clicks
        // through the earlier reference; cancel starts nothing.
        select(activity, R.id.nav_rate)
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun withoutTheAppsTheWebPagesOpen() {
        val activity = Host.start()
        browserOnly()
        select(activity, R.id.nav_help)
        // Each fallback opens the web page that was registered in browserOnly.
        assertEquals("http://www.youtube.com/watch?v=CtjJ5HTYZ_k", started(activity).data.toString())
        select(activity, R.id.nav_moreapp)
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", started(activity).data.toString())
        select(activity, R.id.nav_rate)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_btn).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.zalvedex.imagetopdf", started(activity).data.toString())
    }

    @Test
    fun shareOffersTheAppLinkAsText() {
        val activity = Host.start()
        select(activity, R.id.nav_share)
        val send = chosen(activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text ends with the store details link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.zalvedex.imagetopdf"))
    }

    @Test
    fun supportMailsTheDeviceDetailsAndTheStoredCrashLog() {
        val activity = Host.start()
        select(activity, R.id.nav_support)
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel in the support dialog sends a plain mail with no attachment.
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        val plain = chosen(activity)
        assertEquals(Intent.ACTION_SENDTO, plain.action)
        // The mailto URI percent-encodes the address and the subject, and the body starts with the
        // OS version.
        assertTrue(plain.data.toString().startsWith("mailto:support%40contact.example?subject=Image%20to%20PDF&body=OS%20Version"))
        assertFalse(plain.hasExtra(Intent.EXTRA_STREAM))

        select(activity, R.id.nav_support)
        // Saving attaches the stored log, whose text in this setup is "log".
        dialog.findViewById<View>(R.id.save_btn).performClick()
        assertEquals("log", File(chosen(activity).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).readText())

        // Frontech keeps every uncaught crash, newest first, for the next mail, and hands it on
        // to the handler it found, which ends the process on a device
        val ended = ArrayList<String?>()
        // The runner's handler is saved here and restored in finally, so later tests keep it.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // This handler only records messages, so the crashes do not end the test process.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> ended.add(e.message) }
        try {
            // Running the application's onCreate again installs the crash keeper over the
            // recording handler.
            activity.application.onCreate()
            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("first crash"))
            handler.uncaughtException(Thread.currentThread(), IllegalArgumentException("second crash"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        // Both crashes reached the earlier handler, in the order they were raised.
        assertEquals(listOf("first crash", "second crash"), ended)
        select(activity, R.id.nav_support)
        dialog.findViewById<View>(R.id.save_btn).performClick()
        val log = File(chosen(activity).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).readText()
        // The newest crash heads the log, and the older one follows the "-----" separator.
        assertTrue(log.startsWith("java.lang.IllegalArgumentException: second crash"))
        assertTrue(log.indexOf("first crash") > log.indexOf("-----"))
    }

    @Test
    fun bannerShowsWhileUnpaidAndHidesWithTheDrawer() {
        val activity = Host.start()
        val banner = activity.binding.mainContent.content.adView
        assertEquals(View.VISIBLE, banner.visibility)
        // Opening and closing without animation lets a single idle settle the banner's visibility.
        activity.binding.drawer.openDrawer(Gravity.START, false)
        Host.idle()
        assertEquals(View.GONE, banner.visibility)
        activity.binding.drawer.closeDrawer(Gravity.START, false)
        Host.idle()
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun unpaidRestoreAndRemoveAdsChangeNothing() {
        val activity = Host.start()
        activity.binding.mainContent.actionShowFiles.performClick()
        select(activity, R.id.nav_restore)
        select(activity, R.id.nav_addfree)
        // Without an owned purchase, nothing marks the app as paid.
        assertFalse(activity.ispurchased)
        assertEquals(View.VISIBLE, activity.binding.mainContent.content.adView.visibility)
        assertTrue(activity.binding.navView.menu.findItem(R.id.nav_addfree).isVisible)
    }

    @Test
    fun restoringAGivenPurchaseHidesTheBannerAndRemoveAds() {
        val activity = Host.start()
        // The owned purchase that restore will find in the billing stub.
        BillingClient.setOwnedPurchaseForTest(Purchase(listOf("YOUR_AD_FREE_PRODUCT_ID"), "token"))
        select(activity, R.id.nav_restore)
        assertTrue(activity.ispurchased)
        // Frontech.remove is a global flag, so other screens see the paid state too.
        assertTrue(Frontech.remove)
        assertEquals(View.GONE, activity.binding.mainContent.content.adView.visibility)
        assertFalse(activity.binding.navView.menu.findItem(R.id.nav_addfree).isVisible)
    }
}
