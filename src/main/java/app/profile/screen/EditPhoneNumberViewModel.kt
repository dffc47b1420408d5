/*
 * Runs a phone-number edit screen. Form state lives in a StateFlow seeded from the stored user,
 * and one-shot UiEvents go out through a SharedFlow. handleEvent turns each EditPhoneEvent into a
 * state update or a coroutine in viewModelScope. SendCode sends a verification code for the edited
 * number and sets isVerifying on success. CodeSubmitted then validates a four-digit code and emits
 * Dismiss on success, while ResendSms requests another code and keeps isCodeResent true for ten
 * seconds. Failures surface as state flags or a long Toast.
 */
package app.profile.screen

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.ralledex.app.R
import app.repository2.UserRepository
import app.user.ValidateVerificationCodeInteractor
import app.user.VerificationCodeInteractor
import app.user.VerificationCodeInteractor.VerificationResult
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.taltaren.sdk.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import javax.inject.Inject

/**
 * userRepository is read only in init to seed the form, so later changes to the stored user do not
 * reach this state.
 */
class EditPhoneNumberViewModel @Inject constructor(
    userRepository: UserRepository,
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val validateVerificationCodeInteractor: ValidateVerificationCodeInteractor,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * With replay 0 and no extra buffer, an event emitted while nothing collects is dropped rather
     * than delivered to a later collector.
     */
    private val mutableEvents: MutableSharedFlow<UiEvent> = MutableSharedFlow(replay = 0)
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    /**
     * Has no initializer here and is assigned in init, together with state.
     */
    private val mutableState: MutableStateFlow<EditPhoneNumberUiState>
    val state: StateFlow<EditPhoneNumberUiState>
    /**
     * Wraps the suspending emit in its own coroutine so non-suspending callers such as handleEvent
     * can send events.
     */
    fun emitEvent(event: UiEvent) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * Used as an expression over the sealed interface, so the when must gain a branch for every
     * new event type.
     */
    fun handleEvent(event: EditPhoneEvent) = when (event) {
        is EditPhoneEvent.CountryCodeChanged -> mutableState.update { it.copy(formCountryCode = event.countryCode) }
        is EditPhoneEvent.PhoneNumberChanged -> mutableState.update { it.copy(formPhoneNumber = event.phoneNumber) }
        is EditPhoneEvent.CodeSubmitted -> submitVerification(event.code)
        EditPhoneEvent.DismissDialog -> mutableState.update { it.copy(isCodeIncorrect = false) }
        EditPhoneEvent.ResendSms -> resendSms()
        EditPhoneEvent.ClearError -> mutableState.update { it.copy(isEditFailed = false) }
        EditPhoneEvent.BackClick -> emitEvent(UiEvent.Dismiss)
        EditPhoneEvent.SendCode -> startVerification()
    }

    /**
     * The flags are set before the coroutine starts, so the UI reflects the resend at once.
     */
    private fun resendSms() {
        mutableState.update { it.copy(isLoading = true, isCodeResent = true) }
        viewModelScope.launch {
            // Strips the plus sign so "+45" becomes "45" before sendVerificationCode parses it.
            val countryCode: String = state.value.formCountryCode.replace("+", "")
            val phoneNumber: String = state.value.formPhoneNumber

            val result: VerificationResult = sendVerificationCode(
                country = countryCode,
                phone = phoneNumber,
                resend = true
            )

            when (result) {
                is VerificationResult.Success -> {
                    mutableState.update { it.copy(isLoading = false) }
                    // After a successful resend, isCodeResent stays true for ten seconds and then
                    // clears, unless viewModelScope is cancelled first.
                    delay(10.seconds)
                    mutableState.update { it.copy(isCodeResent = false) }
                }
                is VerificationResult.ErrorResult -> {
                    // Shows the interactor's error text, or a generic string when that text is
                    // null.
                    Toast.makeText(
                        applicationContext,
                        result.error ?: applicationContext.getString(R.string.common_somethingWentWrongDetail),
                        Toast.LENGTH_LONG
                    ).show()
                    mutableState.update { it.copy(isLoading = false, isCodeResent = false) }
                }
            }
        }
    }

    /**
     * Parses both strings, so "45" becomes 45 and "12345678" becomes 12345678L. Non-numeric text
     * makes toInt or toLong throw NumberFormatException.
     */
    private suspend fun sendVerificationCode(
        country: String,
        phone: String,
        resend: Boolean
    ): VerificationResult {
        val phoneModel = PhoneModel(country.toInt(), phone.toLong())
        val request = SendVerificationCodeRequest(phoneModel, resend)
        // The interactor runs on the IO dispatcher, and its result returns to the caller's
        // context.
        return withContext(Dispatchers.IO) {
            getVerificationCodeInteractor.sendPhoneNumber(request)
        }
    }

    private fun startVerification() {
        // Does nothing unless isFormValid and hasChanges are both true.
        if (state.value.isFormValid && state.value.hasChanges) {
            // The values are read before launching, so edits made while the request runs do not
            // change it.
            val countryCode: String = state.value.formCountryCode.replace("+", "")
            val phoneNumber: String = state.value.formPhoneNumber

            viewModelScope.launch {
                mutableState.update { it.copy(isLoading = true) }

                val resendCode = false
                val result: VerificationResult = sendVerificationCode(
                    country = countryCode,
                    phone = phoneNumber,
                    resend = resendCode
                )

                // Success switches the screen to code entry. Failure sets isEditFailed, which
                // ClearError resets.
                when (result) {
                    is VerificationResult.Success -> mutableState.update { it.copy(isLoading = false, isVerifying = true) }
                    is VerificationResult.ErrorResult -> mutableState.update { it.copy(isLoading = false, isEditFailed = true) }
                }
            }
        }
    }

    private fun submitVerification(code: String) {
        val cleanedCode = extractCode(code)
        // isValidCode extracts from the raw input again, so it checks the same characters as
        // cleanedCode. For example, "1234 5" reduces to "1234" and passes.
        if (isValidCode(code).not()) {
            return
        }

        mutableState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            val result: ValidateVerificationCodeInteractor.ValidateResult =
                validateVerificationCodeInteractor.validateVerificationCode(
                    countryCode = state.value.formCountryCode.toInt(),
                    number = state.value.formPhoneNumber.toLong(),
                    verificationCode = cleanedCode
                )

            when (result) {
                is ValidateVerificationCodeInteractor.ValidateResult.Failure -> mutableState.update { it.copy(isLoading = false, isCodeIncorrect = true) }
                // Failure clears loading and sets isCodeIncorrect, which DismissDialog resets.
                // Success closes the screen through Dismiss.
                ValidateVerificationCodeInteractor.ValidateResult.Success -> emitEvent(UiEvent.Dismiss)
            }
        }
    }

    /**
     * Both the user fields and the form fields start from the same values. With no user, the
     * country code is "+" alone and the phone number is empty.
     */
    init {
        val user: User? = userRepository.userData.value
        val userCountryCode = user?.countryCode?.toString().orEmpty()
        val userPhoneNumber = user?.phoneNumber?.toString().orEmpty()
        mutableState = MutableStateFlow(
            EditPhoneNumberUiState(
                userCountryCode = "+$userCountryCode",
                userPhoneNumber = userPhoneNumber,
                formCountryCode = "+$userCountryCode",
                formPhoneNumber = userPhoneNumber
            )
        )
        state = mutableState.asStateFlow()
    }

    /**
     * Pure text helpers with no state, callable without an instance.
     */
    companion object CodeFormatter {

        /**
         * Trims control characters and spaces, removes inner spaces and keeps at most four
         * characters, so " 12 34 5" becomes "1234".
         */
        fun extractCode(input: String): String {
            val trimmed = input.trim { it <= ' ' }
            val withoutSpaces = trimmed.replace(" ", "")
            return if (withoutSpaces.length > 4) {
                withoutSpaces.substring(0, 4)
            } else {
                withoutSpaces
            }
        }

        fun isValidCode(input: String): Boolean {
            val code: String = extractCode(input)
            // Requires exactly four digits, so "12a4" and "123" both fail.
            return TextUtils.isDigitsOnly(code) && code.length == 4
        }
    }
}
