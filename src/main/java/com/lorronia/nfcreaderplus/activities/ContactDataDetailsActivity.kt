/*
 * Shows a contact record; the record type naming this class supplies its labels.
 */
package com.lorronia.nfcreaderplus.activities

class ContactDataDetailsActivity : RecordDetailsActivity()
