/*
 * Seven non-null string slots, each starting empty; Serializable lets the whole object travel as
 * one extra.
 */
package models

import java.io.Serializable

/** The fields of one history record, handed to its details screen as an intent extra. */
class RecordDetails : Serializable {
    var data1: String = ""
    var data2: String = ""
    var data3: String = ""
    var data4: String = ""
    var data5: String = ""
    var data6: String = ""
    var data7: String = ""
}
