package app.contracts

import dk.taltaren.sdk.api.v3.models.UserProfileModel as UserProfile2

interface UserSession {
    fun isLoggedIn(): Boolean?
    fun getProfile(): UserProfile2?
    suspend fun clearSession() {}
    fun getBalance(): Double?
}
