/*
 * Keeps the signup email in SharedPreferences under "temp_signupemail". Passing null removes the
 * key instead of storing a value.
 */
package app.user

import android.content.SharedPreferences

class TempSignupEmailStore(
    private val sharedPreferences: SharedPreferences
)  {
    fun saveTempSignupEmail(email: String?) {
        if (email == null) {
            sharedPreferences.edit().remove("temp_signupemail").apply()
            return
        }
        sharedPreferences.edit().putString("temp_signupemail", email).apply()
    }
}
