/*
 * Data holder for one write-history entry; its seven text fields default to "None".
 */
package com.lorronia.nfcreaderplus.datalayers.entities

data class WriteHistoryModel(
    var id: Int?,
    var data1: String = "None",
    var data2: String = "None",
    var data3: String = "None",
    var data4: String = "None",
    var data5: String = "None",
    var data6: String = "None",
    var data7: String = "None",
    var recordType: String,
    var date: String,
    var time: String
) {
    /**
     * Declared in the body, so it is excluded from equals, hashCode and copy.
     */
    var isSelected: Boolean = false
}
