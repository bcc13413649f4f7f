package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class AddressDataDetailsActivity : RecordDetailsActivity(
    StringResources.addressDetailsTitle, DrawableResources.addressBackground, StringResources.addressLabel
)
