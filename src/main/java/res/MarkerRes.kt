package res

import dk.ralledex.app.R

/** The map marker icons, as dk.ralledex.app.ui.map's MarkerIcon picks them. */
object MarkerRes {
    const val PICKUP = R.drawable.ic_pickup
    const val DESTINATION = R.drawable.ic_person_black_24dp
    const val CAB = R.drawable.ic_pin_taxi
}
