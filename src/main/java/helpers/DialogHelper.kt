package helpers

import res.DrawableResources
import res.LayoutIds
import res.StringResources
import res.ViewIds
import logging.ErrorLogger
import interfaces.DialogDeleteItemConfirmationListener
import interfaces.NfcDataIssueListener
import interfaces.NfcNotSupportListener

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import java.io.IOException

/**
 * Displays a message dialog with customizable options.
 *
 * @param message The message to display in the dialog
 * @param success Determines the icon and style of the dialog
 */
fun Context.showMessageDialog(message: String, success: Boolean) {
    val dialog = Dialog(this)
    dialog.setContentView(LayoutIds.MESSAGE_DIALOG)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        // The window's current attributes are copied first so only width and height change.
        // Assigning a fresh LayoutParams would reset gravity, flags and dim settings to defaults.
        layoutParams.copyFrom(attributes)
        // Color 0 is fully transparent, so only the layout's own background is drawn behind the
        // content.
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Width is 90% of the screen width cached by updateScreenSize and replaces the
        // MATCH_PARENT set above. For example, 1080 px gives 1080 - 108 = 972 px. Integer division
        // truncates, so 1085 gives 1085 - 108 = 977.
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    val tvMessage = dialog.findViewById<AppCompatTextView>(ViewIds.MESSAGE_TEXT)
    val ivIcon = dialog.findViewById<AppCompatImageView>(ViewIds.MESSAGE_ICON)
    tvMessage?.text = message
    if (success) {
        ivIcon.setImageResource(DrawableResources.ICON_SUCCESS)
    } else {
        ivIcon.setImageResource(DrawableResources.ICON_FAILURE)
    }

    val btnOk = dialog.findViewById<TextView>(ViewIds.OK_BUTTON)
    btnOk.setOnClickListener {
        //close dialog
        dialog.dismiss()
    }


    // Outside touches are ignored, but the back key still dismisses the dialog.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Displays a message dialog with customizable options and custom click listener.
 *
 * @param message The message to display in the dialog
 * @param success Determines the icon and style of the dialog
 * @param onClickListener Custom click listener for the OK button
 */
fun Context.showMessageDialogWithListener(
    message: String,
    success: Boolean,
    onClickListener: View.OnClickListener
) {
    val dialog = Dialog(this)
    dialog.setContentView(LayoutIds.MESSAGE_DIALOG)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    val tvMessage = dialog.findViewById<AppCompatTextView>(ViewIds.MESSAGE_TEXT)
    val ivIcon = dialog.findViewById<AppCompatImageView>(ViewIds.MESSAGE_ICON)
    tvMessage?.text = message
    if (success) {
        ivIcon.setImageResource(DrawableResources.ICON_SUCCESS)
    } else {
        ivIcon.setImageResource(DrawableResources.ICON_FAILURE)
    }

    val btnOk = dialog.findViewById<TextView>(ViewIds.OK_BUTTON)
    btnOk.setOnClickListener {
        // The caller's listener runs before the dismiss, so if it throws, the dialog stays open.
        onClickListener.onClick(it)
        //close dialog
        dialog.dismiss()
    }


    // Outside touches are ignored, but the back key still closes the dialog, and then
    // onClickListener is never called.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Shows a simple dialog whose OK button closes it.
 */
fun Context.showSimpleDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(LayoutIds.SIMPLE_DIALOG)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    dialog.findViewById<TextView>(ViewIds.OK_BUTTON).setOnClickListener {
        //close dialog
        dialog.dismiss()
    }

    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Shows an options dialog with custom title, message, and button texts.
 *
 * @param context Context of the calling activity
 * @param title Dialog title
 * @param msg Dialog message
 * @param cancelBtnTxt Cancel button text
 * @param okBtnTxt OK button text
 * @param onClickOkBtn Click listener for OK button
 */
fun showOptionsDialog(
    context: Context,
    title: String,
    msg: String,
    cancelBtnTxt: String,
    okBtnTxt: String,
    onClickOkBtn: View.OnClickListener
) {
    val dialog = Dialog(context)
    dialog.setContentView(LayoutIds.OPTIONS_DIALOG)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    // Not cancelable, so neither the back key nor an outside touch closes it; only the two buttons
    // do.
    dialog.setCancelable(false)

    val tvTitle = dialog.findViewById<AppCompatTextView>(ViewIds.OPTIONS_TITLE)
    val tvMessage = dialog.findViewById<AppCompatTextView>(ViewIds.OPTIONS_MESSAGE)
    val btnOk = dialog.findViewById<AppCompatTextView>(ViewIds.CONFIRM_BUTTON)
    val btnCancel = dialog.findViewById<AppCompatTextView>(ViewIds.CANCEL_BUTTON)

    tvTitle.text = title
    tvMessage.text = msg
    btnOk.text = okBtnTxt
    btnCancel.text = cancelBtnTxt

    // Set click listeners
    btnOk.setOnClickListener {
        onClickOkBtn.onClick(it)
        dialog.dismiss()
    }

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * Creates and configures an NFC not supported dialog.
 *
 * @param nfcNotSupportClick Callback for dialog OK button click
 * @return Configured Dialog instance
 */
fun Activity.createNfcNotSupportedDialog(nfcNotSupportClick: NfcNotSupportListener): Dialog {
    val dialog = Dialog(this)
    // Inflated with no parent, so the root view's layout_ size attributes are dropped and the
    // window width set below decides the size.
    val dialogView = LayoutInflater.from(this).inflate(LayoutIds.NFC_NOT_SUPPORTED_DIALOG, null, false)
    dialog.setContentView(dialogView)

    dialog.setCanceledOnTouchOutside(false)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    val btnCancel = dialogView.findViewById<AppCompatTextView>(ViewIds.CANCEL_BUTTON)
    val btnOk = dialogView.findViewById<AppCompatTextView>(ViewIds.CONFIRM_BUTTON)

    btnCancel.setOnClickListener { dialog.dismiss() }
    btnOk.setOnClickListener {
        // The dialog is dismissed before onOkClick runs, so it is already closing when the
        // callback starts.
        dialog.dismiss()
        nfcNotSupportClick.onOkClick()
    }

    // Returned unshown; the caller must call show().
    return dialog
}

/**
 * Creates and configures a delete confirmation dialog.
 *
 * @param context Context containing DialogDeleteItemConfirmationListener implementation
 * @return Configured Dialog instance
 */
fun Activity.createDeleteConfirmDialog(context: Context): Dialog {
    val dialog = Dialog(this)
    val dialogView = LayoutInflater.from(this).inflate(LayoutIds.DELETE_CONFIRM_DIALOG, null, false)
    dialog.setContentView(dialogView)

    dialog.setCanceledOnTouchOutside(false)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }
    val btnCancel = dialogView.findViewById<AppCompatTextView>(ViewIds.CANCEL_BUTTON)
    val btnDelete = dialogView.findViewById<AppCompatTextView>(ViewIds.DELETE_BUTTON)

    btnCancel.setOnClickListener { dialog.dismiss() }
    // The context argument, not this Activity, must implement
    // DialogDeleteItemConfirmationListener. If it does not, the cast throws ClassCastException on
    // Delete, after the dialog has already been dismissed.
    btnDelete.setOnClickListener {
        dialog.dismiss()
        (context as DialogDeleteItemConfirmationListener).onConfirm()
    }

    return dialog
}

/**
 * Creates and configures a loading dialog.
 *
 * @param isLoading Determines loading text style
 * @return Configured Dialog instance
 */
fun Activity.createLoadingDialog(isLoading: Boolean): Dialog {
    val dialog = Dialog(this)
    val dialogView = LayoutInflater.from(this).inflate(LayoutIds.LOADING_DIALOG, null, false)
    dialog.setContentView(dialogView)

    dialog.setCanceledOnTouchOutside(false)
    // Unlike the other dialogs, this one keeps the default window size; only the background is
    // made transparent.
    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

    val tvLoading = dialogView.findViewById<AppCompatTextView>(ViewIds.LOADING_TEXT)
    // True selects the detailed loading text, false the default one.
    if (isLoading) {
        tvLoading.text = resources.getString(StringResources.LOADING_WITH_DETAIL)
    } else {
        tvLoading.text = resources.getString(StringResources.LOADING_DEFAULT)
    }

    // Returned unshown; outside touches are ignored, but the back key can still dismiss it.
    return dialog
}

/**
 * Shows an NFC data issue dialog.
 *
 * @param message Error message to display
 * @param isError Selects the icon shown next to the message
 * @param nfcDataReadWriteIssueClick Callback for dialog button clicks
 */
fun Context.showNfcDataIssueDialog(
    message: String,
    isError: Boolean,
    nfcDataReadWriteIssueClick: NfcDataIssueListener
) {
    val dialog = Dialog(this)
    dialog.setContentView(LayoutIds.MESSAGE_DIALOG)
    val layoutParams = WindowManager.LayoutParams()

    dialog.window?.apply {
        layoutParams.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(0))
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = IntentKeys.screenWidth - (IntentKeys.screenWidth / 10)
        attributes = layoutParams
    }

    val tvMessage = dialog.findViewById<AppCompatTextView>(ViewIds.MESSAGE_TEXT)
    val ivIcon = dialog.findViewById<AppCompatImageView>(ViewIds.MESSAGE_ICON)
    tvMessage?.text = message
    if (isError) {
        ivIcon.setImageResource(DrawableResources.ICON_FAILURE)
    } else {
        ivIcon.setImageResource(DrawableResources.ICON_SUCCESS)
    }

    val btnOk = dialog.findViewById<TextView>(ViewIds.OK_BUTTON)
    // The click is delegated to onNfcDataIssueClick, which calls onRetry and then closes the
    // dialog.
    btnOk.setOnClickListener {
        //close dialog
        onNfcDataIssueClick(nfcDataReadWriteIssueClick, dialog, it)
    }

    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Shows an NFC error dialog for standard NFC exceptions.
 *
 * @param e The exception that occurred
 */
fun Context.showNfcErrorDialog(e: Exception) {
    // Only the fallback branch appends e.message. When the exception has no message, string
    // concatenation adds the text "null".
    val errorMsg = when (e) {
        is IOException -> getString(StringResources.NFC_IO_ERROR)
        is android.nfc.FormatException -> getString(StringResources.NFC_FORMAT_ERROR)
        is SecurityException -> getString(StringResources.NFC_SECURITY_ERROR)
        else -> getString(StringResources.NFC_UNKNOWN_ERROR) + " " + e.message
    }
    showMessageDialog(errorMsg, false)
    ErrorLogger.e(e, "NFC Operation Failed: %s", errorMsg)
}

private fun onNfcDataIssueClick(
    nfcDataReadWriteIssueClick: NfcDataIssueListener, dialog: Dialog,
    view: View
) {
        // Retry is requested before the dismiss. Closing the dialog with the back key never calls
        // onRetry.
        nfcDataReadWriteIssueClick.onRetry()
        dialog.dismiss()
}
