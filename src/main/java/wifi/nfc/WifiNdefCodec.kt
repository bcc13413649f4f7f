/*
 * Converts Wi-Fi credentials to and from NDEF messages made of TLVs, each a 2-byte big-endian
 * type, a 2-byte length and a value. createNdefMessage wraps the bytes from buildCredentialPayload
 * in one MIME record typed with recordType. readFromTag passes a tag's cached message to
 * readConfiguration, which finds records of that type, walks their top-level TLVs and hands a
 * credential to parseCredential. parseCredential fills a WifiConfiguration and returns null when
 * any length overruns its bounds.
 */
package wifi.nfc

import res.StringResources
import android.net.wifi.WifiConfiguration
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.lorronia.nfcreaderplus.application.BaseApplication
import java.nio.ByteBuffer
import java.util.BitSet

object WifiNdefCodec {
    private val tag: String = WifiNdefCodec::class.java.simpleName

    /**
     * This is read from the application context on first use of the object, so
     * BaseApplication.instance must already exist; both writing and matching records rely on it.
     */
    val recordType: String =
        BaseApplication.instance.baseContext.getString(StringResources.wifiNdefRecordType)

    /**
     * Lays out one Credential TLV whose value holds the Network Name, Authentication Type and
     * Network Key TLVs in that order, using ByteBuffer's default big-endian byte order.
     */
    private fun buildCredentialPayload(wifiNetwork: WifiNetwork): ByteArray {
        val networkNameType = 0x1045
        // Lengths count UTF-8 bytes, not characters, so a non-ASCII SSID takes more bytes than it
        // has characters.
        val networkNameLength = wifiNetwork.ssid.toByteArray(Charsets.UTF_8).size.toShort()
        val authType = 0x1003

        // Any auth type other than the four listed is written as code 1, which applyAuthType reads
        // back as key management NONE.
        val authCode: Short =
            when (wifiNetwork.authType) {
                    WifiAuthType.WPA_PSK -> 2
                    WifiAuthType.WPA2_PSK -> 32
                    WifiAuthType.WPA_EAP -> 8
                    WifiAuthType.WPA2_EAP -> 16
                    else -> 1
                }
                .toShort()
        val networkKeyType =
            0x1027
        val networkKey = wifiNetwork.key
        val networkKeyLength = networkKey.toByteArray(Charsets.UTF_8).size.toShort()
        //time to create the outermost Credential message
        // 18 bytes = credential, network name, authentication type and network key headers
        // plus the 2-byte authentication type value
        val credentialLength = networkNameLength + 18 + networkKeyLength

        val buffer: ByteBuffer = ByteBuffer.allocate(credentialLength)

        // NDEF WiFi Credential:
        buffer.putShort(0x100E.toShort()) // 0x100E ==> Credential
        // The Credential length leaves out its own 4-byte header, which gives 26 in the example
        // above.
        buffer.putShort((credentialLength - (Short.SIZE_BYTES + Short.SIZE_BYTES)).toShort())

        // NDEF WiFi Credential  = Network Name + Authentication Type + Network Key:
        //
        // -----------------------------------------------------------------------
        //              Network Name
        // -----------------------------------------------------------------------
        buffer.putShort(networkNameType.toShort()) // 0x1045 ==> Network Name
        buffer.putShort(networkNameLength)
        buffer.put(wifiNetwork.ssid.toByteArray(Charsets.UTF_8))

        // -----------------------------------------------------------------------
        //             Authentication Type
        // -----------------------------------------------------------------------
        buffer.putShort(authType.toShort()) // 0x1003 ==> Authentication Type
        buffer.putShort(2)
        buffer.putShort(authCode)

        // -----------------------------------------------------------------------
        //            Network Key
        // -----------------------------------------------------------------------
        buffer.putShort(networkKeyType.toShort()) // 0x1027 ==> Network Key
        buffer.putShort(networkKeyLength)
        buffer.put(networkKey.toByteArray(Charsets.UTF_8))

        return buffer.array()
    }

    /**
     * Sets the BitSet index of WifiConfiguration.KeyMgmt: codes 2 and 32 set WPA_PSK (1), codes 8
     * and 16 set WPA_EAP (2), and code 1 sets NONE (0). Any other code leaves the set unchanged.
     */
    private fun applyAuthType(bs: BitSet, authType: Short) {
        when (authType) {
            2.toShort(),
            32.toShort() -> bs.set(1)

            8.toShort(),
            16.toShort() -> bs.set(2)

            1.toShort() -> bs.set(0)
        }
    }

    fun createNdefMessage(wifiNetwork: WifiNetwork): NdefMessage {
        val payload: ByteArray = buildCredentialPayload(wifiNetwork)

        // This is a single MIME record whose type is the ASCII bytes of recordType and whose id is
        // empty.
        val ndefRecords: Array<NdefRecord> =
            arrayOf(
                NdefRecord(
                    NdefRecord.TNF_MIME_MEDIA,
                    recordType.toByteArray(charset("US-ASCII")),
                    ByteArray(0),
                    payload
                )
            )
        return NdefMessage(ndefRecords)
    }

    /**
     * Returns the result for the first record of type recordType that holds a Credential,
     * Authentication Type or Network Name TLV. parseCredential gets the buffer placed just after
     * that TLV's header.
     */
    fun readConfiguration(message: NdefMessage): WifiConfiguration? {
        for (ndefRecord in message.records) {
            val bytes: ByteArray = ndefRecord.type
            val str: String = String(bytes, Charsets.UTF_8)

            if (str == recordType) {
                val buff = ByteBuffer.wrap(ndefRecord.payload)
                while (buff.remaining() >= Short.SIZE_BYTES + Short.SIZE_BYTES) {
                    val type = buff.getShort()
                    val length = buff.getShort()
                    when (type) {
                        0x100E.toShort() -> { // Credential
                            return parseCredential(buff, length)
                        }
                        0x1003.toShort() -> { // Authentication Type
                            return parseCredential(buff, length)
                        }
                        0x1045.toShort() -> { // Network Name
                            return parseCredential(buff, length)
                        }
                        else -> {
                            // Masking reads the length as unsigned, so 0x8000 skips 32768 bytes
                            // instead of going negative; a skip past the end gives null.
                            val skipLength = length.toInt() and 0xFFFF
                            if (skipLength > buff.remaining()) return null
                            buff.position(buff.position() + skipLength)
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Reads nested TLVs from the buffer's current position for length bytes, read as unsigned, and
     * moves the shared position forward. Any header or value that crosses the end yields null, not
     * a partial result.
     */
    fun parseCredential(payload: ByteBuffer, length: Short): WifiConfiguration? {
        val startPos: Int = payload.position()
        val endPos: Int = startPos + (length.toInt() and 0xFFFF)
        if (endPos > payload.limit()) return null

        val wifiConfiguration: WifiConfiguration = WifiConfiguration()

        while (payload.position() < endPos) {
            if (endPos - payload.position() < Short.SIZE_BYTES + Short.SIZE_BYTES) return null
            val type: Short = payload.getShort()
            val len: Int = payload.getShort().toInt() and 0xFFFF
            if (payload.position() + len > endPos) return null // something went wrong

            when (type) {
                0x1045.toShort() -> { // Network Name
                    val data: ByteArray = ByteArray(len)
                    payload.get(data)
                    wifiConfiguration.SSID = "\"" + String(data, Charsets.UTF_8) + "\""
                }

                0x1027.toShort() -> { // Network Key
                    // Keys over 64 bytes are rejected; like the SSID, the key is stored wrapped in
                    // double quotes.
                    if (len > 64) return null // check TLV data
                    val data: ByteArray = ByteArray(len)
                    payload.get(data)
                    wifiConfiguration.preSharedKey = "\"" + String(data, Charsets.UTF_8) + "\""
                }

                0x1003.toShort() -> { // Authentication Type
                    // The value must be exactly one 2-byte code; for example, 32 sets the WPA_PSK
                    // bit.
                    if (len != 2) return null // check TLV data
                    val authCode: Short = payload.getShort()
                    applyAuthType(wifiConfiguration.allowedKeyManagement, authCode)
                }

                else -> {
                    // skip other TLV data (MAC address, Encryption type, device type)
                    payload.position(payload.position() + len)
                }
            }
        }

        // Code 1 marks an open network, so any key read earlier is dropped.
        if (wifiConfiguration.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE]) {
            wifiConfiguration.preSharedKey = null
        }

        return wifiConfiguration
    }

    fun readFromTag(tag: Tag?): WifiConfiguration? {
        // Reads the message cached when the tag was discovered. A tag without NDEF support or
        // without a cached message gives null.
        val ndef: Ndef = Ndef.get(tag) ?: return null
        val message: NdefMessage = ndef.cachedNdefMessage ?: return null
        return readConfiguration(message)
    }
}
