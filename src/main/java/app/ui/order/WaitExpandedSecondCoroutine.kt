package app.ui.order

import kotlinx.coroutines.delay
import material.ModalSheetState
import material.ModalSheetValue

private suspend fun waitExpandedSecond(state: ModalSheetState) {
    // Checks every 10 ms; without expansion it ends only through cancellation.
    while (state.currentValue != ModalSheetValue.Expanded) {
        delay(10)
    }
}
