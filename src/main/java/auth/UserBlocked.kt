package auth

/**
 * Told when the back end reports the signed-in user as blocked (a 423 on the token or an API call).
 */
interface UserBlocked {
    fun handleBlockedUser()
}
