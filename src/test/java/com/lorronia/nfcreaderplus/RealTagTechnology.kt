package com.lorronia.nfcreaderplus

import org.robolectric.annotation.Implements

/**
 * Robolectric's own shadow of the tag technologies fakes connect() and close() without asking the
 * tag. This empty shadow, set in robolectric.properties, takes its place, so Ndef, NdefFormatable
 * and the Mifare classes run their real code against the tag stand-in (stubs/nfc/standin).
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
class RealTagTechnology
