package com.lorronia.nfcreaderplus.activities

class QRCodeScreenActivity : BaseActivity()
