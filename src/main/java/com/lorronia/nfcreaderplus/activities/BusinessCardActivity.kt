package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources

class BusinessCardActivity : RecordDetailsActivity(
    StringResources.businessCard, DrawableResources.contactBackground,
    StringResources.nameLabel, StringResources.jobTitleLabel, StringResources.companyLabel, StringResources.phoneLabel,
    StringResources.emailAddressLabel, StringResources.addressLabel, StringResources.websiteLabel
)
