/*
 * Logs the user out through the user API, and when the response is successful without an error
 * body it reloads the user profile before returning Success.
 */
package app.user

import dk.taltaren.sdk.api.v3.apis.UserApi
import logging.Logger

class RemoveTaxaNuUserInteractor(
    private val userApi: UserApi,
    private val getUserProfileInteractor: GetUserProfileInteractor
) {
    suspend fun logout(): LogoutResult {
        return try {
            val result = userApi.userTaxaNuLogout()

            if (!result.isSuccessful || result.errorBody() != null) {
                LogoutResult.Failure
            } else {
                getUserProfileInteractor.getUser()

                LogoutResult.Success
            }
        } catch (ex: Exception) {
            // Exceptions, including from the profile reload, are logged and reported as Failure.
            Logger.error(ex)

            LogoutResult.Failure
        }
    }
}
