package app.contracts

import profile.UserProfile2

interface UserSession {
    fun isLoggedIn(): Boolean?
    fun getProfile(): UserProfile2?
    suspend fun clearSession() {}
    fun getBalance(): Double?
}
