/*
 * Profile values to save; name and both mails may be null, but callers must still pass them.
 */
package dk.taltaren.sdk.api.v2.requests

data class SaveUserProfileRequest(
    val userProfile: UserProfile,
    val name: String?,
    val primaryMail: String?,
    val secondaryMail: String?,
    val homeAddressID: Int? = null,
    val businessAddressID: Int? = null,
    val languageCode: String = "da",
    val receiptOnEmail: Boolean? = null
)
