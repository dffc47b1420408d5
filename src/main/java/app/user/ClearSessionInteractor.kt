/*
 * Resets the stored profile only when the repository's ensureUniqueIdentifier call returns true.
 */
package app.user

import app.auth.ProfileRepository

class ClearSessionInteractor(private val userManager: ProfileRepository) {

    suspend fun clearSession() {
        if (userManager.ensureUniqueIdentifier()) {
            userManager.resetProfile()
        }
    }
}
