/*
 * Tests reminder scheduling end to end under Robolectric, using the real WorkManager. First
 * NotificationWorkStart is run to enqueue NotificationWorkManager as unique periodic work. That
 * worker is then run on its own to check the notification it posts, and getMinutesUntilNextWindow
 * is checked against faked local times. The tests depend on TestSupport.resetAppState clearing
 * WorkManager's singletons and the tracker flags before each test. setLocalTime changes the
 * process default time zone, and restoreZone puts it back after every test.
 */
package com.lorronia.nfcreaderplus

import analytics.AnalyticsTracker
import android.app.NotificationManager
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.activities.BaseActivity
import com.lorronia.nfcreaderplus.activities.MainActivity
import com.lorronia.nfcreaderplus.notification.workmanager.NotificationWorkManager
import com.lorronia.nfcreaderplus.notification.workmanager.NotificationWorkStart
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import helpers.IntentKeys
import helpers.getMinutesUntilNextWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import res.ColorResources
import res.NotificationResources
import res.StringResources
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Reminders: the start worker, the notification worker and the window they wait for. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * Captured when the test instance is built, before any test changes the default, so
     * restoreZone restores the zone the run started in.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = TestSupport.resetAppState()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Enqueues the request and polls until it reports SUCCEEDED; a worker that fails or never
     * finishes makes waitFor throw after ten seconds rather than hang.
     */
    private fun runToSuccess(request: OneTimeWorkRequest) {
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        TestSupport.waitFor { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    /**
     * The interval and constraints are not on WorkInfo, so the spec is read from WorkManager's own
     * database on a separate thread, where Room allows the query; the !! fails the test if no row
     * has that id.
     */
    private fun workSpec(id: UUID) = Executors.newSingleThreadExecutor().submit(Callable {
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())
    }).get()!!

    @Test
    fun startWorkEnqueuesOneTwelveHourReminderWork() {
        runToSuccess(OneTimeWorkRequest.from(NotificationWorkStart::class.java))
        val name = NotificationWorkManager::class.java.name
        // single() also proves that exactly one work item is registered under the unique name,
        // which is the worker's class name.
        val first = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
        val spec = workSpec(first.id)
        assertEquals(TimeUnit.HOURS.toMillis(12), spec.intervalDuration)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)

        // KEEP: a second start leaves the enqueued work as it is
        runToSuccess(OneTimeWorkRequest.from(NotificationWorkStart::class.java))
        // Comparing ids rather than only counting items is what tells a kept work item from one
        // replaced by a new item.
        assertEquals(first.id, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single().id)
    }

    @Test
    fun reminderIsPostedOnlyWhileTheTrackerSaysInactive() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // resetAppState leaves AnalyticsTracker.active false, so this run must post, and single()
        // fails on none or more than one notification.
        runToSuccess(OneTimeWorkRequest.from(NotificationWorkManager::class.java))
        val posted = shadowOf(manager).allNotifications.single()
        val shown = shadowOf(posted)
        assertEquals(app.getString(StringResources.notificationTitle), shown.contentTitle.toString())
        assertEquals(app.getString(StringResources.notificationMessage), shown.contentText.toString())
        assertEquals(NotificationResources.SMALL_ICON, posted.smallIcon.resId)
        assertEquals(app.getColor(ColorResources.NOTIFICATION_COLOR), posted.color)
        assertEquals(app.packageName + "ANDROID", posted.channelId)
        // The pending intent's shadow keeps the Intent it was built from, so the tap target is
        // checked without sending it.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(PHSplashActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra(IntentKeys.splashExtraKey, false))

        // Cleared first so the emptiness check below can only see what the second run posts.
        manager.cancelAll()
        // With the tracker reporting the app active, the worker must still end in SUCCEEDED but
        // post nothing.
        AnalyticsTracker.active = true
        runToSuccess(OneTimeWorkRequest.from(NotificationWorkManager::class.java))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun leavingTheAppMarksItInTheBackground() {
        // The system creates the manifest's content providers (App Startup, which starts the
        // process lifecycle owner) when the process starts; Robolectric only when first resolved.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        // setup() brings the activity to resumed; pause and stop then drive the lifecycle that
        // process-wide observers follow.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        // The process lifecycle owner reports the app stopped only after a short delay posted on
        // the main looper, so the looper clock is advanced a full second before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(BaseActivity.isBackGround)
    }

    /** Makes Calendar.getInstance() read the given local time of day. */
    private fun setLocalTime(hour: Int, minute: Int, second: Int) {
        // The offset is the target time minus the time already elapsed since UTC midnight, so now
        // plus the offset lands on the target; at 15:00 UTC a target of 6:30 gives an offset of
        // minus 8.5 hours.
        val now = System.currentTimeMillis()
        val target = TimeUnit.HOURS.toMillis(hour.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong()) +
            TimeUnit.SECONDS.toMillis(second.toLong())
        TimeZone.setDefault(SimpleTimeZone((target - now % TimeUnit.DAYS.toMillis(1)).toInt(), "test"))
        // Checks that the fake took effect; only the hour is compared, because the clock keeps
        // running after now was read.
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun reminderWindowWaitsForTheStartThenTheEnd() {
        // window start 8:00, end 20:00, then tomorrow's start
        setLocalTime(6, 30, 0)
        // 6:30 is before the 8:00 start: 90 minutes remain.
        assertEquals(90L, getMinutesUntilNextWindow())
        setLocalTime(8, 0, 1)
        // 8:00:01 leaves 11 h 59 min 59 s until 20:00, reported as 719, so partial minutes are
        // dropped.
        assertEquals(719L, getMinutesUntilNextWindow())
        setLocalTime(10, 0, 0)
        // 10:00 is inside the window: 600 minutes until the 20:00 end.
        assertEquals(600L, getMinutesUntilNextWindow())
        setLocalTime(21, 0, 0)
        // 21:00 is past the end, so the wait runs to the next day's 8:00: 11 hours, 660 minutes.
        assertEquals(660L, getMinutesUntilNextWindow())
    }
}
