package app.window

import util.ValueListener

/**
 * Listener registration for picture-in-picture changes, mirroring MultiWindowModeProvider.
 */
interface PictureInPictureModeProvider {
    fun addPictureInPictureModeChangedListener(listener: ValueListener<PictureInPictureModeChangedInfo>)

    fun removePictureInPictureModeChangedListener(listener: ValueListener<PictureInPictureModeChangedInfo>)
}
