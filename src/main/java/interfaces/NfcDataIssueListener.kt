/*
 * One-method callback that the NFC data issue dialog calls from its button.
 */
package interfaces

/** Button of the NFC data issue dialog. */
interface NfcDataIssueListener {
    fun onRetry()
}
