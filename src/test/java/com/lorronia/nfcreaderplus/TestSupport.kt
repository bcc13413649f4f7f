/*
 * Helpers shared by the Robolectric tests. They reset static state that survives between tests,
 * set the NFC hardware state, wait for background work, and open a screen the way the dashboard
 * does. resetAppState belongs in each test's @Before, ahead of anything that builds an activity or
 * touches WorkManager or the database.
 */
package com.lorronia.nfcreaderplus

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import app.ui.binding.DashboardBinding
import com.lorronia.nfcreaderplus.activities.BaseActivity
import com.lorronia.nfcreaderplus.activities.MainActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNfcAdapter
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Shared set-up of the Robolectric tests: one app state per test, and the NFC hardware's state. */
object TestSupport {
    /**
     * Read on every access, because Robolectric gives each test a new Application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Static state outlives a test in Robolectric's sandbox: start each test from a fresh one. */
    fun resetAppState() {
        AnalyticsTracker.calls.clear()
        AnalyticsTracker.active = false
        AnalyticsTracker.exitAllowed = true
        AnalyticsTracker.nfcWarningDismissed = false
        BaseActivity.isBackGround = false
        // Clearing these singletons makes the next getInstance build a new database and
        // WorkManager on this test's Application instead of keeping one bound to an earlier test's
        // context and data.
        clearStatic(AppDataBase::class.java, "instance")
        clearStatic(WorkManagerImpl::class.java, "sDelegatedInstance")
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance")
    }

    private fun clearStatic(owner: Class<*>, name: String) {
        // A null receiver addresses a static field; getDeclaredField throws if the field name does
        // not match exactly.
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /** feature: the device has NFC; enabled: the adapter is switched on. */
    fun nfc(feature: Boolean, enabled: Boolean) {
        // The package manager feature and the shadow's hardware flag are set together, so code
        // asking either way gets the same answer.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, feature)
        ShadowNfcAdapter.setNfcHardwareExists(feature)
        // The adapter is fetched only when the feature exists, since getDefaultAdapter can return
        // null without NFC hardware.
        if (feature) shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled)
    }

    /** Lets background threads and the main looper run until condition holds (10 s at most). */
    fun waitFor(condition: () -> Boolean) {
        // Each pass advances the main looper by 20 ms and then sleeps 20 ms, so both posted
        // main-thread work and real background threads make progress; check throws
        // IllegalStateException once 10 s have passed.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The view the activity set as its content. */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Starts the app, clicks a dashboard button and starts the screen it opens, with its intent. */
    fun <T : Activity> openFromDashboard(button: (DashboardBinding) -> View, screen: Class<T>): ActivityController<T> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        button(DashboardBinding.bind(content(main))).performClick()
        // Asserts that the click started exactly the requested screen, then builds that screen
        // with the same intent, so the dashboard's extras reach it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    /** Runs block off the main thread, where Room allows database work, and waits for it. */
    fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()
}
