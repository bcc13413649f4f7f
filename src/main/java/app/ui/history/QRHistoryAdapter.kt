/*
 * Turns a list of stored QR history records into rows of the shared history item layout for a
 * RecyclerView. onCreateViewHolder inflates one row binding per holder, and onBindViewHolder picks
 * a private bind function by matching the record's recordType string exactly against a fixed set
 * of titles, falling back to a generic text row for anything else. Each bind function sets the
 * icon background, the title, the visibility and text of the four detail lines, and the time and
 * date, so a recycled row never keeps values from a record of another type. Clicks and long clicks
 * go to the HistoryItemListener with the item and its position.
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
import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel
import listeners.HistoryItemListener

/**
 * The context is used to inflate rows and is handed to each holder, which resolves every string
 * and drawable against it and its theme.
 */
class QRHistoryAdapter(private val context: Context, private val lstQRData: List<QRHistoryModel>, private val listener: HistoryItemListener) : RecyclerView.Adapter<QRHistoryAdapter.QRHistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QRHistoryViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the root's layout params are built for it.
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Each holder keeps the context and the binding so the bind functions can reach both
        // without going back to the adapter.
        return QRHistoryViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: QRHistoryViewHolder, position: Int) {
        // Indexes straight into the list, so position must be below lstQRData.size, which
        // getItemCount reports.
        val currentItem = lstQRData[position]
        // The match is exact and case-sensitive: a recordType of "plain text" or "Plain Text "
        // misses every branch and falls to bindUnknownType, which shows that raw string as the
        // title.
        when (currentItem.recordType) {
            "Plain Text" -> bindPlainText(holder, currentItem)
            "Link Details" -> bindLinkDetails(holder, currentItem)
            "Email Details" -> bindEmailDetails(holder, currentItem)
            "Phone Number" -> bindPhoneNumber(holder, currentItem)
            "SMS Details" -> bindSMSDetails(holder, currentItem)
            "Contact Details" -> bindContactDetails(holder, currentItem)
            "Geo Location" -> bindGeoLocation(holder, currentItem)
            "Wifi Details" -> bindWifiDetails(holder, currentItem)
            "Social Media Details" -> bindSocialMediaDetails(holder, currentItem)
            "Address Details" -> bindAddressDetails(holder, currentItem)
            else -> bindUnknownType(holder, currentItem)
        }

        // Reapplied on every bind so a recycled row shows this item's selection flag rather than
        // the flag of the item it showed before.
        holder.binding.root.isSelected = currentItem.isSelected
        holder.binding.root.setOnClickListener {
            // The lambda captures the position given to this bind and looks the item up again when
            // the click happens.
            listener.onItemClick(lstQRData[position], position)
        }
        holder.binding.root.setOnLongClickListener {
            listener.onItemLongClick(lstQRData[position], position)
            // Returning true marks the long press as consumed, so the plain click listener does
            // not fire for the same gesture.
            true
        }
    }

    /**
     * One detail line: data1 under the text label; lines two to four are hidden.
     */
    private fun bindPlainText(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.textBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.plainTextTitle)
        firstDetailText.visibility = View.VISIBLE
        // The label, separator and value are joined with nothing added, so data1 = "hello" yields
        // textLabel + labelSeparator + "hello"; an empty data1 leaves just the label and
        // separator.
        firstDetailText.text = holder.context.getString(StringResources.textLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        // Hidden explicitly because a recycled holder may have shown these lines for a record type
        // with more detail lines.
        secondDetailText.visibility = View.GONE
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Same shape as plain text but with the link icon, the link title and data1 under the URL
     * label.
     */
    private fun bindLinkDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.linkBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.linkDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.urlLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.GONE
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Three detail lines: data1 as address, data2 as subject, data3 as body; only the fourth line
     * is hidden.
     */
    private fun bindEmailDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.emailBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.emailDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.emailAddressLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.emailSubjectLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.VISIBLE
        thirdDetailText.text = holder.context.getString(StringResources.emailBodyLabel) + holder.context.getString(StringResources.labelSeparator) + model.data3
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * data1 is shown as the name and data2 as the number; lines three and four are hidden.
     */
    private fun bindPhoneNumber(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.phoneBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.phoneNumberTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.nameLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.numberLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * data1 appears under phoneLabel here, whereas the read history adapter shows the same field
     * under numberLabel.
     */
    private fun bindSMSDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.smsBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.smsDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.phoneLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.messageLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * All four detail lines are visible: data1 name, data2 phone, data3 email, data4 address.
     */
    private fun bindContactDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.contactBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.contactDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.contactNameLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.phoneLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.VISIBLE
        thirdDetailText.text = holder.context.getString(StringResources.contactEmailLabel) + holder.context.getString(StringResources.labelSeparator) + model.data3
        fourthDetailText.visibility = View.VISIBLE
        fourthDetailText.text = holder.context.getString(StringResources.contactAddressLabel) + holder.context.getString(StringResources.labelSeparator) + model.data4
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Latitude and longitude come from data1 and data2 as stored strings, with no number
     * formatting.
     */
    private fun bindGeoLocation(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.geoLocationBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.geoLocationTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.latitudeLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.longitudeLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * All four lines are shown: data1 network name, data2 password, data3 security type, data4
     * hidden-network value, each as stored text.
     */
    private fun bindWifiDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.wifiBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.wifiDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.networkNameLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.VISIBLE
        secondDetailText.text = holder.context.getString(StringResources.passwordLabel) + holder.context.getString(StringResources.labelSeparator) + model.data2
        thirdDetailText.visibility = View.VISIBLE
        thirdDetailText.text = holder.context.getString(StringResources.securityTypeLabel) + holder.context.getString(StringResources.labelSeparator) + model.data3
        fourthDetailText.visibility = View.VISIBLE
        fourthDetailText.text = holder.context.getString(StringResources.hiddenNetworkLabel) + holder.context.getString(StringResources.labelSeparator) + model.data4
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Only the first detail line is used; data1 is tested for a site name and data2 is what is
     * displayed.
     */
    private fun bindSocialMediaDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.socialMediaBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.socialMediaDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        // data2 holds the URL that is shown; data1 is used only to choose the prefix.
        val url = model.data2
        val websiteName = model.data1
        // Prefix the URL with the label of the matching site; any other site shows the bare URL
        when {
            // contains is a case-sensitive substring test checked in this order, so the first
            // match wins: a data1 containing both the first and second site names gets the first
            // prefix. The prefix is joined directly to the URL with no labelSeparator.
            websiteName.contains(holder.context.getString(StringResources.firstSocialSiteName)) -> firstDetailText.text = holder.context.getString(StringResources.firstSocialSitePrefix) + url
            websiteName.contains(holder.context.getString(StringResources.secondSocialSiteName)) -> firstDetailText.text = holder.context.getString(StringResources.secondSocialSitePrefix) + url
            websiteName.contains(holder.context.getString(StringResources.thirdSocialSiteName)) -> firstDetailText.text = holder.context.getString(StringResources.thirdSocialSitePrefix) + url
            else -> firstDetailText.text = url
        }
        secondDetailText.visibility = View.GONE
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * One detail line: data1 under the address label.
     */
    private fun bindAddressDetails(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.addressBackground, holder.context.theme)
        recordTypeText.text = holder.context.getString(StringResources.addressDetailsTitle)
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.addressLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.GONE
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Fallback for any unmatched recordType: text icon, the recordType string itself as the title,
     * and data1 under the text label.
     */
    private fun bindUnknownType(holder: QRHistoryViewHolder, model: QRHistoryModel) = with(holder.binding) {
        recordIcon.background = ResourcesCompat.getDrawable(holder.context.resources, DrawableResources.textBackground, holder.context.theme)
        recordTypeText.text = model.recordType
        firstDetailText.visibility = View.VISIBLE
        firstDetailText.text = holder.context.getString(StringResources.textLabel) + holder.context.getString(StringResources.labelSeparator) + model.data1
        secondDetailText.visibility = View.GONE
        thirdDetailText.visibility = View.GONE
        fourthDetailText.visibility = View.GONE
        timeText.text = model.time
        dateText.text = model.date
    }

    /**
     * Read from the list on every call, so the row count always equals the list's current size.
     */
    override fun getItemCount(): Int = lstQRData.size

    /**
     * inner gives the holder a reference to the adapter instance; its own context and binding are
     * what the bind code uses.
     */
    inner class QRHistoryViewHolder(val context: Context, val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
