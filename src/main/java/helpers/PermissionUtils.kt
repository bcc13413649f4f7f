/*
 * Wraps runtime permission checks and requests, and shows a custom rationale dialog.
 * hasAllPermissions is true only when every permission is granted, and true for an empty array.
 * shouldShowRationale is true when any one permission needs explaining, and false for an empty
 * array. The last dialog shown is kept so resetRationale can close it.
 */
package helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import res.LayoutIds
import res.ViewIds

object PermissionUtils {
    /**
     * Holds an activity-bound Dialog inside a singleton; only resetRationale clears it, not the
     * dialog's own buttons.
     */
    private var rationaleDialog: Dialog? = null

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    /** The answer arrives in the activity's onRequestPermissionsResult with requestCode. */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /** Closes a rationale dialog that is still open, so a new one never stacks on it. */
    fun resetRationale() {
        rationaleDialog?.dismiss()
        rationaleDialog = null
    }

    fun showRationaleDialog(
        activity: Activity,
        title: String,
        message: String,
        onPositive: (View) -> Unit,
        onNegative: (View) -> Unit
    ) {
        val dialog = Dialog(activity)
        dialog.setContentView(LayoutIds.OPTIONS_DIALOG)
        // Back presses and outside touches cannot close the dialog; only the two buttons do, and
        // each dismisses before running its callback.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(ViewIds.OPTIONS_TITLE).text = title
        dialog.findViewById<TextView>(ViewIds.OPTIONS_MESSAGE).text = message
        dialog.findViewById<TextView>(ViewIds.CONFIRM_BUTTON).setOnClickListener {
            dialog.dismiss()
            onPositive(it)
        }
        dialog.findViewById<TextView>(ViewIds.CANCEL_BUTTON).setOnClickListener {
            dialog.dismiss()
            onNegative(it)
        }
        // Overwrites any earlier reference without dismissing that dialog.
        rationaleDialog = dialog
        dialog.show()
    }
}
