package menu

import dk.taltaren.sdk.models.VerificationState

/**
 * UI state for the main menu screen.
 * Contains all state needed to render the menu UI.
 * @property isUserVerified Whether user attribute is verified
 * @property showResetAlert Whether to show password reset alert
 * @property showLoyaltyDialog Whether to show loyalty activation dialog
 * @property isLoading Whether loyalty activation is in progress
 * @property loyaltyActivationMessage Success/error message from loyalty activation
 * @property userVerificationState Current verification state
 */
data class MainMenuUiState(
    val isUserVerified: Boolean = true,
    val showResetAlert: Boolean = false,
    val showLoyaltyDialog: Boolean = false,
    val isLoading: Boolean = false,
    val loyaltyActivationMessage: String? = null,
    val userVerificationState: VerificationState? = null,
)
