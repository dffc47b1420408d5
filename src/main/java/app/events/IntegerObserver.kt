package app.events

import androidx.core.util.Consumer as ValueListener

/**
 * Lets listeners subscribe to and unsubscribe from Int value updates.
 */
interface IntegerObserver {
    fun addIntegerListener(listener: ValueListener<Int>)
    fun removeIntegerListener(listener: ValueListener<Int>)
}
