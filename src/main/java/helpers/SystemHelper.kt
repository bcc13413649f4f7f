package helpers

import res.ColorResources
import res.NotificationResources
import res.StringResources

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.location.LocationManager
import android.media.RingtoneManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lorronia.nfcreaderplus.activities.BaseActivity
import com.lorronia.nfcreaderplus.activities.NfcNotAvailableActivity
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity

import logging.LogUtil

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Creates an intent for the splash screen.
 */
fun Context.createSplashIntent(): Intent {
    val intent = Intent(this, PHSplashActivity::class.java)
    // NEW_TASK with CLEAR_TASK finishes every activity in the task before the splash starts, so
    // back from the splash leaves the app. NEW_TASK also allows starting from a non-Activity
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra(IntentKeys.splashExtraKey, true)
    return intent
}

/**
 * Returns the number of minutes until the next time window starts.
 * @return The number of minutes until today's window start, or, once that has passed,
 *         the number of minutes until today's window end, or, once that has passed too,
 *         the number of minutes until tomorrow's window start.
 */
fun getMinutesUntilNextWindow(): Long {
    val now = Calendar.getInstance()
    val windowStart = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, IntentKeys.windowStartHour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    // If windowStartHour + 12 exceeds 23, the lenient Calendar rolls windowEnd into the next day.
    val windowEnd = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, IntentKeys.windowStartHour + 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    val nowTime = now.time
    val windowStartTime = windowStart.time
    val windowEndTime = windowEnd.time

    // Find the time difference in milliseconds and convert it to minutes
    val diffInMinutes = (windowStartTime.time - nowTime.time).takeIf { it > 0 }
        ?: (windowEndTime.time - nowTime.time).takeIf { it > 0 }
        ?: (windowStartTime.time + TimeUnit.DAYS.toMillis(1) - nowTime.time)
    // With windowStartHour 8: at 06:30 this returns 90. At 10:00 the start has passed, so it
    // returns minutes until 20:00, which is 600. Exactly at 08:00:00 the difference is 0, not
    // above 0, so the end time is used. From 20:00 on both have passed, so it returns minutes
    // until tomorrow's 08:00: 660 at 21:00. toMinutes truncates partial minutes.
    return TimeUnit.MILLISECONDS.toMinutes(diffInMinutes)
}

/**
 * Hides the keyboard.
 * @param activity The activity whose input method service is used.
 * @param v The view whose window token is used.
 */
fun hideKeyboard(activity: FragmentActivity?, v: View?) {
    try {
        // Any failure, including a null activity failing this cast, is logged and swallowed, so
        // the call never throws.
        val inputMethodManager = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v?.windowToken, 0)
    } catch (e: Exception) {
        LogUtil.error("KeyBoardUtil", e.toString())
    }
}

/**
 * Checks if the GPS provider is enabled.
 * @return true if the GPS provider is enabled, false otherwise.
 */
fun isGpsEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val allProviders = locationManager.allProviders

    // The provider list is checked first, so devices without GPS report false instead of querying
    // a missing provider.
    return allProviders.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(
        LocationManager.GPS_PROVIDER
    )
}

/**
 * Opens the NfcNotAvailableActivity.
 */
fun BaseActivity.openNfcNotAvailable() {
    startScreen(Intent(this, NfcNotAvailableActivity::class.java))
}

/**
 * Updates the screen size.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
fun Context.updateScreenSize() {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    // The dialog helpers read these cached values for their width. They are a snapshot taken when
    // this runs and are not refreshed here.
    IntentKeys.screenWidth = size.x
    IntentKeys.screenHeight = size.y
}

/**
 * Displays a notification to the user.
 *
 * @param channelId The ID of the notification channel.
 * @param notificationId The ID of the notification.
 * @param title The title of the notification.
 * @param message The message of the notification.
 * @param intent The intent to launch when the notification is clicked.
 */
fun Context.showNotification(
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent
) {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Every call uses request code 0. A new intent equal to an earlier one under
    // Intent.filterEquals therefore maps to the same PendingIntent, and extras are not updated
    // without FLAG_UPDATE_CURRENT.
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_ONE_SHOT or
                PendingIntent.FLAG_IMMUTABLE
    )

    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val notiColor = ContextCompat.getColor(
        this, ColorResources.NOTIFICATION_COLOR
    )
    // Build the notification channel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel = NotificationChannel(
            channelId,
            getString(StringResources.NOTIFICATION_CHANNEL_NAME),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description = getString(
            StringResources.NOTIFICATION_CHANNEL_NAME
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    // Build the notification
    val notificationBuilder = NotificationCompat.Builder(this, channelId)
    notificationBuilder.setSmallIcon(
        NotificationResources.SMALL_ICON
    )
    notificationBuilder.setContentTitle(title).setContentText(message)
    notificationBuilder.setStyle(
        NotificationCompat.BigTextStyle().bigText(message)
    )
    notificationBuilder.setAutoCancel(true)
    notificationBuilder.setSound(defaultSoundUri)
    notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
    notificationBuilder.setColor(notiColor)
    notificationBuilder.setContentIntent(pendingIntent)
    // Reusing a notificationId replaces the notification already shown with that id.
    notificationManager.notify(notificationId, notificationBuilder.build())
}
