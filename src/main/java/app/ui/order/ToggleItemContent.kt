/*
 * Shows a two-choice picker for fixed-price booking. The first segment is selected when the state
 * is fixed-price, and a pick sends AutoRefreshChanged with the chosen flag.
 */
package app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ralledex.app.R
import app.ui.inputs.SegmentedPicker

internal class ToggleItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        // The picker is disabled unless the state marks fixed price as eligible.
        SegmentedPicker(
            firstLabel = stringResource(R.string.book_a_fixed_price),
            secondLabel = stringResource(R.string.book_a_fixed_price_msg),
            selectedFirst = state.isFixedPrice,
            onSelectedFirst = { onEvent(OrderEvent.AutoRefreshChanged(it)) },
            enabled = state.isFixedPriceEligible
        )
    }
}
