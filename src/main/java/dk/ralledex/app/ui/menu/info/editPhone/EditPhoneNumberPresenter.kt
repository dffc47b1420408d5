/*
 * Checks a country code and phone number entered in the view and, when both are valid and differ
 * from the stored user's, requests a verification code. validateForm runs three checks, each
 * pushing its result to the view through runWhenResumed. verifyNumber guards with the verifying
 * flag, validates, then launches on the presenter scope with the interactor call on the IO
 * dispatcher. On success the view receives a PhoneNumberRequest to continue; otherwise its state
 * is reset.
 */
package dk.ralledex.app.ui.menu.info.editPhone

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.ralledex.app.base.MvpBasePresenter
import app.common.utils.isCountryCode
import app.common.utils.isValidPhoneNumber

import app.user.VerificationCodeInteractor
import app.repository2.UserRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class EditPhoneNumberPresenter(private val userRepository: UserRepository, private val getVerificationCodeInteractor: VerificationCodeInteractor) : MvpBasePresenter<EditPhoneNumberView>() {

    /**
     * Set before a request starts and cleared on every outcome, so overlapping verifyNumber calls
     * are dropped; setVerifying lets outside code change it too.
     */
    private var verifying = false

    private fun resetVerification() {
        runWhenResumed {
            it.resetState()
        }
        verifying = false
    }

    private fun isCountryValid(countryCode: String?): Boolean {
        val valid = countryCode.isCountryCode()
        runWhenResumed {
            it.setCountryValid(valid)
        }
        return valid
    }

    private fun isNumberChanged(countryCode: String?, phoneNumber: String?): Boolean {
        // With no user loaded yet, the number counts as unchanged, which keeps the form invalid.
        val user = userRepository.userLiveData.value ?: return false
        // Either part differing counts as a change: stored 45/12345678 with input 45 and 12345678
        // gives false.
        return !countryCode.equals(user.countryCode.toString()) || !phoneNumber.equals(user.phoneNumber.toString())
    }

    private fun isPhoneValid(phoneNumber: String?): Boolean {
        val valid = phoneNumber.isValidPhoneNumber()
        runWhenResumed {
            it.setNumberValid(valid)
        }
        return valid
    }

    fun validateForm(country: String?, number: String?): Boolean {
        val countryCode = country?.replace("+", "")
        val countryValid = isCountryValid(countryCode)
        val phoneValid = isPhoneValid(number)
        val numberChanged = isNumberChanged(countryCode, number)
        // Non-short-circuit and, so all three checks run and each updates its own indicator in the
        // view.
        val isValid = countryValid and phoneValid and numberChanged
        runWhenResumed {
            it.setFormValid(isValid)
        }

        return isValid
    }

    override fun bindView(view: EditPhoneNumberView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        // Pushes the user to the view each time it changes, while lifecycleOwner is active.
        userRepository.userLiveData.observe(lifecycleOwner, Observer { user -> runWhenResumed { it.showUser(user) } })
    }

    fun setVerifying(verifying: Boolean) {
        this.verifying = verifying
    }

    fun verifyNumber(country: String, number: String) {
        // Ignore calls while a verification is already running
        if (verifying) {
            return
        }

        verifying = true

        // The leading plus is stripped, so "+45" becomes "45" before validation and parsing.
        val countryCode = country.replace("+", "")
        val isValid = validateForm(countryCode, number)
        // Clears the guard on invalid input so a corrected number can be submitted.
        if (!isValid) verifying = false

        if (isValid) {
            scope.launch {
                val verificationRequest = SendVerificationCodeRequest(PhoneModel(countryCode.toInt(), number.toLong()), false)
                // Only the interactor call runs on the IO dispatcher; the rest of the coroutine
                // stays on the scope's dispatcher.
                val result = withContext(Dispatchers.IO) { getVerificationCodeInteractor.execute(verificationRequest) }
                if (result is VerificationCodeInteractor.Result.Success) {
                    runWhenResumed {
                        val request = PhoneNumberRequest()
                        request.phoneNumber = number
                        request.countryCode = countryCode
                        it.requestVerification(request)
                    }
                    setVerifying(false)
                } else {
                    setVerifying(false)
                    // Any result other than Success clears the guard and resets the view's state.
                    resetVerification()
                }
            }
        }
    }

}
