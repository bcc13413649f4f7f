/*
 * Callback for taps on read history rows; plain and long taps each pass the row's ReadHistoryModel
 * and position.
 */
package listeners

import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel

/** Taps on the rows of the read history list. */
interface ItemSelectionListener {
    fun onItemClick(readHistoryModel: ReadHistoryModel, position: Int)

    fun onItemLongClick(readHistoryModel: ReadHistoryModel, position: Int)
}
