package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as FieldName

/**
 * Every field has a default, so any may be absent from the JSON; longitude, latitude and heading
 * then read as zero, not null.
 */
@JsonClass(generateAdapter = true)
data class CurrentPosition(
    @field:FieldName("date")
    val localDateTime: String? = null,
    @field:FieldName("lng")
    val longitude: Double = 0.0,
    @field:FieldName("heading")
    val heading: Int = 0,
    @field:FieldName("lat")
    val latitude: Double = 0.0,
    @field:FieldName("speed")
    val speed: Int? = null,
    @field:FieldName("rowId")
    val rowId: Int? = null
) {
    override fun toString(): String {
        return "CurrentPosition(LocalDateTime=$localDateTime, lng=$longitude, heading=$heading, lat=$latitude, speed=$speed, rowId=$rowId)"
    }
}
