package app.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.paddingXLarge

internal class AddressItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        // Both rows only forward their edit events, leaving state changes to the onEvent owner.
        FromToSummary(
            fromAddress = state.fromAddress,
            toAddress = state.toAddress,
            modifier = Modifier.padding(top = paddingXLarge),
            onFromClick = onEvent,
            onToClick = onEvent
        )
    }
}
