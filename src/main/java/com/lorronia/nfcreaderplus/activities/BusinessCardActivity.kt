/*
 * Shows a business card record through RecordDetailsActivity, which matches this class to its
 * type.
 */
package com.lorronia.nfcreaderplus.activities

class BusinessCardActivity : RecordDetailsActivity()
