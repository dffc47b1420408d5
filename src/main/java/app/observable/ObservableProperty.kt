/*
 * Holds a delegated property's value and lets subclasses veto or react to each assignment.
 * setValue asks onBeforeChange first, stores the new value only when it returns true, then calls
 * onAfterChange.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(
    private var value: V
) : PropertyDelegate<Any?, V> {

    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the store so that both hooks receive the prior value.
        val originalValue = this.value
        if (!onBeforeChange(property, originalValue, value))
            return
        this.value = value
        onAfterChange(property, originalValue, value)
    }

    /** If returning false, we keep the original value */
    protected open fun onBeforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean =
        true

    protected open fun onAfterChange(property: KProperty<*>, oldValue: V, newValue: V) = Unit

    override fun toString() = "ObservableProperty(value=$value)"
}
