/*
 * Backs a profile screen: it mirrors the repository's user data into a ProfileUiState that also
 * holds editable form fields, per-field error texts and dialog flags, and turns ProfileAction
 * inputs into state changes, network calls and one-off ProfileEvent emissions. Data enters through
 * the init collection of userRepository.userData, which fills both userProfile and the form
 * fields. Each later edit changes one form field, plus its error text where it has one, and passes
 * through withValidation, which derives isDirty and isValid. Saving, account deletion and
 * verification-mail resends run in viewModelScope, set isLoading first, and report failures
 * through errorDialogMessage or a Toast. Events go through a SharedFlow with no replay, so the
 * screen must already be collecting observeEvents() to receive them.
 */
package app.profile.screen

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import api.adapters.NetworkResult
import dk.ralledex.app.R
import app.auth.token.GetAccessTokenInteractor
import app.common.utils.isValidEmail
import app.repository2.UserRepository
import app.user.DeleteUserInteractor
import app.user.GetUserProfileInteractor
import app.user.ReSendMailVerificationInteractor
import app.user.SignupEmailStore
import app.user.SignupNameStore
import app.user.UpdateProfileInteractor
import app.user.VerificationResult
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
 * The injected applicationContext is used for three things: resolving error strings, showing the
 * resend Toast, and building the notification manager. No Activity context is held, so these calls
 * do not depend on which screen is showing.
 */
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val updateProfileInteractor: UpdateProfileInteractor,
    private val deleteUserInteractor: DeleteUserInteractor,
    private val getSignupEmailInteractor: SignupEmailStore,
    private val getSignupNameInteractor: SignupNameStore,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val reSendMailVerificationInteractor: ReSendMailVerificationInteractor,
    private val applicationContext: Context,
) : ViewModel() {

    /**
     * Read at construction for the first state and again in onResume, so isPushEnabled follows
     * changes the user makes in system settings while the screen is away.
     */
    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(applicationContext)

    /**
     * isPushEnabled is the only value taken from the system at creation; the profile fields keep
     * ProfileUiState's defaults until the first userData emission arrives in init.
     */
    private val mutableState = MutableStateFlow(
        ProfileUiState(isPushEnabled = notificationManager.areNotificationsEnabled()),
    )
    /**
     * A read-only view for the UI; every change in this class goes through mutableState.update,
     * which applies each lambda atomically to the latest value.
     */
    val uiState: StateFlow<ProfileUiState> = mutableState.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay or buffer. An event emitted while
     * nobody collects is dropped, and with a collector, emit suspends until the collector takes
     * it.
     */
    private val eventChannel = MutableSharedFlow<ProfileEvent>()
    private val eventFlow: SharedFlow<ProfileEvent> = eventChannel.asSharedFlow()

    /**
     * The collection lives as long as viewModelScope, so it keeps running until the ViewModel is
     * cleared.
     */
    init {
        // The LiveData is turned into a Flow so it can be collected in a coroutine. Every emission
        // overwrites all five form fields with the stored values, which discards any unsaved edits
        // the user had made.
        viewModelScope.launch {
            userRepository.userData
                .asFlow().collect { value ->
                    mutableState.update { current ->
                        current.copy(isLoading = true)
                    }
                    // Fall back to the name and e-mail entered during signup
                    val namedUser =
                        if (value.firstName.isNotEmpty()) value else value.copy(firstName = getSignupNameInteractor.getSignupName())
                    // The signup fallbacks apply only to the copy used for display and the form.
                    // For example, a user with an empty firstName is shown the name entered at
                    // signup, and that name also becomes the baseline for isDirty.
                    val completeUser: User =
                        if (value.email != null) namedUser else namedUser.copy(email = getSignupEmailInteractor.getSignupEmail())
                    // Because the form is built from completeUser, withValidation finds every
                    // field equal to userProfile. For example, surName null gives formLastName "",
                    // which matches (surName ?: ""), so isDirty comes out false after a load.
                    mutableState.update { current: ProfileUiState ->
                        current.copy(
                            isLoading = false,
                            userProfile = completeUser,
                            formFirstName = completeUser.firstName,
                            formLastName = completeUser.surName ?: "",
                            formAlternativeEmail = completeUser.businessEmail ?: "",
                            formHasReceiptConsent = completeUser.isEmailReceiptsActivated,
                            formHasMarketingConsent = completeUser.marketingPermission,
                        ).withValidation()
                    }
                }
        }
    }

    /**
     * Reached through ProfileAction.Submit. On success it emits Logout and leaves isLoading as it
     * is. Every failure branch shows the same general_deleteAccountError text, whatever error the
     * server returned.
     */
    private fun deleteUser() {
        // Set before the coroutine starts, so the loading state is visible from the same call that
        // began the deletion.
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = deleteUserInteractor.deleteUser()
            when (result) {
                is NetworkResult.Success -> {
                    with(result.value) {
                        // Each branch switches to the main dispatcher before touching state or
                        // emitting, so the handling is the same whichever dispatcher deleteUser
                        // resumes on.
                        withContext(Dispatchers.Main) {
                            emitEvent(ProfileEvent.Logout)
                        }
                    }
                }

                is NetworkResult.BadRequest -> {
                    with(result.error) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }

                is NetworkResult.ForbiddenRequest -> {
                    with(result.error) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }

                NetworkResult.NetworkFailure -> {
                    with(applicationContext.getString(R.string.error_network_error)) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }

                is NetworkResult.ServerError -> {
                    with(result.error) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }

                is NetworkResult.TextError -> {
                    with(result.error) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }

                is NetworkResult.ThrowableError -> {
                    with(result.throwable.message) {
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = applicationContext.getString(R.string.general_deleteAccountError)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both checks are needed. A clean form (isDirty false) sends nothing, and a form with any
     * non-blank error text (isValid false) is never submitted.
     */
    private fun submitIfValid() {
        if (uiState.value.isDirty && uiState.value.isValid) {
            submitProfile()
        }
    }

    /**
     * isLoading is set on the caller's dispatcher before moving to IO. The form values are then
     * read once from uiState, so edits made after this point are not part of this request.
     */
    private fun submitProfile() {
        viewModelScope.launch {
            mutableState.update { current -> current.copy(isLoading = true) }
            withContext(Dispatchers.IO) {
                val state = uiState.value
                val result = updateProfileInteractor.update(
                    firstName = state.formFirstName,
                    surName = state.formLastName,
                    secondaryMail = state.formAlternativeEmail,
                    receiptOnEmail = state.formHasReceiptConsent,
                    marketingPermission = state.formHasMarketingConsent,
                )
                // Each failure branch shows the message carried by the result. When that message
                // is null, it falls back to general_updateProfileError. No branch here writes the
                // form or userProfile; fresh data can only arrive through the userData collection
                // in init.
                when (result) {
                    is NetworkResult.Success -> {
                    }

                    is NetworkResult.BadRequest -> {
                        val message = result.error
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }

                    is NetworkResult.ForbiddenRequest -> {
                        val message = result.error
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }

                    // A network failure always shows the error_network_error text rather than a
                    // message from the result.
                    NetworkResult.NetworkFailure -> {
                        val message = applicationContext.getString(R.string.error_network_error)
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }

                    is NetworkResult.ServerError -> {
                        val message = result.error
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }

                    is NetworkResult.TextError -> {
                        val message = result.error
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }

                    is NetworkResult.ThrowableError -> {
                        val message = result.throwable.message
                        withContext(Dispatchers.Main) {
                            mutableState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorDialogMessage = message
                                        ?: applicationContext.getString(R.string.general_updateProfileError),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Recomputes isDirty against the loaded profile and isValid from the field errors
    private fun ProfileUiState.withValidation(): ProfileUiState {
        // True only when all three error texts are blank. For example, firstNameError "",
        // lastNameError set to the missing-last-name text and alternativeEmailError "" gives
        // isValid false. The consent flags never affect validity.
        val hasInvalid = firstNameError.isBlank() &&
                lastNameError.isBlank() &&
                alternativeEmailError.isBlank()

        // Nullable profile fields are compared as "" so they match the form, which stores null as
        // "". isDirty becomes true as soon as any one of the five values differs from the loaded
        // profile.
        return copy(
            isDirty = formFirstName != userProfile.firstName ||
                    formLastName != (userProfile.surName ?: "") ||
                    formAlternativeEmail != (userProfile.businessEmail ?: "") ||
                    formHasReceiptConsent != userProfile.isEmailReceiptsActivated ||
                    formHasMarketingConsent != userProfile.marketingPermission,
            isValid = hasInvalid,
        )
    }

    /**
     * emit is launched in its own coroutine because it can suspend until a collector receives the
     * event; callers therefore return at once, even from non-suspending code.
     */
    fun emitEvent(event: ProfileEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Hands the screen the read-only event stream, which carries one-off events such as Logout and
     * Refresh that are not kept in uiState.
     */
    fun observeEvents() = eventFlow

    /**
     * Every field-change branch recomputes validation in the same update, so isDirty and isValid
     * never lag behind the form.
     */
    fun onAction(event: ProfileAction) {
        when (event) {
            is ProfileAction.NameChanged -> {
                // Only a fully empty name gets an error, since the check uses isEmpty. A name made
                // only of spaces sets no error text and so counts as valid.
                mutableState.update { current ->
                    current.copy(
                        firstNameError = if (event.name.isEmpty()) applicationContext.getString(
                            R.string.subscription_error_missingFirstName
                        ) else "",
                        formFirstName = event.name,
                    ).withValidation()
                }
            }

            is ProfileAction.SurnameChanged -> {
                mutableState.update { current ->
                    current.copy(
                        lastNameError = if (event.name.isEmpty()) applicationContext.getString(R.string.subscription_error_missingLastName) else "",
                        formLastName = event.name,
                    ).withValidation()
                }
            }

            is ProfileAction.EmailChanged -> {
                // The alternative e-mail is optional. "" clears the error, while a non-empty value
                // such as "abc" that fails isValidEmail sets general_emailError.
                mutableState.update { current ->
                    current.copy(
                        alternativeEmailError = if (!event.email.isValidEmail() && event.email.isNotEmpty()) applicationContext.getString(
                            R.string.general_emailError
                        ) else "",
                        formAlternativeEmail = event.email,
                    ).withValidation()
                }
            }

            is ProfileAction.ReceiptConsentChanged -> {
                mutableState.update { current ->
                    current.copy(
                        formHasReceiptConsent = event.consent,
                    ).withValidation()
                }
            }

            is ProfileAction.MarketingConsentChanged -> {
                mutableState.update { current ->
                    current.copy(
                        formHasMarketingConsent = event.consent,
                    ).withValidation()
                }
            }

            // Confirm does not save the form; it resends the verification e-mail, which brings
            // that method's loading and resend-lock handling with it.
            ProfileAction.Confirm -> {
                resendVerificationEmail()
            }

            // Closes both dialogs together, whichever of them is showing.
            ProfileAction.Cancel -> {
                mutableState.update { current ->
                    current.copy(
                        isShowingDontSaveDialog = false,
                        errorDialogMessage = null,
                    )
                }
            }

            // For example, after a valid first-name edit, isDirty and isValid are both true, so
            // the don't-save dialog opens instead of a refresh. A clean or invalid form refreshes
            // straight away, and its edits are not saved.
            ProfileAction.Retry -> {
                if (!uiState.value.isDirty || !uiState.value.isValid) {
                    emitEvent(ProfileEvent.Refresh)
                } else {
                    mutableState.update { current ->
                        current.copy(
                            isShowingDontSaveDialog = true,
                        )
                    }
                }
            }

            // Skip is the only action here that sends the form, and it goes through the isDirty
            // and isValid guard first.
            ProfileAction.Skip -> {
                submitIfValid()
            }

            // Submit deletes the account; it does not save the profile.
            ProfileAction.Submit -> {
                deleteUser()
            }
        }
    }

    /**
     * clearToken runs synchronously before the coroutine that calls getToken is launched, so
     * getToken always runs after the clear. Its return value is not used.
     */
    fun logout() {
        getAccessTokenInteractor.clearToken()
        viewModelScope.launch {
            getAccessTokenInteractor.getToken()
        }
    }

    /**
     * isLoading is set before the profile call and cleared after it returns, whatever the outcome.
     * The result of getUser is not used here; the values shown come only from the userData
     * collection in init.
     */
    fun onResume() {
        viewModelScope.launch {
            mutableState.update { current ->
                current.copy(
                    isLoading = true,
                    isPushEnabled = notificationManager.areNotificationsEnabled(),
                )
            }

            getUserProfileInteractor.getUser()

            mutableState.update { current ->
                current.copy(
                    isLoading = false,
                )
            }
        }
    }

    /**
     * isLoading is raised synchronously, so the UI can show progress before the request starts.
     */
    fun resendVerificationEmail() {
        mutableState.update { current -> current.copy(isLoading = true) }

        viewModelScope.launch {
            val result = reSendMailVerificationInteractor.resendMail()

            if (result is VerificationResult.Success) {
                // Block another resend for a short while
                mutableState.update { current -> current.copy(isAllowResend = false, isLoading = false) }
                // On success, isLoading clears at once, while isAllowResend stays false for these
                // 10 seconds.
                delay(10.seconds)
                mutableState.update { current -> current.copy(isAllowResend = true) }
            } else {
                // Any result other than Success shows the same mail-already-sent Toast. The
                // coroutine runs in viewModelScope, which uses the main dispatcher, so the Toast
                // is created on the main thread.
                Toast.makeText(
                    applicationContext,
                    R.string.profile_emailverification_error_mailAlreadySent,
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            // Runs after both branches. On failure it is the step that clears isLoading; on
            // success it runs again only after the ten-second wait.
            mutableState.update { current -> current.copy(isLoading = false) }
        }
    }
}
