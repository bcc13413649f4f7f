package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class WifiDataDetailsActivity : RecordDetailsActivity(
    StringResources.wifiDetailsTitle, DrawableResources.wifiBackground,
    StringResources.networkNameLabel, StringResources.passwordLabel, StringResources.securityTypeLabel,
    StringResources.hiddenNetworkLabel
)
