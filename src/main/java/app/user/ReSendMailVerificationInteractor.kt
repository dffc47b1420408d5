/*
 * Asks the backend to resend the mail-verification message and maps the outcome to a
 * VerificationResult. The target address and the request are handled on the IO dispatcher, using
 * the argument when given and otherwise a chain of stored addresses. A response with an error body
 * becomes Error. Thrown HTTP errors go through mapHttpException, where one backend error number
 * becomes Skipped instead of Error.
 */
package app.user

import app.repository2.UserRepository
import app.user.session.RestoreUserMailReader
import dk.taltaren.sdk.api.v3.apis.UserApi
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import dispatchers.AppDispatchers
import util.ErrorMapper
import util.MailFormatter

class ReSendMailVerificationInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val restoreUserGetMailInteractor: RestoreUserMailReader,
    private val getSignupEmailInteractor: SignupEmailStore,
    private val appDispatchers: AppDispatchers
) {
    /**
     * Used only from resendMail's catch block; when ErrorMapper gives null or another error
     * number, the result is Error with the HTTP message.
     */
    private fun mapHttpException(error: HttpException): VerificationResult {
        // The backend's error number 82009 is not reported as a failure
        return if (ErrorMapper.mapError(error)?.errorNo == 82009) {
            VerificationResult.Skipped
        } else {
            VerificationResult.Error(error.message())
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun resendMail(mail: String? = null): VerificationResult {
        return try {
            val response = withContext(appDispatchers.io) {
                var usedMail = mail

                // Without a given mail, fall back to the current user's, then the restore mail, then the signup mail
                if (usedMail == null) {
                    // Each fallback runs only while no address has been found yet, and every found
                    // address is passed through MailFormatter.
                    usedMail = userRepository.userData.value?.email?.let { MailFormatter.format(it) }
                }
                if (usedMail == null) {
                    usedMail = restoreUserGetMailInteractor.getRestoreUserMail()?.let {
                        MailFormatter.format(it)
                    }
                }
                if (usedMail == null) {
                    usedMail = MailFormatter.format(getSignupEmailInteractor.getSignupEmail())
                }

                userApi.userResendMailVerification(usedMail ?: "")
            }

            return when {
                // Only the presence of an error body is checked, not the status code; the body's
                // text becomes the Error message.
                response.errorBody() != null -> VerificationResult.Error(response.errorBody()?.string())
                else -> VerificationResult.Success
            }
        } catch (error: Exception) {
            // Any other exception becomes Error with its message, which may be null.
            when (error) {
                is HttpException -> {
                    mapHttpException(error)
                }
                else -> {
                    VerificationResult.Error(error.message)
                }
            }
        }
    }
}
