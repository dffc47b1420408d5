/*
 * Exposes the current user's account type as LiveData by mapping every emission of the
 * repository's user data to its userRoleModel.
 */
package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.repository2.UserRepository
import dk.taltaren.sdk.models.User
import model.AccountType

class UserRoleProvider constructor(
    private val userRepository: UserRepository,
) {
    fun userRoleLiveData(): LiveData<AccountType> {
        return userRepository.userData.map(::getUserRole)
    }

    private fun getUserRole(user: User): AccountType {
        return user.userRoleModel
    }
}
