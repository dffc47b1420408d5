/*
 * Holds an optional header title and the rides listed under it, empty by default.
 */
package dk.taltaren.sdk.api.mapped

import dk.taltaren.sdk.models.Ride

class MonthItem {
    var headerTitle: String? = null
    var rides: List<Ride> = emptyList()
}
