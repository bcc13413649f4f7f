/*
 * Robolectric tests of the dashboard when started as from the launcher. They cover what it
 * requests and schedules at start, where each button leads under each NFC state, how camera
 * permission answers are handled on the dashboard and on the not-available screen, and when back
 * leaves. Each test starts from reset app state and sets NFC through TestSupport.nfc before
 * launching. They then read started activities, dialogs and the AnalyticsTracker call list.
 * started() consumes each start it returns, so a null means nothing new was launched since the
 * last check.
 */
package com.lorronia.nfcreaderplus

import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ui.binding.DashboardBinding
import app.ui.binding.SummaryBinding
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.activities.CopyTagScreenActivity
import com.lorronia.nfcreaderplus.activities.MainActivity
import com.lorronia.nfcreaderplus.activities.NfcNotAvailableActivity
import com.lorronia.nfcreaderplus.activities.QRCodeScreenActivity
import com.lorronia.nfcreaderplus.activities.ReadTagScreenActivity
import com.lorronia.nfcreaderplus.activities.TagHistoryScreenActivity
import com.lorronia.nfcreaderplus.activities.TagInfoScreenActivity
import com.lorronia.nfcreaderplus.activities.WriteTagScreenActivity
import com.lorronia.nfcreaderplus.notification.workmanager.NotificationWorkStart
import helpers.getMinutesUntilNextWindow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.StringResources
import res.ViewIds
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The dashboard from the launcher: start, click routing, NFC guards, permissions and back. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * The one permission the scanner needs; compared with the requested array element by element.
     */
    private val camera = arrayOf(Manifest.permission.CAMERA)

    @Before
    fun setUp() = TestSupport.resetAppState()

    /**
     * setup() takes the activity through create, start and resume, so start-time requests and
     * foreground dispatch have already happened when it returns.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Binds the dashboard views over the activity's content view to reach its buttons.
     */
    private fun dashboard(main: Activity) = DashboardBinding.bind(TestSupport.content(main))

    /**
     * Class name of the next started activity, which is consumed, or null if nothing was started
     * since the last call.
     */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun startEnqueuesTheReminderAndAsksForNotifications() {
        val main = launch().get()
        // Launching alone asks for POST_NOTIFICATIONS with request code 1234.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(1234, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        // single() also proves that the reminder is enqueued exactly once, tagged with the
        // worker's class name.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorkStart::class.java.name).get().single()
        // The stored WorkSpec holds the initial delay the reminder was enqueued with; it is
        // fetched on a single-thread executor and awaited with get().
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())
        }).get()!!
        // The delay must match the minutes to the next window within one minute. The two values
        // are computed at slightly different moments, and toMinutes drops the remainder: 90,500 ms
        // gives 1.
        assertEquals(getMinutesUntilNextWindow().toDouble(), TimeUnit.MILLISECONDS.toMinutes(spec.initialDelay).toDouble(), 1.0)
    }

    @Test
    fun eachDashboardButtonOpensItsScreen() {
        // NFC is on and the camera already granted, so every button goes straight to its screen,
        // with no dialog or request in between.
        TestSupport.nfc(feature = true, enabled = true)
        shadowOf(app).grantPermissions(*camera)
        val main = launch().get()
        val b = dashboard(main)
        val screens = listOf(
            b.panelTwo to ReadTagScreenActivity::class.java,
            b.panelThree to WriteTagScreenActivity::class.java,
            b.iconFour to CopyTagScreenActivity::class.java,
            b.iconSix to TagInfoScreenActivity::class.java,
            b.iconFive to TagHistoryScreenActivity::class.java,
            b.iconThree to QRCodeScreenActivity::class.java
        )
        // Because started() consumes each start, every click is checked only against its own
        // screen.
        for ((view, screen) in screens) {
            view.performClick()
            assertEquals(screen.name, started(main))
        }

        // The footer buttons are checked through the analytics names they leave, not through
        // started screens.
        b.adFooter.firstButton.performClick()
        b.adFooter.secondButton.performClick()
        b.adFooter.thirdButton.performClick()
        // containsAll ignores order and any other entries recorded.
        assertTrue(AnalyticsTracker.calls.containsAll(listOf("trackScreenOpen:main_activity", "showSupportDialogFragment", "openHelp")))
        assertEquals(main.getString(StringResources.nfcFooterMessage), b.adFooter.message.text.toString())
    }

    @Test
    fun nfcButtonsWithoutNfcOpenTheNotAvailableScreen() {
        TestSupport.nfc(feature = false, enabled = false)
        val main = launch().get()
        val b = dashboard(main)
        // Without the NFC feature, the four NFC buttons lead to the not-available screen; history
        // and the scanner are not part of this check.
        for (view in listOf(b.panelTwo, b.panelThree, b.iconFour, b.iconSix)) {
            view.performClick()
            assertEquals(NfcNotAvailableActivity::class.java.name, started(main))
        }
    }

    @Test
    fun nfcButtonsWithNfcOffOfferTheNfcSettings() {
        TestSupport.nfc(feature = true, enabled = false)
        val main = launch().get()
        val b = dashboard(main)
        // With NFC present but off, each NFC button shows a dialog instead of starting a screen,
        // and cancel closes it.
        for (view in listOf(b.panelTwo, b.panelThree, b.iconFour, b.iconSix)) {
            view.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertNull(started(main))
            dialog.findViewById<View>(ViewIds.CANCEL_BUTTON).performClick()
            assertFalse(dialog.isShowing)
        }
        // Confirming opens the system NFC settings for a result and records trackSettingsOpen.
        b.panelTwo.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
        assertTrue(AnalyticsTracker.calls.contains("trackSettingsOpen"))
    }

    @Test
    fun foregroundDispatchRunsWhileResumedOnlyWithNfcOn() {
        TestSupport.nfc(feature = true, enabled = true)
        val controller = launch()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(app))
        // Foreground dispatch is turned on for this activity at resume and off at pause.
        assertSame(controller.get(), adapter.enabledActivity)
        controller.pause()
        assertSame(controller.get(), adapter.disabledActivity)

        TestSupport.nfc(feature = true, enabled = false)
        val off = launch()
        // The shadow still holds the activity from the first launch, so with NFC off the check is
        // that the new one is neither enabled nor disabled, rather than that the fields are null.
        assertFalse(adapter.enabledActivity === off.get())
        off.pause()
        assertFalse(adapter.disabledActivity === off.get())
    }

    @Test
    fun cameraAnswersOnTheDashboard() {
        val main = launch().get()
        // Without camera permission, the scanner button asks for CAMERA with request code 0
        // instead of starting the scanner.
        dashboard(main).iconThree.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(0, request.requestCode)
        assertArrayEquals(camera, request.requestedPermissions)

        // an interrupted request (empty answer) does nothing
        main.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        assertNull(started(main))
        assertNull(ShadowDialog.getLatestDialog())

        // refused: the rationale dialog; with no rationale due its OK opens the app's settings
        main.onRequestPermissionsResult(0, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        val rationale = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(StringResources.permissionRequired),
            rationale.findViewById<TextView>(ViewIds.OPTIONS_TITLE).text.toString())
        rationale.findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)

        // back from the settings with the permission: the scanner
        shadowOf(app).grantPermissions(*camera)
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(QRCodeScreenActivity::class.java.name, started(main))

        // A direct grant answer starts the scanner as well.
        main.onRequestPermissionsResult(0, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(QRCodeScreenActivity::class.java.name, started(main))
    }

    @Test
    fun refusedCameraWithARationaleDueIsAskedAgain() {
        val main = launch().get()
        // Marks the rationale as due, so confirming after a refusal must ask again rather than
        // open settings.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        main.onRequestPermissionsResult(0, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Drains any starts already queued, so the null check below sees only what the confirm
        // click starts.
        while (shadowOf(main).nextStartedActivityForResult != null) continue
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // The new request reuses code 0 and the camera permission.
        assertEquals(0, shadowOf(main).lastRequestedPermission.requestCode)
        assertArrayEquals(camera, shadowOf(main).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun notAvailableScreenLeadsToTheScannerThroughTheCameraPermission() {
        // Built directly; SummaryBinding gives access to its panels.
        val screen = Robolectric.buildActivity(NfcNotAvailableActivity::class.java).setup().get()
        val b = SummaryBinding.bind(TestSupport.content(screen))
        b.firstPanel.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        // This screen asks for the camera with its own request code, 1314.
        assertEquals(1314, request.requestCode)

        screen.onRequestPermissionsResult(1314, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        shadowOf(app).grantPermissions(*camera)
        // Once the camera is granted, the panel goes to the scanner and the not-available screen
        // finishes itself.
        b.firstPanel.performClick()
        assertEquals(QRCodeScreenActivity::class.java.name, started(screen))
        assertTrue(screen.isFinishing)

        val back = Robolectric.buildActivity(NfcNotAvailableActivity::class.java).setup().get()
        // The left icon only closes the screen.
        SummaryBinding.bind(TestSupport.content(back)).leftIcon.performClick()
        assertTrue(back.isFinishing)
    }

    @Test
    fun backLeavesTheDashboardOnlyWhenTheExitAdAllows() {
        val main = launch().get()
        // exitAllowed decides what back gets: false keeps the dashboard open, true lets it finish.
        AnalyticsTracker.exitAllowed = false
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        AnalyticsTracker.exitAllowed = true
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
