/*
 * Carries the device type and optional token sent when registering for push notifications;
 * deviceType is required and deviceToken defaults to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterForPushNotificationsRequest(
    @Json(name="deviceType")
    val deviceType: DeviceType,
    @Json(name="deviceToken")
    val deviceToken: String? = null
) {
    @JsonClass(generateAdapter = false)
    enum class DeviceType(val value: String) {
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
