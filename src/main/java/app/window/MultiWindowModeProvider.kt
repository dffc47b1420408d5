/*
 * Lets callers register and unregister consumers that receive MultiWindowModeChangedInfo about
 * multi-window mode.
 */
package app.window

import androidx.core.util.Consumer

interface MultiWindowModeProvider {
    fun addMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)
    fun removeMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)
}
