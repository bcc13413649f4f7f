/*
 * Shows the saved read-history records in a list, lets the user select some of them, and opens a
 * details screen for a record that is tapped. loadHistoryAsync fetches the rows on a background
 * thread, reverses them into the shared records list, and hands that same list to the adapter on
 * the UI thread. Taps and long presses update each model's isSelected flag and selectedCount, and
 * tell the host activity when to show the selection controls and which select-all icon to use.
 * deleteSelected and toggleSelectAll are called from outside and work on that same list and count.
 */
package app.history

import res.StringResources
import helpers.CollectionUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LoadingListBinding
import app.ui.history.ReadHistoryAdapter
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
import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel
import listeners.ItemSelectionListener
import models.RecordDetails
import helpers.IntentKeys

/**
 * Serves as the adapter's ItemSelectionListener, so every tap and long press on a row comes back
 * to onItemClick and onItemLongClick.
 */
class ReadHistoryFragment : Fragment(), ItemSelectionListener {
    lateinit var binding: LoadingListBinding
    /**
     * Set twice: first by newInstance, then again by the cast in onViewCreated. Calls that go
     * through it are skipped while it is null.
     */
    private var hostActivity: TagHistoryScreenActivity? = null

    /**
     * Replaced by the loaded list in loadHistoryAsync. Because the adapter gets this same
     * instance, items removed here disappear from the screen on the next notify call.
     */
    private var records: MutableList<ReadHistoryModel> = ArrayList()

    /**
     * Counts the records whose isSelected is true. Comparing it with records.size decides whether
     * everything is selected, and a value of 0 means the list is not in selection mode.
     */
    var selectedCount: Int = 0
        private set

    private fun initData() {
        // The list is loaded again with nothing selected, so the count starts over too.
        selectedCount = 0
        loadHistoryAsync()
    }

    /**
     * Removes the given models from records, deletes them from the database, and then refreshes
     * the list on the UI thread. When deleteSelected has already removed them, removeAll finds
     * nothing and the list does not change.
     */
    private fun deleteRecords(list: List<ReadHistoryModel>) {
        // Needs the fragment's view to exist. Without it, the !! throws before the thread starts.
        val db = AppDataBase.getInstance(view?.context!!)
        try {
            Thread {
                records.removeAll(list)
                db.ReadHistoryDao().delete(list)
                // If the fragment has no activity by the time the delete finishes, activity is
                // null and the UI refresh is skipped, but the rows are still deleted.
                activity?.runOnUiThread {
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // When the last record is gone, the list is swapped for the empty-state image.
                    if (records.size == 0) {
                        binding.recyclerView.visibility = View.GONE
                        binding.image.visibility = View.VISIBLE
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Must run after onCreateView, since it uses both the view's context and binding. The progress
     * bar stays visible until the UI-thread block hides it in either branch.
     */
    private fun loadHistoryAsync() {
        val db = AppDataBase.getInstance(view?.context!!)
        try {
            Thread {
                records = db.ReadHistoryDao().getAll()
                // The list is shown in reverse DAO order: rows returned as a, b, c are displayed
                // c, b, a.
                CollectionUtils.reverse(records)
                activity?.runOnUiThread {
                    if (records.isNotEmpty()) {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.image.visibility = View.GONE
                        binding.recyclerView.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        // The adapter receives the live records list and this fragment as its
                        // listener. Selection and deletion therefore work on the same objects the
                        // rows display.
                        binding.recyclerView.adapter = ReadHistoryAdapter(requireContext(), records, this)
                    } else {
                        // With no rows, only the empty-state image is shown, and no adapter is
                        // attached, so later adapter?.notify calls do nothing.
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.image.visibility = View.VISIBLE
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setHostActivity(hostActivity: TagHistoryScreenActivity?) {
        this.hostActivity = hostActivity
    }

    /**
     * Chooses a details activity from the record's type string, copies the fields that type uses
     * into a RecordDetails, and starts the activity with the from-history flag set. Scanning on
     * the host is turned off first.
     */
    private fun openRecordDetails(model: ReadHistoryModel) {
        hostActivity?.setScanEnabled(false)

        val type = model.recordType
        // Matching is exact string equality, tried in order. Any type not listed, including one
        // that differs only in case, falls through to the plain-text screen.
        when (type) {
            "Plain Text" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                val intent = Intent(
                    activity,
                    PlainTextDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Link Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                val intent = Intent(
                    activity,
                    LinkDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Phone Number" -> {
                // Phone, geo, SMS and social-media records copy data1 and data2. Email copies
                // three fields, and contact and Wifi copy four.
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                val intent = Intent(
                    activity,
                    PhoneNumberDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Email Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                recordDetails.data3 = model.data3
                val intent = Intent(
                    activity,
                    EmailDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Geo Location" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                val intent = Intent(
                    activity,
                    GeoLocationDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "SMS Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                val intent = Intent(activity, SMSDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Social Media Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                val intent = Intent(
                    activity,
                    SocialMediaDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Contact Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                recordDetails.data3 = model.data3
                recordDetails.data4 = model.data4
                val intent = Intent(
                    activity,
                    ContactDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Address Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                val intent = Intent(
                    activity,
                    AddressDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            "Wifi Details" -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                recordDetails.data3 = model.data3
                recordDetails.data4 = model.data4
                val intent = Intent(activity, WifiDataDetailsActivity::class.java)
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            // Unlike the other branches, this one compares against a localized string resource, so
            // the match depends on the current locale. It is the only branch that copies all seven
            // data fields.
            getString(StringResources.businessCard) -> {
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                recordDetails.data2 = model.data2
                recordDetails.data3 = model.data3
                recordDetails.data4 = model.data4
                recordDetails.data5 = model.data5
                recordDetails.data6 = model.data6
                recordDetails.data7 = model.data7
                val intent = Intent(
                    activity,
                    BusinessCardActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }

            else -> {
                // For an unknown type only data1 is passed on, so any other fields in the record
                // are dropped.
                val recordDetails = RecordDetails()
                recordDetails.data1 = model.data1
                val intent = Intent(
                    activity,
                    PlainTextDataDetailsActivity::class.java
                )
                intent.putExtra(IntentKeys.fromHistoryKey(), true)
                intent.putExtra(IntentKeys.recordDetailsKey(), recordDetails)
                startActivity(intent)
            }
        }
    }

    /**
     * Long press has three cases. With nothing selected it starts selection mode and shows the
     * host's controls. On a selected row it deselects that row. On an unselected row it adds the
     * row to the selection. For example, with 3 records and nothing selected, a long press makes
     * selectedCount 1 and shows the controls, and the select-all icon changes only if there is
     * just one record.
     */
    override fun onItemLongClick(readHistoryModel: ReadHistoryModel, position: Int) {
        if (selectedCount == 0) {
            readHistoryModel.isSelected = true
            selectedCount++

            binding.recyclerView.adapter?.notifyItemChanged(position)
            if (hostActivity != null) {
                hostActivity?.setControlsVisible(true)
            }
            if (selectedCount == records.size) {
                if (hostActivity != null) {
                    hostActivity?.setActionIcon(true)
                }
            }
            binding.recyclerView.adapter?.notifyItemChanged(position)
        } else if (readHistoryModel.isSelected) {
            // Once any row is deselected, not everything is selected, so the icon is reset.
            // Dropping to 0 leaves selection mode and hides the controls.
            readHistoryModel.isSelected = false
            selectedCount--
            if (hostActivity != null) {
                hostActivity!!.setActionIcon(false)
            }
            if (selectedCount == 0 && hostActivity != null) {
                hostActivity!!.setControlsVisible(false)
            }
            binding.recyclerView.adapter?.notifyItemChanged(position)
        } else {
            // Adding the last unselected row makes selectedCount equal records.size, which
            // switches the icon to its all-selected state. For example, with 4 records and 3
            // already selected, this row makes the count 4.
            readHistoryModel.isSelected = true
            selectedCount++
            if (selectedCount == records.size) {
                if (hostActivity != null) {
                    hostActivity?.setActionIcon(true)
                }
            }
            binding.recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * A tap toggles a row only while selection mode is active, meaning selectedCount > 0.
     * Otherwise it opens the record's details.
     */
    override fun onItemClick(readHistoryModel: ReadHistoryModel, position: Int) {
        if (selectedCount > 0) {
            if (readHistoryModel.isSelected) {
                readHistoryModel.isSelected = false
                selectedCount--
                if (hostActivity != null) {
                    hostActivity!!.setActionIcon(false)
                }
                // Leaving selection mode by deselecting the last row hides the controls, the same
                // as in onItemLongClick.
                if (selectedCount == 0 && hostActivity != null) {
                    hostActivity!!.setControlsVisible(false)
                }
                binding.recyclerView.adapter?.notifyItemChanged(position)
            } else {
                readHistoryModel.isSelected = true
                selectedCount++
                if (selectedCount == records.size) {
                    if (hostActivity != null) {
                        hostActivity!!.setActionIcon(true)
                    }
                }
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }
        } else {
            openRecordDetails(readHistoryModel)
        }
    }

    fun clearSelection() {
        // Returns early when the fragment is detached or has no view, because binding is only
        // usable between onCreateView and the view's destruction.
        if (!this.isAdded || view == null) return
        for (m in records) m.isSelected = false
        selectedCount = 0
        // Selection mode ends here, so the host's controls are hidden. The action icon is not
        // changed.
        if (hostActivity != null) hostActivity!!.setControlsVisible(false)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so touching it before this point throws.
        binding = LoadingListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity. It also restores
        // hostActivity when the fragment is recreated without going through newInstance.
        hostActivity = activity as TagHistoryScreenActivity

        // Loading starts here because loadHistoryAsync needs both the view and binding.
        initData()
    }

    /**
     * Collects every selected model, resets the count, removes those models from the list right
     * away, and leaves the database delete and the screen refresh to deleteRecords.
     */
    fun deleteSelected() {
        val toDelete = ArrayList<ReadHistoryModel>()
        for (m in records) if (m.isSelected) toDelete.add(m)
        this.selectedCount = 0

        records.removeAll(toDelete)
        deleteRecords(toDelete)
    }

    /**
     * Returns true when every record is now selected and false when the selection was cleared.
     * With 2 of 5 selected, it selects all 5 and returns true. With 5 of 5, it clears them and
     * returns false. An empty list has count 0, which equals its size of 0, so the call returns
     * false.
     */
    fun toggleSelectAll(): Boolean {
        if (selectedCount != records.size) {
            for (m in records) m.isSelected = true
            selectedCount = records.size
            val adapter = binding.recyclerView.adapter
            if (adapter != null) adapter.notifyDataSetChanged()
            return true
        } else {
            for (m in records) m.isSelected = false
            selectedCount = 0
            val adapter = binding.recyclerView.adapter
            if (adapter != null) adapter.notifyDataSetChanged()
            return false
        }
    }

    companion object {
        /**
         * The arguments bundle stays empty. The host activity is passed by direct assignment,
         * which does not survive recreation; onViewCreated sets it again from activity.
         */
        fun newInstance(activity: TagHistoryScreenActivity): ReadHistoryFragment {
            val fragment = ReadHistoryFragment()
            val args = Bundle()
            fragment.setHostActivity(activity)
            fragment.arguments = args
            return fragment
        }
    }
}
