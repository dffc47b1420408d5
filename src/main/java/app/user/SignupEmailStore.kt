/*
 * Reads the signup email from shared preferences, giving an empty string when it is absent or
 * null.
 */
package app.user

import android.content.SharedPreferences

class SignupEmailStore(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val KEY_SIGNUP_EMAIL = "temp_signupemail"
    }

    fun getSignupEmail(): String {
        return sharedPreferences.getString(KEY_SIGNUP_EMAIL, "") ?: ""
    }
}
