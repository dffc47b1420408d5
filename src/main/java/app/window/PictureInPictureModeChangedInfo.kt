/*
 * Carries whether picture-in-picture mode is active, optionally with the new configuration. Only
 * the mode flag is exposed through its getter.
 */
package app.window

import android.content.res.Configuration

class PictureInPictureModeChangedInfo(private val inPictureInPictureMode: Boolean) {
    private var configuration: Configuration? = null

    constructor(inPictureInPictureMode: Boolean, newConfig: Configuration) : this(inPictureInPictureMode) {
        configuration = newConfig
    }

    @Suppress("unused")
    fun getInPictureInPictureMode() = inPictureInPictureMode
}
