/*
 * Adds a setValue operator to the getter contract so implementors can back mutable delegated
 * properties.
 */
package app.observable

import kotlin.reflect.KProperty

interface PropertyDelegate<in T, V> : PropertyGetter<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
