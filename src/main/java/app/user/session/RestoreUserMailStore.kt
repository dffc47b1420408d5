/*
 * Saves or clears the restore-user mail in SharedPreferences under the key that
 * RestoreUserMailReader reads.
 */
package app.user.session

import android.content.SharedPreferences

class RestoreUserMailStore(
    private val sharedPreferences: SharedPreferences
) {
    private val mailKey = "prefs_StoreRestoreUserMail"

    fun saveRestoreUserMail(mail: String?) {
        // A null mail removes the key instead of storing null, so the reader falls back to its
        // null default.
        mail ?: run {
            sharedPreferences.edit()
                .remove(mailKey)
                .apply()
            return
        }
        sharedPreferences.edit()
            .putString(mailKey, mail)
            .apply()
    }
}
