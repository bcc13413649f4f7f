package com.lorronia.nfcreaderplus.activities

class SocialMediaDataDetailsActivity : BaseActivity()
