/*
 * Shows the saved write-history records in a list, opens a details screen for a tapped record, and
 * lets the user select records and delete them. Loading and deleting each run on a new plain
 * thread that talks to the database and then posts back to the UI thread to refresh the adapter
 * and toggle between the list and the empty-state image. The adapter is built on the same
 * historyList object that the selection code and the worker threads use, so changes to that list
 * show up after a notify call. The selectedCount field tracks how many records are selected, and
 * the host activity is kept in step through setControlsVisible and setActionIcon.
 */
package app.history

import helpers.CollectionUtils

import res.StringResources

import app.ui.history.WriteHistoryAdapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.LoadingListBinding

import com.lorronia.nfcreaderplus.activities.AddressDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.BusinessCardActivity
import com.lorronia.nfcreaderplus.activities.ContactDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.EmailDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.GeoLocationDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.LinkDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.PhoneNumberDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.PlainTextDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.SMSDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.SocialMediaDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.TagHistoryScreenActivity
import com.lorronia.nfcreaderplus.activities.WifiDataDetailsActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel

import listeners.ItemActionListener
import models.RecordDetails
import helpers.IntentKeys

/**
 * Acts as the adapter's ItemActionListener, so every tap and long press on a row arrives here and
 * is handled according to the current selection count.
 */
class WriteHistoryFragment : Fragment(), ItemActionListener {
    /**
     * Assigned in onCreateView; any method that touches binding before then, or after the view is
     * gone, fails on the lateinit access.
     */
    lateinit var binding: LoadingListBinding
    /**
     * Replaced wholesale by fetchHistory on each load, so an adapter created earlier keeps
     * pointing at the old list object.
     */
    private var historyList = mutableListOf<WriteHistoryModel>()
    /**
     * Host screen that owns the selection controls; each use below checks it for null first.
     */
    private var historyActivity: TagHistoryScreenActivity? = null

    /**
     * This equals the number of records in historyList with isSelected set. Any value above
     * 0 means selection mode, where taps toggle items instead of opening them.
     */
    var selectedCount = 0
        private set

    companion object {
        /**
         * The activity reference set here is overwritten in onViewCreated from getActivity(), so
         * the fragment still gets a host when the system recreates it without going through this
         * factory.
         */
        fun newInstance(tagHistoryScreenActivity: TagHistoryScreenActivity): WriteHistoryFragment {
            val fragment = WriteHistoryFragment()
            val args = Bundle()
            fragment.setHistoryActivity(tagHistoryScreenActivity)
            fragment.setArguments(args)
            return fragment
        }

    }

    fun setHistoryActivity(activity: TagHistoryScreenActivity?) {
        this.historyActivity = activity
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadingListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        historyActivity = getActivity() as TagHistoryScreenActivity
        reload()
    }

    private fun reload() {
        // The list is loaded again with nothing selected, so the count starts over too.
        selectedCount = 0
        loadHistory()
    }

    /**
     * Removes the selected records from the in-memory list at once, so the adapter loses them on
     * its next refresh, then deletes them from the database on a worker thread. The host controls
     * are not hidden here.
     */
    fun deleteSelected() {
        val selectedItems: MutableList<WriteHistoryModel> = ArrayList()
        for (record in historyList) {
            if (record.isSelected) {
                selectedItems.add(record)
            }
        }

        selectedCount = 0

        historyList.removeAll(selectedItems)
        deleteRecords(selectedItems)
    }

    /**
     * Returns true when it has just selected every record and false when it has cleared them. With
     * 5 records and 2 selected, all 5 become selected and the result is true; with 5 of 5
     * selected, all are cleared and the result is false. An empty list gives 0 == 0, so it takes
     * the clearing branch and returns false.
     */
    fun toggleSelectAll(): Boolean {
        if (selectedCount != historyList.size) {
            for (record in historyList) {
                record.isSelected = true
            }
            selectedCount = historyList.size
            val adapter = binding.recyclerView.getAdapter()
            adapter?.notifyDataSetChanged()
            return true
        } else {
            for (record in historyList) {
                record.isSelected = false
            }
            selectedCount = 0
            val adapter = binding.recyclerView.getAdapter()
            adapter?.notifyDataSetChanged()
            return false
        }
    }

    fun clearSelection() {
        // Skips the work when the fragment is detached or has no view, because the adapter is
        // reached through binding.
        if (!isAdded || view == null) return

        for (record in historyList) {
            record.isSelected = false
        }
        selectedCount = 0

        if (historyActivity != null) {
            historyActivity!!.setControlsVisible(false)
        }

        val adapter = binding.recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    private fun deleteRecords(selectedItems: List<WriteHistoryModel>) {
        // If the view is null, the !! throws before any thread starts; the catch below only covers
        // creating and starting the thread.
        val database = AppDataBase.getInstance(view?.context!!)

        try {
            val deleteThread = Thread { deleteInBackground(selectedItems, database) }
            deleteThread.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    // Runs on a worker thread; the list is refreshed on the UI thread afterwards
    private fun deleteInBackground(items: List<WriteHistoryModel>, db: AppDataBase) {
        // Called through deleteSelected, the items have already left historyList, so this removal
        // finds nothing and only the DAO delete changes state.
        historyList.removeAll(items)
        db.WriteHistoryDao().delete(items)

        // If the fragment is no longer attached, activity is null and the UI refresh is skipped.
        activity?.runOnUiThread { updateAfterDelete() }
    }

    /**
     * Only switches to the empty image and never back, because on this path the list can only
     * shrink.
     */
    private fun updateAfterDelete() {
        val adapter = binding.recyclerView.adapter
        adapter?.notifyDataSetChanged()

        if (historyList.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
        }
    }

    private fun loadHistory() {
        // Same null rule as deleteRecords: a missing view makes the !! throw on the calling
        // thread.
        val dbHelper = AppDataBase.getInstance(view?.context!!)

        try {
            val loadThread = Thread { fetchHistory(dbHelper) }
            loadThread.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun fetchHistory(db: AppDataBase) {
        // The DAO result becomes the new shared list; selections made on the previous list object
        // are dropped together with it.
        historyList = db.WriteHistoryDao().getAll()

        // Reverses the DAO order in place, so the last row returned is shown first.
        CollectionUtils.reverse(historyList)

        activity?.runOnUiThread { showHistory() }
    }

    /**
     * The progress bar is hidden in both branches; the non-empty branch installs a new layout
     * manager and adapter on every load.
     */
    private fun showHistory() {
        if (historyList.isNotEmpty()) {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.image.visibility = View.GONE

            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter receives this exact list and this fragment as its listener, which is why
            // in-place edits and notify calls elsewhere are enough to update the rows.
            binding.recyclerView.adapter = WriteHistoryAdapter(requireContext(), historyList, this)
        } else {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
        }
    }

    /**
     * While any record is selected, a tap toggles that record and no screen opens. The action icon
     * is set only when every record becomes selected and is always reset on a deselect. With 3
     * records and 2 selected, tapping the third makes 3 == size and sets the icon to true.
     * Dropping to 0 hides the controls and leaves selection mode, so the next tap opens details.
     */
    override fun onItemClick(writeHistoryModel: WriteHistoryModel, position: Int) {
        if (selectedCount > 0) {
            if (writeHistoryModel.isSelected) {
                writeHistoryModel.isSelected = false
                selectedCount--
                if (historyActivity != null) {
                    historyActivity!!.setActionIcon(false)
                }
                if (selectedCount == 0) {
                    if (historyActivity != null) {
                        historyActivity!!.setControlsVisible(false)
                    }
                }
            } else {
                writeHistoryModel.isSelected = true
                selectedCount++
                if (selectedCount == historyList.size) {
                    if (historyActivity != null) {
                        historyActivity!!.setActionIcon(true)
                    }
                }
            }

            val adapter = binding.recyclerView.adapter
            // Only the tapped row is redrawn, since only its isSelected flag changed.
            adapter?.notifyItemChanged(position)
        } else {
            openRecordDetails(writeHistoryModel)
        }
    }

    /**
     * With nothing selected, a long press starts selection mode with this record and shows the
     * host controls. With a single record, 1 == size, so the action icon is also set to true. Once
     * selection mode is on, a long press toggles the record just as a tap does.
     */
    override fun onItemLongClick(writeHistoryModel: WriteHistoryModel, position: Int) {
        if (selectedCount == 0) {
            writeHistoryModel.isSelected = true
            selectedCount++

            val adapter = binding.recyclerView.adapter
            adapter?.notifyItemChanged(position)

            if (historyActivity != null) {
                historyActivity!!.setControlsVisible(true)
            }

            if (selectedCount == historyList.size) {
                if (historyActivity != null) {
                    historyActivity!!.setActionIcon(true)
                }
            }

            // The same position was already notified a few lines above; the second call redraws
            // that row again.
            adapter?.notifyItemChanged(position)
        } else {
            if (writeHistoryModel.isSelected) {
                writeHistoryModel.isSelected = false
                selectedCount--
                if (historyActivity != null) {
                    historyActivity!!.setActionIcon(false)
                }
                if (selectedCount == 0) {
                    if (historyActivity != null) {
                        historyActivity!!.setControlsVisible(false)
                    }
                }
            } else {
                writeHistoryModel.isSelected = true
                selectedCount++
                if (selectedCount == historyList.size) {
                    if (historyActivity != null) {
                        historyActivity!!.setActionIcon(true)
                    }
                }
            }

            val adapter = binding.recyclerView.adapter
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Scanning on the host is switched off before the details screen starts. Each branch copies
     * only the data fields that its record type uses into a fresh RecordDetails and passes it
     * along with the from-history flag.
     */
    private fun openRecordDetails(model: WriteHistoryModel) {
        if (historyActivity != null) {
            historyActivity!!.setScanEnabled(false)
        }

        val type = model.recordType

        // Matching is by exact label text, so a stored type with different spelling or case falls
        // through to the plain-text screen.
        when (type) {
            "Plain Text" -> {
                val record = RecordDetails()
                record.data1 = model.data1

                val i = Intent(getActivity(), PlainTextDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Link Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1

                val i = Intent(getActivity(), LinkDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Phone Number" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2

                val i = Intent(getActivity(), PhoneNumberDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Email Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2
                record.data3 = model.data3

                val i = Intent(getActivity(), EmailDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Geo Location" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2

                val i = Intent(getActivity(), GeoLocationDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "SMS Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2

                val i = Intent(getActivity(), SMSDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Social Media Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2

                val i = Intent(getActivity(), SocialMediaDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Contact Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2
                record.data3 = model.data3
                record.data4 = model.data4

                val i = Intent(getActivity(), ContactDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Address Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1

                val i = Intent(getActivity(), AddressDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            "Wifi Details" -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2
                record.data3 = model.data3
                record.data4 = model.data4

                val i = Intent(getActivity(), WifiDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            // Unlike the other labels, this one comes from a string resource that is read each
            // time, so it matches the current locale's text. A stored label in another language
            // falls through to else. This is the only branch that copies seven fields.
            this.getString(StringResources.businessCard) -> {
                val record = RecordDetails()
                record.data1 = model.data1
                record.data2 = model.data2
                record.data3 = model.data3
                record.data4 = model.data4
                record.data5 = model.data5
                record.data6 = model.data6
                record.data7 = model.data7

                val i = Intent(getActivity(), BusinessCardActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }

            else -> {
                val record = RecordDetails()
                record.data1 = model.data1

                val i = Intent(getActivity(), PlainTextDataDetailsActivity::class.java)
                i.putExtra(IntentKeys.fromHistoryKey(), true)
                i.putExtra(IntentKeys.recordDetailsKey(), record)
                startActivity(i)
            }
        }
    }
}
