/*
 * Drives an onboarding flow: it collects sign-up and login details, looks up the account's role,
 * creates a profile or sets a password, logs in, resets passwords and logs out through injected
 * interactors. Form fields live in a SavedStateHandle through property delegates, so they survive
 * process recreation. Results become navigator calls: navigateTo for screens, and showError,
 * showMessage or showDialogMessage for feedback. The loading LiveData is raised around most remote
 * calls. The role that getEmailUserRole, getPidUserRole or checkUserVerified stores in userRole
 * later decides, in validatePasswords, whether a profile is created or a password is set, so one
 * of those lookups must run first.
 */
package dk.ralledex.app.ui.onboarding

import android.content.Context
import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dk.ralledex.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import logging.Logger
import logout.LogoutInteractor
import model.AccountType
import api.adapters.NetworkResult
import app.auth.PushManager
import app.onboarding.GetUserRoleInteractor
import app.onboarding.UserRoleResult
import app.auth.token.GetAccessTokenInteractor
import app.auth.token.TokenResult
import app.user.CreateUserProfileInteractor
import app.user.CurrentUser
import app.user.GetUserProfileInteractor
import app.user.ReSendMailVerificationInteractor
import app.user.ResetPasswordInteractor
import app.user.SdkPreferences
import app.user.SetUserPasswordInteractor
import app.user.UserApiDispatchers
import app.user.UserRoleProvider
import app.common.utils.isValidEmail

/**
 * savedStateHandle and userRoleObserver are only used during construction, to back the delegated
 * fields and to derive isCloudUser; the other collaborators are kept as fields.
 */
class OnboardingViewModel(
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val reSendMailVerificationInteractor: ReSendMailVerificationInteractor,
    private val emailAvailabilityInteractor: UserApiDispatchers,
    private val createUserProfileInteractor: CreateUserProfileInteractor,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val getUserRoleInteractor: GetUserRoleInteractor,
    private val setUserPasswordInteractor: SetUserPasswordInteractor,
    private val navigator: OnboardingNavigator,
    private val getSavedUserInteractor: CurrentUser,
    private val resetPasswordInteractor: ResetPasswordInteractor,
    private val logoutInteractor: LogoutInteractor,
    savedStateHandle: SavedStateHandle,
    userRoleObserver: UserRoleProvider,
    private val userLoyaltyProgramInteractor: SdkPreferences,
    private val pushManager: PushManager,
) : ViewModel() {
    /**
     * Written through .value, which LiveData allows only on the main thread; viewModelScope
     * launches on the main dispatcher.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>

    /**
     * A MutableSharedFlow with no replay and no buffer: emit suspends until every current
     * collector has taken the point, and a point emitted while nothing collects is dropped.
     */
    private val mutableTouchPoints = MutableSharedFlow<Point>()
    val touchPoints = mutableTouchPoints as SharedFlow<Point>

    /**
     * Each field reads and writes the SavedStateHandle under its own property name, because no key
     * is passed; it reads null until set, and only this class can assign it.
     */
    var countryCode by CountryCodeDelegate(savedStateHandle = savedStateHandle)
        private set
    var phoneNumber by PhoneNumberDelegate(savedStateHandle = savedStateHandle)
        private set
    var name by NameDelegate(savedStateHandle = savedStateHandle)
        private set
    var surname by SurnameDelegate(savedStateHandle = savedStateHandle)
        private set
    var verificationCode by VerificationCodeDelegate(savedStateHandle = savedStateHandle)
        private set
    var email by EmailDelegate(savedStateHandle = savedStateHandle)
        private set
    var password by PasswordDelegate(savedStateHandle = savedStateHandle)
        private set

    /**
     * Null until a role lookup finishes; validatePasswords sends a null role to its "Invalid use
     * case" branch.
     */
    private var userRole: UserRoleResult? = null

    /**
     * A LiveData map, true only when the observed role is AccountType.CLOUD; the mapping runs only
     * while the result has an active observer.
     */
    private val isCloudUser = userRoleObserver.userRoleLiveData().map { roleEnum ->
        roleEnum == AccountType.CLOUD
    }

    companion object {
        /**
         * Checked with "<", so "abc12345" (8 characters) passes and "abc1234" (7) is rejected, in
         * login, reset and password validation alike.
         */
        const val PASSWORD_MIN_LENGTH = 8
    }

    /**
     * Copies the stored user into the form fields and does nothing when getUser returns null;
     * email, name, surname and country code are copied as they are, even when null.
     */
    private fun prefillFromSavedUser() {
        getSavedUserInteractor.getUser()?.apply {
            this@OnboardingViewModel.email = this.email
            this@OnboardingViewModel.name = this.firstName
            this@OnboardingViewModel.surname = this.surName
            // A stored phone number of 0 counts as absent, so it does not overwrite a number
            // already in the form.
            if(phoneNumber != 0L)
                this@OnboardingViewModel.phoneNumber = this.phoneNumber
            this@OnboardingViewModel.countryCode = this.countryCode
        }
    }

    /**
     * The six fields are checked in this order; the first null one is reported by name and the
     * method returns before any network call, so only a complete form reaches createWith.
     */
    private suspend fun createUser(context: Context) {
        val email = email ?: run {
            navigator.showError("Invalid email")
            return
        }
        val password = password ?: run {
            navigator.showError("Invalid password")
            return
        }
        val firstName = name ?: run {
            navigator.showError("Invalid name")
            return
        }
        val countryCode = countryCode ?: run {
            navigator.showError("Invalid countryCode")
            return
        }
        val phoneNumber = phoneNumber ?: run {
            navigator.showError("Invalid phoneNumber")
            return
        }
        val surname = surname ?: run {
            navigator.showError("Invalid surname")
            return
        }

        mutableLoading.value = true
        val response = createUserProfileInteractor.createWith(
            email,
            password,
            firstName,
            countryCode,
            phoneNumber,
            surname
        )

        // Loading is cleared before the result is inspected, so every branch below leaves the
        // spinner off.
        mutableLoading.value = false

        when (response) {
            is NetworkResult.Success -> {
                @Suppress("UNUSED_VARIABLE")
                val user = response.value
                navigator.navigateTo(OnboardingNavigator.Screen.AccountCreated)
            }

            is NetworkResult.BadRequest -> {
                navigator.showError(response.error)
            }

            is NetworkResult.ThrowableError -> {
                navigator.showError(response.throwable.message)
            }

            NetworkResult.NetworkFailure -> {
                navigator.showError(context.getString(R.string.network_error))
            }

            is NetworkResult.ServerError -> {
                navigator.showError(response.error)
            }

            is NetworkResult.TextError -> {
                navigator.showError(response.error)
            }

            is NetworkResult.ForbiddenRequest -> {
                navigator.showError(response.error)
            }
        }
    }

    /**
     * Reads the stored email and password with !!, so both must be set first or this throws.
     * onSuccess runs only when the profile request after a successful token succeeds; every branch
     * clears loading before it ends.
     */
    private suspend fun loginUser(
        context: Context,
        onSuccess: () -> Unit,
        onError: ((TokenResult) -> Unit)? = null
    ) {
        mutableLoading.value = true

        val response = getAccessTokenInteractor.getToken(email!!, password!!)
        // Only TokenResult.Success goes on to fetch the profile. Locked shows the Message screen
        // with response.message. Failure goes to onError when one is given.
        when (response) {
            TokenResult.Success -> {
                pushManager.sendTokenToAPI()

                val response = getUserProfileInteractor.getUser()

                // Two separate checks: this one only triggers onSuccess, and the next only shows
                // errors, where Success does nothing.
                when (response) {
                    is NetworkResult.Success -> onSuccess()
                    else -> {}
                }

                when (response) {
                    is NetworkResult.BadRequest -> {
                        // A BadRequest without an error text falls back to the generic login_error
                        // string; the branches below follow the same rule.
                        response.error?.let {
                            navigator.showError(it)
                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }
                    is NetworkResult.ThrowableError -> {
                        val message = response.throwable.message

                        message?.let {
                            navigator.showError(it)
                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }

                    NetworkResult.NetworkFailure -> {
                        navigator.showError(context.getString(R.string.network_error))?.let {

                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }

                    is NetworkResult.ServerError ->  {
                        response.error?.let {
                            navigator.showError(it)
                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }

                    is NetworkResult.TextError -> {
                        response.error?.let {
                            navigator.showError(it)
                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }

                    is NetworkResult.ForbiddenRequest -> {
                        response.error?.let {
                            navigator.showError(it)
                        } ?: run {
                            navigator.showError(res = R.string.login_error)
                        }
                    }

                    is NetworkResult.Success -> {}
                }

                mutableLoading.value = false
            }

            is TokenResult.Failure -> {
                // Without onError, the server message is shown and the method returns only when
                // showError yields a non-null value; otherwise it falls through to the generic
                // login_error message.
                if(onError == null) {
                    response.message?.let {
                        navigator.showError(it)?.also {
                            mutableLoading.value = false
                            return
                        }
                    }
                    // Fallback
                    navigator.showError(res =  R.string.login_error).also {
                        mutableLoading.value = false
                    }
                } else {
                    // With onError the caller decides what to show, as
                    // loginFromPasswordConfirmation does with its unverified-account dialog.
                    onError.invoke(response)
                    mutableLoading.value = false
                }
            }

            is TokenResult.Locked -> {
                navigator.navigateTo(OnboardingNavigator.Screen.Message(response.message))
                mutableLoading.value = false
            }
        }
    }

    /**
     * Sets the password for the given account name; after success it requests a token with these
     * same arguments, while updateUserToken then reads the stored email and password fields
     * instead. A BadRequest opens the Message screen with the error rather than a toast.
     */
    private fun setCloudUserPassword(email: String, password: String, context: Context) {
        viewModelScope.launch {
            surname

            val response = setUserPasswordInteractor.run(email, password)

            when {
                response is NetworkResult.Success<*> -> {
                    getAccessTokenInteractor.getToken(email, password)

                    updateUserToken()

                    navigator.navigateTo(OnboardingNavigator.Screen.UserVerified)
                }

                response is NetworkResult.BadRequest -> {
                    navigator.navigateTo(OnboardingNavigator.Screen.Message(response.error))
                }

                response is NetworkResult.ThrowableError -> {
                    navigator.showError(response.throwable.message)
                }

                response is NetworkResult.NetworkFailure -> {
                    navigator.showError(context.getString(R.string.network_error))
                }

                response is NetworkResult.ServerError -> {
                    navigator.showError(response.error)
                }

                response is NetworkResult.TextError -> {
                    navigator.showError(response.error)
                }

                response is NetworkResult.ForbiddenRequest -> {
                    navigator.showError(response.error)
                }
            }
        }
    }

    /**
     * Starts its own coroutine, so a caller's following step, such as navigating to UserVerified,
     * runs before the token and profile requests finish; both results are ignored. Needs the
     * stored email and password, read with !!.
     */
    private fun updateUserToken() {
        mutableLoading.value = true

        viewModelScope.launch {
            getAccessTokenInteractor.getToken(email!!, password!!)

            getUserProfileInteractor.getUser()

            mutableLoading.value = false
        }
    }

    /**
     * Requests a token without credentials, then looks up the role for the stored email and keeps
     * it in userRole. An existing cloud user is refreshed and sent to UserVerified; a locked user
     * gets the Message screen with no text; any other result formats the stored email into the
     * unverified-email dialog.
     */
    fun checkUserVerified(context: Context) {
        viewModelScope.launch {
            mutableLoading.value = true

            getAccessTokenInteractor.getToken()

            val userUserRoleResult = getUserRoleInteractor.getUserRole(email)

            userRole = userUserRoleResult

            when {
                userUserRoleResult is UserRoleResult.ExistingUser && userUserRoleResult.cloudUser -> {
                    updateUserToken()
                    navigator.navigateTo(OnboardingNavigator.Screen.UserVerified)
                }

                userUserRoleResult is UserRoleResult.LockedUser -> {
                    navigator.navigateTo(OnboardingNavigator.Screen.Message(null))
                }

                else -> {
                    navigator.showDialogMessage(
                        title = context.getString(R.string.unverified_email_dialog_title),
                        message = java.lang.String.format(context.getString(R.string.unverified_email_dialog_message), email)
                    )
                }
            }

            mutableLoading.value = false
        }
    }

    /**
     * Each delegate class only supplies a null key and the handle; its type argument fixes what
     * the property reads as, for example Long? for the phone number.
     */
    private class CountryCodeDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<Int?>

    private class PhoneNumberDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<Long?>

    private class NameDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<String?>

    private class SurnameDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<String?>

    private class VerificationCodeDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<String?>

    private class EmailDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<String?>

    private class PasswordDelegate(override val key: String? = null, override val savedStateHandle: SavedStateHandle) :
        PropertyDelegate<String?>

    /**
     * Stores a property in the [SavedStateHandle], under [key] or else the property's name.
     */
    private interface PropertyDelegate<T> : ReadWriteProperty<Any, T> {
        val key: String?
        val savedStateHandle: SavedStateHandle

        /**
         * The cast to T is unchecked because of type erasure, so a value of another type stored
         * under the same key fails only where it is used; a missing key reads as null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            savedStateHandle.get<T>(key ?: property.name) as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Assigning null stores null under the key rather than removing it.
            savedStateHandle[key ?: property.name] = value
        }
    }

    /**
     * An invalid email returns a Failure at once, with no state change, no spinner and no message.
     * Otherwise the email is saved, and the finally block clears loading even if the lookup throws
     * or is cancelled; a Failure is both shown and returned.
     */
    suspend fun getEmailUserRole(email: String?): UserRoleResult =
        if (email.isValidEmail().not()) {
            UserRoleResult.Failure(throwable = IllegalArgumentException("Invalid email"))
        } else {
            this.email = email!!
            mutableLoading.value = true

            val result = try {
                getUserRoleInteractor.getUserRole(email)
            } finally {
                mutableLoading.value = false
            }
            userRole = result

            if (result is UserRoleResult.Failure) {
                navigator.showError(result.throwable.message)
            }

            result
        }

    /**
     * Loads the user role.
     */
    fun getPidUserRole() {
        // Prefill runs before the coroutine starts, so the fields are filled while the role
        // request is still running; this lookup passes no email.
        prefillFromSavedUser()

        viewModelScope.launch {
            mutableLoading.value = true

            val result = getUserRoleInteractor.getUserRole()
            userRole = result

            mutableLoading.value = false
        }
    }

    fun openNextStep() {
        navigator.navigateTo(OnboardingNavigator.Screen.IntroScreen.WelcomeStep)
    }

    /**
     * With no stored email or password it logs a warning and opens the LoginSuccess screen without
     * logging in. Otherwise, after the email check, it logs in; a token failure shows the
     * unverified-account dialog with the email instead of the generic error.
     */
    fun loginFromPasswordConfirmation(context: Context) {
        if(email.isNullOrEmpty() || password.isNullOrEmpty()) {
            Logger.warn("User did not have Email and/or Password set. Email: $email, Password: ${if (password.isNullOrEmpty()) password else "***"}")

            openLoginSuccess()

            return
        }

        if(email.isValidEmail().not()) {
            navigator.showError(res = R.string.invalid_mail)
            return
        }

        viewModelScope.launch {
            loginUser(
                context = context,
                onSuccess = {
                    navigator.openMain()
                },
            ) {
                navigator.showDialogMessage(
                    title = context.getString(R.string.login_unsuccessful),
                    message = java.lang.String.format(context.getString(R.string.login_unverified_message), email)
                )
            }
        }
    }

    /**
     * Log user in with provided email and password.
     */
    fun loginWithEmailAndPassword(email: String, password: String, context: Context) {
        // Ignores repeated taps while a request is loading; email and password are stored before
        // validation, so rejected input still stays in the fields.
        if(loading.value == true) return

        //Save user email and password.
        this.email = email
        this.password = password

        //Check if the password is too short.
        if (password.length < PASSWORD_MIN_LENGTH) {
            navigator.showError(res = R.string.password_too_short)
            return
        }

        //Check if the email address is valid.
        if(email.isValidEmail().not()) {
            navigator.showError(res = R.string.invalid_mail)
            return
        }

        viewModelScope.launch {
            loginUser(context,
                onSuccess = {
                    navigator.openMain()
                }
            )
        }
    }

    /**
     * The token is cleared synchronously, before the coroutine starts, so requests made after this
     * call no longer carry it. The coroutine then logs out, requests a token without credentials
     * and calls onLogout before clearing loading.
     */
    fun logout(onLogout: () -> Unit) {
        mutableLoading.value = true

        getAccessTokenInteractor.clearToken()

        viewModelScope.launch {
            logoutInteractor.logout()
            getAccessTokenInteractor.getToken()

            onLogout()

            mutableLoading.value = false
        }
    }

    fun openLoginSuccess() {
        navigator.navigateTo(OnboardingNavigator.Screen.LoginSuccess)
    }

    fun navigateBack() {
        navigator.openMain()
    }

    /**
     * A null mail keeps the stored email; navigation to EmailAccepted happens either way.
     */
    fun onEmailAccepted(mail: String?) {
        mail?.let {
            this.email = it
        }
        navigator.navigateTo(OnboardingNavigator.Screen.EmailAccepted)
    }

    /**
     * Resends the reset with the stored email and password; it returns silently when the password
     * is null or empty, and throws if the email is null. Loading is cleared in both branches
     * before feedback is shown.
     */
    fun repeatResetPassword(context: Context) {
        if (password.isNullOrEmpty()) return

        val password = password!!
        val email = email

        viewModelScope.launch {
            mutableLoading.value = true

            when(val result = resetPasswordInteractor.resetPassword(email!!, password)) {
                ResetPasswordInteractor.ResetPasswordResult.Success -> {
                    mutableLoading.value = false

                    navigator.showMessage(
                        context.getString(R.string.login_password_reset_repeat_email_success)
                    )
                }
                is ResetPasswordInteractor.ResetPasswordResult.Error -> {
                    mutableLoading.value = false

                    navigator.showError(
                        result.throwable.message
                    )
                }
            }
        }
    }

    /**
     * Checks run outside in: a null password, then a null repeat, then a mismatch, then the email,
     * then the length, each with its own message. For example, "secret123" with repeat "secret12"
     * shows the mismatch text. Both values are stored only after every check passes.
     */
    fun resetPassword(email: String?, password: String?, repeat: String?, context: Context) {
        password?.let {
            repeat?.let {
                if (it == password) {
                    if (email.isValidEmail().not()) {
                        navigator.showError(context.getString(R.string.new_password_invalid_email_text))
                        return
                    }
                    if (password.length < PASSWORD_MIN_LENGTH) {
                        navigator.showError(context.getString(R.string.new_password_too_short_text))
                        return
                    }

                    this.password = password
                    this.email = email

                    viewModelScope.launch {
                        mutableLoading.value = true

                        when (val result = resetPasswordInteractor.resetPassword(email!!, password)) {
                            ResetPasswordInteractor.ResetPasswordResult.Success -> {
                                mutableLoading.value = false

                                navigator.showMessage("Reset success")
                                navigator.navigateTo(OnboardingNavigator.Screen.PasswordResetSuccess)
                            }

                            is ResetPasswordInteractor.ResetPasswordResult.Error -> {
                                mutableLoading.value = false

                                navigator.showError(result.throwable.message)
                            }
                        }
                    }

                } else {
                    navigator.showError(context.getString(R.string.new_password_mismatch_text))
                }
            } ?: navigator.showError(context.getString(R.string.confirm_new_password_mismatch_text))
        } ?: navigator.showError(context.getString(R.string.current_password_mismatch_text))
    }

    /**
     * Float-to-Int conversion truncates toward zero, so (12.9, -0.5) becomes Point(12, 0); the
     * call suspends until collectors have taken the point.
     */
    suspend fun emitTouchPoint(touchX: Float, touchY: Float) {
        mutableTouchPoints.emit(
            Point(touchX.toInt(), touchY.toInt())
        )
    }

    /**
     * Overwrites all four fields, nulls included, unlike prefillFromSavedUser, which skips a zero
     * phone number.
     */
    fun setUserFields(
        countryCode: Int?,
        phoneNumber: Long?,
        name: String?,
        surname: String?,
    ) {
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        this.name = name
        this.surname = surname
    }

    fun updateVerificationCode(verificationCode: String?) {
        this.verificationCode = verificationCode
    }

    fun updateNameAndSurname(name: String?, surname: String?) {
        // Both parts need at least two characters, and null counts as length 0; for example "Al"
        // with "B" is rejected, and nothing is stored and no error is shown.
        if ((name?.length ?: 0) < 2 || (surname?.length ?: 0) < 2) return

        this.name = name
        this.surname = surname
    }

    /**
     * Uses the same null, mismatch and length checks as resetPassword, then stores the password
     * and branches on the stored role: anonymous, unresolved and new users get a created profile,
     * limbo and cloud users get a password set on their account name, and any other role, null
     * included, gets "Invalid use case".
     */
    fun validatePasswords(password: String?, repeat: String?, context: Context) {
        password?.let {
            repeat?.let {
                if (it == password) {
                    if (password.length < PASSWORD_MIN_LENGTH) {
                        navigator.showError("Password too short")
                        return
                    }

                    this.password = password

                    when (userRole) {
                        is UserRoleResult.AnonymousUser,
                        is UserRoleResult.Unresolved,
                        is UserRoleResult.NewUser -> {
                            viewModelScope.launch {
                                createUser(context)
                            }
                        }

                        is UserRoleResult.LimboUser -> {
                            // userRole is a mutable property, so the compiler cannot smart-cast it
                            // inside the branch, and an explicit cast is needed.
                            val limboUserRole = userRole as UserRoleResult.LimboUser
                            setCloudUserPassword(limboUserRole.userName, password, context)
                        }

                        is UserRoleResult.CloudUser -> {
                            val cloudUser = userRole as UserRoleResult.CloudUser
                            setCloudUserPassword(cloudUser.userName, password, context)
                        }
                        else -> navigator.showMessage("Invalid use case")
                    }
                } else {
                    navigator.showError("Passwords don't match")
                }
            } ?: navigator.showError("Password confirmation not set")
        } ?: navigator.showError("Password not set")
    }
}
