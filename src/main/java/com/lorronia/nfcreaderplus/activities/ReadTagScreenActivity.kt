package com.lorronia.nfcreaderplus.activities

class ReadTagScreenActivity : BaseActivity()
