package com.lorronia.nfcreaderplus.activities

class BusinessCardActivity : BaseActivity()
