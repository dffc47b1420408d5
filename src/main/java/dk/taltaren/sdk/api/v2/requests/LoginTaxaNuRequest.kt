/*
 * Holds a user profile with a username and password, all required and non-null.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class LoginTaxaNuRequest(
        val userProfile: UserProfile,
        val taxaNuUsername: String,
        val taxaNuPassword: String
)
