/*
 * Declares views that take an aspect ratio and builds a Float view property starting at 0f with a
 * mapping that clamps negatives to 0.
 */
package ui.view

import android.view.View
import kotlin.properties.ReadWriteProperty

interface AspectRatioView {
    fun setAspectRatio(ratio: Float)

    companion object {
        fun createAspectRatioProperty(): ReadWriteProperty<View, Float> =
            viewProperty(0f) { it.coerceAtLeast(0f) }
    }
}
