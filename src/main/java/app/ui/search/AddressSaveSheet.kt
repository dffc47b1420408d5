package app.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.AddressType
import app.ui.inputs.NavigationHeader
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import ui.theme.paddingLarge
import ui.theme.paddingXLarge

/**
 * The sheet that saves a home or work address: an address search under its title. Saving hands
 * the picked address on with its type and closes the sheet.
 */
@Composable
fun AddressSaveSheet(
    type: AddressType,
    address: StreetAddress?,
    label: String,
    title: String,
    onSave: (StreetAddress?, AddressType) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = paddingXLarge, vertical = paddingLarge)) {
        NavigationHeader(title = title, onEndClick = onDismiss)
        AddressSearch(
            address = address,
            isPickup = false,
            isValid = { it != null },
            inputLabel = label,
            onSaveAddress = { selected ->
                onSave(selected, type)
                onDismiss()
            },
            showPlaceButtons = false,
        )
    }
}
