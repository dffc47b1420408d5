package app.window

import androidx.core.util.Consumer as ValueListener

/**
 * Pairs registration and removal of listeners for MultiWindowModeChangedInfo values.
 */
interface MultiWindowModeProvider {
    fun addMultiWindowModeChangedListener(listener: ValueListener<MultiWindowModeChangedInfo>)
    fun removeMultiWindowModeChangedListener(listener: ValueListener<MultiWindowModeChangedInfo>)
}
