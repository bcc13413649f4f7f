package analytics

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentManager

/**
 * Stand-in for the analytics, ads and support service the app reports to; there is no service
 * behind it here. Every call is recorded in [calls], in order. The answers it gives are settings
 * that only a test changes: the app is not active (reminders are posted), the exit ad lets back
 * leave, and the NFC warning has not been dismissed.
 */
object AnalyticsTracker {
    val calls = mutableListOf<String>()
    var active = false
    var exitAllowed = true
    var nfcWarningDismissed = false

    fun init(app: Application) {
        calls += "init"
    }

    fun trackScreenView(name: String) {
        calls += "trackScreenView:$name"
    }

    fun trackScreenOpen(activity: Activity, source: String) {
        calls += "trackScreenOpen:$source"
    }

    fun openHelp(activity: Activity) {
        calls += "openHelp"
    }

    fun showSupportDialogFragment(fm: FragmentManager) {
        calls += "showSupportDialogFragment"
    }

    fun trackSettingsOpen() {
        calls += "trackSettingsOpen"
    }

    fun trackAction() {
        calls += "trackAction"
    }

    fun shouldShowExitAd(activity: Activity): Boolean {
        calls += "shouldShowExitAd"
        return exitAllowed
    }

    fun isNfcWarningDismissed(): Boolean = nfcWarningDismissed

    fun isActive(): Boolean = active
}
