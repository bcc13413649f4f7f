package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class PlainTextDataDetailsActivity : RecordDetailsActivity(
    StringResources.plainTextTitle, DrawableResources.textBackground, StringResources.textLabel
)
