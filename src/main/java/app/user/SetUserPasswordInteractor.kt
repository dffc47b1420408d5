/*
 * Sets a username and password for the current user by calling the user API on the IO dispatcher
 * through safeApiCall, with the pid read from UserRepository.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.PasswordRequest
import dispatchers.AppDispatchers

class SetUserPasswordInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers
) {
    suspend fun run(userNameToSet: String, passwordToSet: String) : NetworkResult<Void> {
      return safeApiCall(appDispatchers.io) {
            userApi.userSetPassword(
                PasswordRequest (
                    userNameToSet, userRepository.getPid(), passwordToSet
                )
            )
        }
    }
}
