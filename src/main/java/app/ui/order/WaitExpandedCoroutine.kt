package app.ui.order

import kotlinx.coroutines.delay
import material.ModalSheetState
import material.ModalSheetValue

private suspend fun waitExpanded(state: ModalSheetState) {
    // Polls every 10 ms; returns only once expanded or when the coroutine is cancelled.
    while (state.currentValue != ModalSheetValue.Expanded) {
        delay(10)
    }
}
