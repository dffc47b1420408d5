/*
 * Models an error payload that Moshi maps to and from JSON, with both fields optional; the nested
 * enum ties each constant to its wire string through its @Json name.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    @Json(name = "errorType")
    val errorType: ErrorType? = null,
    @Json(name = "errorText")
    val errorText: String? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class ErrorType(val value: String) {
        @Json(name = "NomalError")
        NOMALERROR("NomalError"),

        @Json(name = "ExceptionError")
        EXCEPTIONERROR("ExceptionError")
    }
}
