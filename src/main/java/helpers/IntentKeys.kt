/*
 * Process-wide values shared between screens. Window size and the file-sending flag are plain
 * mutable fields with no synchronization; screenWidth and screenHeight start at 0 until set. The
 * intent extra keys, the notification marker and the reminder start hour are constants, and the
 * reminder window runs from windowStartHour to 12 hours later.
 */
package helpers

/** Intent extra keys and values shared across screens. */
object IntentKeys {
    /** Window size cached by updateScreenSize; the dialogs take their width from it. */
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    /** Set while a file is being sent, so leaving the app for it is not taken as going to the background. */
    var isSendingFile: Boolean = false

    /** Marks the splash intent that a reminder notification opens. */
    const val splashExtraKey: String = "fromNotification"

    /** Hour of the day (0..23) at which the reminder window starts; it ends 12 hours later. */
    const val windowStartHour: Int = 8

    /** Boolean extra: the details screen was opened from the history. */
    fun fromHistoryKey(): String = "fromHistory"

    /** RecordDetails extra of a details screen. */
    fun recordDetailsKey(): String = "recordDetails"
}
