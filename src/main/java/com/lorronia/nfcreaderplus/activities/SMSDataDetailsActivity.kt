/*
 * Shows an SMS record; the record type naming this class supplies its icon and labels.
 */
package com.lorronia.nfcreaderplus.activities

class SMSDataDetailsActivity : RecordDetailsActivity()
