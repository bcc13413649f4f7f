/*
 * History record with four text fields that default to "None"; isSelected is outside equals,
 * hashCode and copy.
 */
package com.lorronia.nfcreaderplus.datalayers.entities

data class QRHistoryModel(
    var id: Int?,
    var data1: String = "None",
    var data2: String = "None",
    var data3: String = "None",
    var data4: String = "None",
    var recordType: String,
    var date: String,
    var time: String,
) {
    var isSelected = false
}
