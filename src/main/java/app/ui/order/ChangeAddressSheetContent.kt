/*
 * Builds the content of a sheet for changing either the pickup or the destination address. It
 * wraps an address search under a header, and both the header's title and the input label switch
 * on isPickup. The starting address and the validity check are passed straight to AddressSearch. A
 * save there is forwarded to onSave and the header's end action calls onClose, so saving and
 * dismissing stay the caller's job.
 */
package app.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.ralledex.app.R
import app.ui.inputs.NavigationHeader
import app.ui.search.AddressSearch
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import ui.theme.shapes
import ui.theme.paddingLarge
import ui.theme.paddingXLarge
import ui.theme.paddingXXLarge

@Composable
fun ChangeAddressSheetContent(
    address: StreetAddress?,
    isPickup: Boolean,
    isValid: (StreetAddress?) -> Boolean,
    onSave: (StreetAddress?) -> Unit,
    onClose: () -> Unit
) {

    Surface(
        shape = shapes.large, color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier.padding(horizontal = paddingXLarge, vertical = paddingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavigationHeader(
                title = stringResource(
                    if (isPickup) R.string.order_reservation_start
                    else R.string.order_reservation_destination
                ),
                modifier = Modifier.padding(bottom = paddingXXLarge),
                onEndClick = onClose
            )
            // Uses the same isPickup switch as the title, here choosing the prompt shown as the
            // search field's label.
            val initial = if (isPickup) stringResource(R.string.taxi_prompt_select_pickup_location)
            else stringResource(R.string.taxi_prompt_select_destination_location)
            // The save lambda only forwards the chosen address, which may be null, unchanged to
            // onSave.
            AddressSearch(
                address = address,
                isPickup = isPickup,
                isValid = isValid,
                inputLabel = initial,
                onSaveAddress = { onSave(it) }
            )
        }
    }


}
