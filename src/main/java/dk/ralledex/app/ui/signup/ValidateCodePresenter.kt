/*
 * Drives the signup step where the user confirms their phone number with a verification code. A
 * code arrives either typed, through onCodeEntered, which trims it, cuts it to four characters and
 * checks it, or from a CodeReceivedEvent, which is submitted at once. sendCode checks the code
 * with UserApi on the IO dispatcher. On success it stores profile details, creates the profile,
 * sends the push token and calls startApp, which tells the view that signup is complete. The flags
 * isSending and ignoreNextCode decide whether onCodeEntered does any work.
 */
package dk.ralledex.app.ui.signup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v1.requestmodels.ValidateCodeRequest
import dk.taltaren.sdk.api.v1.responsemodels.VerificationResponse
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import app.auth.PushManager
import dk.taltaren.sdk.managers.UserManager
import dk.taltaren.sdk.models.ErrorException
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.common.utils.ObserverBinder
import dk.ralledex.app.lib.events.CodeReceivedEvent
import dk.ralledex.app.lib.events.EventBus
import app.startup.AppStartInteractor
import app.user.CreateUserProfileInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * validateCodeRequest is shared mutable state: onCodeEntered and the event handler write its
 * verificationCode, while sendCode and showPhoneNumber read its number fields.
 */
class ValidateCodePresenter(private val validateCodeRequest: ValidateCodeRequest,
                            private val userApi: UserApi,
                            private val userManager: UserManager,
                            private val pushManager: PushManager,
                            private val context: Context,
                            private val phoneNumberRequest: PhoneNumberRequest,
                            private val appStartInteractor: AppStartInteractor,
                            private val createUserProfileInteractor: CreateUserProfileInteractor)
    :MvpBasePresenter<ValidateCodeView>() {
    /**
     * Event-bus callbacks are posted through this handler, so sendCode and the writes to
     * validateCodeRequest run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var verificationCall: Call<VerificationResponse>? = null
    /**
     * Set at the end of each onCodeEntered call that passes the isSending check. The next call
     * only clears it and returns, so every second entered value goes unchecked.
     */
    private var ignoreNextCode = false
    /**
     * True while a validation is in flight; onCodeEntered then only shows loading. It is cleared
     * on a rejected code, when the request fails, or once startApp finishes.
     */
    private var isSending = false

    override fun onViewAttached(view: ValidateCodeView, lifecycleOwner: LifecycleOwner) {
        super.onViewAttached(view, lifecycleOwner)
        // A received code is submitted right away on the main thread
        EventBus.subscribe(scope, CodeReceivedEvent::class.java) { event ->
            if (event.code != null) {
                mainHandler.post {
                    // A code from the event replaces any typed code and goes to sendCode without
                    // the four-digit check that onCodeEntered applies. Events with a null code are
                    // dropped.
                    validateCodeRequest.verificationCode = event.code
                    sendCode()
                }
            }
        }
        // The two lambdas are the success and failure callbacks for binding the observer; neither
        // touches presenter state.
        ObserverBinder(context).bind({
            m.a.a.a("Successfully started sms observer, expect broadcast intent")
        },{
            m.a.a.c("Failed to start observer, inspect Exception for more details")
        })
    }

    fun resendVerificationCode() = scope.launch {
        // Resends only when phoneNumber is non-null and made of 6 to 10 digits. For example,
        // "12345678" passes, while "+4512345678" fails on the '+'. An empty string passes
        // isDigitsOnly but fails the length check.
        phoneNumberRequest.phoneNumber?.let { string ->
            if(TextUtils.isDigitsOnly(string) && (string.length>=6 && string.length<=10)){
                runWhenResumed {
                    showLoading()
                    onResendStarted()
                }
                try {
                    val response = withContext(Dispatchers.IO) {
                        // A countryCode that is not numeric throws inside the try, so it ends in
                        // the connection-error branch below.
                        val phoneModel = PhoneModel(phoneNumberRequest.countryCode.toInt(), string.toLong())
                        userApi.userSendVerificationCode(SendVerificationCodeRequest(phoneModel, true))
                    }
                    if(response.isSuccessful){
                        runWhenResumed {
                            onCodeResent()
                        }
                    } else {
                        runWhenResumed {
                            showError(Translation.error.unknownError)
                            hideLoading()
                        }
                    }
                } catch (e: Exception) {
                    runWhenResumed {
                        showError(Translation.error.connectionError)
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Requires verificationCode, countryCode and phoneNumber to be non-null and numeric. Otherwise
     * the !! or the parse throws inside the try and lands in the general Exception branch.
     * isSending is set before the launch, so entries made while the request runs only show
     * loading.
     */
    fun sendCode(){
        runWhenResumed {
            showLoading()
            setSendButtonEnabled(false)
        }
        isSending = true
        scope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    userApi.userValidateVerificationCode(
                        validateCodeRequest.verificationCode!!, PhoneModel(
                            validateCodeRequest.countryCode!!.toInt(),
                            validateCodeRequest.phoneNumber!!.toLong()
                        )
                    )
                }
                // On a non-success response the raw error body text is shown first, and then the
                // invalid-code state and a cleared input.
                val errorResponse = response.errorBody()
                if(!response.isSuccessful){
                    if (errorResponse != null) {
                        getView()?.showError(errorResponse.string())
                    }
                    runWhenResumed {
                        showInvalidCodeError()
                        hideLoading()
                        clearCodeInput()
                    }
                    isSending = false
                }
                else {
                    // These steps run in order, with profile creation on IO. isSending stays true
                    // until startApp finishes, so input stays blocked through app start.
                    userManager.setProfileDetails(validateCodeRequest.createProfileDetails())
                    withContext(Dispatchers.IO) {
                        createUserProfileInteractor.run()
                    }
                    pushManager.sendTokenToAPI()

                    startApp()
                }
            } catch (e: ErrorException){
                isSending = false
                runWhenResumed {
                    showError(e.error.errorText)
                    hideLoading()
                    clearCodeInput()
                }
            } catch (e: Exception) {
                isSending = false
                runWhenResumed {
                    hideLoading()
                    clearCodeInput()
                }
            }
        }
    }

    fun showPhoneNumber(){
        // For example, countryCode "45" and phoneNumber "12345678" display as "+45 12345678".
        getView()?.displayPhoneNumber("+" + validateCodeRequest.countryCode + " " + validateCodeRequest.phoneNumber)
    }

    fun onCodeEntered(code: String){
        if(isSending){
            getView()?.showLoading()
            return
        }
        if(ignoreNextCode) {
            ignoreNextCode = false
            return
        }
        // Trims whitespace and control characters from both ends
        val allowedDiff = 0
        var st = 0
        var et = code.length - 1
        var startFound = false
        // st moves right past characters <= ' ' until it meets the first visible one. Then et
        // moves left the same way. For "  1234 " this gives st=2 and et=5. For an empty or
        // all-blank string the loop ends with et < st, which leaves an empty substring.
        while (et - st >= allowedDiff)
        {
            val tocheck = if (startFound) et else st
            val isEmptyOrLetter = code[tocheck] <= ' '
            if (isEmptyOrLetter)
            {
                if (startFound)
                    --et
                else
                    ++st
            }
            else
            {
                if (startFound)
                    break
                startFound = true
            }
        }

        // Inner spaces are removed before cutting, so "12 345" becomes "12345" and then "1234".
        var validCode = code.subSequence(st, et + 1).toString().replace(" ","")
        if (validCode.length > 4) {
            validCode = validCode.substring(0, 4)
        }
        // isDigitsOnly accepts an empty string, so the length check is what rejects empty input.
        val validated = TextUtils.isDigitsOnly(validCode) && validCode.length == 4
        runWhenResumed {
            setSendButtonEnabled(validated)
        }
        if (validated) {
            runWhenResumed {
                onCodeValid()
                displayPhoneNumber("+" + validateCodeRequest.countryCode + " " + validateCodeRequest.phoneNumber)
            }
            // A valid code is only stored here; sendCode has to be called separately to submit it.
            validateCodeRequest.verificationCode = validCode
        }

        // This is reached for both valid and invalid codes, so the following onCodeEntered call is
        // skipped once.
        ignoreNextCode = true
        getView()?.refreshCodeInput()
    }

    /**
     * The view gets onSignupCompleted even when appStartInteractor throws. isSending is cleared
     * after either path.
     */
    private fun startApp() = scope.launch {
        try {
            withContext(Dispatchers.IO) {
                appStartInteractor.run()
            }
            getView()?.onSignupCompleted()
        } catch (ex: Exception) {
            m.a.a.d(ex)
            getView()?.onSignupCompleted()
        }
        isSending = false
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // The call is cancelled only if it has not been executed yet.
        if(verificationCall != null && !verificationCall?.isExecuted!!){
            verificationCall?.cancel()
        }
    }
}
