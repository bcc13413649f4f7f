/*
 * Catalogues the eleven record types in a fixed order. Each RecordType ties a stored name to its
 * title, icon, details screen and the labels of data1 onward. The label count also sets how many
 * fields the write form shows and how many values it stores. Ten names are RecordClassifier
 * constants. The business card's name is its localized title string, so the list needs a Context,
 * and a stored business-card row matches only while that string resolves to the same text.
 */
package helpers

import android.app.Activity
import android.content.Context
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
import com.lorronia.nfcreaderplus.activities.WifiDataDetailsActivity
import res.DrawableResources
import res.StringResources

/**
 * One record type of the history: its name as stored and compared, its title and icon, its details
 * screen and the labels of its fields data1, data2, ... as the read and write history lists show them.
 */
class RecordType(val name: String, val title: Int, val icon: Int, val screen: Class<out Activity>, vararg val labels: Int)

/**
 * Order matters: index 0 must stay plain text because named returns it for an unknown name, and
 * the write screen maps spinner positions straight onto this list.
 */
object RecordTypes {
    /**
     * Builds a new list on every call. Labels follow the slots each type fills: a phone number
     * lists name before number because the number is stored in data2, and Wi-Fi's four labels
     * match name, password, security and the hidden flag as fromText and the write screen store
     * them.
     */
    fun all(context: Context): List<RecordType> = listOf(
        RecordType(RecordClassifier.PLAIN_TEXT, StringResources.plainTextTitle, DrawableResources.textBackground,
            PlainTextDataDetailsActivity::class.java, StringResources.textLabel),
        RecordType(RecordClassifier.LINK, StringResources.linkDetailsTitle, DrawableResources.linkBackground,
            LinkDataDetailsActivity::class.java, StringResources.urlLabel),
        RecordType(RecordClassifier.EMAIL, StringResources.emailDetailsTitle, DrawableResources.emailBackground,
            EmailDataDetailsActivity::class.java, StringResources.emailAddressLabel, StringResources.emailSubjectLabel,
            StringResources.emailBodyLabel),
        RecordType(RecordClassifier.PHONE_NUMBER, StringResources.phoneNumberTitle, DrawableResources.phoneBackground,
            PhoneNumberDataDetailsActivity::class.java, StringResources.nameLabel, StringResources.numberLabel),
        RecordType(RecordClassifier.SMS, StringResources.smsDetailsTitle, DrawableResources.smsBackground,
            SMSDataDetailsActivity::class.java, StringResources.numberLabel, StringResources.messageLabel),
        RecordType(RecordClassifier.CONTACT, StringResources.contactDetailsTitle, DrawableResources.contactBackground,
            ContactDataDetailsActivity::class.java, StringResources.nameLabel, StringResources.numberLabel,
            StringResources.contactEmailLabel, StringResources.contactAddressLabel),
        RecordType(RecordClassifier.ADDRESS, StringResources.addressDetailsTitle, DrawableResources.addressBackground,
            AddressDataDetailsActivity::class.java, StringResources.addressLabel),
        RecordType(RecordClassifier.WIFI, StringResources.wifiDetailsTitle, DrawableResources.wifiBackground,
            WifiDataDetailsActivity::class.java, StringResources.networkNameLabel, StringResources.passwordLabel,
            StringResources.securityTypeLabel, StringResources.hiddenNetworkLabel),
        RecordType(RecordClassifier.GEO_LOCATION, StringResources.geoLocationTitle, DrawableResources.geoLocationBackground,
            GeoLocationDataDetailsActivity::class.java, StringResources.latitudeLabel, StringResources.longitudeLabel),
        RecordType(RecordClassifier.SOCIAL_MEDIA, StringResources.socialMediaDetailsTitle,
            DrawableResources.socialMediaBackground, SocialMediaDataDetailsActivity::class.java, StringResources.urlLabel),
        RecordType(context.getString(StringResources.businessCard), StringResources.businessCard,
            DrawableResources.contactBackground, BusinessCardActivity::class.java, StringResources.nameLabel,
            StringResources.jobTitleLabel, StringResources.companyLabel, StringResources.phoneLabel,
            StringResources.emailAddressLabel, StringResources.addressLabel, StringResources.websiteLabel)
    )

    /** The type stored under name; plain text for a name of no type, as the history lists treat it. */
    fun named(context: Context, name: String): RecordType = all(context).let { types -> types.firstOrNull { it.name == name } ?: types[0] }
}
