/*
 * Drives a password-edit screen: onEvent copies form edits into a StateFlow of EditPasswordUiState
 * and starts saves on viewModelScope. A save reads the user once, then does one of two things on
 * the IO dispatcher: it resets the password for an unverified user or sets it for a verified one.
 * Results return through onSuccess or onFailed, which switch to the main dispatcher to update
 * state, refresh the profile or emit a PasswordSideEffect on events.
 */
package app.profile.screen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import api.adapters.NetworkResult
import app.repository2.UserRepository
import app.user.GetUserProfileInteractor
import app.user.ResetPasswordInteractor
import app.user.SetUserPasswordInteractor
import app.user.SignupEmailStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import dk.ralledex.app.R
import javax.inject.Inject

class EditPasswordViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val getUserEmailInteractor: SignupEmailStore,
        private val getUserProfileInteractor: GetUserProfileInteractor,
        private val setUserPasswordInteractor: SetUserPasswordInteractor,
        private val resetPasswordInteractor: ResetPasswordInteractor,
        private val applicationContext: Context
) : ViewModel() {

    private val mutableState = MutableStateFlow(EditPasswordUiState())
    val state: StateFlow<EditPasswordUiState> = mutableState.asStateFlow()

    /**
     * Built with no replay or buffer, so an event emitted while nothing collects events is
     * dropped, not queued.
     */
    private val eventChannel = MutableSharedFlow<PasswordSideEffect>()
    val events: SharedFlow<PasswordSideEffect> = eventChannel.asSharedFlow()

    /**
     * A null message falls back to the invalid-credentials string, while any non-null message is
     * shown as given. Clearing isLoading ends the loading state that saveUser set.
     */
    private suspend fun onFailed(message: String?) {
        withContext(Dispatchers.Main) {
            mutableState.update {
                it.copy(
                    isLoading = false,
                    passwordError = message ?: applicationContext.getString(R.string.create_password_stage_error_invalid_credentials)
                )
            }
        }
    }

    /**
     * Reloads the profile first. A true argument (reset path) then marks the state as awaiting
     * verification, and a false one (set path) emits NoEffect, leaving isLoading unchanged.
     */
    private suspend fun onSuccess(isRequiresVerification: Boolean) {
        withContext(Dispatchers.Main) {
            getUserProfileInteractor.getUser()
            if (isRequiresVerification) {
                mutableState.update {
                    it.copy(isLoading = false, isRequiresVerification = true)
                }
            } else {
                emitEvent(PasswordSideEffect.NoEffect)
            }
        }
    }

    private fun saveUser() {
        // When the state's isPasswordValid check fails, nothing is launched and no error is set.
        if (!state.value.isPasswordValid()) return
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoading = true)
            }

            withContext(Dispatchers.IO) {
                // Read after isLoading was set, so the request uses the password as it stood at
                // save time.
                val state = state.value

                // Waits for the first value the repository's LiveData delivers and ignores later
                // ones.
                val user = userRepository.userData.asFlow().first()
                // The stored signup email is used only when the profile has no email.
                val email = user.email ?: getUserEmailInteractor.getSignupEmail()

                if (!user.isVerified) {
                    // unverified user: reset the password instead of setting it
                    val resetResult = resetPasswordInteractor.resetPassword(email, state.formPassword)
                    when (resetResult) {
                        ResetPasswordInteractor.ResetPasswordResult.Success -> onSuccess(true)
                        is ResetPasswordInteractor.ResetPasswordResult.Error -> onFailed(resetResult.throwable.message)
                    }
                } else {
                    // Network failures get a fixed app string and thrown errors give their
                    // exception message. Every other failure passes its error text on.
                    when (val result = setUserPasswordInteractor.run(email, state.formPassword)) {
                        is NetworkResult.Success -> {onSuccess(false)}
                        is NetworkResult.BadRequest -> {onFailed(result.error)}
                        is NetworkResult.ForbiddenRequest -> onFailed(result.error)
                        is NetworkResult.NetworkFailure -> onFailed(applicationContext.getString(R.string.app_failure_network_error))
                        is NetworkResult.ServerError -> onFailed(result.error)
                        is NetworkResult.TextError -> onFailed(result.error)
                        is NetworkResult.ThrowableError -> onFailed(result.throwable.message)
                    }
                }
            }

        }
    }

    /**
     * Launched so callers need not suspend. Once the ViewModel is cleared, viewModelScope is
     * cancelled and nothing is emitted.
     */
    fun emitEvent(event: PasswordSideEffect) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    fun onEvent(event: PasswordEvent) {
        when (event) {
            PasswordEvent.CloseEvent -> emitEvent(PasswordSideEffect.NoEffect)
            PasswordEvent.SaveEvent -> saveUser()
            PasswordEvent.ClearErrorEvent -> mutableState.update { it.copy(passwordError = "") }
            is PasswordEvent.PasswordChangedEvent -> {
                mutableState.update {
                    it.copy(formPassword = event.password)
                }
            }
            is PasswordEvent.RepeatChangedEvent -> {
                mutableState.update {
                    it.copy(formRepeatPassword = event.repeat)
                }
            }
        }
    }
}
