/*
 * Drives a screen that confirms a changed phone number with a four-digit code. setPhoneNumber
 * stores the phone request that both resending and submitting read, so it is expected to run
 * first. Resending checks the stored number, calls the user API on the IO dispatcher and maps the
 * response or any exception to view updates. Submitting normalizes the code, shows a checking
 * state and passes the code with the stored request to the interactor, whose result selects one of
 * the private state objects. View changes go through runWhenResumed, except the phone number
 * display, which uses view directly.
 */
package dk.ralledex.app.ui.menu.info.editPhone.verifyEditPhone

import android.text.TextUtils
import app.user.ValidateVerificationCodeInteractor
import app.user.ValidateVerificationCodeInteractor.ValidateResult
import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.taltaren.sdk.managers.UserManager
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyEditNumberPresenter(
    private val userApi: UserApi,
    private val userManager: UserManager,
    private val updateVerificationCodeInteractor: ValidateVerificationCodeInteractor
) : MvpBasePresenter<VerifyEditNumberView>() {
    /**
     * Flipped on every onCodeChanged call, so only every other call validates; a call that finds
     * it true resets it and returns without touching the view.
     */
    private var pending: Boolean = false
    private var phoneRequest: PhoneNumberRequest? = null

    companion object {
        private const val pinLength = 4
    }

    private fun isValidCode(code: String): Boolean {
        val normalized = normalizeCode(code)
        // After normalizing, "12a4" fails the digit check and "123" fails the length check, while
        // "12345" is cut to "1234" and passes.
        return TextUtils.isDigitsOnly(normalized) && normalized.length == pinLength
    }

    /**
     * Example: " 12 345 " is trimmed to "12 345", stripped to "12345", then cut to "1234".
     */
    private fun normalizeCode(code: String): String {
        //Remove whitespaces around
        val trimmed = code.trim { it <= ' ' }

        //Remove spaces
        val spaceStripped = trimmed.replace(" ", "")

        //Removes last characters if too long
        return if (spaceStripped.length > pinLength) spaceStripped.substring(0, pinLength) else spaceStripped
    }

    private fun sendVerificationCode(code: String) {
        scope.launch(Dispatchers.Main) {
            val interactionState = withContext(Dispatchers.IO) {
                // Passes the stored request as it is, so it is null if setPhoneNumber has not been
                // called.
                updateVerificationCodeInteractor.updateVerificationCode(code, phoneRequest)
            }

            when (interactionState) {
                ValidateResult.Failure -> {
                    runWhenResumed(ShowCodeFailure::applyState)
                }
                ValidateResult.Success -> {
                    runWhenResumed(ShowCodeSuccess::applyState)
                }
            }
        }
    }

    /**
     * Also turns loading off, ending the loading state set before a resend.
     */
    private fun showError(message: String) {
        runWhenResumed {
            it.showError(message)
            it.showLoading(false)
        }
    }

    /**
     * Applied before the resend request is sent.
     */
    private object EnableInputState {
        fun applyState(view: VerifyEditNumberView) {
            view.showLoading(true)
        }
    }

    private object ShowResendSuccess {
        fun applyState(view: VerifyEditNumberView) {
            view.showCodeResent()
        }
    }

    private object ShowCodeFailure {
        fun applyState(view: VerifyEditNumberView) {
            with(view) {
                showCodeInvalid()
                showLoading(false)
            }
        }
    }

    /**
     * Applied by submitVerificationCode just before the code goes to the interactor.
     */
    private object ShowCodeChecking {
        fun applyState(view: VerifyEditNumberView) {
            with(view) {
                showLoading(true)
                setSubmitEnabled(false)
            }
        }
    }

    private object ShowCodeSuccess {
        fun applyState(view: VerifyEditNumberView) {
            view.showVerificationSuccess()
        }
    }

    fun onCodeChanged(code: String) {
        if (pending) {
            pending = false
            return
        } else {
            pending = true
        }

        runWhenResumed {
            if (isValidCode(code)) {
                it.showCodeValid()
            } else {
                it.showCodeInvalid()
            }

            it.refreshCodeField()
        }
    }

    /**
     * Resends a verification code.
     */
    fun resendVerificationCode() = scope.launch {
        // Without a stored request, a resend does nothing, not even show loading.
        val nonNullPhoneRequest = phoneRequest ?: return@launch

        val phone = nonNullPhoneRequest.phoneNumber

        if (!TextUtils.isDigitsOnly(phone)) return@launch
        // A number with a plus sign fails the digit check; "12345678" passes, while "12345" is too
        // short.
        if (phone.length !in 6..10) return@launch

        runWhenResumed(EnableInputState::applyState)

        try {
            val response = withContext(Dispatchers.IO) {
                // Any parse failure throws inside the try and ends up in the catch below, which
                // shows the connection error.
                val countryCode = Integer.parseInt(nonNullPhoneRequest.countryCode)
                val phoneNumber = java.lang.Long.parseLong(nonNullPhoneRequest.phoneNumber)

                val phoneModel = PhoneModel(countryCode, phoneNumber)
                val request = SendVerificationCodeRequest(phoneModel, true)
                userApi.userSendVerificationCode(request)
            }

            // An unsuccessful response shows the unknown-error text; thrown exceptions show the
            // connection-error text instead.
            if (response.isSuccessful) {
                runWhenResumed(ShowResendSuccess::applyState)
            } else {
                showError(Translation.error.unknownError)
            }
        } catch (e: Exception) {
            showError(Translation.error.connectionError)
        }
    }

    fun submitVerificationCode(code: String) {
        // The code is not checked with isValidCode here, only normalized, so "1234 5" is sent as
        // "1234".
        val normalized = normalizeCode(code)

        runWhenResumed(ShowCodeChecking::applyState)
        sendVerificationCode(normalized)
    }

    fun setPhoneNumber(phoneRequest: PhoneNumberRequest) {
        this.phoneRequest = phoneRequest
        // Example: country code "45" and number "12345678" display as "+45 12345678".
        view?.showPhoneNumber("+" + this.phoneRequest?.countryCode + " " + this.phoneRequest?.phoneNumber)
    }
}
