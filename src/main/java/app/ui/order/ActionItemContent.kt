/*
 * Renders the order list's slide-to-confirm control from the order UI state and turns its gestures
 * into order events. Sliding back sends Idle. Accepting first writes 0 under the given key into
 * whatever SharedPreferences the reference holds at that moment, then sends Confirm.
 */
package app.ui.order

import android.content.SharedPreferences
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import app.ui.inputs.SlideToOrder
import kotlin.jvm.internal.Ref
import ui.theme.paddingMedium

internal class ActionItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit,
    private val preferences: Ref.ObjectRef<SharedPreferences>,
    private val key: String
) {
    @Composable
    fun LazyItemScope.content() {
        // The slider is disabled only while a fixed price is chosen and prices are still loading.
        // It shows as accepted whenever resetSlider is false.
        SlideToOrder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingMedium),
            text = state.orderButtonLabel,
            disabled = state.isFixedPrice && state.isLoadingPrices,
            loading = state.isLoading,
            accepted = !state.resetSlider,
            onReset = { onEvent(OrderEvent.Idle) },
            onAccept = {
                preferences.element.edit {
                    // Cleared to 0 before Confirm is sent, so the stored value is already
                    // reset when the order event is handled.
                    putInt(key, 0)
                }
                onEvent(OrderEvent.Confirm)
            }
        )
    }
}
