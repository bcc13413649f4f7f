/*
 * Writes errors to the Android log under one fixed tag, after String.format has filled in the
 * message.
 */
package logging

import android.util.Log

object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** Logs t with message, whose %s placeholders are filled from args. */
    fun e(t: Throwable, message: String, vararg args: Any?) {
        Log.e(TAG, String.format(message, *args), t)
    }
}
