package fraught

import android.content.SharedPreferences

/**
 * UserModule builds it on the app's default preferences; no screen reads it.
 */
class FraughtManager(private val sharedPreferences: SharedPreferences)
