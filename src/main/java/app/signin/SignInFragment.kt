/*
 * Shows the email and password sign-in screen and passes each user action to an
 * OnboardingViewModel that is shared at activity scope. onViewCreated fills the fields, attaches
 * the text watchers and click handlers, and observes the view model's loading state. The save
 * button is enabled only while both fields have text and no request is loading. The text watchers
 * and updateProgress keep that rule up to date. Sign-in can start from the save button or from the
 * keyboard's Done action, and both routes go through attemptLogin.
 */
package app.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.binding.ItemPaymentBinding
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingViewModel
import app.common.utils.unFocusIfTapOutsideViews
import app.fragment.HiltBaseFragment

class SignInFragment : HiltBaseFragment(R.layout.item_payment) {

    private lateinit var binding: ItemPaymentBinding
    /**
     * activityViewModels gives the same instance to every fragment of the host activity, so email
     * and loading state carry across onboarding steps.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment adds the returned root view itself.
        binding = ItemPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getPidUserRole()
        setUpInputs()
        bindTextWatchers()
        binding.nameText.text = requireContext().getString(R.string.create_account_account_edit_mode_hint)
        // Prefills the email only when the view model already holds one, for example from an
        // earlier step.
        viewModel.email?.let { binding.switchPanel.emailInputEt.setText(it) }
        // LiveData sends the current value when observing starts, so the button and progress state
        // are set at once if a value is already present.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateProgress(isLoading)
        }
        // Sends the trimmed email, which may be null, for the view model to act on.
        binding.switchPanel.submitButton.setOnClickListener { onResetClicked(it) }
        binding.switchPanel.passwordInputEt.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.saveButton.setOnClickListener { onSignInClicked(it) }
        binding.deleteButton.setOnClickListener { onCreateAccountClicked(it) }
    }


    private fun setUpInputs() {
        val inputs = listOf(binding.switchPanel.emailInputEt, binding.switchPanel.passwordInputEt)

        // "Next" on email moves to password, "Done" on password signs in.
        binding.switchPanel.emailInputEt.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.switchPanel.emailInputEt.nextFocusForwardId = binding.switchPanel.passwordInputEt.id
        binding.switchPanel.passwordInputEt.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.switchPanel.nameLayout.hint = getString(R.string.email_input_hint)
        binding.switchPanel.emailLayout.hint = getString(R.string.password_input_hint)

        // Dismiss keyboard if you click outside of edit text
        unFocusIfTapOutsideViews(viewModel, inputs)
    }

    private fun bindTextWatchers() {
        // Sets the starting state before any typing, which covers the email prefilled on the next
        // lines.
        binding.saveButton.isEnabled = hasEmail() && hasPassword()

        binding.switchPanel.emailInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Uses the new text p0 for this field and reads the other field, and a null
                // loading value counts as not loading.
                binding.saveButton.isEnabled = viewModel.loading.value != true && p0?.isNotEmpty() == true && hasPassword()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.switchPanel.passwordInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.saveButton.isEnabled = viewModel.loading.value != true && p0?.isNotEmpty() == true && hasEmail()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun hasEmail(): Boolean {
        return binding.switchPanel.emailInputEt.text.toString().isNotEmpty()
    }

    private fun hasPassword(): Boolean {
        return binding.switchPanel.passwordInputEt.text.toString().isNotEmpty()
    }
    private fun updateProgress(loading: Boolean) {
        // Sign in is enabled only when not loading and both inputs are filled.
        binding.saveButton.isEnabled = !loading && hasEmail() && hasPassword()
        // The toolbar panel serves as the progress indicator and is visible only while loading.
        binding.toolbarPanel.root.visibility = if (loading.not()) View.GONE else View.VISIBLE
    }

    private fun onResetClicked(view: View) {
        val email = binding.switchPanel.emailInputEt.text?.toString()?.trim()
        viewModel.onEmailAccepted(email)
    }
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Done; other actions such as Next return false so the system
        // moves focus.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin()
            return true
        }
        return false
    }

    private fun onSignInClicked(view: View) {
        attemptLogin()
    }

    private fun onCreateAccountClicked(view: View) {
        viewModel.openNextStep()
    }

    private fun attemptLogin() {
        // Done reaches here whatever the save button's state is, and the values are passed
        // untrimmed, unlike in onResetClicked.
        val email = binding.switchPanel.emailInputEt.text?.toString() ?: return
        val password = binding.switchPanel.passwordInputEt.text?.toString() ?: return
        viewModel.loginWithEmailAndPassword(email, password, requireContext())
    }

    companion object {
        fun newInstance() = SignInFragment()
    }
}
