package com.lorronia.nfcreaderplus.activities

class WriteTagScreenActivity : BaseActivity()
