package com.zipoapps.premiumhelper.ui.splash

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the ad SDK's splash screen (the SDK is not available here): it opens the app's
 * launcher screen at once and closes.
 */
class PHSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
