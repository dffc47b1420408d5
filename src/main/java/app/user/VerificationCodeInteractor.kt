/*
 * Sends a phone-number verification code request and folds the outcome into a Success or
 * ErrorResult value instead of throwing.
 */
package app.user

import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest

class VerificationCodeInteractor(private val userApi: UserApi) {

    sealed class VerificationResult {
        object Success : VerificationResult()
        class ErrorResult(val error: String?) : VerificationResult()
    }

    suspend fun sendPhoneNumber(phoneNumberRequest: SendVerificationCodeRequest): VerificationResult {
        return try {
            with(userApi.userSendVerificationCode(phoneNumberRequest)) {
                if (this.isSuccessful) {
                    VerificationResult.Success
                } else {
                    // A non-2xx response carries the raw error body text, or null when there is
                    // none.
                    VerificationResult.ErrorResult(error = this.errorBody()?.string())
                }
            }
        } catch (e: Throwable) {
            // Any thrown error becomes an ErrorResult holding its message.
            VerificationResult.ErrorResult(error = e.message)
        }
    }
}
