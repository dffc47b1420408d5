/*
 * Treats the LIMBO, CLOUD and ANONYMOUS stored roles as logged in. EXTERNALPARTNER, APIPARTNER,
 * ADMIN or no stored role count as logged out.
 */
package app.user

import app.auth.AccessTokenManager
import model.AccountType

class LoginStateChecker(private val accessTokenManager: AccessTokenManager) {

    fun isLoggedIn(): Boolean {
        return when (accessTokenManager.getStoredRole()) {
            AccountType.LIMBO -> true
            AccountType.EXTERNALPARTNER -> false
            AccountType.CLOUD -> true
            AccountType.APIPARTNER -> false
            AccountType.ANONYMOUS -> true
            AccountType.ADMIN -> false
            null -> false
        }
    }
}
