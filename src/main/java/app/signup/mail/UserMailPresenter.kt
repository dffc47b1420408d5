/*
 * Submits the signup email address and turns the outcome into one of two view calls. verifyMail
 * launches a coroutine in the base presenter's scope, reads the stored signup name and sends it
 * with the address as the secondary mail in one profile update. On success the address is stored
 * as the temporary signup email and the view is asked to open the resend screen. Each failure
 * result becomes a single showError message instead.
 */
package app.signup.mail

import android.content.Context
import app.ui2.BaseLifecyclePresenter
import dk.ralledex.app.R
import app.user.SignupNameStore
import app.user.TempSignupEmailStore
import app.user.UpdateProfileInteractor
import kotlinx.coroutines.launch
import api.adapters.NetworkResult
import app.user.session.RestoreUserInitializer
import app.auth.ProfileRepository

class UserMailPresenter(
    private val updateProfileInteractor: UpdateProfileInteractor,
    private val restoreUserInteractor: RestoreUserInitializer,
    private val userManager: ProfileRepository,
    private val storeSignupEmailInteractor: TempSignupEmailStore,
    private val getSignupNameInteractor: SignupNameStore,
    val context: Context
) : BaseLifecyclePresenter<MailView>() {

    /**
     * Each outcome reaches the view only through runWhenResumed, never by calling the view
     * directly from inside the coroutine.
     */
    fun verifyMail(mail: String) {
        scope.launch {
            val name = getSignupNameInteractor.getSignupName()
            // The update carries both the stored first name and the new secondary mail, and the
            // when has one branch per result type and no else branch.
            when (val res = updateProfileInteractor.update(firstName = name, secondaryMail = mail)) {
                is NetworkResult.Success -> {
                    // The address is saved only after the update succeeds, so a failed request
                    // leaves the stored temporary email as it was.
                    storeSignupEmailInteractor.saveTempSignupEmail(mail)
                    runWhenResumed { showResendScreen(true) }
                }
                is NetworkResult.BadRequest -> {
                    // Each failure branch shows the result's own message when it has one and falls
                    // back to the generic error string when that message is null.
                    val message = res.error
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
                is NetworkResult.ThrowableError -> {
                    val message = res.throwable.message
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
                NetworkResult.NetworkFailure -> {
                    // A network failure carries no message of its own, so the no-network string is
                    // used instead.
                    val message: String? = context.getString(R.string.s_no_network)
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
                is NetworkResult.ServerError -> {
                    val message = res.error
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
                is NetworkResult.TextError -> {
                    val message = res.error
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
                is NetworkResult.ForbiddenRequest -> {
                    val message = res.error
                    runWhenResumed { showError(message ?: context.getString(R.string.s_error_message)) }
                }
            }
        }
    }
}
