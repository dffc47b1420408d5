/*
 * Lets callers register and unregister consumers that receive PictureInPictureModeChangedInfo
 * about picture-in-picture mode.
 */
package app.window

import androidx.core.util.Consumer

interface PictureInPictureModeProvider {
    fun addPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeChangedInfo>)

    fun removePictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeChangedInfo>)
}
