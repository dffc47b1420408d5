/*
 * Sends a password reset for a user name, together with the repository's pid, on the IO dispatcher
 * and maps the response or failure to the nested ResetPasswordResult.
 */
package app.user

import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.PasswordRequest
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers

class ResetPasswordInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val dispatchers: AppDispatchers
) {
    suspend fun resetPassword(userName: String, password: String): ResetPasswordResult {
        // runCatching also catches exceptions from building the request, such as from getPid, and
        // turns them into Error.
        return runCatching {
            withContext(dispatchers.io) {
                userApi.userResetPassword(
                    PasswordRequest(
                        userName,
                        userRepository.getPid(),
                        password
                    )
                )
            }
        }.fold(
            onSuccess = {
                if (it.isSuccessful) {
                    ResetPasswordResult.Success
                } else {
                    // Here the status code decides; the error body's text, possibly null, becomes
                    // the message of a new Throwable.
                    ResetPasswordResult.Error(Throwable(it.errorBody()?.string()))
                }
            },
            onFailure = {
                ResetPasswordResult.Error(it)
            }
        )
    }

    /**
     * Error carries the Throwable so callers can read its message.
     */
    sealed class ResetPasswordResult {
        object Success : ResetPasswordResult()
        class Error(val throwable: Throwable) : ResetPasswordResult()
    }
}
