/*
 * Dialog texts where only content and the extra buttons may be null.
 */
package dk.taltaren.sdk.models

data class InfoDialogContent(
    val id: Int,
    val title: String,
    val content: String?,
    val okButton: String,
    val hideButton: String?,
    val onboardingButton: String?
)
