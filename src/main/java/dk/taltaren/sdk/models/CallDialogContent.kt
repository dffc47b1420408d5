/*
 * Dialog texts with a call button and the number it dials; optional buttons are nullable.
 */
package dk.taltaren.sdk.models

data class CallDialogContent(
    val id: Int,
    val title: String,
    val content: String?,
    val callButton: String,
    val callNumber: String,
    val okButton: String?,
    val hideButton: String?

)
