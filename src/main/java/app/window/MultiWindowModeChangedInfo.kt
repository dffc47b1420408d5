/*
 * Carries whether multi-window mode is active, optionally with the new configuration. Only the
 * mode flag can be read.
 */
package app.window

import android.content.res.Configuration

class MultiWindowModeChangedInfo(private val inMultiWindowMode: Boolean) {
    private var configuration: Configuration? = null

    constructor(inMultiWindowMode: Boolean, newConfig: Configuration) : this(inMultiWindowMode) {
        configuration = newConfig
    }

    fun getInMultiWindowMode() = inMultiWindowMode
}
