package com.lorronia.nfcreaderplus.activities

class PlainTextDataDetailsActivity : BaseActivity()
