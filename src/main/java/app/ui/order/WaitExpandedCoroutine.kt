/*
 * Suspends until the sheet's current value is Expanded, checking every 10 milliseconds.
 */
package app.ui.order

import kotlinx.coroutines.delay
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

internal suspend fun waitExpanded(state: SheetState) {
    while (state.currentValue != SheetValue.Expanded) {
        delay(10)
    }
}
