/*
 * Picks the first signup screen from the current user data when the view attaches, handing each
 * choice to runWhenResumed.
 */
package dk.ralledex.app.ui.signup

import androidx.lifecycle.LifecycleOwner

import app.repository2.UserRepository
import app.user.LoginStateChecker
import dk.taltaren.sdk.models.VerificationState
import dk.ralledex.app.base.MvpBasePresenter
import javax.inject.Inject

class SignupPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val userManager: LoginStateChecker
) : MvpBasePresenter<SignupView>() {
    override fun attachView(view: SignupView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        val user = userRepository.userData.value
        // Branches are checked in order: InProgress wins even when logged out, Unverified also
        // needs a logged-in user, and a null user or any other state falls to the signup start.
        when {
            (user)?.verificationState is VerificationState.InProgress ->
                runWhenResumed {
                    it.showVerifyMail()
                }
            userManager.isLoggedIn() && (userRepository.userData.value)?.verificationState is VerificationState.Unverified ->
                runWhenResumed {
                    it.showMailSignup()
                }
            else ->
                runWhenResumed {
                    it.showSignupStart()
                }
        }
    }
}
