package app.window

import androidx.core.util.Consumer as ValueListener

/**
 * Listener registration for picture-in-picture changes, mirroring MultiWindowModeProvider.
 */
interface PictureInPictureModeProvider {
    fun addPictureInPictureModeChangedListener(listener: ValueListener<PictureInPictureModeChangedInfo>)

    fun removePictureInPictureModeChangedListener(listener: ValueListener<PictureInPictureModeChangedInfo>)
}
