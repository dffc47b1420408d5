/*
 * Renders a sheet where the user toggles addons from an allowed list and, for each bike option
 * that is selected, picks a count from 0 to 2. AddonsSheetContent edits a local copy of
 * state.selectedAddons and hands it back only through onSave, so closing the sheet drops the
 * edits. AddonsRowItem draws one list row and holds no state; taps reach the list's onSelectedItem
 * instead. A non-null state.error is shown as text and disables toggling, the row checkboxes and
 * the save button, but not the bike count picker.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.NavigationHeader
import app.ui.inputs.NumberPicker
import app.ui.inputs.TaxaList
import app.ui.inputs.TaxaButton
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.shapes
import ui.theme.spacingMedium

@Suppress("ktlint:standard:function-naming")
@Composable
fun AddonsSheetContent(
    state: AddonsSheetState,
    onSave: (AddonsSheetState) -> Unit,
    onClose: () -> Unit,
) {
    // remember has no key, so this list is seeded from state.selectedAddons only once; a new state
    // with different addons does not reset it while the sheet stays in composition.
    var items by remember { mutableStateOf(state.selectedAddons) }
    Surface(
        shape = shapes.large,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingXLarge,
                        end = paddingXLarge,
                        bottom = paddingLarge,
                    ),
            verticalArrangement = Arrangement.spacedBy(spacingMedium),
            horizontalAlignment = Alignment.Start,
        ) {
            NavigationHeader(
                title = stringResource(R.string.addons_title),
                onStartClick = { onClose() },
            )
            // The error text sits above the list, and the same null check gates every toggle and
            // the save button below.
            state.error?.let { error ->
                Text(
                    text = error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // A row counts as selected when any working item has that addon's type, so the row
            // highlight and the checkbox always follow the local list rather than
            // state.selectedAddons.
            TaxaList(
                isLoading = false,
                listItems = state.allowedAddons,
                noItemsText = stringResource(R.string.label_none),
                false,
                false,
                itemContent = { addon, _ ->
                    AddonsRowItem(
                        addon = addon,
                        selected = items.any { it.type == addon },
                        enabled = state.error == null,
                    )
                },
                onSelectedItem = { addon ->
                    if (state.error ==
                        null &&
                        addon != null
                    ) {
                        // The selection toggles by type. If no item has the tapped type, a fresh
                        // option from VehicleOption.create is appended; otherwise every item of
                        // that type is removed. For example, [Bike with 2 bikes] and a tap on the
                        // bike type gives [], and a second tap gives [create(bike type)], so the
                        // earlier count of 2 is lost.
                        items =
                            items.let { current ->
                                if (current.none { it.type == addon }) {
                                    current + VehicleOption.create(addon)
                                } else {
                                    current.filter { it.type != addon }
                                }
                            }
                    }
                },
            )
            // Each Bike entry in the working list gets its own divider and count picker. Removing
            // the bike type in the list above also removes its picker.
            items.filterIsInstance<VehicleOption.Bike>().forEach { bike ->
                HorizontalDivider()
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(shapes.medium)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.settings_number_of_bikes),
                            modifier = Modifier.padding(horizontal = paddingXLarge, vertical = paddingMedium),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // Picker values are limited to 0..2 by the range below. A count of 0 keeps
                        // the Bike entry in the list; only a tap in the list removes it.
                        NumberPicker(
                            value = bike.numberOfBikes,
                            onValueChange = { newValue ->
                                items =
                                    items.map { item ->
                                        if (item is VehicleOption.Bike) {
                                            // Every Bike item takes the new count, not only the
                                            // one this picker belongs to. Other option kinds pass
                                            // through unchanged.
                                            item.copy(numberOfBikes = newValue)
                                        } else {
                                            item
                                        }
                                    }
                            },
                            range = 0..2,
                        )
                    }
                }
            }
            // Save copies the incoming state and replaces only selectedAddons, so error,
            // allowedAddons and any other fields go back as they came in.
            TaxaButton(
                AddressVariant.AddressVariantA,
                label = stringResource(R.string.label_save),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = paddingXLarge),
                enabled = state.error == null,
                onClick = { onSave(state.copy(selectedAddons = items)) },
            )
        }
    }
}

/**
 * The row only displays an addon. Its selected and enabled flags come from the caller, and clicks
 * are handled by the enclosing list.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun AddonsRowItem(
    addon: VehicleType2,
    selected: Boolean,
    enabled: Boolean,
) {
    // The selected row uses the primary container colour and unselected rows use the surface
    // variant colour, matching the bike picker box.
    val backgroundColor =
        if (selected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = paddingXLarge, vertical = paddingMedium),
        horizontalArrangement = Arrangement.spacedBy(paddingLarge),
    ) {
        // With onCheckedChange set to null, the checkbox shows the state but takes no clicks of
        // its own, so a tap reaches the row's click handling.
        Checkbox(
            checked = selected,
            onCheckedChange = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = enabled,
        )
        Column(horizontalAlignment = Alignment.Start) {
            // The title is bold when the row is selected, while the description below stays normal
            // weight.
            Text(
                text = stringResource(addon.titleRes),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(addon.descriptionRes),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
