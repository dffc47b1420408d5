/*
 * Snapshot of the profile screen: loading and dialog flags, the user record, form fields with
 * their own error strings, and consent toggles.
 */
package app.profile.screen

import dk.taltaren.sdk.models.User

/**
 * Defaults start in loading with an empty user, empty errors and a null dialog message. isDirty
 * and isValid are stored, not computed, so each copy must keep them in step with the form.
 */
data class ProfileUiState(
    val isLoading: Boolean = true,
    val isAllowResend: Boolean = true,
    val isShowingDontSaveDialog: Boolean = false,
    val errorDialogMessage: String? = null,
    val isPushEnabled: Boolean = false,
    val userProfile: User = User.createEmptyUser(),
    val firstNameError: String = "",
    val lastNameError: String = "",
    val alternativeEmailError: String = "",
    val formFirstName: String = "",
    val formLastName: String = "",
    val formAlternativeEmail: String = "",

    val formHasReceiptConsent: Boolean = false,
    val formHasMarketingConsent: Boolean = false,
    val isDirty: Boolean = false,
    val isValid: Boolean = true,
)
