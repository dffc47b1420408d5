/*
 * Reads the stored restore GUID from SharedPreferences, or null if it is absent.
 */
package app.repository2

import android.content.SharedPreferences

class RestoreGuidStore(private val sharedPreferences: SharedPreferences) {

    fun getRestoreGuid(): String? {
        return sharedPreferences.getString("restore_guid", null)
    }

}
