/*
 * Records two overlay-visibility flags, both false by default, mutable in place.
 */
package com.ralledex.taxabooking.ui.instant

data class InstantOverlaysState(
    var newstickerShown: Boolean = false,
    var currentRidesShown: Boolean = false
)
