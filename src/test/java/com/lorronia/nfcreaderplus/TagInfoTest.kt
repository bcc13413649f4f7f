package com.lorronia.nfcreaderplus

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.widget.TextView
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.activities.TagInfoScreenActivity
import nfc.standin.InMemoryTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import res.StringResources
import res.ViewIds

/** Tag info: the technical data of a held tag. */
@RunWith(RobolectricTestRunner::class)
class TagInfoTest {
    @Before
    fun setUp() {
        TestSupport.resetAppState()
        TestSupport.nfc(feature = true, enabled = true)
    }

    @Test
    fun anUltralightNdefTagShowsItsIdTechnologiesAndSizes() {
        val controller = TestSupport.openFromDashboard({ it.iconSix }, TagInfoScreenActivity::class.java)
        // The dialog shown when the screen opens is captured before a tag arrives, so the test can
        // check that discovering the tag closes it.
        val waiting = ShadowDialog.getLatestDialog()
        val tag = InMemoryTag(byteArrayOf(0x04, 0xA1.toByte(), 0x5C), listOf(MifareUltralight::class.java, Ndef::class.java),
            NdefMessage(NdefRecord.createUri("https://example.com/page")), capacity = 137)
        controller.newIntent(tag.discover())
        assertFalse(waiting.isShowing)
        val screen = controller.get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // Id bytes are shown as upper-case hex pairs joined by colons; 0xA1 shows as A1 even
        // though the byte is negative in Kotlin.
        assertEquals("04:A1:5C", text(ViewIds.serialNumber))
        assertEquals("MIFARE Ultralight, NDEF", text(ViewIds.technologies))
        assertEquals("org.nfcforum.ndef.type2", text(ViewIds.tagType))
        assertEquals("618 ms", text(ViewIds.timeout))
        assertEquals("253  bytes", text(ViewIds.maxTransceiveLength))
        // Used is the encoded message size: the URI record's payload is 1 prefix byte plus the 16
        // characters of example.com/page, which is 17, and the short-record header adds 4 (flags,
        // type length, payload length, type U), giving 21.
        assertEquals("NDEF type: org.nfcforum.ndef.type2\nCapacity: 137 bytes\nUsed: 21 bytes\nWritable: Yes",
            text(ViewIds.recordContent))
    }

    @Test
    fun aTagWithoutNdefShowsItsTechnologiesOnly() {
        // Opened directly rather than from the dashboard, since only the tag handling is under
        // test here.
        val controller = Robolectric.buildActivity(TagInfoScreenActivity::class.java).setup()
        controller.newIntent(InMemoryTag(byteArrayOf(0x04, 0x11), listOf(MifareClassic::class.java, NdefFormatable::class.java)).discover())
        fun text(id: Int) = controller.get().findViewById<TextView>(id).text.toString()
        assertEquals("MIFARE Classic, NDEF Formatable", text(ViewIds.technologies))
        // Without NDEF, the tag type field shows MifareClassic's type constant as a number.
        assertEquals(MifareClassic.TYPE_CLASSIC.toString(), text(ViewIds.tagType))
        assertEquals(app.getString(StringResources.noNdefData), text(ViewIds.recordContent))

        // An intent without EXTRA_TAG is the failing case: the screen reports tagError in its
        // message dialog.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
        assertEquals(app.getString(StringResources.tagError),
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.MESSAGE_TEXT).text.toString())
    }
}
