/*
 * Maps the identifier byte at the start of a URI record's payload to the text placed before the
 * rest of that payload.
 */
package wifi

/** The URI identifier codes of the NFC Forum URI record type: the first payload byte names the prefix. */
object NdefUriPrefixes {
    val uriPrefixes: Map<Byte, String> = listOf(
        "", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
        "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://",
        "ftp://", "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:",
        "sips:", "tftp:", "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://",
        "file://", "urn:epc:id:", "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:",
        "urn:nfc:"
    ).withIndex().associate { it.index.toByte() to it.value }
}
