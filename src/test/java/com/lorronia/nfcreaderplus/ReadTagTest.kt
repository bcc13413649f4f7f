/*
 * Runs the read-tag screen against Robolectric's shadow NFC adapter. Tags are built in memory from
 * a list of technologies and an optional NDEF message, and discover() turns one into an intent
 * that controller.newIntent delivers to the screen. The tests check that foreground dispatch is
 * enabled on resume and disabled on pause, which dialog or details screen follows a tag, and what
 * reaches the read history table. TestSupport.nfc sets whether the device has NFC and whether it
 * is on, and it must run before the screen opens. The last test calls RecordClassifier.fromNdef
 * directly.
 */
package com.lorronia.nfcreaderplus

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.ui.binding.SummaryCardBinding
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.TestSupport.onWorker
import com.lorronia.nfcreaderplus.activities.LinkDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.ReadTagScreenActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import helpers.IntentKeys
import helpers.RecordClassifier
import models.RecordDetails
import nfc.standin.InMemoryTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper
import res.StringResources
import res.ViewIds
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork

/** Read a tag: classify its record, store it in the read history and show its details. */
@RunWith(RobolectricTestRunner::class)
class ReadTagTest {
    @Before
    fun setUp() = TestSupport.resetAppState()

    /**
     * Builds a tag offering MifareUltralight and Ndef whose NDEF message holds the given records
     * in order.
     */
    private fun tag(vararg records: NdefRecord) =
        InMemoryTag(byteArrayOf(0x04, 0x22), listOf(MifareUltralight::class.java, Ndef::class.java), NdefMessage(records))

    /**
     * Reads the read history table through onWorker, the same way the history tests seed it.
     */
    private fun stored() = onWorker { AppDataBase.getInstance(app).ReadHistoryDao().getAll() }

    @Test
    fun aReadLinkIsStoredAndShown() {
        TestSupport.nfc(feature = true, enabled = true)
        val controller = TestSupport.openFromDashboard({ it.panelTwo }, ReadTagScreenActivity::class.java)
        val screen = controller.get()
        // Resuming the screen registers it for foreground dispatch.
        assertSame(screen, shadowOf(NfcAdapter.getDefaultAdapter(app)).enabledActivity)
        // While it waits for a tag, the screen shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // newIntent delivers the discovered tag the way a second tag tap reaches a running
        // activity.
        controller.newIntent(tag(NdefRecord.createUri("https://example.com/x")).discover())
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(LinkDataDetailsActivity::class.java.name, opened.component!!.className)
        // A freshly read tag opens its details with the from-history flag false.
        assertFalse(opened.getBooleanExtra(IntentKeys.fromHistoryKey(), true))
        TestSupport.waitFor { stored().isNotEmpty() }
        val row = stored().single()
        assertEquals(RecordClassifier.LINK, row.recordType)
        assertEquals("https://example.com/x", row.data1)

        // The details screen is built from the very intent the read screen produced.
        val details = Robolectric.buildActivity(LinkDataDetailsActivity::class.java, opened).setup().get()
        assertEquals("URL: https://example.com/x", SummaryCardBinding.bind(TestSupport.content(details)).label1.text.toString())
        // Pausing the screen releases foreground dispatch for the same activity.
        controller.pause()
        assertSame(screen, shadowOf(NfcAdapter.getDefaultAdapter(app)).disabledActivity)
    }

    @Test
    fun tagsWithNoRecordOfAHistoryTypeAreReportedAndNotStored() {
        TestSupport.nfc(feature = true, enabled = true)
        // One screen receives all three tags in turn, and each must show its own message in the
        // latest dialog.
        val controller = Robolectric.buildActivity(ReadTagScreenActivity::class.java).setup()
        val cases = listOf(
            tag(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)).discover() to StringResources.emptyTagMessage,
            InMemoryTag(byteArrayOf(0x04, 0x23), listOf(NdefFormatable::class.java)).discover() to StringResources.noRecordFound,
            tag(NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, byteArrayOf(1))).discover() to StringResources.unsupportedRecord
        )
        for ((intent, message) in cases) {
            controller.newIntent(intent)
            val text = ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.MESSAGE_TEXT).text.toString()
            assertEquals(app.getString(message), text)
        }
        // None of the three opened a details screen.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // The main looper is idled so that any queued store would have run before the table is
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(stored().isEmpty())
    }

    @Test
    fun nfcOffOffersTheNfcSettings() {
        TestSupport.nfc(feature = true, enabled = false)
        val controller = Robolectric.buildActivity(ReadTagScreenActivity::class.java).setup()
        // With NFC switched off, the dialog's confirm button sends the user to the system NFC
        // settings.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)

        // NFC turned on in the settings: back on the screen, it waits for a tag
        controller.pause()
        // NFC is enabled while the screen is paused, as if changed in the settings.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        controller.resume()
        // On resume the screen checks the adapter again and registers for foreground dispatch, so
        // the shadow now holds a dispatch intent.
        assertNotNull(shadowOf(NfcAdapter.getDefaultAdapter(app)).intent)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Empty fields are dropped, so each expected list holds only the fields a record filled; a
     * tel: link, for example, yields just its number.
     */
    private fun fields(d: RecordDetails) = listOf(d.data1, d.data2, d.data3, d.data4).filter { it.isNotEmpty() }

    @Test
    fun recordsAreClassifiedByType() {
        // The Wi-Fi record is encoded by WifiNdefCodec from a known network, so the expected SSID
        // and password are known in advance.
        val wifi = WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false)).records[0]
        // The address line has empty components around two filled ones; the classifier is expected
        // to keep only the filled parts and join them with ", ".
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL;TYPE=CELL:555 0100\nEMAIL:ann@example.com\nADR:;;1 Main St;Springfield;;;\nEND:VCARD"
        val cases = listOf(
            NdefRecord.createTextRecord("en", "hello") to (RecordClassifier.PLAIN_TEXT to listOf("hello")),
            NdefRecord.createUri("https://example.com") to (RecordClassifier.LINK to listOf("https://example.com")),
            NdefRecord.createUri("ftp://files.example.com") to (RecordClassifier.LINK to listOf("ftp://files.example.com")),
            NdefRecord.createUri("https://www.instagram.com/ann") to
                (RecordClassifier.SOCIAL_MEDIA to listOf("Instagram", "https://www.instagram.com/ann")),
            NdefRecord.createUri("mailto:ann@example.com?subject=Hi&body=See%20you") to
                (RecordClassifier.EMAIL to listOf("ann@example.com", "Hi", "See you")),
            NdefRecord.createUri("tel:+15550100") to (RecordClassifier.PHONE_NUMBER to listOf("+15550100")),
            NdefRecord.createUri("sms:+15550100?body=On%20my%20way") to (RecordClassifier.SMS to listOf("+15550100", "On my way")),
            NdefRecord.createUri("geo:52.52,13.405") to (RecordClassifier.GEO_LOCATION to listOf("52.52", "13.405")),
            wifi to (RecordClassifier.WIFI to listOf("home", "secret12")),
            NdefRecord.createMime("text/vcard", vcard.toByteArray()) to
                (RecordClassifier.CONTACT to listOf("Ann Lee", "555 0100", "ann@example.com", "1 Main St, Springfield"))
        )
        for ((record, expected) in cases) {
            val classified = RecordClassifier.fromNdef(app, record)!!
            assertEquals(expected.first, classified.recordType)
            assertEquals(expected.second, fields(classified.details))
        }
        // Records whose MIME or external type maps to no history type yield null rather than a
        // classification.
        assertNull(RecordClassifier.fromNdef(app, NdefRecord.createMime("image/png", byteArrayOf(1, 2))))
        assertNull(RecordClassifier.fromNdef(app, NdefRecord.createExternal("example.com", "thing", byteArrayOf(1))))
    }
}
