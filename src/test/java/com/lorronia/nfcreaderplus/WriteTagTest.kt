package com.lorronia.nfcreaderplus

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SubmitFormBinding
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.TestSupport.onWorker
import com.lorronia.nfcreaderplus.activities.WriteTagScreenActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import helpers.RecordClassifier
import nfc.standin.InMemoryTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import res.StringResources
import res.ViewIds
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork
import java.util.Locale

/** Write a tag: a record the user fills is written onto the next tag and stored in the write history. */
@RunWith(RobolectricTestRunner::class)
class WriteTagTest {
    private lateinit var controller: ActivityController<WriteTagScreenActivity>
    /**
     * Bound again on every access from the current activity's content, so it follows whatever
     * controller holds.
     */
    private val form get() = SubmitFormBinding.bind(TestSupport.content(controller.get()))

    @Before
    fun setUp() {
        TestSupport.resetAppState()
        TestSupport.nfc(feature = true, enabled = true)
    }

    /**
     * Ultralight with Ndef, holding one TNF_EMPTY record, so an untouched tag can be told from a
     * written one; capacity is in bytes.
     */
    private fun blankTag(capacity: Int = 137) = InMemoryTag(byteArrayOf(0x04, 0x33),
        listOf(MifareUltralight::class.java, Ndef::class.java), NdefMessage(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)), capacity)

    /** Chooses the type at position, fills its shown fields with values and taps Write. */
    private fun fill(position: Int, vararg values: String, security: Int = 0) {
        form.firstSpinner.setSelection(position)
        form.secondSpinner.setSelection(security)
        // Idling the main looper lets the spinner listeners run, which show and hide the chosen
        // type's fields before they are read.
        ShadowLooper.idleMainLooper()
        // Fields are the visible EditTexts beside secondInput, in child order; values fill them in
        // turn and any field beyond values is set empty.
        val container = form.secondInput.parent as LinearLayout
        val shown = (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<EditText>().filter { it.visibility == View.VISIBLE }
        shown.forEachIndexed { i, field -> field.setText(values.getOrElse(i) { "" }) }
        form.submitButton.performClick()
    }

    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.MESSAGE_TEXT).text.toString()

    @Test
    fun aFilledTextRecordIsWrittenAndStored() {
        controller = TestSupport.openFromDashboard({ it.panelThree }, WriteTagScreenActivity::class.java)
        fill(0, "hello")
        // After Write, a dialog waiting for a tag is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val tag = blankTag()
        controller.newIntent(tag.discover())
        // Plain text is written as a well-known text record tagged with the default locale's
        // language.
        assertEquals(NdefMessage(NdefRecord.createTextRecord(Locale.getDefault().language, "hello")), tag.message)
        assertEquals(app.getString(StringResources.writeSuccess), dialogText())
        // The history row is inserted asynchronously, so the DAO is polled on a worker until a row
        // appears, then read once more.
        TestSupport.waitFor { onWorker { AppDataBase.getInstance(app).WriteHistoryDao().getAll() }.isNotEmpty() }
        val row = onWorker { AppDataBase.getInstance(app).WriteHistoryDao().getAll() }.single()
        assertEquals(RecordClassifier.PLAIN_TEXT, row.recordType)
        assertEquals("hello", row.data1)
    }

    @Test
    fun eachTypeIsWrittenAsItsRecord() {
        // One activity handles every case in turn; each case refills the form and writes a fresh
        // 512-byte tag, large enough for the longest vCard.
        controller = Robolectric.buildActivity(WriteTagScreenActivity::class.java).setup()
        fun uri(text: String) = NdefMessage(NdefRecord.createUri(text))
        fun vCard(vararg lines: String) = NdefMessage(NdefRecord.createMime("text/vcard",
            (listOf("BEGIN:VCARD", "VERSION:3.0") + lines + "END:VCARD").joinToString("\n").toByteArray()))
        // Position 2 encodes spaces in the mailto query as %20; 6 puts an address into geo:0,0?q=
        // with its comma as %2C; 8 places the coordinates straight into geo:lat,lon; the vCard ADR
        // puts the street third of seven fields.
        val cases = listOf(
            Triple(1, listOf("https://example.com"), uri("https://example.com")),
            Triple(2, listOf("ann@example.com", "Hi there", "See you"), uri("mailto:ann@example.com?subject=Hi%20there&body=See%20you")),
            Triple(3, listOf("Ann", "+15550100"), uri("tel:+15550100")),
            Triple(4, listOf("+15550100", "On my way"), uri("sms:+15550100?body=On%20my%20way")),
            Triple(5, listOf("Ann Lee", "555 0100", "ann@example.com", "1 Main St"),
                vCard("FN:Ann Lee", "TEL:555 0100", "EMAIL:ann@example.com", "ADR:;;1 Main St;;;;")),
            Triple(6, listOf("1 Main St, Springfield"), uri("geo:0,0?q=1%20Main%20St%2C%20Springfield")),
            Triple(7, listOf("home", "secret12"),
                WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false))),
            Triple(8, listOf("52.52", "13.405"), uri("geo:52.52,13.405")),
            Triple(9, listOf("https://facebook.com/ann"), uri("https://facebook.com/ann")),
            Triple(10, listOf("Ann Lee", "Engineer", "Acme", "555 0100", "ann@example.com", "1 Main St", "https://acme.example"),
                vCard("FN:Ann Lee", "TITLE:Engineer", "ORG:Acme", "TEL:555 0100", "EMAIL:ann@example.com",
                    "ADR:;;1 Main St;;;;", "URL:https://acme.example"))
        )
        for ((position, values, expected) in cases) {
            // Security is the ordinal of WPA2_PSK, so this relies on the security spinner listing
            // WifiAuthType in declaration order; only the Wi-Fi case expects it.
            fill(position, *values.toTypedArray(), security = WifiAuthType.WPA2_PSK.ordinal)
            val tag = blankTag(capacity = 512)
            controller.newIntent(tag.discover())
            assertEquals(expected, tag.message)
        }
        // Waits until there is one history row per case before checking the stored fields.
        TestSupport.waitFor { onWorker { AppDataBase.getInstance(app).WriteHistoryDao().getAll() }.size == cases.size }
        val stored = onWorker { AppDataBase.getInstance(app).WriteHistoryDao().getAll() }
        // The Wi-Fi row holds the SSID, the password and the auth type's name; the Facebook row
        // holds the platform name and the URL.
        assertEquals(listOf("home", "secret12", "WPA2_PSK"), stored.single { it.recordType == RecordClassifier.WIFI }
            .let { listOf(it.data1, it.data2, it.data3) })
        assertEquals(listOf("Facebook", "https://facebook.com/ann"), stored.single { it.recordType == RecordClassifier.SOCIAL_MEDIA }
            .let { listOf(it.data1, it.data2) })
    }

    @Test
    fun anEmptyRequiredFieldWritesNothing() {
        controller = Robolectric.buildActivity(WriteTagScreenActivity::class.java).setup()
        // The contact type with an empty Number field is refused with a message naming that field.
        fill(3, "Ann", "")
        assertEquals("Fill in Number first.", dialogText())
        val tag = blankTag()
        controller.newIntent(tag.discover())
        // A tag delivered after the refusal keeps its TNF_EMPTY record, so nothing was pending.
        assertEquals(NdefRecord.TNF_EMPTY, tag.message!!.records[0].tnf)
    }

    @Test
    fun tagsThatCannotTakeTheRecordAreReported() {
        controller = Robolectric.buildActivity(WriteTagScreenActivity::class.java).setup()
        fill(1, "https://example.com/a/long/path/to/a/page")
        // The URI does not fit into 8 bytes, so the dialog shows its simple_text view.
        controller.newIntent(blankTag(capacity = 8).discover())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(res.R.id.simple_text).isShown)

        val formatable = InMemoryTag(byteArrayOf(0x04, 0x44), listOf(MifareClassic::class.java, NdefFormatable::class.java))
        controller.newIntent(formatable.discover())
        // The record stays pending after the failed write and goes onto a formatable tag that had
        // no NDEF.
        assertEquals(NdefMessage(NdefRecord.createUri("https://example.com/a/long/path/to/a/page")), formatable.message)

        fill(1, "https://example.com")
        // A tag marked not writable gives the NFC_IO_ERROR message.
        controller.newIntent(blankTag().apply { writable = false }.discover())
        assertEquals(app.getString(StringResources.NFC_IO_ERROR), dialogText())
    }

    @Test
    fun nfcOffOffersTheNfcSettings() {
        // With NFC off, confirming the screen's dialog opens the system NFC settings.
        TestSupport.nfc(feature = true, enabled = false)
        controller = Robolectric.buildActivity(WriteTagScreenActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)
    }
}
