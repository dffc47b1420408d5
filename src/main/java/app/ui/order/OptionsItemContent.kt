/*
 * Lists one car selector per entry in the state's car types, in a column spaced by the medium
 * padding. Each selector's callbacks are routed to order events.
 */
package app.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.order.car.CarSelector
import ui.theme.paddingMedium

internal class OptionsItemContent(
    private val state: OrderOverviewUiState,
    private val onEvent: (OrderEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(paddingMedium),
            horizontalAlignment = Alignment.Start
        ) {
            state.carTypes.forEach { car ->
                val selectedId = state.selectedCar?.id
                // The demo shows only for the car whose id equals the selected car's id. Toggling
                // it sends CarSelected for this car, and model text changes are sent as
                // CallNumber.
                CarSelector(
                    model = car,
                    showOutOfBodyDemo = car.id == selectedId,
                    onToggleOutOfBodyDemo = { onEvent(OrderEvent.CarSelected(car)) },
                    onPassengerCountChange = { count -> onEvent(OrderEvent.PassengerCountChanged(count)) },
                    onModelChange = { text -> onEvent(OrderEvent.CallNumber(text)) },
                )
            }
        }
    }
}
