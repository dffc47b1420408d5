/*
 * Wraps a cancellation outcome as a single non-null boolean cancelResult flag.
 */
package dk.taltaren.sdk.api.v2.responses

data class CancelBookingResponse(
    val cancelResult: Boolean
)
