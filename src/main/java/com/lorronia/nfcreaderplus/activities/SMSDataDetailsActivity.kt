package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class SMSDataDetailsActivity : RecordDetailsActivity(
    StringResources.smsDetailsTitle, DrawableResources.smsBackground,
    StringResources.numberLabel, StringResources.messageLabel
)
