/*
 * Drives the mail-verification view from the repository's user data. bindView registers the view
 * with its lifecycle owner and observes userData, so each emitted user is shown through
 * runWhenResumed as its mail and verification state, with a closeScreen request once the user is
 * verified. resendMail runs the resend interactor in the presenter's scope and reports the outcome
 * as onResendSuccess or onResendFailure.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify

import androidx.lifecycle.LifecycleOwner

import app.ui2.BaseLifecyclePresenter
import app.repository2.UserRepository
import app.user.ReSendMailVerificationInteractor
import app.user.SignupEmailStore
import app.user.VerificationResult
import app.user.session.RestoreUserMailReader

import dk.taltaren.sdk.models.User

import javax.inject.Inject

import kotlinx.coroutines.launch

import util.validMailOrNull

class UserMailVerifyPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val reSendMailVerificationInteractor: ReSendMailVerificationInteractor,
    private val restoreUserGetMailInteractor: RestoreUserMailReader,
    private val getSignupEmailInteractor: SignupEmailStore
) : BaseLifecyclePresenter<UserMailVerifyView>() {
    override fun bindView(view: UserMailVerifyView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        with(userRepository) {
            // Each emitted user is handled again, so the view follows every change in verification
            // state.
            userData.observe(lifecycleOwner) { handleUser(it) }
        }
    }

    private fun handleUser(user: User) {
        // A verified user still gets its state shown after the close request is queued.
        if (user.isVerified) {
            runWhenResumed(::closeView)
        }
        runWhenResumed { showUserState(user, this) }
    }


    private fun closeView(view: UserMailVerifyView) {
        view.closeScreen()
    }

    private fun showUserState(user: User, view: UserMailVerifyView) {
        // Without a mail on the user, fall back to the restore mail, then the sign-up mail
        val mail = user.email
            ?: restoreUserGetMailInteractor.getRestoreUserMail()?.validMailOrNull()
            ?: getSignupEmailInteractor.getSignupEmail().validMailOrNull()
            ?: ""
        // If none of the three sources yields a mail, an empty string is shown.
        view.showMail(mail)
        view.showVerificationState(user.verificationState)
    }

    fun resendMail() {
        // Runs asynchronously; view callbacks are queued through runWhenResumed rather than called
        // directly from the coroutine.
        scope.launch {
            // Skipped and Error both end in onResendFailure on the view.
            when (val verificationResult = reSendMailVerificationInteractor.resendMail()) {
                is VerificationResult.Success -> runWhenResumed(::notifyResendSuccess)
                VerificationResult.Skipped -> runWhenResumed(::notifyResendFailure)
                is VerificationResult.Error -> runWhenResumed(::notifyResendError)
            }
        }
    }

    private fun notifyResendSuccess(view: UserMailVerifyView) {
        view.onResendSuccess()
    }

    private fun notifyResendFailure(view: UserMailVerifyView) {
        view.onResendFailure()

    }

    private fun notifyResendError(view: UserMailVerifyView) {
        view.onResendFailure()
    }
}
