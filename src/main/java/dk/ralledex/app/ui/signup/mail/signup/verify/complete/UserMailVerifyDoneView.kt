/*
 * The callbacks the verify-done presenter uses to drive its screen.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete

import mvp.MvpView

interface UserMailVerifyDoneView : MvpView {

    fun showLoading(isLoading: Boolean)
    fun showError(errorMessage: String)
}
