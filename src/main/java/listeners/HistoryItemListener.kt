/*
 * Callback for taps on QR history rows; both kinds pass the row's QRHistoryModel and its position.
 */
package listeners

import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel

/** Taps on the rows of the QR history list. */
interface HistoryItemListener {
    fun onItemClick(qrHistoryModel: QRHistoryModel, position: Int)

    fun onItemLongClick(qrHistoryModel: QRHistoryModel, position: Int)
}
