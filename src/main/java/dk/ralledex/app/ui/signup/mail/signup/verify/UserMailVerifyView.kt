/*
 * Callbacks through which the mail-verification presenter updates its screen.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify

import mvp.MvpView

import dk.taltaren.sdk.models.VerificationState

interface UserMailVerifyView : MvpView {
    fun onResendFailure()
    fun showVerificationState(userState: VerificationState)
    fun onResendSuccess()
    fun closeScreen()
    fun showMail(mail: String)
}
