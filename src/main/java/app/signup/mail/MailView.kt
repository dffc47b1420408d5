/*
 * Contract the signup mail form implements so its presenter can report an error or move on to the
 * resend screen.
 */
package app.signup.mail

import mvp.MvpView

interface MailView : MvpView {
    fun showError(errorMessage: String)
    fun showResendScreen(resend: Boolean)
}
