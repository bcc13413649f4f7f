/*
 * Wi-Fi details screen that adds nothing to RecordDetailsActivity.
 */
package com.lorronia.nfcreaderplus.activities

class WifiDataDetailsActivity : RecordDetailsActivity()
