/*
 * Shows a generic list with single selection, plus a loading spinner and an empty-list message.
 * TaxaList keeps the selected item in remembered state. Each row is drawn by TaxaListItem, which
 * sets its background and passes itemContent the item and whether it is selected. Clicks go
 * through onItemClick, which toggles the stored selection and then reports it to onSelectedItem.
 */
package app.ui.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * isLoading takes priority over everything else. An empty list with showEmptyText false falls
 * through to an empty list container.
 */
@Composable
fun <T> TaxaList(
    isLoading: Boolean,
    listItems: List<T>,
    noItemsText: String,
    useLazyList: Boolean,
    showEmptyText: Boolean,
    itemContent: @Composable (T, Boolean) -> Unit,
    onSelectedItem: (T) -> Unit,
    modifier: Modifier = Modifier,
    selectedValue: Boolean? = false
) {
    // remember keeps the selection across recompositions. It is matched with ==, so equal items
    // all show as selected.
    val selectedItem = remember { mutableStateOf<T?>(null) }

    Column(modifier = modifier) {
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else if (listItems.isEmpty() && showEmptyText) {
            Text(
                noItemsText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            if (useLazyList) {
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)) {
                    // All rows go into a single lazy item through listContent, so they are
                    // composed together as one block.
                    item {
                        listContent(listItems, onSelectedItem, selectedItem, selectedValue, itemContent)
                    }
                }
            } else {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)) {
                    // Index 0 gets no divider, so n items get n − 1 dividers; for example, 3 items
                    // give 2.
                    listItems.forEachIndexed { index, item ->
                        if (index != 0) {
                            Divider(thickness = 1.dp)
                        }
                        TaxaListItem(
                            selectedValue,
                            itemContent,
                            item,
                            selected = selectedItem.value == item,
                            onClick = { onItemClick(item, onSelectedItem, selectedItem) })
                    }
                }
            }
        }
    }
}

@Composable
private fun <T> TaxaListItem(
    selectedValue: Boolean?,
    itemContent: @Composable (T, Boolean) -> Unit,
    item: T,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The comparison with true handles the nullable Boolean: both null and false leave unselected
    // rows on the surface color.
    val background = if (selected || selectedValue == true) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surface
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.CenterStart
    ) {
        // itemContent is told only the row's own selection, so when selectedValue is true a row
        // can be painted primary while being told it is unselected.
        itemContent(item, selected)
    }
}

@Composable
private fun <T> listContent(
    list: List<T>,
    onSelectedItem: (T) -> Unit,
    selectedItem: MutableState<T?>,
    selectedValue: Boolean?,
    itemContent: @Composable (T, Boolean) -> Unit
) {
    list.forEachIndexed { index, item ->
        if (index != 0) {
            Divider(thickness = 1.dp)
        }
        TaxaListItem(
            selectedValue,
            itemContent,
            item,
            selected = selectedItem.value == item,
            onClick = { onItemClick(item, onSelectedItem, selectedItem) }
        )
    }
}

// Clicking the selected item again clears the selection; the callback then receives null.
@Suppress("UNCHECKED_CAST")
private fun <T> onItemClick(
    item: T,
    onSelectedItem: (T) -> Unit,
    selectedItem: MutableState<T?>
) {
    // Clicking A while A is stored clears the selection; clicking B while A is stored replaces A
    // with B.
    selectedItem.value = if (selectedItem.value == item) null else item
    // The value is read back after the write, so the callback sees the new selection.
    onSelectedItem.invoke(selectedItem.value as T)
}
