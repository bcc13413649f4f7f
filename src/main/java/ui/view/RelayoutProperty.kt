/*
 * Delegates a View property to a stored value. Each assigned value first goes through the optional
 * onChange mapping, and the raw value is kept if the mapping returns null. requestLayout() is
 * called on the owning view only when the stored value actually changes.
 */
package ui.view

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** View property delegate that requests a new layout when its value changes. */
internal class RelayoutProperty<T>(private var value: T, private val onChange: ((T) -> T)?) :
    ReadWriteProperty<View, T> {
    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        val newValue = onChange?.invoke(value) ?: value
        if (this.value != newValue) {
            this.value = newValue
            thisRef.requestLayout()
        }
    }
}
