/*
 * Holds the verification screen's requests and UI state. resendVerificationCode and
 * validateVerificationCode each make one interactor call in viewModelScope, set loading around it
 * and report problems through the navigator. Codes posted on FlowBus as CodeHolder are pushed into
 * errorMessage, which the screen fills in and submits. emailSent stays true for ten seconds after
 * a successful send.
 */
package verification

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CodeHolder
import app.user.ValidateVerificationCodeInteractor
import app.user.VerificationCodeInteractor
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import eventbus.FlowBus
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SendVerificationCodeViewModel(
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val validateVerificationCodeInteractor: ValidateVerificationCodeInteractor,
    private val navigator: OnboardingNavigator,
) : ViewModel() {

    init {
        // The subscription lives in viewModelScope, so it ends when the view model is cleared.
        // postValue lets a code arrive from any thread, and null codes are dropped.
        FlowBus.register(viewModelScope, CodeHolder::class.java) { r ->
            if (r.code != null) {
                _errorMessage.postValue(r.code)
            }
        }
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _emailSent = MutableStateFlow(false)
    val emailSent: StateFlow<Boolean> = _emailSent.asStateFlow()

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    fun resendVerificationCode(countryCode: Int?, phoneNumber: Long?) {
        viewModelScope.launch {
            // A missing country code or phone number shows an error and ends the coroutine before
            // loading is set, so no request is sent.
            val codeValue = countryCode
                ?: run {
                    navigator.showError("No country code")
                    return@launch
                }
            val phoneValue = phoneNumber
                ?: run {
                    navigator.showError("Phone number")
                    return@launch
                }
            _loading.value = true
            val phoneModel = PhoneModel(codeValue, phoneValue)
            val request = SendVerificationCodeRequest(phoneModel, true)

            val result = getVerificationCodeInteractor.sendPhoneNumber(request)
            _loading.value = false
            when (result) {
                is VerificationCodeInteractor.VerificationResult.ErrorResult -> {
                    // Falls back to the generic failure string when the result has no error or
                    // when showError with that error returns null.
                    if (result.error == null || navigator.showError(result.error) == null) {
                        navigator.showError(null, R.string.verification_code_failed)
                    }
                }

                VerificationCodeInteractor.VerificationResult.Success -> {
                    // Raised for ten seconds and then lowered; the screen hides the sent notice
                    // and re-enables resend when it drops.
                    _emailSent.value = true
                    delay(10.seconds)
                    _emailSent.value = false
                }
            }
        }
    }

    // Valid when, after trimming and removing spaces, the first four characters are all digits
    fun isValidCode(code: String): Boolean {
        val trimmed = code.trim { it <= ' ' }
        val stripped = trimmed.replace(" ", "")
        // Only the first four characters count. For example, " 12 34x" trims to "12 34x", strips
        // to "1234x", is cut to "1234" and passes. "123" fails the length check, and "12a4" fails
        // the digit check.
        val digitsOnly = if (stripped.length > 4) stripped.substring(0, 4) else stripped
        return TextUtils.isDigitsOnly(digitsOnly) && digitsOnly.length == 4
    }

    fun validateVerificationCode(countryCode: Int?, phoneNumber: Long?, code: String?) {
        viewModelScope.launch {
            // Any missing input ends the coroutine silently, with no error shown and loading left
            // unchanged.
            val codeValue = countryCode ?: return@launch
            val phoneValue = phoneNumber ?: return@launch
            val codeNotNull = code ?: return@launch
            _loading.value = true
            when (validateVerificationCodeInteractor.validateVerificationCode(codeValue, phoneValue, codeNotNull)) {
                ValidateVerificationCodeInteractor.ValidateResult.Success -> {
                    navigator.navigateTo(OnboardingNavigator.Screen.PhoneVerified)
                }

                is ValidateVerificationCodeInteractor.ValidateResult.Failure -> {
                    navigator.showError("Invalid verification code")
                }
            }
            // Cleared after either outcome, including after navigation has been requested.
            _loading.value = false
        }
    }
}
