package ui.view

import android.view.View
import kotlin.properties.ReadWriteProperty

/** A view property that changes the view's measured size: a new value asks for a new layout. */
internal fun <T> viewProperty(initialValue: T, onChange: ((T) -> T)? = null): ReadWriteProperty<View, T> =
    RelayoutProperty(initialValue, onChange)
