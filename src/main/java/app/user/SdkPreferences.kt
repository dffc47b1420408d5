/*
 * Opens the private SharedPreferences file named by PREFERENCES_NAME as soon as an instance is
 * created.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences

class SdkPreferences constructor(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "dk.taltaren.sdk.pref"
    }

    private var preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

}
