package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class LinkDataDetailsActivity : RecordDetailsActivity(
    StringResources.linkDetailsTitle, DrawableResources.linkBackground, StringResources.urlLabel
)
