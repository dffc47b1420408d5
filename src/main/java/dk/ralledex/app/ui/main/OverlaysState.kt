/*
 * Records which overlays are shown; both start hidden, and callers change them through copy.
 */
package dk.ralledex.app.ui.main

data class OverlaysState(
    val newstickerShown:           Boolean = false,
    val currentRidesShown: Boolean = false
)
