/*
 * Robolectric tests that drive the copy screen end to end. Each test opens it from the dashboard
 * with NFC on, feeds in in-memory tags through onNewIntent, and checks the views, dialogs, toasts,
 * clipboard and started intents it leaves behind. Reading a tag fills the binding's fields, and
 * clicking write arms a copy that the next held tag receives. So every copy case follows the
 * order: read, write, hold a blank tag. Dialog checks read the latest dialog, so each assertion
 * must come right after the step that shows it.
 */
package com.lorronia.nfcreaderplus

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.activities.CopyTagScreenActivity
import com.lorronia.nfcreaderplus.activities.MainActivity
import helpers.showNfcDataIssueDialog
import interfaces.NfcDataIssueListener
import nfc.standin.InMemoryTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import res.DrawableResources
import res.StringResources
import res.ViewIds
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork
import java.util.Locale

/** Copy a tag: read a stand-in tag, show it, copy, share, open, and write it onto a second tag. */
@RunWith(RobolectricTestRunner::class)
class CopyTagTest {
    /**
     * Reassigned when a test needs a fresh screen, either because the first one finished or
     * because it has to start with NFC off.
     */
    private lateinit var controller: ActivityController<CopyTagScreenActivity>
    /**
     * Getters rather than stored values, so screen and b always follow the current controller
     * after it is replaced.
     */
    private val screen get() = controller.get()
    private val b get() = screen.binding

    @Before
    fun setUp() {
        // Resets shared app state before NFC is set and the screen opened, so nothing from an
        // earlier test carries over.
        TestSupport.resetAppState()
        TestSupport.nfc(feature = true, enabled = true)
        // Opens the screen the way a user does, through the dashboard's iconFour, which
        // DashboardTest maps to the copy screen.
        controller = TestSupport.openFromDashboard({ it.iconFour }, CopyTagScreenActivity::class.java)
    }

    /**
     * Every tag read here has the same three-byte id and the MifareUltralight and Ndef
     * technologies, so the info fields in the first test stay fixed. The records become one
     * NdefMessage, and capacity is what the write tests shrink.
     */
    private fun tag(vararg records: NdefRecord, capacity: Int = 137) =
        InMemoryTag(byteArrayOf(0x04, 0xA1.toByte(), 0x5C), listOf(MifareUltralight::class.java, Ndef::class.java),
            NdefMessage(records), capacity)

    /**
     * A tag holding one empty record, the target each write case holds after arming the write; its
     * message is then compared with the copy.
     */
    private fun blankTag(capacity: Int = 137) = tag(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null), capacity = capacity)

    /**
     * Hands the intent from discover() to the running screen through onNewIntent, which is how
     * every tag reaches it in these tests.
     */
    private fun hold(tag: InMemoryTag) = controller.newIntent(tag.discover())

    /**
     * Reads a dialog's message text, by default from the dialog shown last.
     */
    private fun dialogText(dialog: Dialog = ShadowDialog.getLatestDialog()) =
        dialog.findViewById<TextView>(ViewIds.MESSAGE_TEXT).text.toString()

    /**
     * Robolectric removes each started intent as it hands it out, so a call returns the next start
     * not yet checked, or null.
     */
    private fun started(): Intent? = shadowOf(screen).nextStartedActivity

    @Test
    fun copiesATagOntoASecondTag() {
        // The scanning dialog is up as soon as the screen opens and must close once a tag has been
        // read.
        val scanning = ShadowDialog.getLatestDialog()
        assertTrue(scanning.isShowing)
        hold(tag(NdefRecord.createUri("https://example.com/page")))
        assertFalse(scanning.isShowing)
        // The id bytes 0x04, 0xA1 and 0x5C are shown as colon-separated upper-case hex pairs.
        assertEquals("04:A1:5C", b.serialNumber.text.toString())
        assertTrue(b.technologies.text.contains("MIFARE Ultralight"))
        assertEquals("org.nfcforum.ndef.type2", b.tagType.text.toString())
        assertEquals("618 ms", b.timeout.text.toString())
        assertEquals("253  bytes", b.maxTransceiveLength.text.toString())
        assertEquals("Link : https://example.com/page", b.recordContent.text.toString())
        assertEquals("17 bytes", b.recordSize.text.toString())

        // Copy must put exactly the shown record text on the clipboard.
        b.copyButton.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(b.recordContent.text.toString(), clip.getItemAt(0).text.toString())

        // Write only arms the copy; nothing is written until the next tag is held.
        b.writeButton.performClick()
        val second = blankTag()
        hold(second)
        assertEquals(NdefMessage(NdefRecord.createUri("https://example.com/page")), second.message)
        val done = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(StringResources.writeSuccess), dialogText(done))
        done.findViewById<View>(ViewIds.OK_BUTTON).performClick()
        val main = started()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Masked so the check still holds when other flags come with FLAG_ACTIVITY_CLEAR_TOP on
        // the intent back to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun eachRecordKindIsShownWithItsIcon() {
        // A Text record payload built by hand. The status byte sets the UTF-16 flag 0x80 with a
        // language code length of 2, followed by en, then the text in Java's UTF-16, which begins
        // with a byte-order mark. The screen must still show plain text.
        val utf16 = byteArrayOf((0x80 or 2).toByte()) + "en".toByteArray() + "héllo".toByteArray(Charsets.UTF_16)
        val vcard = "BEGIN:VCARD\nFN:Ann\nORG:Acme\nTEL:123\nEMAIL:a@b.c\nEND:VCARD"
        val wifi = WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false)).records[0]
        // Each record is paired with the exact text and icon the screen must show. Profile URIs on
        // the social hosts get profileIcon only when a path follows the host; the bare host with a
        // trailing slash stays a plain link.
        val kinds = listOf(
            NdefRecord.createTextRecord("en", "hello") to ("Text : hello" to DrawableResources.textIcon),
            NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), utf16) to ("Text : héllo" to DrawableResources.textIcon),
            NdefRecord.createUri("https://example.com") to ("Link : https://example.com" to DrawableResources.linkIcon),
            NdefRecord.createUri("https://facebook.com/someone") to ("Profile : https://facebook.com/someone" to DrawableResources.profileIcon),
            NdefRecord.createUri("https://instagram.com/someone") to ("Profile : https://instagram.com/someone" to DrawableResources.profileIcon),
            NdefRecord.createUri("https://twitter.com/someone") to ("Profile : https://twitter.com/someone" to DrawableResources.profileIcon),
            NdefRecord.createUri("https://twitter.com/") to ("Link : https://twitter.com/" to DrawableResources.linkIcon),
            NdefRecord.createUri("mailto:a@b.c") to ("URL : N/A\nNumber : a@b.c" to DrawableResources.mailIcon),
            NdefRecord.createUri("sms:+123?body=hi&subject=yo") to ("Number : +123\nMessage : hi\nSubject : yo" to DrawableResources.smsIcon),
            NdefRecord.createUri("mms:+123?body=pic") to ("Number : +123\nMessage : pic" to DrawableResources.mmsIcon),
            NdefRecord.createUri("im:user=joe") to ("User : joe" to DrawableResources.imIcon),
            NdefRecord.createUri("im:chat, admin") to ("Type : chat\nRole : admin" to DrawableResources.imIcon),
            NdefRecord.createUri("tel:+123") to ("Link : http://tel:+123" to DrawableResources.linkIcon),
            NdefRecord.createApplicationRecord("com.example.app") to ("App : com.example.app" to DrawableResources.appIcon),
            wifi to ("SSID : home\nPassword : secret12" to DrawableResources.wifiIcon),
            NdefRecord.createMime("text/vcard", vcard.toByteArray()) to
                ("URL : Ann\nName : a@b.c\nNumber : 123\n\nPort : Acme\n" to DrawableResources.mailIcon)
        )
        // Every record goes onto a fresh tag held over the same screen, so one screen has to
        // redraw content, icon and size for each kind in turn.
        for ((record, shown) in kinds) {
            hold(tag(record))
            assertEquals(shown.first, b.recordContent.text.toString())
            // The icon is set as the view's background, so the check reads the resource id that
            // the background drawable was created from.
            assertEquals(shown.second, shadowOf(b.recordIcon.background).createdFromResId)
            // The size is the payload alone, without the record header: the en text record hello
            // gives 1 status byte + 2 + 5 = 8 bytes.
            assertEquals("${record.payload.size} bytes", b.recordSize.text.toString())
        }

        // An empty tag shows its dialog, reports 0 bytes and hides write, since there is nothing
        // to copy.
        hold(tag(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)))
        assertEquals(screen.getString(StringResources.emptyTagMessage), dialogText())
        assertEquals("Empty tag", b.recordContent.text.toString())
        assertEquals("0 bytes", b.recordSize.text.toString())
        assertEquals(View.GONE, b.writeButton.visibility)
    }

    @Test
    fun unreadableRecordsAreReportedAndLeaveTheScreen() {
        // A TNF_UNKNOWN record is reported as unsupported, and the OK in that dialog closes the
        // screen.
        hold(tag(NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, byteArrayOf(1))))
        assertEquals(screen.getString(StringResources.unsupportedRecord), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.OK_BUTTON).performClick()
        assertTrue(screen.isFinishing)

        // The finished screen takes no more tags, so a new one is opened for the next case.
        controller = TestSupport.openFromDashboard({ it.iconFour }, CopyTagScreenActivity::class.java)
        // A URI record whose payload the screen can't read gets tagError rather than
        // unsupportedRecord.
        hold(tag(NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, ByteArray(0), byteArrayOf(0x50, 0x61))))
        assertEquals(screen.getString(StringResources.tagError), dialogText())
        // A discovery intent with no tag attached reports the same tagError.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
        assertEquals(screen.getString(StringResources.tagError), dialogText())
    }

    @Test
    fun copySharesAndOpensTheRecord() {
        // Before any tag is read, open and write only show the noRecordFound toast.
        b.openButton.performClick()
        assertEquals(screen.getString(StringResources.noRecordFound), ShadowToast.getTextOfLatestToast())
        b.writeButton.performClick()
        assertEquals(screen.getString(StringResources.noRecordFound), ShadowToast.getTextOfLatestToast())

        hold(tag(NdefRecord.createUri("https://example.com")))
        b.shareButton.performClick()
        // Share starts a chooser wrapping the send intent; its text is the shown content, a blank
        // line, then the store link for this app's package.
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Link : https://example.com\n\nGet the app: https://play.google.com/store/apps/details?id=" +
            app.packageName, shared.getStringExtra(Intent.EXTRA_TEXT))
        b.openButton.performClick()
        // Opening a link record starts a view of the link itself.
        assertEquals("https://example.com", started()!!.dataString)

        hold(tag(NdefRecord.createApplicationRecord("com.example.app")))
        b.openButton.performClick()
        // An application record opens the store page for its package through
        // startActivityForResult, but the app's own package opens the dashboard instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
            shadowOf(screen).nextStartedActivityForResult.intent.dataString)
        hold(tag(NdefRecord.createApplicationRecord(app.packageName)))
        b.openButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)

        hold(tag(WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA_PSK, "secret12", false)).records[0]))
        b.openButton.performClick()
        // A Wi-Fi record has nothing to open, so a dialog says so.
        assertEquals(screen.getString(StringResources.cannotOpenRecord), dialogText())
        // The tracker keeps the names it received; this sequence of clicks must leave exactly four
        // trackAction entries.
        assertEquals(4, AnalyticsTracker.calls.count { it == "trackAction" })
    }

    @Test
    fun eachRecordKindIsWrittenAsItWasRead() {
        val vcard = NdefRecord.createMime("text/vcard", "BEGIN:VCARD\nFN:Ann\nORG:Acme\nTEL:123\nEMAIL:a@b.c\nEND:VCARD".toByteArray())
        // Each pair is the message read and the exact message expected on the blank tag after
        // write. They are not always equal: for example, a text record is rewritten in
        // Locale.getDefault()'s language. So each pair pins how that kind is rebuilt.
        val copies = listOf(
            NdefMessage(NdefRecord.createTextRecord("fr", "bonjour")) to
                NdefMessage(NdefRecord.createTextRecord(Locale.getDefault().language, "bonjour")),
            NdefMessage(NdefRecord.createUri("tel:+123")) to NdefMessage(NdefRecord.createUri("http://tel:+123")),
            NdefMessage(NdefRecord.createApplicationRecord("com.example.app")) to
                NdefMessage(NdefRecord.createApplicationRecord("com.example.app")),
            WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false)) to
                WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false)),
            NdefMessage(vcard) to NdefMessage(NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/vcard".toByteArray(), ByteArray(0),
                byteArrayOf(0) + String(vcard.payload).toByteArray()))
        )
        // Each round reads a tag, arms the write and holds a new blank tag, so no round depends on
        // the one before.
        for ((read, written) in copies) {
            hold(tag(*read.records))
            b.writeButton.performClick()
            val second = blankTag()
            hold(second)
            assertEquals(written, second.message)
        }
    }

    @Test
    fun writeReportsTagsItCannotWrite() {
        hold(tag(NdefRecord.createUri("https://example.com/a/long/path")))
        b.writeButton.performClick()
        val small = blankTag(capacity = 8)
        hold(small)
        // The too-small tag brings up the dialog holding simple_text and keeps its empty record.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(res.R.id.simple_text).isShown)
        assertEquals(NdefRecord.TNF_EMPTY, small.message!!.records[0].tnf)

        // A MifareClassic tag that is NdefFormatable and holds no message, so the write has to
        // format it with the copy.
        val formatable = InMemoryTag(byteArrayOf(0x04, 0x11), listOf(MifareClassic::class.java, NdefFormatable::class.java))
        // No second click on write: the too-small attempt left the copy armed, so this tag
        // receives it.
        hold(formatable)
        assertEquals(NdefMessage(NdefRecord.createUri("https://example.com/a/long/path")), formatable.message)
        assertEquals(screen.getString(StringResources.formatResult), dialogText())

        b.writeButton.performClick()
        // A tag that refuses writes ends in the NFC I/O error dialog.
        val locked = blankTag().apply { writable = false }
        hold(locked)
        assertEquals(screen.getString(StringResources.NFC_IO_ERROR), dialogText())

        // the write is done with: the next tag is read
        hold(tag(NdefRecord.createTextRecord("en", "next")))
        assertEquals("Text : next", b.recordContent.text.toString())
    }

    @Test
    fun writeWithNfcTurnedOffOffersTheNfcDialog() {
        hold(tag(NdefRecord.createTextRecord("en", "hello")))
        // NFC is turned off after the read, so write checks it again at the click; confirming the
        // NFC dialog finishes the screen.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false)
        b.writeButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(ViewIds.CONFIRM_BUTTON).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nfcTurnedOnAfterTheScreenOpenedStartsTheScan() {
        // NFC is off from the start, and the screen is built directly, because with NFC off the
        // dashboard shows a dialog instead of opening it.
        TestSupport.nfc(feature = true, enabled = false)
        // setup() runs the screen through resume, and pause leaves it in the state where NFC gets
        // turned on outside the app.
        controller = Robolectric.buildActivity(CopyTagScreenActivity::class.java).setup().pause()
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // Resuming with NFC now on must set up dispatch, so the adapter holds an intent, and a tag
        // held afterwards is read.
        controller.resume()
        assertNotNull(shadowOf(NfcAdapter.getDefaultAdapter(app)).intent)
        hold(tag(NdefRecord.createTextRecord("en", "hello")))
        assertEquals("Text : hello", b.recordContent.text.toString())
    }

    @Test
    fun theDataIssueDialogShowsTheIconOfItsOutcome() {
        // A retry listener that does nothing; only the icon is checked.
        val retry = object : NfcDataIssueListener { override fun onRetry() {} }
        // The boolean picks the outcome: true shows ICON_FAILURE and false shows ICON_SUCCESS.
        screen.showNfcDataIssueDialog("failed", true, retry)
        assertEquals(DrawableResources.ICON_FAILURE,
            shadowOf(ShadowDialog.getLatestDialog().findViewById<ImageView>(ViewIds.MESSAGE_ICON).drawable).createdFromResId)
        screen.showNfcDataIssueDialog("done", false, retry)
        assertEquals(DrawableResources.ICON_SUCCESS,
            shadowOf(ShadowDialog.getLatestDialog().findViewById<ImageView>(ViewIds.MESSAGE_ICON).drawable).createdFromResId)
    }
}
