package dk.ralledex.app.ui.signup

import mvp.MvpView

/**
 * The sign-up host: SignupPresenter picks which of its three screens to show.
 */
interface SignupView : MvpView {
    fun showVerifyMail()
    fun showMailSignup()
    fun showSignupStart()
}
