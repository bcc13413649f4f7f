/*
 * Makes every line of a TextView take a set height. setTargetHeight stores a new height and
 * applies it, refresh reapplies the stored one, and -1 restores default spacing. Applying adds the
 * gap between the target and the font's own line spacing as extra spacing, and splits that gap
 * into topExtra and bottomExtra.
 */
package ui.view

import android.os.Build
import android.widget.TextView

/**
 * Sets the line spacing based on the target height to control the white space exactly to target
 * height and position vertical bias correctly
 */
class LineSpacingController(view: TextView) {
    private val textView: TextView = view

    var topExtra: Int = 0
        private set
    var bottomExtra: Int = 0
        private set

    var targetHeight: Int = -1
        private set

    init {
        view.includeFontPadding = false
    }

    private fun applyLineSpacing(targetHeight: Int) {
        if (targetHeight == -1) {
            resetLineSpacing()
            return
        }

        // For example, a 20 px target over 15 px font spacing leaves 5, split top 3 and bottom 2;
        // with -5, integer division truncates toward zero, giving top -2 and bottom -3.
        val availableSpace: Int = targetHeight - textView.paint.getFontMetricsInt(null)
        if (availableSpace < 0) {
            topExtra = availableSpace / 2
            bottomExtra = availableSpace - topExtra
        } else {
            bottomExtra = availableSpace / 2
            topExtra = availableSpace - bottomExtra
        }

        val extraSpacing: Float = targetHeight - textView.paint.getFontMetrics(null)
        textView.setLineSpacing(extraSpacing, 1f)
        // Fallback line spacing stays off so that fallback fonts cannot make a line taller than
        // the target.
        applyFallbackLineSpacing(false)
    }

    private fun resetLineSpacing() {
        topExtra = 0
        bottomExtra = 0
        textView.setLineSpacing(0f, 1f)
        applyFallbackLineSpacing(true)
    }

    private fun applyFallbackLineSpacing(isEnabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setFallbackLineSpacing(isEnabled)
        }
    }

    fun refresh() {
        applyLineSpacing(targetHeight)
    }

    fun setTargetHeight(targetHeight: Int) {
        if (this.targetHeight == targetHeight) {
            return
        }

        this.targetHeight = targetHeight
        applyLineSpacing(targetHeight)
    }
}
