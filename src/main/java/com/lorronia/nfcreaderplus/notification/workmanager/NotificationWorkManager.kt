/*
 * Builds a splash-screen intent and a localized title and message, then posts one notification
 * unless the analytics tracker reports itself active.
 */
package com.lorronia.nfcreaderplus.notification.workmanager

import res.StringResources
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorronia.nfcreaderplus.application.BaseApplication
import helpers.createSplashIntent
import helpers.showNotification
import analytics.AnalyticsTracker

class NotificationWorkManager(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val tag = context.packageName + "ANDROID"
        val intent = context.createSplashIntent()
        val title = context.resources.getString(StringResources.notificationTitle)
        val message = context.resources.getString(StringResources.notificationMessage)
        // When the tracker is active, nothing is posted but the run still succeeds.
        if (AnalyticsTracker.isActive().not()){
            // Each run gets a fresh id, so earlier notifications are not replaced; the cast needs
            // BaseApplication as the application class.
            context.showNotification(
                tag,
                (applicationContext as BaseApplication).generateUniqueId(),
                title,
                message,
                intent)
        }
        return Result.success()
    }
}
