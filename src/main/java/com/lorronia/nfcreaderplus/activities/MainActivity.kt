/*
 * Drives the dashboard screen. onCreate inflates the binding and calls init, which wires the click
 * listeners, schedules a one-off notification job, asks for notification permission, gets the NFC
 * adapter, prepares foreground dispatch and then checks Play for a flexible update. Taps go
 * through onClick to the open* methods. The NFC ones check the hardware feature and the adapter's
 * enabled state before starting a screen, and otherwise show a dialog or the not-available screen.
 * onResume enables and onPause disables foreground dispatch, so tag intents come back to this
 * single-top activity while it is in front. A camera denial leads to a rationale dialog and
 * possibly the app-details settings page, whose result retries opening the QR scanner.
 */
package com.lorronia.nfcreaderplus.activities

import analytics.AnalyticsTracker
import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentFilter.MalformedMimeTypeException
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorronia.nfcreaderplus.notification.workmanager.NotificationWorkStart
import app.ui.binding.DashboardBinding
import interfaces.NfcNotSupportListener
import res.StringResources
import res.ViewIds
import helpers.createNfcNotSupportedDialog
import helpers.PermissionUtils
import helpers.getMinutesUntilNextWindow
import helpers.openNfcNotAvailable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(),
    View.OnClickListener, NfcNotSupportListener {
    private var fromDemo: Boolean = false
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Request code for camera permission requests. onRequestPermissionsResult reacts only to this
     * value, so results of the notification request sent with 1234 are not handled there.
     */
    private var permissionRequestCode = 0

    private var pendingIntent: PendingIntent? = null
    private var intentFilters: Array<IntentFilter>? = null
    private lateinit var binding: DashboardBinding
    private var dialog: Dialog? = null
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. It is handed to the Play update flow in startUpdateFlow.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleUpdateResult(result)
        }

    private fun handleUpdateResult(result: androidx.activity.result.ActivityResult) {
        result.resultCode
    }

    /**
     * The update info arrives asynchronously. Only a success listener is attached, so a failed
     * lookup leads to no update prompt.
     */
    private fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo

        appUpdateInfo.addOnSuccessListener { info ->
            startUpdateFlow(appUpdateManager, this, info)
        }
    }

    private fun startUpdateFlow(
        appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
        appUpdateActivity: MainActivity,
        info: com.google.android.play.core.appupdate.AppUpdateInfo
    ) {
        // Both conditions must hold. An available update that only allows immediate installs is
        // not started, and immediate updates are never requested.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {

            appUpdateManager.startUpdateFlowForResult(
                info,
                appUpdateActivity.updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        }
    }


    private fun hasNfc(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * Builds the pending intent and filter list that enableNfcForeground later passes to the
     * adapter. init runs it before onResume, so the fields are set when dispatch is enabled.
     */
    private fun setupForegroundDispatch() {
        try {
            val i = Intent(this, MainActivity::class.java)
            //set flags to prevent launching another activity instance.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            //set pending intent
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag. The intent must be
                // mutable so the system can add the tag extras when it fires.
                PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_MUTABLE)
            } else {
                PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val intentFilter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            intentFilter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
            intentFilter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
            // This data type is what can throw MalformedMimeTypeException. In that case
            // pendingIntent is already set but intentFilters stays null.
            intentFilter.addDataType("*")

            intentFilters = arrayOf(intentFilter)
        } catch (e: MalformedMimeTypeException) {
            // Only printed. Setup continues without filters, and enableForegroundDispatch then
            // receives null filters.
            e.printStackTrace()
        }
    }

    /**
     * Looks up the default adapter again instead of using nfcAdapter. Any exception, including one
     * from a null adapter, is swallowed so that pausing cannot crash.
     */
    private fun disableNfcForeground() {
        try {
            NfcAdapter.getDefaultAdapter(this).disableForegroundDispatch(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Tech lists are passed as null, so matching depends only on intentFilters. Thanks to the
     * single-top flag, the pending intent targets this instance rather than stacking a new one.
     */
    private fun enableNfcForeground() {
        try {
            NfcAdapter.getDefaultAdapter(this)
                .enableForegroundDispatch(this, pendingIntent, intentFilters, null)
        } catch (ignored: Exception) {
        }


    }

    private fun hasCameraPermission(): Boolean {
        return PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
    }

    private fun showHelp() {
        AnalyticsTracker.openHelp(this)
    }


    override fun contentLayoutId(): Int? {
        return null
    }

    /**
     * Each view registered here needs a matching id case in onClick. A view without one does
     * nothing when tapped.
     */
    private fun setClickListeners() {
        binding.adFooter.firstButton.setOnClickListener(this)
        binding.adFooter.secondButton.setOnClickListener(this)
        binding.adFooter.thirdButton.setOnClickListener(this)
        binding.iconThree.setOnClickListener(this)
        binding.iconFour.setOnClickListener(this)
        binding.iconSix.setOnClickListener(this)
        binding.iconFive.setOnClickListener(this)
        binding.panelTwo.setOnClickListener(this)
        binding.panelThree.setOnClickListener(this)
    }

    private fun openFeedback() {
        AnalyticsTracker.trackScreenOpen(this, "main_activity")
    }

    private fun openQrScanner() {
        when {
            hasCameraPermission() -> {
                // Permition available
                startScreen(Intent(this, QRCodeScreenActivity::class.java))
            }

            else -> {
                // Permission not granted, request it
                requestCameraPermission()
            }
        }
    }


    private fun showSupportDialog() {
        AnalyticsTracker.showSupportDialogFragment(supportFragmentManager)
    }

    /**
     * Three outcomes. No NFC feature opens the not-available screen, and an enabled adapter opens
     * the read screen. An adapter that exists but is off shows the NFC dialog, stored in dialog so
     * onDestroy can dismiss it. If the feature exists but nfcAdapter is null, the tap does
     * nothing.
     */
    private fun openReadTag() {
        if (hasNfc()) {
            if (nfcAdapter != null) {
                if (nfcAdapter!!.isEnabled) {
                    startScreen(Intent(this, ReadTagScreenActivity::class.java))
                } else {
                    dialog = createNfcNotSupportedDialog(this)
                    dialog?.show()
                }
            }
        } else {
            openNfcNotAvailable()
        }

    }

    /**
     * Same feature, adapter and enabled checks as openReadTag, leading to the copy screen.
     */
    private fun openCopyTag() {
        if (hasNfc()) {
            if (nfcAdapter != null) {
                if (nfcAdapter!!.isEnabled) {
                    startScreen(Intent(this, CopyTagScreenActivity::class.java))
                } else {
                    dialog = createNfcNotSupportedDialog(this)
                    dialog?.show()
                }
            }
        } else {
            openNfcNotAvailable()
        }

    }

    /**
     * History needs no NFC check, so it opens on any device.
     */
    private fun openHistory() {
        startScreen(Intent(this, TagHistoryScreenActivity::class.java))

    }

    /**
     * Same three-way check as openReadTag, leading to the tag info screen.
     */
    private fun openTagInfo() {
        if (hasNfc()) {
            if (nfcAdapter != null) {
                if (nfcAdapter!!.isEnabled) {
                    startScreen(Intent(this, TagInfoScreenActivity::class.java))
                } else {
                    dialog = createNfcNotSupportedDialog(this)
                    dialog?.show()
                }
            }
        } else {
            openNfcNotAvailable()
        }

    }

    /**
     * Same three-way check as openReadTag, leading to the write screen.
     */
    private fun openWriteTag() {

        if (hasNfc()) {
            if (nfcAdapter != null) {
                if (nfcAdapter!!.isEnabled) {
                    startScreen(Intent(this, WriteTagScreenActivity::class.java))
                } else {
                    dialog = createNfcNotSupportedDialog(this)
                    dialog?.show()
                }
            }
        } else {
            openNfcNotAvailable()
        }


    }

    /**
     * Sent with permissionRequestCode (0), which is the only code whose result is handled below.
     */
    private fun requestCameraPermission() {
        PermissionUtils.requestPermissions(this, cameraPermissions, permissionRequestCode)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13. On older versions, or
        // when it is already held, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtils.hasAllPermissions(this, notificationPermissions)
        ) {
            PermissionUtils.requestPermissions(this, notificationPermissions, 1234)
        }
    }

    /**
     * Runs on return from the app-details settings page. It opens the QR scanner only if camera
     * access was granted there, and otherwise returns silently.
     */
    private fun onSettingsResult(result: ActivityResult) {
        setProgressVisible(false)
        if (PermissionUtils.hasAllPermissions(this, cameraPermissions)) {
            if (PermissionUtils.hasAllPermissions(this, cameraPermissions)) {
                startScreen(Intent(this, QRCodeScreenActivity::class.java))
            }
        }
    }

    /**
     * Launched by onOkClick. The result only hides the progress indicator, and NFC state is
     * checked again the next time a tag button is tapped.
     */
    private val nfcSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onNfcSettingsResult
    )

    private fun onNfcSettingsResult(result: ActivityResult) {
        setProgressVisible(false)
    }

    /**
     * All three footer buttons start visible. onResume may hide the third one later.
     */
    private fun updateNfcViews() {
        binding.adFooter.thirdButton.visibility = View.VISIBLE
        binding.adFooter.message.text = getString(StringResources.nfcFooterMessage)
        binding.adFooter.secondButton.visibility = View.VISIBLE
        binding.adFooter.firstButton.visibility = View.VISIBLE
    }

    /**
     * The confirm action goes to openAppSettings with the original request code. The other action
     * does nothing.
     */
    private fun showPermissionRationale(requestCode: Int, title: String, message: String) {
        PermissionUtils.resetRationale()
        PermissionUtils.showRationaleDialog(this,
            title,
            message,
            { view ->
                openAppSettings(requestCode, view)
            },
            { view ->
                ignoreClick(view)
            }
        )
    }

    private fun ignoreClick(view: View) {

    }

    private fun openAppSettings(requestCode: Int, view: View) {
        // When the system no longer shows a rationale, for example after "don't ask again", a new
        // request would be denied without a prompt, so the settings page opens instead. Otherwise
        // the request is simply repeated.
        if (!PermissionUtils.shouldShowRationale(this, cameraPermissions)) {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
            AnalyticsTracker.trackSettingsOpen()
            appSettingsLauncher.launch(intent)
        } else {
            PermissionUtils.requestPermissions(this, cameraPermissions, requestCode)
        }
    }

    /**
     * Also registered at construction time, like the other launchers. Its result reaches
     * onSettingsResult.
     */
    private val appSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult(result)
    }

    /**
     * The delay in minutes comes from getMinutesUntilNextWindow. enqueue is not unique work, so
     * every creation of this activity adds another request.
     */
    private fun scheduleNotificationWork() {
        val delayMinutes = getMinutesUntilNextWindow()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(applicationContext).enqueue(notificationWork)
    }


    /**
     * Order matters. The binding must already be inflated for the listeners, and nfcAdapter must
     * be set before any open* method or onResume reads it.
     */
    private fun init() {
        fromDemo = intent.hasExtra("comeFromDemo")
        setClickListeners()
        initBase()
        updateNfcViews()
        scheduleNotificationWork()
        requestNotificationPermission()
        // Skipped on devices without NFC. nfcAdapter then stays null, and no pending intent or
        // filters are built.
        if (hasNfc()) {
            try {
                nfcAdapter = NfcAdapter.getDefaultAdapter(this)
                setupForegroundDispatch()
            } catch (ignored: Exception) {
            }
        }
        checkForAppUpdate()

    }

    /**
     * A null view gives a null id, which matches no case. Unmatched ids fall through silently.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.feedbackButton -> {
                openFeedback()
            }

            ViewIds.supportButton -> {
                showSupportDialog()
            }

            ViewIds.helpButton -> {
                showHelp()
            }

            ViewIds.qrScannerButton -> {
                openQrScanner()
            }

            ViewIds.copyTagButton -> {
                openCopyTag()
            }

            ViewIds.tagInfoButton -> {
                openTagInfo()
            }

            ViewIds.historyButton -> {
                openHistory()
            }

            ViewIds.readTagButton -> {
                openReadTag()
            }

            ViewIds.writeTagButton -> {
                openWriteTag()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackScreenView("main_screen")
        binding = DashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * NfcNotSupportListener callback that opens the system NFC settings page. The result comes
     * back to onNfcSettingsResult.
     */
    override fun onOkClick() {
        AnalyticsTracker.trackSettingsOpen()
        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))

    }

    /**
     * When the tracker says no exit ad should be shown, back is consumed and nothing else happens.
     * Only otherwise does the base back handling run.
     */
    override fun handleBackPress() {
        if (!AnalyticsTracker.shouldShowExitAd(this)) {
            return
        }
        super.handleBackPress()
    }

    /**
     * Dismissed before super.onDestroy so that a dialog still showing is not left attached to a
     * destroyed window.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Mirrors onResume by disabling dispatch only when the feature exists and the adapter is
     * present and enabled.
     */
    override fun onPause() {
        super.onPause()
        if (hasNfc()) {
            if (nfcAdapter != null) {
                if (nfcAdapter!!.isEnabled) {
                    disableNfcForeground()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Example: one camera permission granted gives granted.size 1 == 1, so the scanner opens.
        // A cancelled request gives empty arrays, 0 == 0, but isNotEmpty stops it. Any denial
        // shows the rationale.
        if (requestCode == permissionRequestCode) {
            val granted = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i])
                }
            }
            if (granted.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    startScreen(Intent(this, QRCodeScreenActivity::class.java))
                }
            } else {
                val title = getString(StringResources.permissionRequired)
                val message = getString(StringResources.cameraPermission)
                showPermissionRationale(requestCode, title, message)
            }
        }
    }

    /**
     * The footer check runs before super.onResume. Foreground dispatch is enabled after
     * super.onResume, so the activity is already resumed, and a failure is swallowed.
     */
    override fun onResume() {
        if (AnalyticsTracker.isNfcWarningDismissed()){
            binding.adFooter.thirdButton.visibility = View.GONE
        }
        super.onResume()
        if (hasNfc()) {
            try {
                if (nfcAdapter != null) {
                    if (nfcAdapter!!.isEnabled) {
                        enableNfcForeground()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
