/*
 * Holds the main menu's screen state in a StateFlow and one-shot MenuEvent values in a SharedFlow.
 * At creation it starts two collectors in viewModelScope: one copies the user's verification
 * fields from the repository into the state, and the other raises the reset alert when the blocked
 * signal is true. Suspend methods wrap interactor calls for loyalty, logout, and user refresh or
 * reset, setting isLoading around some of them and running blocking calls on Dispatchers.IO. Every
 * state change goes through update, which applies each copy to the latest value atomically.
 */
package menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import api.adapters.NetworkResult
import app.auth.token.GetAccessTokenInteractor
import app.repository2.UserRepository
import app.user.CreateUserProfileInteractor
import app.user.GetUserProfileInteractor
import app.user.ResetUserStateInteractor
import auth.UserBlockedState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import logging.Logger
import loyalty.GetLoyaltyProgramInteractor
import loyalty.StartLoyaltyInteractor
import loyalty.StartLoyaltyResult
import logout.LogoutInteractor
import javax.inject.Inject

class MainMenuViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val userStateErrorsListener: UserBlockedState,
    private val createUserProfileInteractor: CreateUserProfileInteractor,
    private val clearResetUserStateInteractor: ResetUserStateInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor,
    private val startLoyaltyInteractor: StartLoyaltyInteractor,
    private val logoutInteractor: LogoutInteractor,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MainMenuUiState())
    val uiState: StateFlow<MainMenuUiState> = _uiState.asStateFlow()

    /**
     * Built with no replay and no buffer, so an event emitted while nobody collects is dropped
     * rather than delivered later.
     */
    private val _events = MutableSharedFlow<MenuEvent>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each new user value replaces only the two verification fields, keeping loading and
            // dialog flags intact.
            userRepository.userData.asFlow().collect { user ->
                _uiState.update {
                    it.copy(
                        isUserVerified = user.isVerified,
                        userVerificationState = user.verificationState
                    )
                }
            }
        }

        viewModelScope.launch {
            userStateErrorsListener.userBlocked.asFlow()
                .filter { it }
                .collect {
                    clearTransientFlags()
                }
        }
    }

    private fun clearTransientFlags() {
        // This only sets showResetAlert to true; nothing in this class sets it back to false.
        _uiState.update {
            it.copy(showResetAlert = true)
        }
    }

    private fun setLoading(loading: Boolean) {
        _uiState.update { it.copy(isLoading = loading) }
    }

    fun clearErrors() {
        _uiState.update { it.copy(showLoyaltyDialog = false) }
    }

    fun emitEvent(event: MenuEvent) {
        // Launching lets callers without a coroutine send events; the emit suspends inside
        // viewModelScope instead.
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    suspend fun isLoyaltyProgramActive(): Boolean {
        setLoading(true)
        val response = getLoyaltyProgramInteractor.checkLoyaltyProgram()
        setLoading(false)
        // Any result other than NetworkResult.Success, including errors, counts as an inactive
        // program.
        return response is NetworkResult.Success
    }

    suspend fun logout() {
        // The order is clear token, log out, then fetch the token again; the fetched token is
        // discarded.
        getAccessTokenInteractor.clearToken()
        logoutInteractor.logout()
        getAccessTokenInteractor.getToken()
    }

    suspend fun refreshUser() {
        withContext(Dispatchers.IO) {
            try {
                getUserProfileInteractor.getUser()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun resetUser() {
        setLoading(true)
        try {
            withContext(Dispatchers.IO) {
                createUserProfileInteractor.run()
            }
            // Reached only if profile creation did not throw, so a failed creation leaves the user
            // state uncleared.
            clearResetUserStateInteractor.clearUserState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Runs after ordinary failures too, because the catch above swallows them.
        setLoading(false)
    }

    fun showMessage(msg: String?) {
        _uiState.update { it.copy(loyaltyActivationMessage = msg) }
    }

    fun setPendingAction() {
        _uiState.update { it.copy(showLoyaltyDialog = true) }
    }

    suspend fun startLoyaltyProgram(): StartLoyaltyResult {
        return withContext(Dispatchers.IO) {
            // The result is returned unchanged, and it is computed on the IO dispatcher.
            startLoyaltyInteractor.startLoyaltyProgram()
        }
    }
}
