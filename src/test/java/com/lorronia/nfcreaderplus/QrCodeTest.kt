/*
 * Exercises the QR scan screen under Robolectric with native graphics, so real bitmaps can be
 * drawn and decoded. picture renders text as a QR code with ZXing, and takePicture answers the
 * camera request the screen started with that bitmap. The tests then check which details screen
 * opens, what reaches the QR history table and which dialog appears. The last test calls
 * RecordClassifier.fromText directly to check how each text form is split into fields.
 */
package com.lorronia.nfcreaderplus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.TestSupport.onWorker
import com.lorronia.nfcreaderplus.activities.LinkDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.QRCodeScreenActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import helpers.IntentKeys
import helpers.RecordClassifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import res.StringResources
import res.ViewIds

/** Scan a QR code: the camera's picture is decoded, stored in the QR history and shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    @Before
    fun setUp() {
        TestSupport.resetAppState()
        // Camera permission is granted before any screen opens, so the screen goes straight to its
        // capture request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun picture(text: String?): Bitmap {
        // A white 240x240 canvas; with null text it stays blank and holds no code.
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            // The BitMatrix has the same 240x240 size as the bitmap, and matrix[x, y] is indexed
            // column then row, matching setPixel(x, y).
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
            for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        return bitmap
    }

    /** The camera request the screen made, answered as the system camera answers it. */
    private fun takePicture(screen: Activity, result: Int, picture: Bitmap?) {
        // The screen must have started ACTION_IMAGE_CAPTURE for a result.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // Reading the plain started-activity queue here removes the camera request from it, so a
        // later nextStartedActivity returns whatever the screen opens after decoding, or null if
        // it opens nothing.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).nextStartedActivity.action)
        // The bitmap travels in the "data" extra, as ACTION_IMAGE_CAPTURE returns its thumbnail; a
        // cancelled capture gets no intent at all.
        shadowOf(screen).receiveResult(request, result, picture?.let { Intent().putExtra("data", it) })
    }

    private fun stored() = onWorker { AppDataBase.getInstance(app).QRHistoryDao().getAll() }

    @Test
    fun aScannedLinkIsStoredAndShown() {
        val screen = TestSupport.openFromDashboard({ it.iconThree }, QRCodeScreenActivity::class.java).get()
        takePicture(screen, Activity.RESULT_OK, picture("https://example.com/qr"))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(LinkDataDetailsActivity::class.java.name, opened.component!!.className)
        // A freshly scanned record is opened with the from-history flag false.
        assertFalse(opened.getBooleanExtra(IntentKeys.fromHistoryKey(), true))
        // After handing off to the details screen, the scan screen finishes.
        assertTrue(screen.isFinishing)
        // Storing happens asynchronously, so the test polls until the row appears.
        TestSupport.waitFor { stored().isNotEmpty() }
        assertEquals(listOf(RecordClassifier.LINK, "https://example.com/qr"), stored().single().let { listOf(it.recordType, it.data1) })
    }

    @Test
    fun aPictureWithoutACodeIsReportedAndACancelledCameraLeaves() {
        val screen = Robolectric.buildActivity(QRCodeScreenActivity::class.java).setup().get()
        takePicture(screen, Activity.RESULT_OK, picture(null))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(StringResources.noQrCode), dialog.findViewById<TextView>(ViewIds.MESSAGE_TEXT).text.toString())
        // An undecodable picture opens no details screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        // Pending main-looper work runs first, so the empty table is checked only after anything
        // queued has had its chance.
        ShadowLooper.idleMainLooper()
        assertTrue(stored().isEmpty())
        // The dialog's OK button closes the screen.
        dialog.findViewById<View>(ViewIds.OK_BUTTON).performClick()
        assertTrue(screen.isFinishing)

        val cancelled = Robolectric.buildActivity(QRCodeScreenActivity::class.java).setup().get()
        // A cancelled capture finishes the screen without showing a dialog.
        takePicture(cancelled, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun scannedTextsAreClassifiedByForm() {
        // Each case lists the record type and then data1 onward. For example, tel: yields an empty
        // data1 and the number in data2, and the escaped \; in the Wi-Fi password becomes a plain
        // semicolon.
        val cases = listOf(
            "https://example.com" to listOf(RecordClassifier.LINK, "https://example.com"),
            "mailto:ann@example.com?subject=Hi" to listOf(RecordClassifier.EMAIL, "ann@example.com", "Hi", ""),
            "MATMSG:TO:ann@example.com;SUB:Hi;BODY:See you;;" to listOf(RecordClassifier.EMAIL, "ann@example.com", "Hi", "See you"),
            "tel:+15550100" to listOf(RecordClassifier.PHONE_NUMBER, "", "+15550100"),
            "SMSTO:+15550100:On my way" to listOf(RecordClassifier.SMS, "+15550100", "On my way"),
            "sms:+15550100?body=Hi" to listOf(RecordClassifier.SMS, "+15550100", "Hi"),
            "geo:52.52,13.405" to listOf(RecordClassifier.GEO_LOCATION, "52.52", "13.405"),
            "WIFI:S:home;T:WPA;P:se\\;cret;H:false;;" to listOf(RecordClassifier.WIFI, "home", "se;cret", "WPA", "false"),
            "BEGIN:VCARD\nFN:Ann Lee\nTEL:555 0100\nEND:VCARD" to listOf(RecordClassifier.CONTACT, "Ann Lee", "555 0100", "", ""),
            "MECARD:N:Lee,Ann;TEL:5550100;EMAIL:ann@example.com;ADR:1 Main St;;" to
                listOf(RecordClassifier.CONTACT, "Lee,Ann", "5550100", "ann@example.com", "1 Main St"),
            "Just some words" to listOf(RecordClassifier.PLAIN_TEXT, "Just some words")
        )
        for ((text, expected) in cases) {
            val classified = RecordClassifier.fromText(app, text)
            val d = classified.details
            // The type is prepended so that one comparison covers both type and fields, and take
            // trims the result to the fields each case lists.
            assertEquals(expected, (listOf(classified.recordType) + listOf(d.data1, d.data2, d.data3, d.data4)).take(expected.size))
        }
    }
}
