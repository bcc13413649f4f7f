/*
 * Callback a delete-confirmation dialog runs when the user confirms.
 */
package interfaces

/** Delete of the delete-confirmation dialog. */
interface DialogDeleteItemConfirmationListener {
    fun onConfirm()
}
