/*
 * onCreate launches the camera once. The result reaches onPicture, which turns the preview bitmap
 * into text with decode and classifies it. It then stores a QR history row on a background thread
 * and replaces this screen with the details screen for the record's type. No picture closes the
 * screen, and a picture without a code shows a message whose dismissal leaves through
 * handleBackPress.
 */
package com.lorronia.nfcreaderplus.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel
import helpers.IntentKeys
import helpers.RecordClassifier
import helpers.RecordTypes
import helpers.showMessageDialogWithListener
import res.StringResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Scans a QR code: the system camera takes a picture, the code in it is decoded, stored in the QR
 * history and shown on the details screen of its record type.
 */
class QRCodeScreenActivity : BaseActivity() {
    /**
     * Registered as a property initializer so it exists before the screen starts, as the activity
     * result API requires.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { picture ->
        onPicture(picture)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase()
        // After recreation the pending result is delivered again to this registration, so
        // launching here would open a second camera.
        if (savedInstanceState == null) {
            camera.launch(null)
        }
    }

    private fun onPicture(picture: Bitmap?) {
        // No picture: the camera was cancelled, back to the screen before.
        if (picture == null) {
            finish()
            return
        }
        val text = decode(picture)
        if (text == null) {
            showMessageDialogWithListener(getString(StringResources.noQrCode), false) { handleBackPress() }
            return
        }
        val classified = RecordClassifier.fromText(this, text)
        val d = classified.details
        val now = Date()
        // Only data1 to data4 are stored for a QR record. Date and time are kept as text,
        // day/month/year and 24-hour, in the device locale.
        val model = QRHistoryModel(
            null, d.data1, d.data2, d.data3, d.data4, classified.recordType,
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        )
        val database = AppDataBase.getInstance(this)
        // The insert runs on a plain thread, so the details screen may open before the row is
        // written. It reads the details from the intent, not from the database.
        Thread { database.QRHistoryDao().insert(model) }.start()
        // finishCurrent removes the scanner, so back from the details screen returns to the screen
        // before it, not to a new camera.
        startScreen(Intent(this, RecordTypes.named(this, classified.recordType).screen)
            .putExtra(IntentKeys.fromHistoryKey(), false)
            .putExtra(IntentKeys.recordDetailsKey(), d), finishCurrent = true)
    }

    /** The text of the QR code in the picture, or null when it holds none. */
    private fun decode(picture: Bitmap): String? {
        // One int per pixel, read row by row with the width as stride: a 200 by 150 preview needs
        // 30000 ints.
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val source = RGBLuminanceSource(picture.width, picture.height, pixels)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
