/*
 * Renders a list of read history records into rows of the same history item layout, recognising
 * the same recordType strings with the same icons and titles. All per-type binding is written
 * inline in one when block inside onBindViewHolder, and some types label or show fields
 * differently from the QR history adapter: SMS and contact rows use numberLabel and nameLabel, and
 * Wi-Fi rows show only network name and password. Every branch sets the icon, title, all four
 * detail lines' visibility, time and date, so a recycled row is fully overwritten. The selection
 * flag and click handling go through an ItemSelectionListener.
 */
package app.ui.history

import res.DrawableResources
import res.StringResources
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryItemBinding
import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel
import listeners.ItemSelectionListener

/**
 * The context inflates rows and is passed into each holder, where every string and drawable is
 * resolved against it and its theme.
 */
class ReadHistoryAdapter(private val context: Context, private val lstReadData: List<ReadHistoryModel>, private val listener: ItemSelectionListener) : RecyclerView.Adapter<ReadHistoryAdapter.ReadHistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadHistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent supplies the
        // layout params.
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReadHistoryViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: ReadHistoryViewHolder, position: Int) {
        // position must be below lstReadData.size, the value getItemCount returns.
        val currentItem = lstReadData[position]

        // Exact, case-sensitive string match; any value not listed, including different casing or
        // trailing spaces, reaches the else branch.
        when (currentItem.recordType) {
            "Plain Text" -> {
                // Plain text uses one detail line, data1 under the text label.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.textBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.plainTextTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.textLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                // Hidden explicitly because the holder may be recycled from a row that showed more
                // lines.
                holder.binding.secondDetailText.visibility = View.GONE
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Link Details" -> {
                // Link rows show data1 under the URL label, with the link icon and title.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.linkBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.linkDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.urlLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.GONE
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Email Details" -> {
                // Email rows use three lines: data1 address, data2 subject, data3 body.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.emailBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.emailDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.emailAddressLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.emailSubjectLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.VISIBLE
                holder.binding.thirdDetailText.text = holder.context.getString(StringResources.emailBodyLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data3
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Phone Number" -> {
                // Phone rows show data1 as the name and data2 as the number.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.phoneBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.phoneNumberTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.nameLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.numberLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "SMS Details" -> {
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.smsBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.smsDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // SMS rows put data1 under numberLabel; the QR history adapter uses phoneLabel for
                // the same line.
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.numberLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                // data2 is the message text, shown in full with no truncation applied here.
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.messageLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Contact Details" -> {
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.contactBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.contactDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // Contact rows label data1 with nameLabel and data2 with numberLabel, unlike the
                // contact-specific labels in the QR history adapter.
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.nameLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.numberLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.VISIBLE
                holder.binding.thirdDetailText.text = holder.context.getString(StringResources.contactEmailLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data3
                // The fourth line is shown only for contact rows in this adapter.
                holder.binding.fourthDetailText.visibility = View.VISIBLE
                holder.binding.fourthDetailText.text = holder.context.getString(StringResources.contactAddressLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data4
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Address Details" -> {
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.addressBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.addressDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // Address rows show a single line, data1 under the address label.
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.addressLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.GONE
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Wifi Details" -> {
                // Wi-Fi rows here show two lines, data1 network name and data2 password; data3 and
                // data4 are not displayed.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.wifiBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.wifiDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.networkNameLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                // The password in data2 is shown as stored text.
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.passwordLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Geo Location" -> {
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.geoLocationBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.geoLocationTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // Latitude and longitude are data1 and data2 as stored strings, unformatted.
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.latitudeLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.VISIBLE
                holder.binding.secondDetailText.text = holder.context.getString(StringResources.longitudeLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data2
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            "Social Media Details" -> {
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.socialMediaBackground, holder.context.theme)
                holder.binding.recordTypeText.text = holder.context.getString(StringResources.socialMediaDetailsTitle)
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // data2 is what is displayed; data1 only selects the prefix.
                val url = currentItem.data2
                val websiteName = currentItem.data1

                // Prefix the URL with the label of the matching site; any other site shows the bare URL
                when {
                    // Case-sensitive substring tests in order, first match wins; the prefix is
                    // joined directly to the URL with no labelSeparator, and a data1 matching none
                    // of the three names shows the bare URL.
                    websiteName.contains(holder.context.getString(StringResources.firstSocialSiteName)) -> holder.binding.firstDetailText.text = holder.context.getString(StringResources.firstSocialSitePrefix) + url
                    websiteName.contains(holder.context.getString(StringResources.secondSocialSiteName)) -> holder.binding.firstDetailText.text = holder.context.getString(StringResources.secondSocialSitePrefix) + url
                    websiteName.contains(holder.context.getString(StringResources.thirdSocialSiteName)) -> holder.binding.firstDetailText.text = holder.context.getString(StringResources.thirdSocialSitePrefix) + url
                    else -> holder.binding.firstDetailText.text = url
                }

                holder.binding.secondDetailText.visibility = View.GONE
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }

            else -> {
                // Unknown types reuse the text icon and show the raw recordType as the title, so a
                // new type still renders a readable row.
                holder.binding.recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.textBackground, holder.context.theme)
                holder.binding.recordTypeText.text = currentItem.recordType
                holder.binding.firstDetailText.visibility = View.VISIBLE
                // With data1 = "abc" this line reads textLabel + labelSeparator + "abc"; an empty
                // data1 leaves only the label and separator.
                holder.binding.firstDetailText.text = holder.context.getString(StringResources.textLabel) + holder.context.getString(StringResources.labelSeparator) + currentItem.data1
                holder.binding.secondDetailText.visibility = View.GONE
                holder.binding.thirdDetailText.visibility = View.GONE
                holder.binding.fourthDetailText.visibility = View.GONE
                holder.binding.timeText.text = currentItem.time
                holder.binding.dateText.text = currentItem.date
            }
        }
        // Reapplied on each bind so the row reflects this item's selection flag, not that of the
        // item the holder showed before.
        holder.binding.root.isSelected = currentItem.isSelected
        holder.binding.root.setOnClickListener {
            // The lambda captures this bind's position and looks the item up again when clicked.
            listener.onItemClick(lstReadData[position], position)
        }
        holder.binding.root.setOnLongClickListener {
            listener.onItemLongClick(lstReadData[position], position)
            // Returning true consumes the long press, so no plain click is also delivered for it.
            true
        }
    }

    /**
     * Read from the list on every call, so the row count tracks the list's size.
     */
    override fun getItemCount(): Int = lstReadData.size

    /**
     * The holder carries the context and binding that onBindViewHolder writes through.
     */
    inner class ReadHistoryViewHolder(val context: Context, val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
