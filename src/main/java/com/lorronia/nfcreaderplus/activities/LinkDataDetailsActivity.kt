/*
 * Shows a link record; its icon, title and labels come from the matching type.
 */
package com.lorronia.nfcreaderplus.activities

class LinkDataDetailsActivity : RecordDetailsActivity()
