/*
 * List helper; reverse delegates to Kotlin's in-place MutableList.reverse.
 */
package helpers

object CollectionUtils {
    /** Reverses list in place, so rows stored last come first. */
    fun <T> reverse(list: MutableList<T>) {
        list.reverse()
    }
}
