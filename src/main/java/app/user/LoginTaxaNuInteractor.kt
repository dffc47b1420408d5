/*
 * Logs in through the user API with a username and password, and on success reloads the user
 * profile before reporting Success.
 */
package app.user

import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.TaxaNuLogInRequest
import logging.Logger

class LoginTaxaNuInteractor(
    private val userApi: UserApi,
    private val getUserProfileInteractor: GetUserProfileInteractor
) {
    suspend fun login(username: String, password: String): LoginResult {
        return try {
            val result = userApi.userTaxaNuLogin(TaxaNuLogInRequest(username, password))

            // A response counts as failed if its status is unsuccessful or it carries any error
            // body.
            if (!result.isSuccessful || result.errorBody() != null) {
                LoginResult.Failure
            } else {
                getUserProfileInteractor.getUser()

                LoginResult.Success
            }
        } catch (ex: Exception) {
            // Exceptions from the request or the profile reload are logged and reported as
            // Failure.
            Logger.error(ex)

            LoginResult.Failure
        }
    }
}
