/*
 * Shows a plain text record through RecordDetailsActivity's type lookup by class.
 */
package com.lorronia.nfcreaderplus.activities

class PlainTextDataDetailsActivity : RecordDetailsActivity()
