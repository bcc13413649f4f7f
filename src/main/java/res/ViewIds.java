/*
 * Collects view ids as int constants so code and tests can look views up by a stable name, grouped
 * by the screen or binding that reads them. Each field is copied from R when the class loads. Some
 * names describe a purpose while the id behind them describes a position. So the R id, not the
 * Java name, is what a layout has to declare for a lookup to find its view.
 */
package res;

/**
 * View ids used from code, by the names the code reads them under. Names that stand for the same
 * view share one R id.
 */
public final class ViewIds {

    /**
     * Private constructor: only constants live here.
     */
    private ViewIds() {
    }

    // Dialogs (helpers/DialogHelper.kt, helpers/PermissionUtils.kt).
    public static final int MESSAGE_TEXT = R.id.message_text;
    /**
     * Tests read MESSAGE_TEXT for a dialog's message and MESSAGE_ICON for its outcome icon, and
     * click OK_BUTTON to dismiss a message dialog.
     */
    public static final int MESSAGE_ICON = R.id.message_icon;
    public static final int OK_BUTTON = R.id.ok_button;
    /**
     * OPTIONS_TITLE carries the title of the camera rationale dialog, which DashboardTest expects
     * to read permissionRequired.
     */
    public static final int OPTIONS_TITLE = R.id.options_title;
    public static final int OPTIONS_MESSAGE = R.id.options_message;
    /**
     * In the NFC and permission dialogs, CONFIRM_BUTTON accepts the offer (settings or a new
     * request) and CANCEL_BUTTON closes the dialog without starting anything.
     */
    public static final int CONFIRM_BUTTON = R.id.confirm_button;
    public static final int CANCEL_BUTTON = R.id.cancel_button;
    public static final int DELETE_BUTTON = R.id.delete_button;
    public static final int LOADING_TEXT = R.id.loading_text;

    // Main screen click targets: the ad footer buttons, then the dashboard views that
    // DashboardBinding binds by these R ids (MainActivity.onClick matches them).
    public static final int feedbackButton = R.id.feedback_button;
    public static final int supportButton = R.id.support_button;
    public static final int helpButton = R.id.help_button;
    /**
     * Named by purpose, but the ids are positions: icon_three is the scanner, icon_four copy,
     * icon_six tag info, icon_five history, panel_2 read and panel_3 write. These are the screens
     * DashboardTest expects from iconThree, iconFour, iconSix, iconFive, panelTwo and panelThree.
     */
    public static final int qrScannerButton = R.id.icon_three;
    public static final int copyTagButton = R.id.icon_four;
    public static final int tagInfoButton = R.id.icon_six;
    public static final int historyButton = R.id.icon_five;
    public static final int readTagButton = R.id.panel_2;
    public static final int writeTagButton = R.id.panel_3;

    // Ad footer message (AdFooterBinding).
    public static final int message = R.id.message;

    // Copy tag screen (ActivityCopyTagBinding); CopyTagScreenActivity.onClick matches the buttons.
    public static final int backButton = R.id.back_button;
    public static final int shareButton = R.id.share_button;
    public static final int writeButton = R.id.write_button;
    public static final int copyButton = R.id.copy_button;
    public static final int openButton = R.id.open_button;
    public static final int writeContainer = R.id.write_container;
    /**
     * Tag facts filled on each read: the id as colon-separated hex pairs, the technology list, the
     * tag type, the timeout in ms and the max transceive length.
     */
    public static final int serialNumber = R.id.serial_number;
    public static final int technologies = R.id.technologies;
    public static final int tagType = R.id.tag_type;
    public static final int timeout = R.id.timeout;
    public static final int maxTransceiveLength = R.id.max_transceive_length;
    /**
     * recordIcon shows the record kind through its background, recordSize the payload length as a
     * count of bytes, and recordContent the text that copy and share reuse.
     */
    public static final int recordIcon = R.id.record_icon;
    public static final int recordSize = R.id.record_size;
    public static final int recordContent = R.id.record_content;

    // History row (HistoryItemBinding); recordIcon above is shared.
    public static final int recordTypeText = R.id.record_type_text;
    public static final int firstDetailText = R.id.first_detail_text;
    public static final int secondDetailText = R.id.second_detail_text;
    public static final int thirdDetailText = R.id.third_detail_text;
    public static final int fourthDetailText = R.id.fourth_detail_text;
    public static final int timeText = R.id.time_text;
    public static final int dateText = R.id.date_text;

    // Views looked up by the other bindings in app.ui.binding.
    public static final int actionButton = R.id.action_button;
    public static final int animationView = R.id.animation_view;
    public static final int caption = R.id.caption;
    public static final int cardImage = R.id.card_image;
    public static final int cardLabel = R.id.card_label;
    /**
     * cell1 to cell8, and icon1 to icon8 below, are eight numbered slots each. Their R values are
     * not guaranteed to be consecutive, so code must name each one rather than step from one id to
     * the next by adding 1.
     */
    public static final int cell1 = R.id.cell1;
    public static final int cell2 = R.id.cell2;
    public static final int cell3 = R.id.cell3;
    public static final int cell4 = R.id.cell4;
    public static final int cell5 = R.id.cell5;
    public static final int cell6 = R.id.cell6;
    public static final int cell7 = R.id.cell7;
    public static final int cell8 = R.id.cell8;
    public static final int centerImage = R.id.center_image;
    public static final int clearButton = R.id.clear_button;
    public static final int constraintLayout = R.id.constraint_layout;
    public static final int content = R.id.content;
    public static final int contentLayout = R.id.content_layout;
    public static final int editHeader = R.id.edit_header;
    public static final int editInput = R.id.edit_input;
    public static final int editLayout = R.id.edit_layout;
    /**
     * Ordinal labels run from first to eighth plus lastLabel, while ordinal texts run from first
     * to tenth, so ninthText and tenthText have no matching ordinal label.
     */
    public static final int eighthLabel = R.id.eighth_label;
    public static final int eighthText = R.id.eighth_text;
    public static final int endImage = R.id.end_image;
    public static final int fifthLabel = R.id.fifth_label;
    public static final int fifthText = R.id.fifth_text;
    public static final int firstButton = R.id.first_button;
    public static final int firstEditText = R.id.first_edit_text;
    public static final int firstItemLayout = R.id.first_item_layout;
    public static final int firstLabel = R.id.first_label;
    public static final int firstOptionLayout = R.id.first_option_layout;
    public static final int firstSpinner = R.id.first_spinner;
    public static final int firstText = R.id.first_text;
    public static final int formImage = R.id.form_image;
    public static final int fourthItemLayout = R.id.fourth_item_layout;
    public static final int fourthLabel = R.id.fourth_label;
    public static final int fourthOptionLayout = R.id.fourth_option_layout;
    public static final int fourthText = R.id.fourth_text;
    public static final int header = R.id.header;
    public static final int icon1 = R.id.icon1;
    public static final int icon2 = R.id.icon2;
    public static final int icon3 = R.id.icon3;
    public static final int icon4 = R.id.icon4;
    public static final int icon5 = R.id.icon5;
    public static final int icon6 = R.id.icon6;
    public static final int icon7 = R.id.icon7;
    public static final int icon8 = R.id.icon8;
    public static final int iconImage = R.id.icon_image;
    public static final int image = R.id.image;
    public static final int includedEdit = R.id.included_edit;
    /**
     * label1 to label16 are sorted as text, so label10 to label16 come before label2; the order
     * has no effect on the values.
     */
    public static final int label1 = R.id.label1;
    public static final int label10 = R.id.label10;
    public static final int label11 = R.id.label11;
    public static final int label12 = R.id.label12;
    public static final int label13 = R.id.label13;
    public static final int label14 = R.id.label14;
    public static final int label15 = R.id.label15;
    public static final int label16 = R.id.label16;
    public static final int label2 = R.id.label2;
    public static final int label3 = R.id.label3;
    public static final int label4 = R.id.label4;
    public static final int label5 = R.id.label5;
    public static final int label6 = R.id.label6;
    public static final int label7 = R.id.label7;
    public static final int label8 = R.id.label8;
    public static final int label9 = R.id.label9;
    public static final int lastLabel = R.id.last_label;
    public static final int listLabel = R.id.list_label;
    public static final int loadingImage = R.id.loading_image;
    public static final int loadingRecyclerView = R.id.loading_recycler_view;
    public static final int ninthText = R.id.ninth_text;
    public static final int pager = R.id.pager;
    public static final int progressBar = R.id.progress_bar;
    public static final int recyclerView = R.id.recycler_view;
    /**
     * scroll and scrollView are two separate ids, the second keeping its camel-case layout name,
     * so one can't replace the other in a lookup.
     */
    public static final int scroll = R.id.scroll;
    public static final int scrollView = R.id.scrollView;
    public static final int secondButton = R.id.second_button;
    public static final int secondEditText = R.id.second_edit_text;
    public static final int secondImage = R.id.second_image;
    public static final int secondInput = R.id.second_input;
    public static final int secondItemLayout = R.id.second_item_layout;
    public static final int secondLabel = R.id.second_label;
    public static final int secondOptionLayout = R.id.second_option_layout;
    public static final int secondSpinner = R.id.second_spinner;
    public static final int secondText = R.id.second_text;
    public static final int seventhLabel = R.id.seventh_label;
    public static final int seventhText = R.id.seventh_text;
    public static final int sixthLabel = R.id.sixth_label;
    public static final int sixthText = R.id.sixth_text;
    public static final int spinner = R.id.spinner;
    public static final int startImage = R.id.start_image;
    public static final int submitButton = R.id.submit_button;
    public static final int tabs = R.id.tabs;
    public static final int tenthText = R.id.tenth_text;
    public static final int textButton = R.id.text_button;
    public static final int textInput = R.id.text_input;
    public static final int thirdButton = R.id.third_button;
    public static final int thirdImage = R.id.third_image;
    public static final int thirdItemLayout = R.id.third_item_layout;
    public static final int thirdLabel = R.id.third_label;
    public static final int thirdOptionLayout = R.id.third_option_layout;
    public static final int thirdText = R.id.third_text;
    public static final int titleBar = R.id.title_bar;
    /**
     * copyTitle breaks the name order and comes after titleBar.
     */
    public static final int copyTitle = R.id.copy_title;
}
