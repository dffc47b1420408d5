/*
 * Drives the code-verification screen: it resends a code for a given dial code and number, checks
 * a typed code's format locally, and submits the code for validation through a second interactor.
 * Loading is raised at the start of each request and lowered on every exit path. Codes that arrive
 * on the event bus are republished through errorMessage.
 */
package dk.ralledex.app.ui.onboarding.newUser.verify

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.events.bus.CodeReceivedEvent
import dk.ralledex.app.events.bus.EventBus
import dk.ralledex.app.ui.onboarding.NavigatorEvents

import app.user.VerificationCodeInteractor
import app.user.ValidateVerificationCodeInteractor

import kotlinx.coroutines.launch

/**
 * Send Verification Code View Model.
 */
class SendVerificationCodeViewModel(
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val validateVerificationCodeInteractor: ValidateVerificationCodeInteractor,
    private val navigator: NavigatorEvents
) : ViewModel() {

    init {
        // The subscription is given viewModelScope. Each CodeReceivedEvent with a non-null code
        // posts that code to errorMessage, and events without a code are ignored. postValue is
        // used so delivery works from any thread.
        EventBus.subscribe(viewModelScope, CodeReceivedEvent::class.java) {
            it.code?.let {
                _errorMessage.postValue(it)
            }
        }
    }

    // Loading
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    fun resendVerificationCode(dialCode: Int?, phoneNumber: Long?) {
        viewModelScope.launch {
            _loading.value = true

            if (dialCode == null) {
                _loading.value = false
                navigator.showError("No country code")
                return@launch
            }
            if (phoneNumber == null) {
                _loading.value = false
                navigator.showError("Phone number")
                return@launch
            }

            val phoneModel = PhoneModel(dialCode, phoneNumber)
            // The flag is true here, unlike the first send in AddPhoneViewModel.
            val sendVerificationCodeRequest = SendVerificationCodeRequest(phoneModel, true)
            val result = getVerificationCodeInteractor.execute(sendVerificationCodeRequest)

            _loading.value = false

            when (result) {
                is VerificationCodeInteractor.Result.Error -> navigator.showError(result.message ?: Translation.onboarding.errorWrongCode)
                // On success the user stays on this screen and sees the translated validate
                // subtitle as a message.
                VerificationCodeInteractor.Result.Success -> {
                    val message = Translation.onboarding.validateSubtitle
                    navigator.showMessage(message)
                }
            }
        }
    }

    fun isValidCode(code: String): Boolean {
        // Normalises the input by trimming characters up to space from both ends, dropping inner
        // spaces and keeping at most the first four characters, so " 12 34 5" becomes "1234" and
        // is accepted.
        val codeTrimmed = code
            .trim { it <= ' ' }
            .replace(" ", "")
            .let {
                if (it.count() > 4) {
                    it.substring(0, 4)
                } else {
                    it
                }
            }

        if (!TextUtils.isDigitsOnly(codeTrimmed)) {
            // Error invalid input
            return false
        }

        // After truncation this only rejects codes shorter than four, such as "123" or the empty
        // string, which passes the digits check above.
        if (codeTrimmed.length != 4) {
            // Error invalid input
            return false
        }

        return true
    }

    fun validateVerificationCode(dialCode: Int?, phoneNumber: Long?, code: String?) {
        viewModelScope.launch {
            _loading.value = true

            // Unlike the send paths, null inputs here just lower loading and return without
            // showing any error.
            if (dialCode == null) {
                _loading.value = false
                return@launch
            }
            if (phoneNumber == null) {
                _loading.value = false
                return@launch
            }
            if (code == null) {
                _loading.value = false
                return@launch
            }

            // Every error result shows the same fixed text.
            when (val result = validateVerificationCodeInteractor.execute(dialCode, phoneNumber, code)) {
                is ValidateVerificationCodeInteractor.Result.Error -> navigator.showError("Invalid verification code")
                ValidateVerificationCodeInteractor.Result.Success -> navigator.navigateTo(NavigatorEvents.Screen.PhoneVerified)
            }

            // Loading is lowered only after the navigator has been called, the reverse of the
            // order in resendVerificationCode.
            _loading.value = false
        }
    }
}
