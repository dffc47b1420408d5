/*
 * Holds the phone form input as state flows, derives form validity from the area code, country
 * code and full phone text, and asks the verification-code interactor to send a code. Send
 * progress is exposed through loading. The outcome goes only to the navigator, as either an error
 * message or a move to the verify-code screen.
 */
package dk.ralledex.app.ui.onboarding.newUser.phone

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.ralledex.app.common.translation.Translation
import app.common.utils.isCountryCode
import dk.ralledex.app.ui.onboarding.NavigatorEvents

import app.user.VerificationCodeInteractor
import app.repository2.UserRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Add Phone View Model.
 */
class AddPhoneViewModel(
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val navigator: NavigatorEvents,
    private val userRepository: UserRepository
) : ViewModel() {

    // Loading
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    // 1. country code
    val countryCode = MutableStateFlow<String?>("")
    // 2. area code
    val areaCode = MutableStateFlow<String?>("")
    // 3. subscriber number
    val subscriberNumber = MutableStateFlow<String?>("")
    // 4. full phone
    val phoneNumber = MutableStateFlow<String?>("")

    // 5. full validation
    val isValidForm: Flow<Boolean> = combine(areaCode, phoneNumber, countryCode) { areaCode, phoneNumber, countryCode ->
        ((areaCode?.count() ?: 0) >= 2) && isValidCountryCode(countryCode ?: "") && isValidPhoneNumber(phoneNumber ?: "")
    }

    /**
     * Every plus sign is stripped before the check, so "+45" and "45" are judged alike by
     * isCountryCode.
     */
    fun isValidCountryCode(countryCode: String): Boolean {
        return countryCode.replace("+", "").isCountryCode()
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Blank text fails first. Then every plus is removed and the rest must be digits only, so
        // "+4512345678" passes but "12 34" fails on the space.
        return !phoneNumber.isBlank() && TextUtils.isDigitsOnly(phoneNumber.replace("+", ""))
    }

    fun sendVerificationCode(dialCode: Int?, phoneNumber: Long?) {
        viewModelScope.launch {
            // Loading is raised before the null checks, so each early exit below must lower it
            // again.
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
            // The second argument is false here, while the resend path in
            // SendVerificationCodeViewModel passes true.
            val sendVerificationCodeRequest = SendVerificationCodeRequest(phoneModel, false)

            val result = getVerificationCodeInteractor.execute(sendVerificationCodeRequest)

            // Loading is cleared before the result is handled, so the progress state ends before
            // an error is shown or navigation happens.
            _loading.value = false

            // A missing error message falls back to the translated wrong-code text.
            when (result) {
                is VerificationCodeInteractor.Result.Error -> navigator.showError(result.message ?: Translation.onboarding.errorWrongCode)
                VerificationCodeInteractor.Result.Success -> navigator.navigateTo(NavigatorEvents.Screen.NewUser.VerifyCode)
            }
        }
    }
}
