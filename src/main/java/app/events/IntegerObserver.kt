/*
 * Contract for registering and unregistering callbacks that receive Int values.
 */
package app.events

import androidx.core.util.Consumer

interface IntegerObserver {
    fun addIntegerListener(listener: Consumer<Int>)
    fun removeIntegerListener(listener: Consumer<Int>)
}
