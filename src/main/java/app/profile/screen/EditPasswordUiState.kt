/*
 * Immutable password form state; the screen renders from it and checks here whether the password
 * can be saved.
 */
package app.profile.screen

data class EditPasswordUiState(
    val isLoading: Boolean = false,
    val isRequiresVerification: Boolean = false,
    val passwordError: String = "",
    val formPassword: String = "",
    val formRepeatPassword: String = "",
) {

    /**
     * Requires eight or more characters and two identical entries.
     */
    fun isPasswordValid(): Boolean {
        return formPassword.length >= 8 && formPassword == formRepeatPassword
    }
}
