package com.lorronia.nfcreaderplus.activities

class AddressDataDetailsActivity : BaseActivity()
