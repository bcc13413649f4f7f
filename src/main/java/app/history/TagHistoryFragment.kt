/*
 * Lists stored history records, lets the user select several with a long press, and deletes or
 * opens them. onViewCreated takes the hosting TagHistoryScreenActivity and calls reload. reload
 * reads every record on a background thread, reverses the order, and then on the UI thread either
 * attaches an adapter over the shared items list or shows the empty-state image. Taps and long
 * presses flip each record's isSelected flag and keep selectedCount in step, telling the host
 * activity when to show or hide its controls and how to set its action icon. deleteSelected,
 * toggleSelectAll and clearSelection are called from outside and act on the same list and count; a
 * tap with nothing selected opens a details screen chosen by the record's type.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LoadingListBinding
import app.ui.history.QRHistoryAdapter
import com.lorronia.nfcreaderplus.activities.AddressDataDetailsActivity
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
import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel
import helpers.CollectionUtils
import listeners.HistoryItemListener
import models.RecordDetails
import helpers.IntentKeys

/**
 * Deprecation warnings are silenced for the whole class. The fragment is itself the
 * HistoryItemListener handed to QRHistoryAdapter, so the adapter's click callbacks arrive in
 * onItemClick and onItemLongClick here.
 */
@Suppress("deprecation")
class TagHistoryFragment : Fragment(), HistoryItemListener {
    /**
     * Assigned in onCreateView; any method that reads it before then throws, because the property
     * is lateinit.
     */
    lateinit var binding: LoadingListBinding
    /**
     * May be set by newInstance and is set again in onViewCreated; every call through it uses ?.
     * and is skipped while it is null.
     */
    var hostActivity: TagHistoryScreenActivity? = null
    /**
     * Number of items whose isSelected is true. Zero means normal mode, where a tap opens details;
     * above zero, a tap toggles selection instead. It can only be written inside this class.
     */
    var selectedCount: Int = 0
        private set
    /**
     * loadHistory replaces this list as a whole, and the same object is passed to the adapter, so
     * removals made here appear in the rows after a notifyDataSetChanged.
     */
    private var items: MutableList<QRHistoryModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the view unattached to the container, because the fragment manager
        // attaches the returned root itself.
        binding = LoadingListBinding.inflate(
            layoutInflater,
            container, false
        )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment sits in any other activity. loadHistory reads getView(),
        // which is already set by the time onViewCreated runs.
        hostActivity = getActivity() as TagHistoryScreenActivity
        reload()
    }

    private fun reload() {
        // The list is loaded again with nothing selected, so the count starts over too.
        selectedCount = 0
        loadHistory()
    }

    /**
     * Selected items are gathered into a separate list first, so that items is not modified while
     * being iterated. For example, items A (selected), B, C (selected) give a deleted list of [A,
     * C], and items becomes [B].
     */
    fun deleteSelected() {
        val deleted: MutableList<QRHistoryModel> = ArrayList<QRHistoryModel>()
        for (item in items) {
            if (item.isSelected) {
                deleted.add(item)
            }
        }
        selectedCount = 0
        items.removeAll(deleted)
        // The database delete and the UI refresh both happen after this call returns, on the
        // thread started in deleteItems.
        deleteItems(deleted)
    }

    private fun deleteItems(records: MutableList<QRHistoryModel>) {
        // The !! throws NullPointerException if this runs after the fragment's view has been
        // destroyed.
        val context: Context = getView()?.getContext()!!
        val appDatabase = AppDataBase.getInstance(context)
        // The try only covers creating and starting the thread; an exception thrown inside the
        // Runnable is not caught here.
        try {
            // Database work runs off the main thread; the list is refreshed on the UI thread afterwards
            Thread(Runnable {
                items.removeAll(records)
                // The whole list is handed to the DAO in one delete call.
                appDatabase.QRHistoryDao().delete(records)
                // activity?. skips the UI update entirely if the fragment is no longer attached by
                // the time the delete finishes.
                activity?.runOnUiThread(Runnable {
                    if (binding.recyclerView.getAdapter() != null) {
                        binding.recyclerView.getAdapter()!!.notifyDataSetChanged()
                    }
                    // Once the last record is gone, the list is hidden and the empty-state image
                    // shown; the progress bar keeps whatever state loadHistory gave it.
                    if (items.size == 0) {
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.image.setVisibility(View.VISIBLE)
                    }
                })
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If every item is already selected, this clears them all and returns false; otherwise it
     * selects them all and returns true. For example, with 3 items and 1 selected, all three
     * become selected, the count becomes 3 and the result is true; a second call clears all of
     * them, sets the count to 0 and returns false. With an empty list, 0 == 0 sends it down the
     * clearing branch, so it returns false. Host controls and the action icon are left to the
     * caller.
     */
    fun toggleSelectAll(): Boolean {
        var isSelected: Boolean = false
        if (selectedCount == items.size) {
            for (item in items) {
                item.isSelected = false
            }
            selectedCount = 0
        } else {
            isSelected = true

            for (item in items) {
                item.isSelected = true
            }
            selectedCount = items.size
        }
        // The whole list is redrawn because every row may have changed.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter()!!.notifyDataSetChanged()
        }
        return isSelected
    }

    fun clearSelection() {
        // Returns early when the fragment is detached or has no view, since binding and the
        // recycler are unusable then.
        if (!isAdded || view == null) {
            return
        }
        for (item in items) {
            item.isSelected = false
        }
        selectedCount = 0
        // Hiding the host controls here ends selection mode on the host side as well as in the
        // list.
        hostActivity?.setControlsVisible(false)
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter()!!.notifyDataSetChanged()
        }
    }

    private fun loadHistory() {
        val context: Context = getView()?.getContext()!!
        val appDatabase = AppDataBase.getInstance(context)
        try {
            Thread(Runnable {
                // items is reassigned on the background thread, and the UI Runnable posted below
                // reads the new list.
                items = appDatabase.QRHistoryDao().getAll()
                // Reversed so that the last record returned by getAll is shown first.
                CollectionUtils.reverse(items)
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (!items.isEmpty()) {
                            binding.progressBar.setVisibility(View.GONE)
                            binding.recyclerView.setVisibility(View.VISIBLE)
                            binding.image.setVisibility(View.GONE)

                            // A new layout manager and a new adapter are set on every load,
                            // replacing any earlier adapter together with the list it held.
                            binding.recyclerView.setLayoutManager(
                                LinearLayoutManager(
                                    getContext(),
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            )
                            // The adapter shares this items list and reports clicks back to this
                            // fragment.
                            binding.recyclerView.setAdapter(
                                QRHistoryAdapter(
                                    requireContext(), items, this@TagHistoryFragment
                                )
                            )
                        } else {
                            // Empty history: the spinner stops and only the empty-state image
                            // stays visible.
                            binding.progressBar.setVisibility(View.GONE)
                            binding.recyclerView.setVisibility(View.GONE)
                            binding.image.setVisibility(View.VISIBLE)
                        }
                    }
                })
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In selection mode a tap toggles the item. For example, with 2 of 3 selected, tapping an
     * unselected item raises the count to 3, which equals items.size, so the host shows its
     * all-selected icon. Tapping a selected item lowers the count and clears that icon, and at 0
     * the controls hide, so the next tap opens details.
     */
    override fun onItemClick(qrHistoryModel: QRHistoryModel, position: Int) {
        if (this.selectedCount > 0) {
            if (qrHistoryModel.isSelected) {
                qrHistoryModel.isSelected = false
                this.selectedCount--
                hostActivity?.setActionIcon(false)
                if (this.selectedCount == 0) {
                    hostActivity?.setControlsVisible(false)
                }
            } else {
                qrHistoryModel.isSelected = true
                this.selectedCount++
                if (this.selectedCount == items.size) {
                    hostActivity?.setActionIcon(true)
                }
            }
            // Only the tapped row is redrawn.
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter()!!
                    .notifyItemChanged(position)
            }
        } else {
            openDetails(qrHistoryModel)
        }
    }

    /**
     * With nothing selected, a long press starts selection mode with this item and shows the host
     * controls. In a one-item list the count then equals the size, so the all-selected icon is set
     * at once. Once selection mode is active, a long press toggles the item the same way
     * onItemClick does.
     */
    override fun onItemLongClick(qrHistoryModel: QRHistoryModel, position: Int) {
        if (this.selectedCount == 0) {
            qrHistoryModel.isSelected = true
            this.selectedCount++
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter()!!
                    .notifyItemChanged(position)
            }
            hostActivity?.setControlsVisible(true)
            if (this.selectedCount == items.size) {
                hostActivity?.setActionIcon(true)
            }
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter()!!
                    .notifyItemChanged(position)
            }
        } else {
            if (qrHistoryModel.isSelected) {
                qrHistoryModel.isSelected = false
                this.selectedCount--
                hostActivity?.setActionIcon(false)
                if (this.selectedCount == 0) {
                    hostActivity?.setControlsVisible(false)
                }
            } else {
                qrHistoryModel.isSelected = true
                this.selectedCount++
                if (this.selectedCount == items.size) {
                    hostActivity?.setActionIcon(true)
                }
            }
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter()!!
                    .notifyItemChanged(position)
            }
        }
    }

    /**
     * Scanning on the host is turned off first. The record's type string then chooses the details
     * activity and how many of data1 to data4 are copied; for example, "Link Details" copies only
     * data1, while "Wifi Details" copies all four. Every intent carries fromHistoryKey set to true
     * plus the RecordDetails.
     */
    private fun openDetails(qrModel: QRHistoryModel) {
        val details: RecordDetails
        val intent: Intent
        hostActivity?.setScanEnabled(false)
        // The when compares whole strings with equals, so a type that differs only in case or
        // spacing falls through to the else branch.
        when (qrModel.recordType) {
            "Contact Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                details.data3 = qrModel.data3
                details.data4 = qrModel.data4
                intent = Intent(getActivity(), ContactDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Email Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                details.data3 = qrModel.data3
                intent = Intent(getActivity(), EmailDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Link Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                intent = Intent(getActivity(), LinkDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Social Media Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                intent = Intent(getActivity(), SocialMediaDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Wifi Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                details.data3 = qrModel.data3
                details.data4 = qrModel.data4
                intent = Intent(getActivity(), WifiDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Geo Location" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                intent = Intent(getActivity(), GeoLocationDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Address Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                intent = Intent(getActivity(), AddressDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Phone Number" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                intent = Intent(getActivity(), PhoneNumberDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "SMS Details" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                details.data2 = qrModel.data2
                intent = Intent(getActivity(), SMSDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            "Plain Text" -> {
                details = RecordDetails()
                details.data1 = qrModel.data1
                intent = Intent(getActivity(), PlainTextDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }

            // Unrecognised record types are shown as plain text
            else -> {
                details = RecordDetails()
                // Only data1 is carried over, so any other fields of such a record are not shown.
                details.data1 = qrModel.data1
                intent = Intent(getActivity(), PlainTextDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), details)
                startActivity(intent)
            }
        }
    }

    /**
     * newInstance sets hostActivity directly and gives the fragment an empty arguments bundle. The
     * host is not stored in that bundle, so a fragment the system recreates gets its host only
     * from onViewCreated.
     */
    companion object Factory {
        fun newInstance(tagHistoryScreenActivity: TagHistoryScreenActivity): TagHistoryFragment {
            val fragment = TagHistoryFragment()
            val args = Bundle()
            fragment.hostActivity = tagHistoryScreenActivity
            fragment.arguments = args
            return fragment
        }
    }
}
