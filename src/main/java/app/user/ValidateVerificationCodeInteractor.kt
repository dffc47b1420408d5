/*
 * Checks a phone verification code against the user API on the IO dispatcher. Only when the HTTP
 * response is successful does it store the country code and number in the profile repository.
 * Failures come back as a ValidateResult rather than being thrown.
 */
package app.user

import logging.Logger
import app.auth.ProfileRepository
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.PhoneModel
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught")
class ValidateVerificationCodeInteractor(
    private val userApi: UserApi,
    private val userManager: ProfileRepository,
    private val appDispatchers: AppDispatchers
) {

    sealed class ValidateResult {
        class Failure(val exception: Exception? = null) : ValidateResult()
        object Success : ValidateResult()
    }

    suspend fun validateVerificationCode(
        countryCode: Int,
        number: Long,
        verificationCode: String
    ): ValidateResult {
        try {
            val response =
                withContext(appDispatchers.io) {
                    userApi.userValidateVerificationCode(verificationCode, PhoneModel(countryCode, number))
                }

            // An unsuccessful HTTP response yields a Failure with a null exception, which tells it
            // apart from a thrown error.
            if (!response.isSuccessful) {
                return ValidateResult.Failure()
            }
            // Both values are stored as strings, for example 45 and 10000042 become "45" and
            // "10000042".
            userManager.setCountryCode(countryCode.toString())
            userManager.updatePhoneNumber(number.toString())
            return ValidateResult.Success
        } catch (exception: Exception) {
            Logger.log(exception)
            return ValidateResult.Failure(exception = exception)
        }
    }
}
