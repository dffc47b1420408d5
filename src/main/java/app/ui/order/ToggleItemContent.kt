package app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ralledex.app.R
import app.ui.inputs.SegmentedPicker

private class ToggleItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        // Shows isFixedPrice, is disabled when isFixedPriceEligible is false, and forwards each
        // change as AutoRefreshChanged with the new value.
        SegmentedPicker(
            title = stringResource(R.string.book_a_fixed_price),
            label = stringResource(R.string.book_a_fixed_price_msg),
            fixed = state.isFixedPrice,
            onFixedChange = { onEvent(OrderEvent.AutoRefreshChanged(it)) },
            enabled = state.isFixedPriceEligible
        )
    }
}
