package com.lorronia.nfcreaderplus

import analytics.AnalyticsTracker
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import com.lorronia.nfcreaderplus.activities.BaseActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNfcAdapter

/** Shared set-up of the Robolectric tests: one app state per test, and the NFC hardware's state. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Static state outlives a test in Robolectric's sandbox: start each test from a fresh one. */
    fun resetAppState() {
        AnalyticsTracker.calls.clear()
        AnalyticsTracker.active = false
        AnalyticsTracker.exitAllowed = true
        AnalyticsTracker.nfcWarningDismissed = false
        BaseActivity.isBackGround = false
        clearStatic(AppDataBase::class.java, "instance")
        clearStatic(WorkManagerImpl::class.java, "sDelegatedInstance")
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance")
    }

    private fun clearStatic(owner: Class<*>, name: String) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /** feature: the device has NFC; enabled: the adapter is switched on. */
    fun nfc(feature: Boolean, enabled: Boolean) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, feature)
        ShadowNfcAdapter.setNfcHardwareExists(feature)
        if (feature) shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled)
    }

    /** Lets background threads and the main looper run until condition holds (10 s at most). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
