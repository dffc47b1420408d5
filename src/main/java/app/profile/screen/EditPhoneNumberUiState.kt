/*
 * Holds the phone-number edit screen's state: the saved number and country code beside the form
 * copies, plus progress and error flags. Two computed checks compare and validate the form.
 */
package app.profile.screen

import app.common.utils.isCountryCodeWithPlus
import app.common.utils.isValidPhoneNumber

data class EditPhoneNumberUiState(
    val isLoading: Boolean = false,
    val isVerifying: Boolean = false,
    val isCodeResent: Boolean = false,
    val isEditFailed: Boolean = false,
    val isCodeIncorrect: Boolean = false,
    val userPhoneNumber: String = "",
    val userCountryCode: String = "",
    val formPhoneNumber: String = "",
    val formCountryCode: String = "",
) {
    /**
     * True if either field differs from its saved copy, so changing only the country code counts
     * as a change.
     */
    val hasChanges: Boolean
        get() = userCountryCode != formCountryCode || userPhoneNumber != formPhoneNumber

    /**
     * Both form fields must pass; this does not look at hasChanges.
     */
    val isFormValid: Boolean
        get() = formPhoneNumber.isValidPhoneNumber() && formCountryCode.isCountryCodeWithPlus()
}
