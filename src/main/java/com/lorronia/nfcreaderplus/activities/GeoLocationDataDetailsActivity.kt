package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class GeoLocationDataDetailsActivity : RecordDetailsActivity(
    StringResources.geoLocationTitle, DrawableResources.geoLocationBackground,
    StringResources.latitudeLabel, StringResources.longitudeLabel
)
