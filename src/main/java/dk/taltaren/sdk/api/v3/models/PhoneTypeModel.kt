/*
 * Describes a device kind and minimum build number for Moshi's generated adapter; both default to
 * null, so an empty JSON object yields a valid PhoneTypeModel.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneTypeModel(
        @Json(name = "deviceType")
        val deviceType: DeviceType? = null,
        @Json(name = "minimumBuildNumber")
        val minimumBuildNumber: Int? = null
) {
    /**
     * Each constant's JSON name equals its value string, so value gives the wire text without
     * going through Moshi.
     */
    @JsonClass(generateAdapter = false)
    enum class DeviceType(
            val value: String
    ) {
        @Json(name = "Unknown")
        UNKNOWN("Unknown"),
        @Json(name = "Iphone")
        IPHONE("Iphone"),
        @Json(name = "Android")
        ANDROID("Android"),
        @Json(name = "WindowsPhone")
        WINDOWSPHONE("WindowsPhone"),
        @Json(name = "Windows")
        WINDOWS("Windows"),
        @Json(name = "Huawei")
        HUAWEI("Huawei")
    }
}
