/*
 * Declares the getValue operator that a read-only delegated property needs.
 */
package app.observable

import kotlin.reflect.KProperty

interface PropertyGetter<in T, out V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
