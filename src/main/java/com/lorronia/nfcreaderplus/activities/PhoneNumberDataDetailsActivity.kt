/*
 * Shows a phone number record; the type whose screen is this class gives its labels.
 */
package com.lorronia.nfcreaderplus.activities

class PhoneNumberDataDetailsActivity : RecordDetailsActivity()
