/*
 * Gives names that code can use to drawable resource ids: dialog outcome icons, check marks, one
 * icon per record kind and one background per content kind. The class holds only constants and is
 * never instantiated.
 */
package res;

public final class DrawableResources {

    private DrawableResources() {
    }

    /**
     * Outcome icons for the data issue dialog: its true flag shows ICON_FAILURE and false shows
     * ICON_SUCCESS, as CopyTagTest checks by resource id.
     */
    public static final int ICON_SUCCESS = R.drawable.icon_success;
    public static final int ICON_FAILURE = R.drawable.icon_failure;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    /**
     * Record kind icons; the copy screen sets one of them as the background of its recordIcon
     * view, so tests compare the id that background was created from.
     */
    public static final int textIcon = R.drawable.text_icon;
    public static final int appIcon = R.drawable.app_icon;
    public static final int wifiIcon = R.drawable.wifi_icon;
    public static final int mailIcon = R.drawable.mail_icon;
    public static final int emptyIcon = R.drawable.empty_icon;
    public static final int linkIcon = R.drawable.link_icon;
    public static final int profileIcon = R.drawable.profile_icon;
    public static final int smsIcon = R.drawable.sms_icon;
    public static final int mmsIcon = R.drawable.mms_icon;
    public static final int imIcon = R.drawable.im_icon;
    /**
     * One background per content kind, named after the content it frames.
     */
    public static final int textBackground = R.drawable.text_background;
    public static final int linkBackground = R.drawable.link_background;
    public static final int emailBackground = R.drawable.email_background;
    public static final int phoneBackground = R.drawable.phone_background;
    public static final int smsBackground = R.drawable.sms_background;
    public static final int contactBackground = R.drawable.contact_background;
    public static final int geoLocationBackground = R.drawable.geo_location_background;
    public static final int wifiBackground = R.drawable.wifi_background;
    public static final int socialMediaBackground = R.drawable.social_media_background;
    public static final int addressBackground = R.drawable.address_background;
}
