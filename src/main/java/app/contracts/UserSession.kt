/*
 * Session contract: login state, profile, balance and an optional suspendable clear, which does
 * nothing by default.
 */
package app.contracts

import dk.taltaren.sdk.api.v3.models.UserProfileModel

interface UserSession {
    fun isLoggedIn(): Boolean?
    fun getProfile(): UserProfileModel?
    suspend fun clearSession() {}
    fun getBalance(): Double?
}
