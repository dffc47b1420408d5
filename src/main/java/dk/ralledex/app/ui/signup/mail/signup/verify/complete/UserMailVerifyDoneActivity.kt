/*
 * Handles an incoming mail-verification link and shows its progress on a screen with an image, a
 * progress bar and a single button. The activity binds itself to the presenter first. It then
 * passes the intent's data URI on as a string. The presenter calls back through showLoading and
 * showError.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete

import android.os.Bundle
import androidx.core.view.isVisible
import analytics.AnalyticsHelper
import com.google.android.material.snackbar.Snackbar
import app.binding.ButtonImageProgressBinding
import javax.inject.Inject

class UserMailVerifyDoneActivity : CompleteMailVerifyBaseActivity(), UserMailVerifyDoneView {
    @Inject
    lateinit var presenter: UserMailVerifyDonePresenter

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    private lateinit var binding: ButtonImageProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View binding is inflated before anything touches binding, since showLoading and
        // showError both read it.
        binding = ButtonImageProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view must be bound before handleDeepLink, because that call starts the callbacks
        // into this activity.
        presenter.bindViewWithOwner(this, this)

        // With no data URI, nothing is requested and the loading state is never shown.
        intent.data?.let {
            presenter.handleDeepLink(it.toString())
        }

        // The button only closes the screen, and showLoading disables it while a request runs.
        binding.button.setOnClickListener { finish() }
    }

    /**
     * The progress bar and the image take turns, so exactly one of them is visible for any value
     * of isLoading.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        binding.imageView.isVisible = !isLoading
        binding.button.isEnabled = !isLoading
    }

    override fun showError(errorMessage: String) {
        Snackbar.make(binding.imageView, errorMessage, Snackbar.LENGTH_LONG).show()
    }
}
