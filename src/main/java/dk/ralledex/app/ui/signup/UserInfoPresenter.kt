package dk.ralledex.app.ui.signup

import android.text.TextUtils
import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.taltaren.sdk.managers.UserManager
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import app.common.utils.isCountryCode
import app.user.SignupNameStore2
import app.user.VerificationCodeInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for the name-and-phone signup step. It fills the shared phoneNumberRequest as the user
 * types, then uses it to request a verification code and reports the outcome to the view.
 */
class UserInfoPresenter(
    userManager: UserManager,
    private val phoneNumberRequest: PhoneNumberRequest,
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val storeSignupNameInteractor: SignupNameStore2
) : MvpBasePresenter<UserInfoView>() {

    init {
        // Resets the user manager each time a presenter is built, before any input is collected.
        userManager.reset()
    }

    /**
     * Both sides trim every character with a code up to the space character, so " a " becomes "a"
     * and fails, while " Al " becomes "Al" and passes.
     */
    private fun isNameValid(name: String) =
        !(TextUtils.isEmpty(name.trim { it <= ' ' }) || name.trim { it <= ' ' }.length < 2)

    private fun saveTrimmedName(name: String) {
        // A name that fails the check is not stored, and the caller still goes on to send the
        // phone number.
        if (isNameValid(name)) {
            storeSignupNameInteractor.save(name.trim { it <= ' ' })
        }
    }

    fun useDefaultCountryCode() {
        // Stores the code without a plus sign but shows it with one, so the view reads "+45" while
        // the request holds "45".
        phoneNumberRequest.countryCode = "45"
        runWhenResumed { it.setCountryCodeText("+" + "45") }
    }

    fun saveNameAndPhoneNumber(name: String) {
        scope.launch(Dispatchers.Main) {
            //Save name
            saveTrimmedName(name)
            // Runs after the name is saved on the main dispatcher, so storing the name comes
            // before any send attempt.
            sendPhoneNumber()
        }
    }

    fun sendPhoneNumber() {
        // Only numbers of 6 to 10 digits are sent. Otherwise the method returns without touching
        // the view, which includes the "" that onPhoneNumberChanged stores for rejected input.
        if (phoneNumberRequest.phoneNumber != null &&
            TextUtils.isDigitsOnly(phoneNumberRequest.phoneNumber) &&
            phoneNumberRequest.phoneNumber.length >= 6 &&
            phoneNumberRequest.phoneNumber.length <= 10
        ) {
            view?.clearErrors()
            view?.showLoading()

            scope.launch(Dispatchers.Main) {
                try {
                    // The conversions run inside the try on the IO dispatcher, so a country code
                    // that does not parse as an Int ends in the generic error.
                    val result = withContext(Dispatchers.IO) {
                        getVerificationCodeInteractor.sendVerificationCode(
                            SendVerificationCodeRequest(
                                PhoneModel(
                                    phoneNumberRequest.countryCode.toInt(),
                                    phoneNumberRequest.phoneNumber.toLong()
                                ),
                                false
                            )
                        )
                    }
                    when (result) {
                        is VerificationCodeInteractor.Result.Error -> runWhenResumed {
                            it.showError(result.message ?: Translation.error.unknownError)
                            it.hideLoading()
                        }
                        VerificationCodeInteractor.Result.Success ->
                            runWhenResumed { it.onCodeSent() }
                    }
                } catch (e: Exception) {
                    runWhenResumed {
                        it.showError(Translation.error.unknownError)
                        it.hideLoading()
                    }
                }
            }
        }
    }

    fun onCountryCodeChanged(countryCode: String) {
        // "+45" becomes "45" before the check. An invalid code shows the error but leaves the
        // previously stored code in the request.
        val code = countryCode.replace("+", "")

        if (code.isCountryCode()) {
            runWhenResumed { it.clearCountryError() }
            phoneNumberRequest.countryCode = code
        } else runWhenResumed { it.showCountryError() }
    }

    /**
     * The error reflects only whether the input is all digits, but the number is stored only if it
     * also has at least 6 digits. Other input clears the stored number. There is no upper limit
     * here, and sendPhoneNumber does nothing for more than 10 digits.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        // For example, "12345" is all digits, so no error shows, but with 5 digits the request
        // gets "".
        val number = phoneNumber.replace("+", "")
        val validate = TextUtils.isDigitsOnly(number)
                && number.length >= 6
        if (TextUtils.isDigitsOnly(number)) {
            view?.clearPhoneError()
        } else view?.showPhoneError()
        phoneNumberRequest.phoneNumber = if (validate) number else ""
    }

}
