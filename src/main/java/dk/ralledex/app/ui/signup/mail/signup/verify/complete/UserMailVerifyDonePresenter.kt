/*
 * Resolves a received link on Dispatchers.IO and turns the outcome into view calls. It brackets
 * the work with showLoading(true) and showLoading(false). Every call back into the view goes
 * through runWhenResumed.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete

import android.content.Context
import app.deeplink.DeepLinkInteractor
import app.deeplink.DeepLinkResult
import dk.ralledex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.BaseLifecyclePresenter

class UserMailVerifyDonePresenter(
    private val receivedDeepLinkInteractor: DeepLinkInteractor,
    val context: Context
) : BaseLifecyclePresenter<UserMailVerifyDoneView>() {

    /**
     * Each call launches its own coroutine in scope, so repeated links run independently.
     */
    fun handleDeepLink(deepLink: String) {
        scope.launch {
            runWhenResumed { showLoading(true) }

            val result = withContext(Dispatchers.IO) {
                receivedDeepLinkInteractor.handleDeeplink(deepLink)
            }
            // Failed and Ignored show the same error text. Success and Unmatched change nothing on
            // screen beyond hiding the progress bar.
            when (result) {
                is DeepLinkResult.Failed -> runWhenResumed {
                    showError(context.getString(R.string.verify_mail_error_txt))
                }
                is DeepLinkResult.Success -> {}
                is DeepLinkResult.Unmatched -> {}
                is DeepLinkResult.Ignored -> runWhenResumed {
                    showError(context.getString(R.string.verify_mail_error_txt))
                }
            }

            // This runs after every branch, so loading is switched off whatever the result.
            runWhenResumed { showLoading(false) }
        }
    }
}
