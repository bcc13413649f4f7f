/*
 * Fallback screen with a back icon and a path into the QR scanner. Tapping the first panel starts
 * the scanner and finishes this screen when camera access is held, or requests access with code
 * 1314. A denial shows a rationale dialog. Its confirm action repeats the request, or opens the
 * app-details settings page when the system will no longer prompt. Returning from settings opens
 * the scanner if access was granted.
 */
package com.lorronia.nfcreaderplus.activities

import analytics.AnalyticsTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.SummaryBinding
import res.StringResources
import helpers.PermissionUtils
import java.util.ArrayList

class NfcNotAvailableActivity : BaseActivity() {

    private lateinit var binding: SummaryBinding
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 1314

    override fun contentLayoutId(): Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        initBase()
        setupBackAndCamera()
    }

    private fun setupBackAndCamera() {
        // Both listeners depend on the binding, so they can only be set after onCreate has
        // inflated it.
        binding.leftIcon.setOnClickListener { view -> onBackClick(view) }
        binding.firstPanel.setOnClickListener { view -> onCameraClick(view) }
    }

    private fun onBackClick(view: View) {
        handleBackPress()
    }

    private fun onCameraClick(view: View) {
        requestCameraAccess()
    }

    private fun requestCameraAccess() {
        when {
            PermissionUtils.hasPermission(this, Manifest.permission.CAMERA) -> {
                // Passes finishCurrent = true, unlike the dashboard's calls to startScreen.
                startScreen(Intent(this, QRCodeScreenActivity::class.java), finishCurrent = true)
            }

            else -> {
                // Permission not granted, request it
                PermissionUtils.requestPermissions(this, cameraPermissions, permissionRequestCode)
            }
        }
    }

    /**
     * Runs on return from app settings. If camera access is still denied, it only hides the
     * progress indicator and shows nothing else.
     */
    private fun onSettingsResult(result: ActivityResult) {
        setProgressVisible(false)
        if (PermissionUtils.hasAllPermissions(this, cameraPermissions)) {
            if (PermissionUtils.hasAllPermissions(this, cameraPermissions)) {
                startScreen(Intent(this, QRCodeScreenActivity::class.java), finishCurrent = true)
            } else {
                val title = getString(StringResources.permissionRequired)
                val message = getString(StringResources.cameraPermission)
                showPermissionRationale(permissionRequestCode, title, message)
            }
        }
    }

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult(result)
    }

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

    private fun openAppSettings(requestCode: Int, view: View) {
        // When no rationale would be shown, a repeated request would be denied without a prompt,
        // so the app-details settings page opens instead.
        if (!PermissionUtils.shouldShowRationale(this, cameraPermissions)) {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", this@NfcNotAvailableActivity.packageName, null)
            }
            AnalyticsTracker.trackSettingsOpen()
            settingsLauncher.launch(intent)
        } else {
            PermissionUtils.requestPermissions(this, cameraPermissions, requestCode)
        }
    }

    private fun ignoreClick(view: View) {

    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Example: the single camera permission granted gives 1 == 1, and the scanner opens,
        // finishing this screen. A cancelled request gives empty arrays and does nothing. A denial
        // shows the rationale dialog.
        if (requestCode == permissionRequestCode) {
            val granted = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i])
                }
            }
            if (granted.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    startScreen(Intent(this, QRCodeScreenActivity::class.java), finishCurrent = true)
                }
            } else {
                val title = getString(StringResources.permissionRequired)
                val message = getString(StringResources.cameraPermission)
                showPermissionRationale(requestCode, title, message)
            }
        }
    }
}
