package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class PhoneNumberDataDetailsActivity : RecordDetailsActivity(
    StringResources.phoneNumberTitle, DrawableResources.phoneBackground,
    StringResources.nameLabel, StringResources.numberLabel
)
