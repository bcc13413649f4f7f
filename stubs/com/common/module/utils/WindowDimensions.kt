package com.common.module.utils

import android.content.Context

/** Stand-in for the maker's common module (not published): the window size the module scales by. */
var baseWindowWidth: Int = 0
var baseWindowHeight: Int = 0

fun setBaseWindowDimensions(context: Context) {
    val metrics = context.resources.displayMetrics
    baseWindowWidth = metrics.widthPixels
    baseWindowHeight = metrics.heightPixels
}
