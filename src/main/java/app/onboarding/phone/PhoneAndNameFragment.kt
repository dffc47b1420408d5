/*
 * Collects a signup form (email, name, surname, country code and phone number) and asks for a
 * phone verification code once the email is cleared for signup. Each text watcher copies trimmed
 * input into a field of AddPhoneViewModel, and the email and phone watchers also maintain a map of
 * errors keyed by view id. The view model's formValid flow and loading LiveData together decide
 * whether the submit button is enabled. On submit, OnboardingViewModel classifies the email,
 * stores the parsed fields and then AddPhoneViewModel sends the code; each code event from
 * AddPhoneViewModel opens an info dialog.
 */
package app.onboarding.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonTextButtonBinding
import app.binding.DividerBinding
import app.binding.FormSignupBinding
import app.binding.ImageButtonLayoutBinding
import app.common.utils.isValidEmail
import app.common.utils.isValidPhoneNumber
import app.common.utils.unFocusIfTapOutsideViews
import app.common.utils.updateStepIndicators
import app.onboarding.UserRoleResult
import app.fragment.HiltBaseFragment
import dk.ralledex.app.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.launch
import dk.ralledex.app.R

class PhoneAndNameFragment : HiltBaseFragment(R.layout.form_signup) {

    companion object {
        fun newInstance(): PhoneAndNameFragment {
            return PhoneAndNameFragment()
        }
    }

    /**
     * Scoped to this fragment, while userViewModel is shared with the activity, so values stored
     * there outlive this screen.
     */
    private val phoneViewModel: AddPhoneViewModel by viewModels()
    /**
     * Last value seen from phoneViewModel.formValid, cached so onLoadingChanged can combine it
     * with the loading state without reading the flow.
     */
    private var formValid = false
    private val userViewModel: OnboardingViewModel by activityViewModels()

    lateinit var binding: FormSignupBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footerPanel.titleTv.text = requireContext().getString(R.string.accept_state_account)
        updateStepIndicators(5, 1, binding.footerPanel.stepCounterLayout)

        // Both footer buttons are made visible in code here.
        binding.footerPanel.backButton.visibility = View.VISIBLE
        binding.footerPanel.backButton.setOnClickListener { onBackClick(it) }

        binding.footerPanel.infoButton.visibility = View.VISIBLE
        binding.footerPanel.infoButton.setOnClickListener { onInfoClick(it) }

        addTextWatchers()

        // Restore VM state
        userViewModel.countryCode?.let { binding.phonenumberCountryCodeEt.setText(it.toString()) }
        binding.phonenumberPhoneEt.setText(userViewModel.phoneNumber?.toString())
        userViewModel.name?.let { binding.nameInputEt.setText(it) }
        userViewModel.surname?.let { binding.surnameInputEt.setText(it) }

        binding.submitButton.setOnClickListener {
            onSendClick(it)
        }

        phoneViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Runs in the view's lifecycle scope without flowWithLifecycle, so every code event
        // collected while the view exists opens a new dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            phoneViewModel.verificationCodeEvents.collect {
                showInfoDialog()
            }
        }
    }

    /**
     * Shares the enable rule with the formValid collector, so whichever of the two changes last
     * still yields "valid and not loading"; the progress panel is shown only while loading.
     */
    private fun onLoadingChanged(show: Boolean) {
        // Enabled only when not loading and the form was last valid.
        binding.submitButton.isEnabled = !show && formValid
        binding.toolbarPanel.root.isVisible = show
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher so any registered back callbacks run instead of the fragment
        // being popped directly.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onInfoClick(view: View) {
        // Uses the fragment's lifecycleScope rather than the view's, so the launched request is
        // tied to the fragment instance.
        lifecycleScope.launch {
            phoneViewModel.emitCodeRequest()
        }
    }

    private fun onSendClick(view: View) {
        lifecycleScope.launch {
            sendCode()
        }
    }

    private fun showInfoDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
        // A divider is inflated into the dialog binding's layout container before the view is
        // handed to the builder.
        val dialogBinding = ImageButtonLayoutBinding.inflate(layoutInflater).apply {
            DividerBinding.inflate(layoutInflater, layout)
        }
        dialogBuilder.setView(dialogBinding.root)
        val alertDialog = dialogBuilder.create()
        // The listener gets the created dialog so the button can dismiss it.
        dialogBinding.button.setOnClickListener { onInfoDialogSendClick(alertDialog, it) }
        alertDialog.show()
    }

    private fun onInfoDialogSendClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Must be called from a coroutine because getEmailUserRole suspends before any branch runs.
     */
    private suspend fun sendCode() {
        // Parsing returns null for empty or non-numeric text, for example "" gives null and "45"
        // gives 45; the phone is parsed as a Long, so "0123" becomes 123.
        val countryCode = binding.phonenumberCountryCodeEt.text?.toString()?.toIntOrNull()
        val phoneNumber = binding.phonenumberPhoneEt.text?.toString()?.toLongOrNull()
        val name = binding.nameInputEt.text?.toString()
        val surname = binding.surnameInputEt.text?.toString()
        val email = binding.emailInputEt.text?.toString()

        // Runs for every submit, so an email already tied to an account stops the flow before any
        // user fields are stored.
        val role = userViewModel.getEmailUserRole(email)
        // OAuthOnly does nothing here and only NewUser and Unresolved go on to request a code. Every other
        // result shows the email-already-used dialog.
        when (role) {
            is UserRoleResult.OAuthOnly -> {}
            UserRoleResult.NewUser, UserRoleResult.Unresolved -> {
                // setUserFields must run before sendVerificationCode, because the code request
                // reads countryCode and phoneNumber back from userViewModel rather than using the
                // local parses.
                userViewModel.updateNameAndSurname(name, surname)
                userViewModel.setUserFields(countryCode, phoneNumber, name, surname)
                phoneViewModel.sendVerificationCode(userViewModel.countryCode, userViewModel.phoneNumber)
            }
            else -> showErrorDialog()
        }
    }

    /**
     * Offers a retry button that hands over to login and a close button that only dismisses.
     */
    private fun showErrorDialog() {
        val dialogBuilder = AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        val dialogBinding = ButtonTextButtonBinding.inflate(requireActivity().layoutInflater)

        dialogBinding.textView.text = requireContext().getString(R.string.email_already_used)
        dialogBinding.secondButton.text = requireContext().getString(R.string.retry)
        dialogBinding.firstButton.text = requireContext().getString(R.string.close)
        dialogBuilder.setView(dialogBinding.root)
        val alertDialog = dialogBuilder.create()
        dialogBinding.secondButton.setOnClickListener { onErrorRetryClick(alertDialog, this, it) }
        dialogBinding.firstButton.setOnClickListener { onErrorDismissClick(alertDialog, it) }
        alertDialog.show()
    }

    /**
     * Dismisses first, then calls openLoginSuccess on the passed fragment's shared userViewModel.
     */
    private fun onErrorRetryClick(dialog: AlertDialog, fragment: PhoneAndNameFragment, view: View) {
        dialog.dismiss()
        fragment.userViewModel.openLoginSuccess()
    }

    private fun onErrorDismissClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun addTextWatchers() {
        // Writes the trimmed email into phoneViewModel.countryCodeInput and keeps an error for
        // this field only when it is non-blank and fails isValidEmail; a blank email removes the
        // error.
        binding.emailInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                val email = inputText?.toString()?.trim()
                phoneViewModel.countryCodeInput.value = email.orEmpty()

                // The current map is copied, changed and assigned back as a new value, so
                // collectors of fieldErrors receive the update.
                val errors = phoneViewModel.fieldErrors.value.toMutableMap()

                if (!email.isNullOrBlank() && !email.isValidEmail()) {
                    errors[binding.emailInputEt.id] =
                        getString(R.string.email_not_valid_invalid_email)
                } else {
                    errors.remove(binding.emailInputEt.id)
                }

                phoneViewModel.fieldErrors.value = errors
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Writes the trimmed name into phoneViewModel.phoneNumberInput; no error entry is kept for
        // this field.
        binding.nameInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                val name = inputText?.toString()?.trim()
                phoneViewModel.phoneNumberInput.value = name.orEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Writes the trimmed surname into phoneViewModel.verificationCodeInput.
        binding.surnameInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                val surname = inputText?.toString()?.trim()
                phoneViewModel.verificationCodeInput.value = surname.orEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Writes the trimmed phone text into phoneViewModel.nameInput and keeps an error only for
        // non-blank text that fails isValidPhoneNumber.
        binding.phonenumberPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = inputText?.toString()?.trim()
                phoneViewModel.nameInput.value = phone.orEmpty()
                val errors = phoneViewModel.fieldErrors.value.toMutableMap()

                if (!phone.isNullOrBlank() && !phone.isValidPhoneNumber()) {
                    errors[binding.phonenumberPhoneEt.id] =
                        getString(R.string.invalid_phone_number)
                } else {
                    errors.remove(binding.phonenumberPhoneEt.id)
                }
                phoneViewModel.fieldErrors.value = errors
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Writes the trimmed country code into phoneViewModel.emailInput; this field gets no error
        // check.
        binding.phonenumberCountryCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                val code = inputText?.toString()?.trim()
                phoneViewModel.emailInput.value = code.orEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        viewLifecycleOwner.lifecycleScope.launch {
            phoneViewModel.formValid
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { isValid ->
                    formValid = isValid
                    // A null loading value counts as not loading, so the button can be enabled
                    // before loading has ever been set.
                    binding.submitButton.isEnabled = isValid && phoneViewModel.loading.value != true
                }
        }

        // Shows one message at a time, the first value in the map, and hides the label when the
        // map is empty.
        viewLifecycleOwner.lifecycleScope.launch {
            phoneViewModel.fieldErrors
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { errors ->
                    binding.onboardingErrorTv.text = errors.values.firstOrNull()
                    binding.onboardingErrorTv.isVisible = errors.isNotEmpty()
                }
        }

        // Registers all five inputs with the shared view model so focus is dropped when a tap
        // lands outside them.
        unFocusIfTapOutsideViews(
            onboardingViewModel = userViewModel,
            views = listOf(
                binding.emailInputEt,
                binding.nameInputEt,
                binding.surnameInputEt,
                binding.phonenumberCountryCodeEt,
                binding.phonenumberPhoneEt,
            )
        )
    }
}
