/*
 * Delegates row creation and binding to an inner ReadHistoryAdapter. That adapter reads a live
 * list view over lstWriteData, not a copy, so items added or reselected in the write list show on
 * the next bind. Clicks come back as a position and are forwarded with the write record at that
 * position. This adapter alone faces the RecyclerView, and its count comes from lstWriteData.
 */
package app.ui.history

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel
import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel
import listeners.ItemActionListener
import listeners.ItemSelectionListener

/**
 * Write-history list. A written record has the same fields as a read one, so each row is drawn by
 * ReadHistoryAdapter from a view of the write record; taps reach the listener with the write
 * record itself.
 */
class WriteHistoryAdapter(
    context: Context,
    private val lstWriteData: List<WriteHistoryModel>,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<ReadHistoryAdapter.ReadHistoryViewHolder>() {

    /**
     * rows is only used as a row factory: its onCreateViewHolder and onBindViewHolder are called
     * from here, and it is never set on a list.
     */
    private val rows = ReadHistoryAdapter(context, object : AbstractList<ReadHistoryModel>() {
        override val size: Int get() = lstWriteData.size

        // Each get builds a fresh ReadHistoryModel, so setting isSelected on the returned object
        // never reaches the write record. Selection must be changed on the WriteHistoryModel, and
        // it is copied across here on every bind.
        override fun get(index: Int): ReadHistoryModel = lstWriteData[index].let {
            ReadHistoryModel(
                it.id, it.data1, it.data2, it.data3, it.data4, it.data5, it.data6, it.data7,
                it.recordType, it.date, it.time
            ).apply { isSelected = it.isSelected }
        }
    }, object : ItemSelectionListener {
        // The readHistoryModel argument is only the temporary copy, so it is dropped. The write
        // record at the same position is sent instead, which needs position to still index
        // lstWriteData.
        override fun onItemClick(readHistoryModel: ReadHistoryModel, position: Int) {
            listener.onItemClick(lstWriteData[position], position)
        }

        override fun onItemLongClick(readHistoryModel: ReadHistoryModel, position: Int) {
            listener.onItemLongClick(lstWriteData[position], position)
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ReadHistoryAdapter.ReadHistoryViewHolder, position: Int) {
        rows.onBindViewHolder(holder, position)
    }

    /**
     * Counts lstWriteData directly, the same size the inner view list reports, so both adapters
     * agree on positions.
     */
    override fun getItemCount(): Int = lstWriteData.size
}
