package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class EmailDataDetailsActivity : RecordDetailsActivity(
    StringResources.emailDetailsTitle, DrawableResources.emailBackground,
    StringResources.emailAddressLabel, StringResources.emailSubjectLabel, StringResources.emailBodyLabel
)
