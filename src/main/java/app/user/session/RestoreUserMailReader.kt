/*
 * Reads the restore-user mail under the same key RestoreUserMailStore writes, and returns null
 * when none is stored.
 */
package app.user.session

import android.content.SharedPreferences

class RestoreUserMailReader(
    private val sharedPreferences: SharedPreferences
) {
    private val mailKey = "prefs_StoreRestoreUserMail"

    fun getRestoreUserMail(): String? {
        return sharedPreferences.getString(mailKey, null)
    }
}
