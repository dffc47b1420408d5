/*
 * Maps each marker type to its drawable, with destination and ETA markers sharing the same person
 * icon.
 */
package dk.ralledex.app.ui.map

import androidx.annotation.DrawableRes
import dk.ralledex.app.R

@DrawableRes
fun MapMarker.icon(): Int = when (type) {
    MapMarker.MarkerType.CAB -> R.drawable.ic_pin_taxi
    MapMarker.MarkerType.PICKUP -> R.drawable.ic_pickup
    MapMarker.MarkerType.DESTINATION, MapMarker.MarkerType.ETA -> R.drawable.ic_person_black_24dp
}
