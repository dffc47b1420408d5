/*
 * Returns the repository's current userData value, or null when none is held.
 */
package app.user

import app.repository2.UserRepository
import dk.taltaren.sdk.models.User

class CurrentUser(private val userRepository: UserRepository) {

    fun getUser(): User? {
        return userRepository.userData.value
    }
}
