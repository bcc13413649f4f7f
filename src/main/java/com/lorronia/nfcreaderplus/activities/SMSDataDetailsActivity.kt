package com.lorronia.nfcreaderplus.activities

class SMSDataDetailsActivity : BaseActivity()
