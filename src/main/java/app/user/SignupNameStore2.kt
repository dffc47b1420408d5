/*
 * Writes the signup name to SharedPreferences under "temp_signupname" using apply().
 */
package app.user

import android.content.SharedPreferences

class SignupNameStore2(
    private val sharedPreferences: SharedPreferences
)  {

    fun saveSignupName(name: String) {
        sharedPreferences.edit().putString("temp_signupname", name).apply()
    }
}
