/*
 * Handles the confirm button of a password dialog. A non-empty password is checked by a login in a
 * coroutine launched on the presenter's transactionIdInteractor, and the outcome reaches callback
 * as true or false. Before the login the coroutine passes MonthSection to runWhenResumed, and
 * afterwards it passes HideLoadingAction. An empty password only shows a toast and never calls
 * callback. The keyboard is hidden in both cases.
 */
package dk.ralledex.app.ui.createbooking.payment

import android.content.DialogInterface
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.android.material.textfield.TextInputEditText

import dk.taltaren.sdk.models.User
import dk.ralledex.app.R.id as ViewIds
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.common.utils.KeyboardUtils

import app.user.LoginResult

import kotlinx.coroutines.launch

internal class PasswordConfirmClickListener(
    private val dialogView: View,
    private val activity: FragmentActivity,
    private val presenter: BookingPaymentPresenter,
    private val callback: (Boolean) -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        val input = dialogView.findViewById<TextInputEditText>(ViewIds.dialog_et_password)
        val password = input.text.toString()
        if (password.isNotEmpty()) {
            // Checks the entered password against the signed-in user's account
            presenter.transactionIdInteractor.launch {
                presenter.runWhenResumed(MonthSection)
                val loginResult =
                    presenter.newsTickerViewModel.login(
                        (presenter.biometricsManager.currentUser().e() as User?)?.email,
                        password,
                    )
                // Any result other than LoginResult.Success, whatever its kind, reports false.
                if (loginResult is LoginResult.Success) {
                    callback(true)
                } else {
                    callback(false)
                }
                // Runs only after callback has received the login outcome.
                presenter.runWhenResumed(HideLoadingAction)
            }
        } else {
            Toast
                .makeText(
                    activity,
                    Translation.paymentCards.errorPassword,
                    Toast.LENGTH_LONG,
                ).show()
        }
        // Runs synchronously in onClick, outside the coroutine, so it does not wait for the login
        // to finish.
        KeyboardUtils.hideKeyboard(
            activity,
            dialogView.findViewById<TextInputEditText>(ViewIds.dialog_et_password),
        )
    }
}
