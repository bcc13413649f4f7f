package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class ContactDataDetailsActivity : RecordDetailsActivity(
    StringResources.contactDetailsTitle, DrawableResources.contactBackground,
    StringResources.nameLabel, StringResources.numberLabel, StringResources.contactThirdFieldLabel,
    StringResources.contactLastFieldLabel
)
