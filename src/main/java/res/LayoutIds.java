/*
 * Names layout resource ids for code. The first group holds the dialog layouts whose message,
 * title, icon and button views ViewIds names. The second group holds the layouts the view bindings
 * inflate.
 */
package res;

/** Layout ids used from code. */
public final class LayoutIds {

    /**
     * Private constructor: the class only holds constants.
     */
    private LayoutIds() {
    }

    // Dialog layouts (helpers/DialogHelper.kt).
    public static final int MESSAGE_DIALOG = R.layout.message_dialog;
    public static final int SIMPLE_DIALOG = R.layout.simple_dialog;
    public static final int OPTIONS_DIALOG = R.layout.options_dialog;
    public static final int NFC_NOT_SUPPORTED_DIALOG = R.layout.nfc_not_supported_dialog;
    public static final int DELETE_CONFIRM_DIALOG = R.layout.delete_confirm_dialog;
    public static final int LOADING_DIALOG = R.layout.loading_dialog;

    // Layouts inflated by the bindings in app.ui.binding.
    public static final int activityCopyTag = R.layout.activity_copy_tag;
    public static final int editForm = R.layout.edit_form;
    public static final int gridMenu = R.layout.grid_menu;
    public static final int historyItem = R.layout.history_item;
    public static final int loadingList = R.layout.loading_list;
    public static final int lottieScreen = R.layout.lottie_screen;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int searchBar = R.layout.search_bar;
    public static final int submitForm = R.layout.submit_form;
    public static final int summaryCard = R.layout.summary_card;
    public static final int summaryList = R.layout.summary_list;
    public static final int tabPager = R.layout.tab_pager;
}
