/*
 * One-method callback that the NFC-off dialog calls when OK is pressed.
 */
package interfaces

/** OK of the dialog shown while NFC is turned off. */
interface NfcNotSupportListener {
    fun onOkClick()
}
