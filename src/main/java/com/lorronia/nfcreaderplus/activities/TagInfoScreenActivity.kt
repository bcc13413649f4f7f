package com.lorronia.nfcreaderplus.activities

class TagInfoScreenActivity : BaseActivity()
