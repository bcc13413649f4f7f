/*
 * Subclasses call startWaiting from onCreate and implement onTag. Between onResume and onPause the
 * screen receives tag intents ahead of other apps, each delivered through onNewIntent to onTag.
 * pendingIntent also marks that setup ran with NFC on, and onResume uses that to finish setup when
 * NFC was switched on later. onOkClick, answering the NFC dialog, opens the system NFC settings.
 */
package com.lorronia.nfcreaderplus.activities

import analytics.AnalyticsTracker
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import helpers.createLoadingDialog
import helpers.createNfcNotSupportedDialog
import interfaces.NfcNotSupportListener

/**
 * A screen that waits for a tag, as the copy screen does: foreground dispatch while it is resumed
 * with NFC on (SINGLE_TOP, so tags arrive in onNewIntent), a loading dialog while it waits (back
 * leaves the screen), and the NFC dialog when NFC is off.
 */
abstract class NfcScreenActivity : BaseActivity(), NfcNotSupportListener {
    protected var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Kept so that setup delayed until onResume shows the loading dialog just as first requested.
     */
    private var waitNow = false
    protected var dialog: Dialog? = null

    /** Tech lists of the dispatch; null delivers every tag. */
    protected open var techLists: Array<Array<String>>? = null

    abstract fun onTag(intent: Intent)

    /** Called from onCreate: dispatches tags when NFC is on (waitNow: the loading dialog shows at once), or offers the NFC settings. */
    protected fun startWaiting(waitNow: Boolean) {
        this.waitNow = waitNow
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter?.isEnabled == true) {
            // Targets the running subclass through javaClass. SINGLE_TOP makes a tag for the open
            // screen arrive in onNewIntent instead of starting a second instance.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // From Android 12 a mutability flag is required. It must be mutable so the system can
            // add the tag extras when it fires.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            if (waitNow) showWaiting(false)
        } else {
            // Also reached when the device has no adapter, since a null adapter fails the check.
            createNfcNotSupportedDialog(this).show()
        }
    }

    /** detail: the text that asks for a tag to write. */
    protected fun showWaiting(detail: Boolean) {
        // Any earlier dialog is dismissed first, so only one waiting dialog is ever open.
        dialog?.dismiss()
        dialog = createLoadingDialog(detail).apply {
            // Cancelling the dialog, for example with back, leaves the screen through
            // handleBackPress.
            setOnCancelListener { handleBackPress() }
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter?.isEnabled == true) {
            // NFC was off when the screen started and has been turned on since: start waiting now.
            if (pendingIntent == null) startWaiting(waitNow)
            // Foreground dispatch may only be enabled while the screen is resumed, which is why it
            // is done here. With null filters, techLists alone decides which tags arrive.
            nfcAdapter!!.enableForegroundDispatch(this, pendingIntent, null, techLists)
        }
    }

    override fun onPause() {
        super.onPause()
        // If NFC was turned off while the screen was resumed, this call is skipped, matching the
        // guard in onResume.
        if (nfcAdapter?.isEnabled == true) {
            nfcAdapter!!.disableForegroundDispatch(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Every new intent is treated as a tag, which holds because only the pending intent above
        // targets this screen with SINGLE_TOP.
        onTag(intent)
    }

    override fun onOkClick() {
        AnalyticsTracker.trackSettingsOpen()
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
