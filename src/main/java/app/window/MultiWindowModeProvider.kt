package app.window

import util.ValueListener

/**
 * Pairs registration and removal of listeners for MultiWindowModeChangedInfo values.
 */
interface MultiWindowModeProvider {
    fun addMultiWindowModeChangedListener(listener: ValueListener<MultiWindowModeChangedInfo>)
    fun removeMultiWindowModeChangedListener(listener: ValueListener<MultiWindowModeChangedInfo>)
}
