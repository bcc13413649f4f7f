/*
 * Thin wrappers that send debug and error lines to the Android log under the caller's tag.
 */
package logging

import android.util.Log

object LogUtil {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
