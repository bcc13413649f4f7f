/*
 * Application entry point that initializes analytics, publishes itself through a static instance,
 * records screen dimensions and registers as a process-wide lifecycle observer. When the whole app
 * stops, it marks BaseActivity as backgrounded unless a file send is flagged. It also gives
 * WorkManager a debug-logging configuration and returns time-derived integer IDs.
 */
package com.lorronia.nfcreaderplus.application

import analytics.AnalyticsTracker
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.common.module.utils.setBaseWindowDimensions
import com.lorronia.nfcreaderplus.activities.BaseActivity
import helpers.IntentKeys
import helpers.updateScreenSize
import java.util.Date
import java.util.Random

class BaseApplication : Application(), LifecycleEventObserver, Configuration.Provider {

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
        private var isActive = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Flag the app as backgrounded unless a file is being sent
                if (IntentKeys.isSendingFile.not()) {
                    BaseActivity.isBackGround = true
                }
            }

            else -> {

            }
        }
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()
    }

    fun generateUniqueId(): Int {
        return try {
            // Whole seconds since the epoch, so calls within the same second match; for example
            // 1,700,000,000 is below Int.MAX_VALUE and returns unchanged.
            val time = Date().time / 1000
            (time % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback range is 10 through 9008.
            return (Random().nextInt(8999) + 10)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AnalyticsTracker.init(this)
        instance = this
        updateScreenSize()
        setBaseWindowDimensions(this)
        // With ProcessLifecycleOwner, ON_STOP fires only when the last activity stops, not for
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
