/*
 * Lays out the order overview as a padded lazy list of five section items and, when a sheet is
 * requested, opens a modal bottom sheet over it. The list state and preferences arrive in
 * Ref.ObjectRef holders whose element is read during composition. The sections and the sheet share
 * one OrderDetails and one onEvent, so user actions flow back up as OrderEvent values.
 */
package app.ui.order

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import ui.theme.paddingXLarge

@OptIn(ExperimentalMaterial3Api::class)
internal class OrderOverviewContent(
    private val listState: Ref.ObjectRef<LazyListState>,
    private val details: OrderDetails,
    private val onEvent: (OrderEvent) -> Unit,
    private val sheetState: SheetState,
    private val prefs: Ref.ObjectRef<SharedPreferences>,
    private val prefKey: String
) {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        renderContent(innerPadding)
    }

    /**
     * Not composable itself: it registers five items in a fixed order and only the item lambdas
     * compose; only the final action section also gets prefs and prefKey.
     */
    private fun addSections(
        details: OrderDetails,
        onEvent: (OrderEvent) -> Unit,
        prefs: Ref.ObjectRef<SharedPreferences>,
        prefKey: String,
        scope: LazyListScope
    ) {
        scope.item {
            with(AddressItemContent(details, onEvent)) { content() }
        }
        scope.item {
            with(ToggleItemContent(details, onEvent)) { content() }
        }
        scope.item {
            with(OptionsItemContent(details, onEvent)) { content() }
        }
        scope.item {
            with(WrapperItemContent(details, onEvent)) { content() }
        }
        scope.item {
            with(
                ActionItemContent(
                    details,
                    onEvent,
                    prefs,
                    prefKey,
                )
            ) { content() }
        }
    }

    @Composable
    private fun renderContent(innerPadding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            state = listState.element,
            verticalArrangement = Arrangement.spacedBy(paddingXLarge),
            content = {
                addSections(
                    details = details,
                    onEvent = onEvent,
                    prefs = prefs,
                    prefKey = prefKey,
                    scope = this,
                )
            },
        )

        // The sheet exists only while showSheet is not None; a dismiss request sends
        // OrderEvent.Close, and the same sheetState is handed to the edit content.
        if (details.showSheet != SheetType.None) ModalBottomSheet(
            onDismissRequest = { onEvent.invoke(OrderEvent.Close) },
            sheetState = sheetState,
            content = {
                OrderEditSheetContent(
                    details = details,
                    onEvent = onEvent,
                    sheetState = sheetState,
                ).invoke(this)
            },
        )
    }
}
