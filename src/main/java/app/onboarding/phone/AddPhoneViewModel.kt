/*
 * Holds the onboarding phone form's text inputs as state flows and derives a validity flag from
 * four of them. It sends a phone verification code request: sendVerificationCode checks its
 * arguments and sets loading around the interactor call. It then shows an error or moves to the
 * tutorial step through the navigator.
 */
package app.onboarding.phone

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.utils.isCountryCode
import app.common.utils.isValidEmail
import app.common.utils.isValidPhoneNumber
import app.repository2.UserRepository
import app.user.VerificationCodeInteractor
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AddPhoneViewModel(
    private val verificationCodeInteractor: VerificationCodeInteractor,
    private val navigator: OnboardingNavigator,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Set to true just before and false just after the interactor call in sendVerificationCode.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val verificationCodeChannel = MutableSharedFlow<Unit>()
    val verificationCodeEvents: Flow<Unit> = verificationCodeChannel

    val countryCodeInput = MutableStateFlow("")
    val phoneNumberInput = MutableStateFlow("")
    val verificationCodeInput = MutableStateFlow("")
    val emailInput = MutableStateFlow("")
    val nameInput = MutableStateFlow("")

    val fieldErrors: MutableStateFlow<Map<Int, String>> =
        MutableStateFlow(emptyMap())

    /**
     * With no replay or buffer, the event is dropped if nothing collects verificationCodeEvents;
     * otherwise emit suspends until the current collectors take it.
     */
    suspend fun emitCodeRequest() {
        verificationCodeChannel.emit(Unit)
    }

    /**
     * Recomputed whenever any of the four inputs emits, and true only if every check passes. For
     * example, a one-character phone number gives false whatever the other fields hold.
     */
    val formValid: Flow<Boolean> = combine(
        countryCodeInput,
        phoneNumberInput,
        nameInput,
        emailInput
    ) { countryCode, phoneNumber, name, email ->
        phoneNumber.count() >= 2 &&
                email.isValidCountryCode &&
                name.isValidPhoneNumber &&
                countryCode.isValidEmail()
    }

    /**
     * The text goes to isCountryCode with every '+' removed, so "+45" and "45" give the same
     * result.
     */
    @Suppress("ComplexCondition")
    private val String.isValidCountryCode: Boolean
        get() = replace("+", "").isCountryCode()

    /**
     * Blank text fails at once. Otherwise every character except '+' must be a digit, and
     * isValidPhoneNumber must accept the text with any '+' kept.
     */
    @Suppress("ComplexCondition")
    private val String.isValidPhoneNumber: Boolean
        get() = isNotBlank() && TextUtils.isDigitsOnly(replace("+", "")) && isValidPhoneNumber()

    fun sendVerificationCode(countryCode: Int?, phoneNumber: Long?) {
        viewModelScope.launch {
            // A missing country code or number shows an error and returns before any request is
            // sent or loading is shown.
            countryCode ?: run {
                navigator.showError("No country code")
                return@launch
            }
            phoneNumber ?: run {
                navigator.showError("Phone number")
                return@launch
            }
            mutableLoading.value = true
            val phoneModel = PhoneModel(countryCode, phoneNumber)
            val request = SendVerificationCodeRequest(phoneModel, resendCode = false)
            val res = verificationCodeInteractor.sendPhoneNumber(request)
            // Cleared before branching, so both result branches run with loading off.
            mutableLoading.value = false
            when (res) {
                is VerificationCodeInteractor.VerificationResult.ErrorResult -> {
                    // The fallback message runs whenever the let yields null. That happens when
                    // res.error is null, and also if showError(it) itself returns null.
                    if (res.error?.let { navigator.showError(it) } == null) {
                        navigator.showError(error = null, R.string.error_message_unknown)
                    }
                }
                VerificationCodeInteractor.VerificationResult.Success -> {
                    navigator.navigateTo(OnboardingNavigator.Screen.IntroScreen.TutorialStep)
                }
            }
        }
    }
}
