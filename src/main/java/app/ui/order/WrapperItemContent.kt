package app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class WrapperItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        // Passes the whole state and callback through unchanged to OptionsList.
        OptionsList(state, onEvent)
    }
}
