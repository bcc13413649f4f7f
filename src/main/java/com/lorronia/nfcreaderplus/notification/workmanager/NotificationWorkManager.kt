package com.lorronia.nfcreaderplus.notification.workmanager

import resources.StringResources
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorronia.nfcreaderplus.application.BaseApplication
import helpers.SystemHelper
import analytics.AnalyticsTracker

class NotificationWorkManager(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val tag = context.packageName + "ANDROID"
        val intent = SystemHelper.createSplashIntent(context)
        val title = context.resources.getString(StringResources.notificationTitle)
        val message = context.resources.getString(StringResources.notificationMessage)
        // A notification is posted only when the tracker reports inactive; otherwise this run
        // posts nothing.
        if (AnalyticsTracker.instance.isActive().not()){
            SystemHelper.showNotification(context,
                tag,
                (applicationContext as BaseApplication).generateUniqueId(),
                title,
                message,
                intent)
        }
        // Success is returned even when nothing is posted, so the periodic schedule continues
        // without retry or backoff.
        return Result.success()
    }
}
