/*
 * Callback for taps on write history rows; plain and long taps each pass the row's
 * WriteHistoryModel and position.
 */
package listeners

import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel

/** Taps on the rows of the write history list. */
interface ItemActionListener {
    fun onItemClick(writeHistoryModel: WriteHistoryModel, position: Int)

    fun onItemLongClick(writeHistoryModel: WriteHistoryModel, position: Int)
}
