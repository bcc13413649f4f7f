/*
 * Shows an email record; its type's labels come from the entry whose screen is this class.
 */
package com.lorronia.nfcreaderplus.activities

class EmailDataDetailsActivity : RecordDetailsActivity()
