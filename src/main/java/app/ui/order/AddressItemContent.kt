package app.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.paddingXLarge

private class AddressItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        // Back maps to Stop and refresh to Refresh; both only forward events, leaving state
        // changes to the onEvent owner.
        showFromToSummary(
            fromAddress = state.fromAddress,
            toAddress = state.toAddress,
            modifier = Modifier.padding(top = paddingXLarge),
            onBack = { onEvent(OrderEvent.Stop) },
            onRefresh = { onEvent(OrderEvent.Refresh) }
        )
    }
}
