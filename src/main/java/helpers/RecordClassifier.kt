/*
 * Sorts NDEF records, URIs and scanned text into the history's record types and fills
 * RecordDetails through classified. fromNdef dispatches on TNF and record type and sends URI
 * records through fromUri, which fromText also uses, so a tag and a code holding the same URI give
 * the same fields. fromText tries QR keyword forms, then the vCard marker, then URI schemes, and
 * otherwise falls back to plain text. Markers come from string resources and are compared with a
 * lowercased copy of the input.
 */
package helpers

import android.content.Context
import android.net.MailTo
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import models.RecordDetails
import res.StringResources
import wifi.NdefUriPrefixes
import wifi.nfc.WifiNdefCodec
import java.nio.charset.StandardCharsets

/**
 * Turns what a tag or a code holds into one of the history's record types, spelled as the history
 * compares them, with its fields in data1..data7 in the order the history lists label them.
 */
object RecordClassifier {
    const val PLAIN_TEXT = "Plain Text"
    const val LINK = "Link Details"
    const val EMAIL = "Email Details"
    const val PHONE_NUMBER = "Phone Number"
    const val SMS = "SMS Details"
    const val CONTACT = "Contact Details"
    const val ADDRESS = "Address Details"
    const val WIFI = "Wifi Details"
    const val GEO_LOCATION = "Geo Location"
    const val SOCIAL_MEDIA = "Social Media Details"

    class Classified(val recordType: String, val details: RecordDetails)

    /** null for a record of no history type (an empty or unknown one). */
    fun fromNdef(context: Context, record: NdefRecord): Classified? = when (record.tnf) {
        NdefRecord.TNF_WELL_KNOWN -> when {
            record.type.contentEquals(NdefRecord.RTD_TEXT) -> classified(PLAIN_TEXT, decodeText(record.payload))
            // The first payload byte picks a prefix from NdefUriPrefixes, and the remaining bytes
            // are read as UTF-8; a byte with no prefix entry gives null.
            record.type.contentEquals(NdefRecord.RTD_URI) -> NdefUriPrefixes.uriPrefixes[record.payload[0]]?.let {
                fromUri(context, it + String(record.payload, 1, record.payload.size - 1, StandardCharsets.UTF_8))
            }
            else -> null
        }
        /**
         * An absolute-URI record carries its URI in the type field, not the payload.
         */
        NdefRecord.TNF_ABSOLUTE_URI -> fromUri(context, String(record.type, StandardCharsets.UTF_8))
        NdefRecord.TNF_MIME_MEDIA -> {
            val text = String(record.payload, StandardCharsets.UTF_8)
            when {
                // The Wi-Fi MIME type must match exactly. A null configuration gives null, and
                // SSID and key lose surrounding double quotes.
                String(record.type, StandardCharsets.US_ASCII) == WifiNdefCodec.recordType ->
                    WifiNdefCodec.readConfiguration(NdefMessage(record))?.let {
                        @Suppress("deprecation")
                        classified(WIFI, it.SSID.orEmpty().trim('"'), it.preSharedKey.orEmpty().trim('"'))
                    }
                text.lowercase().contains(context.getString(StringResources.mimeValueMarker)) -> vCard(text)
                else -> null
            }
        }
        else -> null
    }

    /** The status byte gives the encoding (bit 7: UTF-16) and the language code's length. */
    private fun decodeText(payload: ByteArray): String {
        val charset = if ((payload[0].toInt() and 0x80) == 0) StandardCharsets.UTF_8 else StandardCharsets.UTF_16
        val languageCodeLength = payload[0].toInt() and 0x3F
        // For example, status byte 0x02 means UTF-8 and a two-byte language code, so the text
        // starts at index 3 and runs for the payload size minus 3 bytes.
        return String(payload, languageCodeLength + 1, payload.size - languageCodeLength - 1, charset)
    }

    fun fromUri(context: Context, uri: String): Classified {
        val lower = uri.lowercase()
        fun marker(id: Int) = context.getString(id)
        return when {
            // The scheme is matched in any case, then rebuilt in the resource's spelling before
            // MailTo.parse. Missing to, subject or body become empty.
            lower.startsWith(marker(StringResources.mailScheme)) ->
                MailTo.parse(marker(StringResources.mailScheme) + uri.substring(marker(StringResources.mailScheme).length))
                    .let { classified(EMAIL, it.to.orEmpty(), it.subject.orEmpty(), it.body.orEmpty()) }
            lower.startsWith(marker(StringResources.telScheme)) ->
                classified(PHONE_NUMBER, "", uri.substring(marker(StringResources.telScheme).length))
            lower.startsWith(marker(StringResources.smsMarker)) -> classified(SMS,
                uri.substring(marker(StringResources.smsMarker).length).substringBefore(marker(StringResources.smsTypeEnd)),
                query(uri, "body"))
            lower.startsWith(marker(StringResources.geoScheme)) -> {
                // The query is dropped before splitting, and a missing longitude becomes empty.
                // For example, the text after the scheme "1.5,2.5?q=x" gives 1.5 and 2.5.
                val coordinates = uri.substring(marker(StringResources.geoScheme).length).substringBefore('?').split(',')
                classified(GEO_LOCATION, coordinates[0], coordinates.getOrElse(1) { "" })
            }
            else -> {
                // A social-media match needs a web link marker at the start and a site's host
                // string anywhere in the URI. The first listed site wins, the stored URI keeps its
                // case, and anything else is a plain link.
                val web = lower.startsWith(marker(StringResources.webLinkMarker)) ||
                    lower.startsWith(marker(StringResources.webLinkAltMarker))
                val sites = listOf(
                    StringResources.profileHostFirst to StringResources.firstSocialSiteName,
                    StringResources.profileHostSecond to StringResources.secondSocialSiteName,
                    StringResources.profileHostThird to StringResources.thirdSocialSiteName
                )
                val site = sites.firstOrNull { web && lower.contains(marker(it.first)) }
                if (site != null) classified(SOCIAL_MEDIA, marker(site.second), uri) else classified(LINK, uri)
            }
        }
    }

    /**
     * A scanned code's text: a URL or mailto:, tel:, sms:, geo: URI as a tag's URI, the MATMSG:,
     * SMSTO:, WIFI: and MECARD: forms of QR codes, a vCard; anything else is plain text.
     */
    fun fromText(context: Context, text: String): Classified {
        val upper = text.uppercase()
        val lower = text.lowercase()
        fun fields(prefix: Int) = meCardFields(text.substring(prefix))
        return when {
            // Keywords are matched on the uppercase copy, and the keyword's length is cut off
            // before fields are parsed: 7 for MATMSG: and MECARD:, 6 for SMSTO:, 5 for WIFI:.
            upper.startsWith("MATMSG:") -> fields(7).let { classified(EMAIL, it["TO"].orEmpty(), it["SUB"].orEmpty(), it["BODY"].orEmpty()) }
            // Only the first colon splits, so "SMSTO:+123:hi:there" gives +123 and "hi:there"; a
            // missing message becomes empty.
            upper.startsWith("SMSTO:") -> text.substring(6).split(':', limit = 2).let { classified(SMS, it[0], it.getOrElse(1) { "" }) }
            upper.startsWith("WIFI:") -> fields(5).let {
                classified(WIFI, it["S"].orEmpty(), it["P"].orEmpty(), it["T"].orEmpty(), it["H"].orEmpty())
            }
            upper.startsWith("MECARD:") -> fields(7).let {
                classified(CONTACT, it["N"].orEmpty(), it["TEL"].orEmpty(), it["EMAIL"].orEmpty(), it["ADR"].orEmpty())
            }
            lower.contains(context.getString(StringResources.mimeValueMarker)) -> vCard(text)
            listOf(StringResources.webLinkMarker, StringResources.webLinkAltMarker, StringResources.mailScheme,
                StringResources.telScheme, StringResources.smsMarker, StringResources.geoScheme)
                .any { lower.startsWith(context.getString(it)) } -> fromUri(context, text)
            else -> classified(PLAIN_TEXT, text)
        }
    }

    /** The KEY:value;KEY:value;; fields of MECARD-like codes; \ escapes ; : , and \ in values. */
    private fun meCardFields(body: String): Map<String, String> =
        body.split(Regex("(?<!\\\\);")).filter { it.contains(':') }.associate {
            it.substringBefore(':').uppercase() to it.substringAfter(':').replace(Regex("\\\\(.)"), "$1")
        }

    /** A query parameter of an opaque URI such as sms:+123?body=hi, decoded; empty when absent. */
    private fun query(uri: String, name: String): String =
        uri.substringAfter('?', "").split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0].equals(name, ignoreCase = true) }?.getOrNull(1)?.let(Uri::decode).orEmpty()

    /** Name, number, email and address of a vCard, by their property names (FN, TEL, EMAIL, ADR). */
    private fun vCard(text: String): Classified {
        // Each line's name is cut at the first ':' and then at any ';' parameter, so
        // "TEL;TYPE=CELL:+1" counts as TEL; the first line with a name wins.
        val properties = text.lines().map { it.substringBefore(':').substringBefore(';').uppercase() to it.substringAfter(':', "") }
        fun property(name: String) = properties.firstOrNull { it.first == name }?.second.orEmpty()
        // Empty ADR parts are dropped and the rest joined with commas, so ";;Main St;Town;;;"
        // gives "Main St, Town".
        val address = property("ADR").split(';').filter { it.isNotBlank() }.joinToString(", ")
        return classified(CONTACT, property("FN").ifEmpty { property("N") }, property("TEL"), property("EMAIL"), address)
    }

    fun classified(recordType: String, vararg data: String) = Classified(recordType, RecordDetails().apply {
        data.getOrNull(0)?.let { data1 = it }
        data.getOrNull(1)?.let { data2 = it }
        data.getOrNull(2)?.let { data3 = it }
        data.getOrNull(3)?.let { data4 = it }
        data.getOrNull(4)?.let { data5 = it }
        data.getOrNull(5)?.let { data6 = it }
        data.getOrNull(6)?.let { data7 = it }
    })
}
