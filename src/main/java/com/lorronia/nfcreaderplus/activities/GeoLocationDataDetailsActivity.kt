/*
 * Shows a location record; RecordDetailsActivity finds its type by this class.
 */
package com.lorronia.nfcreaderplus.activities

class GeoLocationDataDetailsActivity : RecordDetailsActivity()
