/*
 * Holds one position reading that Moshi decodes from the keys date, lng, heading, lat, speed and
 * rowId; lng, heading and lat default to zero, the others to null.
 */
package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CurrentPosition(
    @field:Json("date")
    val localDateTime: String? = null,
    @field:Json("lng")
    val longitude: Double = 0.0,
    @field:Json("heading")
    val heading: Int = 0,
    @field:Json("lat")
    val latitude: Double = 0.0,
    @field:Json("speed")
    val speed: Int? = null,
    @field:Json("rowId")
    val rowId: Int? = null
) {
    /**
     * Labels the raw date string as LocalDateTime.
     */
    override fun toString(): String {
        return "CurrentPosition(LocalDateTime=$localDateTime, lng=$longitude, heading=$heading, lat=$latitude, speed=$speed, rowId=$rowId)"
    }
}
