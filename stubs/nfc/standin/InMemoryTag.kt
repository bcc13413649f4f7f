/*
 * Unlike the NFC service on a device, nothing here reaches a chip: every call ignores the native
 * handle, and only the stored NDEF message, capacity, writable flag and tech list change.
 */
package nfc.standin

import android.content.Intent
import android.nfc.ErrorCodes
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Parcelable

/**
 * Stand-in for an NFC tag and the phone's NFC controller, devices this machine lacks. The tag
 * lives in memory: an id, a tech list, an NDEF message, a capacity and a writable flag (it is
 * formatable when NdefFormatable is in its tech list). android.nfc.Tag and its tech classes
 * (Ndef, NdefFormatable, MifareClassic, MifareUltralight) reach it through the framework's tag
 * service interface, as they reach the NFC service on a device, so their connects, reads, writes
 * and formats act on this tag. discover() gives the intent the system hands the foreground
 * activity when the tag is held to the phone; a Tag from an earlier discovery is out of date.
 */
class InMemoryTag(
    private val id: ByteArray,
    techs: List<Class<out TagTechnology>>,
    var message: NdefMessage? = null,
    var capacity: Int = 137,
    var writable: Boolean = true,
    private val defaultTimeout: Int = 618,
    private val maxTransceiveLength: Int = 253
) : INfcTag.Stub() {
    // The Mifare classes read the NfcA data of a tag, which every Mifare chip has.
    private val techs: MutableList<Class<out TagTechnology>> =
        (if (techs.any { it == MifareClassic::class.java || it == MifareUltralight::class.java })
            listOf(NfcA::class.java) + techs else techs).toMutableList()
    private val timeouts = HashMap<Int, Int>()
    private var cookie = 0L

    private val techCodes: IntArray
        get() = techs.map { CODES.getValue(it) }.toIntArray()

    private val isNdef: Boolean
        get() = Ndef::class.java in techs

    fun discover(): Intent {
        cookie++
        val tag = Tag(id, techCodes, techs.map { extras(it) }.toTypedArray(), HANDLE, cookie, this)
        val ndefMessage = if (isNdef) message else null
        return Intent(if (ndefMessage != null) NfcAdapter.ACTION_NDEF_DISCOVERED else NfcAdapter.ACTION_TECH_DISCOVERED).apply {
            putExtra(NfcAdapter.EXTRA_TAG, tag)
            putExtra(NfcAdapter.EXTRA_ID, id)
            if (ndefMessage != null) putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(ndefMessage))
        }
    }

    private fun extras(tech: Class<out TagTechnology>): Bundle = Bundle().apply {
        val classic = MifareClassic::class.java in techs
        when (tech) {
            NfcA::class.java -> {
                putShort(NfcA.EXTRA_SAK, if (classic) 0x08 else 0x00)
                putByteArray(NfcA.EXTRA_ATQA, if (classic) byteArrayOf(0x04, 0x00) else byteArrayOf(0x44, 0x00))
            }
            MifareUltralight::class.java -> putBoolean(MifareUltralight.EXTRA_IS_UL_C, false)
            Ndef::class.java -> {
                putParcelable(Ndef.EXTRA_NDEF_MSG, message)
                putInt(Ndef.EXTRA_NDEF_MAXLENGTH, capacity)
                putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
                putInt(Ndef.EXTRA_NDEF_TYPE, if (classic) Ndef.TYPE_MIFARE_CLASSIC else Ndef.TYPE_2)
            }
        }
    }

    override fun connect(nativeHandle: Int, technology: Int): Int =
        if (technology in techCodes) ErrorCodes.SUCCESS else ErrorCodes.ERROR_NOT_SUPPORTED

    override fun reconnect(nativeHandle: Int): Int = ErrorCodes.SUCCESS

    override fun getTechList(nativeHandle: Int): IntArray = techCodes

    override fun isNdef(nativeHandle: Int): Boolean = isNdef

    /**
     * Always true here; on a device this turns false once the tag leaves the field.
     */
    override fun isPresent(nativeHandle: Int): Boolean = true

    /**
     * Raw exchange always fails here, whereas a device sends the bytes to the chip; MifareClassic
     * and MifareUltralight reads and authentication go through it, so they throw IOException.
     */
    override fun transceive(nativeHandle: Int, data: ByteArray, raw: Boolean): TransceiveResult =
        TransceiveResult(TransceiveResult.RESULT_FAILURE, null)

    override fun ndefRead(nativeHandle: Int): NdefMessage? = message

    override fun ndefWrite(nativeHandle: Int, msg: NdefMessage): Int {
        if (!isNdef || !writable || msg.byteArrayLength > capacity) return ErrorCodes.ERROR_IO
        message = msg
        return ErrorCodes.SUCCESS
    }

    override fun ndefMakeReadOnly(nativeHandle: Int): Int {
        writable = false
        return ErrorCodes.SUCCESS
    }

    override fun ndefIsWritable(nativeHandle: Int): Boolean = writable

    /** Formatting lays an empty NDEF area on the chip: from then on it is an Ndef tag. */
    override fun formatNdef(nativeHandle: Int, key: ByteArray): Int {
        if (NdefFormatable::class.java !in techs) return ErrorCodes.ERROR_IO
        techs[techs.indexOf(NdefFormatable::class.java)] = Ndef::class.java
        message = null
        return ErrorCodes.SUCCESS
    }

    override fun rediscover(nativeHandle: Int): Tag? = null

    override fun setTimeout(technology: Int, timeout: Int): Int {
        timeouts[technology] = timeout
        return ErrorCodes.SUCCESS
    }

    override fun getTimeout(technology: Int): Int = timeouts[technology] ?: defaultTimeout

    override fun resetTimeouts() = timeouts.clear()

    /**
     * Every NDEF type counts as lockable here, whereas a device answers per tag type.
     */
    override fun canMakeReadOnly(ndefType: Int): Boolean = true

    override fun getMaxTransceiveLength(technology: Int): Int = maxTransceiveLength

    override fun getExtendedLengthApdusSupported(): Boolean = false

    override fun isTagUpToDate(cookie: Long): Boolean = cookie == this.cookie

    private companion object {
        const val HANDLE = 1
        val CODES: Map<Class<out TagTechnology>, Int> = mapOf(
            NfcA::class.java to TagTechnology.NFC_A,
            Ndef::class.java to TagTechnology.NDEF,
            NdefFormatable::class.java to TagTechnology.NDEF_FORMATABLE,
            MifareClassic::class.java to TagTechnology.MIFARE_CLASSIC,
            MifareUltralight::class.java to TagTechnology.MIFARE_ULTRALIGHT
        )
    }
}
