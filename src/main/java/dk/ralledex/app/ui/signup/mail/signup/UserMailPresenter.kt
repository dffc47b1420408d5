/*
 * Handles the email step of signup. verifyMail runs in the presenter's coroutine scope, reads the
 * name saved earlier in signup and sends it as a profile update. It then maps every ApiResult case
 * to the view. On success it keeps the email in the temporary signup store and enables the view.
 * Every other case shows an error message, and all view calls are wrapped in runWhenResumed.
 */
package dk.ralledex.app.ui.signup.mail.signup

import dk.taltaren.sdk.managers.UserManager
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import shared.core.app.data.remote.result.ApiResult
import shared.core.app.domain.user.restore.RestoreUserInteractor
import app.user.SignupNameStore
import app.user.TempSignupEmailStore
import app.user.UpdateProfileInteractor
import kotlinx.coroutines.launch

class UserMailPresenter(
    private val updateProfileInteractor: UpdateProfileInteractor,
    private val restoreUserInteractor: RestoreUserInteractor,
    private val userManager: UserManager,
    private val storeSignupEmailInteractor: TempSignupEmailStore,
    private val getSignupNameInteractor: SignupNameStore
): MvpBasePresenter<UserMailView>() {

    /**
     * The mail argument is not part of the update request; it is only stored, and only after a
     * success result.
     */
    fun verifyMail(mail: String) {
        scope.launch {
            val name = getSignupNameInteractor.signupName()

            val result = updateProfileInteractor.update(name)

            when (result) {
                is ApiResult.SurveyResultSuccess -> {
                    // The email is saved only in this branch, so a failed update leaves the signup
                    // email store unchanged.
                    storeSignupEmailInteractor.store(mail)
                    runWhenResumed { it.setEnabled(true) }
                }
                is ApiResult.SurveyResultFailure -> runWhenResumed { it.showError(result.value ?: Translation.error.unknownError) }
                is ApiResult.SurveyResultError -> {
                    // Failure, error, unknown and warning results all show their value, and fall
                    // back to the unknown-error text when that value is null.
                    runWhenResumed { it.showError(result.value ?: Translation.error.unknownError) }
                }
                is ApiResult.SurveyResultUnknown -> {
                    runWhenResumed { it.showError(result.value ?: Translation.error.unknownError) }
                }
                is ApiResult.SurveyResultException -> {
                    // For this case the value's message is shown instead, with the same fallback
                    // when the message is null.
                    runWhenResumed { it.showError(result.value.message ?: Translation.error.unknownError) }
                }
                is ApiResult.SurveyResultWarning -> {
                    runWhenResumed { it.showError(result.value ?: Translation.error.unknownError) }
                }
                // This case is matched by equality rather than by type and carries no message, so
                // a fixed connection-error text is shown.
                ApiResult.SurveyResultConnectionError -> {
                    runWhenResumed { it.showError(Translation.error.connectionError) }
                }
            }

        }
    }
}
