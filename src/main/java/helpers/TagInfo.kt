/*
 * Fills the tag views of the copy layout from a Tag. The id is shown as separated hex bytes, then
 * one pass over the tag's technology list appends names to the technologies view and sets timeout,
 * tag type and maximum transceive length. Only Mifare Classic and Mifare Ultralight set timeout
 * and transceive length, so for other tags those views keep their earlier text.
 */
package helpers

import android.content.Context
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import app.ui.binding.ActivityCopyTagBinding
import res.StringResources

/** What the Tag API tells of a tag, shown on the tag views of the copy screen's layout (copy and tag info screens). */
object TagInfo {
    /**
     * An extension on Context so getString can resolve separators and units; callers bring it into
     * scope with with(TagInfo).
     */
    fun Context.displayTagInfo(binding: ActivityCopyTagBinding, tag: Tag) {
        val id: ByteArray = tag.id
        val sb = StringBuilder()
        for (i in id.indices) {
            // Each id byte is printed as two uppercase hex digits, with a separator between bytes
            // only. Bytes 0x04 and 0xA1 give "04", separator, "A1".
            sb.append(String.format("%02X", id[i]))
            if (i != id.size - 1) sb.append(getString(StringResources.separator))
        }
        binding.serialNumber.text = sb.toString()

        // Cleared first because the loop only appends.
        binding.technologies.text = ""
        val techList = tag.techList
        // A later technology overwrites fields set by an earlier one. Ndef's type replaces a
        // Mifare type when both are listed.
        for (i in techList.indices) {
            if (techList[i] == MifareClassic::class.java.name) {
                // Mifare names end with the list separator but the Ndef and NdefFormatable names
                // do not, so Ultralight followed by Ndef reads as the two names with one separator
                // between them.
                binding.technologies.append(getString(StringResources.mifareClassicName) + getString(StringResources.listSeparator))
                val mifareClassicTag = MifareClassic.get(tag)

                binding.timeout.text =
                    mifareClassicTag!!.timeout.toString() + getString(StringResources.timeoutUnit)
                binding.tagType.text = mifareClassicTag.type.toString()
                // The transceive length gets a space before its unit, while the timeout gets none.
                binding.maxTransceiveLength.text = mifareClassicTag.maxTransceiveLength
                    .toString() + " " + getString(StringResources.bytesUnit)
            } else if (techList[i] == MifareUltralight::class.java.name) {
                val mifareUltralightTag = MifareUltralight.get(tag)
                binding.technologies.append(getString(StringResources.mifareUltralightName) + getString(StringResources.listSeparator))

                binding.timeout.text =
                    mifareUltralightTag!!.timeout.toString() + getString(StringResources.timeoutUnit)
                binding.tagType.text = mifareUltralightTag.type.toString()
                binding.maxTransceiveLength.text =
                    mifareUltralightTag.maxTransceiveLength.toString() + " " + getString(StringResources.bytesUnit)
            } else if (techList[i] == Ndef::class.java.name) {
                binding.technologies.append(getString(StringResources.ndefName))
                val ndef = Ndef.get(tag)
                binding.tagType.text = ndef.type
            } else if (techList[i] == NdefFormatable::class.java.name) {
                binding.technologies.append(getString(StringResources.ndefFormatableName))
            }
        }
    }
}
