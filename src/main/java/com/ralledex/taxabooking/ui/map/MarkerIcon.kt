/*
 * Picks a drawable resource for each marker type. ETA markers reuse the destination icon.
 */
package com.ralledex.taxabooking.ui.map

import res.MarkerRes

val MapMarker.icon: Int get() = when (type) {
    MapMarker.MarkerType.PICKUP -> MarkerRes.PICKUP
    MapMarker.MarkerType.DESTINATION -> MarkerRes.DESTINATION
    MapMarker.MarkerType.ETA -> MarkerRes.DESTINATION
    MapMarker.MarkerType.CAB -> MarkerRes.CAB
}
