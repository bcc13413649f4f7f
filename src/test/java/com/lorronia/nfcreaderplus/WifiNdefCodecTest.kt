package com.lorronia.nfcreaderplus

import android.net.wifi.WifiConfiguration
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import nfc.standin.InMemoryTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork
import java.nio.ByteBuffer

/** The Wi-Fi NDEF codec: what createNdefMessage writes, readConfiguration gives back. */
@Suppress("deprecation")
@RunWith(RobolectricTestRunner::class)
class WifiNdefCodecTest {
    /**
     * Wraps a raw payload in a MIME record of the codec's type with an empty id, so
     * readConfiguration passes the type check and reaches the TLV parsing.
     */
    private fun record(payload: ByteArray) =
        NdefMessage(NdefRecord(NdefRecord.TNF_MIME_MEDIA, WifiNdefCodec.recordType.toByteArray(), ByteArray(0), payload))

    private fun payloadOf(network: WifiNetwork) = WifiNdefCodec.createNdefMessage(network).records[0].payload

    /**
     * Writes a 2-byte type, a 2-byte length and the value, big-endian as ByteBuffer defaults;
     * tlv(0x1045, "home") is the 8 bytes 10 45 00 04 followed by the four letters.
     */
    private fun tlv(type: Int, value: ByteArray): ByteArray =
        ByteBuffer.allocate(4 + value.size).putShort(type.toShort()).putShort(value.size.toShort()).put(value).array()

    @Test
    fun writtenNetworksReadBack() {
        // The WPA and WPA2 variants map to the same key management bit, so each pair must read
        // back alike.
        val keyManagement = mapOf(
            WifiAuthType.WPA_PSK to WifiConfiguration.KeyMgmt.WPA_PSK,
            WifiAuthType.WPA2_PSK to WifiConfiguration.KeyMgmt.WPA_PSK,
            WifiAuthType.WPA_EAP to WifiConfiguration.KeyMgmt.WPA_EAP,
            WifiAuthType.WPA2_EAP to WifiConfiguration.KeyMgmt.WPA_EAP
        )
        for ((auth, bit) in keyManagement) {
            val message = WifiNdefCodec.createNdefMessage(WifiNetwork("home", auth, "secret12", false))
            assertEquals("application/vnd.wfa.wsc", String(message.records[0].type))
            val config = WifiNdefCodec.readConfiguration(message)!!
            // SSID and key come back wrapped in double quotes, as WifiConfiguration holds text
            // values.
            assertEquals("\"home\"", config.SSID)
            assertEquals("\"secret12\"", config.preSharedKey)
            // Filtering the first 8 bits proves that exactly this bit is set, not just that it is
            // among the set bits.
            assertEquals(setOf(bit), (0 until 8).filter { config.allowedKeyManagement[it] }.toSet())
        }

        // An open network carries no key: the given password is dropped, preSharedKey stays null
        // and NONE is set.
        val open = WifiNdefCodec.readConfiguration(WifiNdefCodec.createNdefMessage(WifiNetwork("cafe", WifiAuthType.OPEN, "ignored", false)))!!
        assertEquals("\"cafe\"", open.SSID)
        assertTrue(open.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE])
        assertNull(open.preSharedKey)
    }

    @Test
    fun brokenTlvsGiveNull() {
        val good = payloadOf(WifiNetwork("home", WifiAuthType.WPA2_PSK, "secret12", false))
        // the credential claims more bytes than the record holds
        assertNull(WifiNdefCodec.readConfiguration(record(good.copyOf(good.size - 3))))
        // a nested TLV runs past the credential
        val overrun = tlv(0x100E, tlv(0x1045, "home".toByteArray()).copyOf(6))
        assertNull(WifiNdefCodec.readConfiguration(record(overrun)))
        // an unknown outer TLV runs past the payload
        assertNull(WifiNdefCodec.readConfiguration(record(tlv(0x1020, ByteArray(2)).copyOf(5).also { it[3] = 9 })))
        // a key longer than 64 bytes, and an authentication type that is not 2 bytes long
        assertNull(WifiNdefCodec.readConfiguration(record(tlv(0x100E, tlv(0x1027, ByteArray(65))))))
        assertNull(WifiNdefCodec.readConfiguration(record(tlv(0x100E, tlv(0x1003, ByteArray(3))))))
        // another record type is not read
        assertNull(WifiNdefCodec.readConfiguration(NdefMessage(NdefRecord.createMime("text/plain", good))))
    }

    @Test
    fun readFromTagUsesTheTagsCachedMessage() {
        val message = WifiNdefCodec.createNdefMessage(WifiNetwork("home", WifiAuthType.WPA_PSK, "secret12", false))
        val ndefTag = InMemoryTag(byteArrayOf(0x04, 1), listOf(Ndef::class.java), message)
        // The Tag is taken out of the discovery intent under EXTRA_TAG, as the app receives it.
        val tag = ndefTag.discover().getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        assertEquals("\"home\"", WifiNdefCodec.readFromTag(tag)!!.SSID)

        val blank = InMemoryTag(byteArrayOf(0x04, 2), listOf(MifareClassic::class.java, NdefFormatable::class.java))
        // A tag without the Ndef technology gives null.
        assertNull(WifiNdefCodec.readFromTag(blank.discover().getParcelableExtra(NfcAdapter.EXTRA_TAG)))
    }
}
