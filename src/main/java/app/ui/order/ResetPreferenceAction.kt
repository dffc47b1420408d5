/*
 * Shows a navigation header whose action writes 0 under the given key in the referenced
 * preferences and then sends Submit.
 */
package app.ui.order

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.edit
import app.ui.inputs.NavigationHeader
import kotlin.jvm.internal.Ref

private class ResetPreferenceAction(
    private val preferences: Ref.ObjectRef<SharedPreferences>,
    private val onEvent: (OrderEvent) -> Unit,
    private val key: String
) {
    @Composable
    fun content() {
        NavigationHeader(stringResource(2131952389)) {
            resetPreference(preferences, onEvent, key)
        }
    }
}

private fun resetPreference(
    preferences: Ref.ObjectRef<SharedPreferences>,
    onEvent: (OrderEvent) -> Unit,
    key: String
) {
    // The edit is applied before Submit is sent, so reading that key while Submit is handled
    // already returns 0.
    preferences.element.edit {
        putInt(key, 0)
    }
    onEvent(OrderEvent.Submit)
}
