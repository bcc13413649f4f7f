/*
 * Shows an address record; RecordDetailsActivity picks the record type whose screen is this class.
 */
package com.lorronia.nfcreaderplus.activities

class AddressDataDetailsActivity : RecordDetailsActivity()
