/*
 * Stores an int under a key in the SharedPreferences the reference currently holds.
 */
package app.ui.order

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.jvm.internal.Ref

private suspend fun saveInt(preferences: Ref.ObjectRef<SharedPreferences>, key: String, value: Int) {
    preferences.element.edit {
        putInt(key, value)
    }
}
