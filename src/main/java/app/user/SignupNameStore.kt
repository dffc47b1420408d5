/*
 * Reads the signup name from shared preferences, returning an empty string when nothing is stored.
 */
package app.user

import android.content.SharedPreferences

class SignupNameStore(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val KEY_SIGNUP_NAME = "temp_signupname"
    }

    fun getSignupName(): String {
        return sharedPreferences.getString(KEY_SIGNUP_NAME, "") ?: ""
    }
}
