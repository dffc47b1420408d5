package app.events

import app.listener.ValueListener

/**
 * Lets listeners subscribe to and unsubscribe from Int value updates.
 */
interface IntegerObserver {
    fun addIntegerListener(listener: ValueListener<Int>)
    fun removeIntegerListener(listener: ValueListener<Int>)
}
