/*
 * Draws the loyalty card sheet: a header with a close action, the sign-up number or a placeholder,
 * a request switch, the stamp card and a save button. The switch value lives only in local state
 * and leaves this composable only through onSave, when the button is pressed. The switch and the
 * button are both enabled only while dkSignNumber is null, so a customer who already has a number
 * can change nothing here.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.inputs.AddressVariant
import app.ui.inputs.NavigationHeader
import app.ui.inputs.StampCard
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaSwitch
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import dk.ralledex.app.R

@Composable
fun LoyaltyCardSheetContent(
    dkSignNumber: String?,
    isConfirmEnabled: Boolean,
    campaignCardStampsCountAndStickerImages: Double,
    stampsLeftToFreeCoffee: Int,
    onSave: (dkSignNumberRequest: Boolean) -> Unit,
    onClose: () -> Unit,
) {
    // The state has no remember key, so it is seeded from isConfirmEnabled only on first
    // composition. Later changes to that parameter do not reset a switch the user has already
    // toggled.
    var dkSignNumberRequest by remember { mutableStateOf(isConfirmEnabled) }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = paddingXLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(bottom = paddingMedium),
            verticalArrangement = Arrangement.spacedBy(paddingMedium),
        ) {
            NavigationHeader(
                title = stringResource(R.string.loyalty_card),
                modifier = Modifier.padding(vertical = paddingMedium),
                onEndClick = onClose,
            )
            // A null number shows the "no sign up yet" placeholder instead.
            Text(text = dkSignNumber ?: stringResource(R.string.loyalty_card_no_sign_up_yet))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.loyalty_card_fill_all_the_cells_and_redemm_a_free_coffee)
                )
                // When a number exists, the switch is disabled but still shows the remembered
                // value.
                TaxaSwitch(
                    checked = dkSignNumberRequest,
                    enabled = dkSignNumber == null,
                    onChange = { newChecked: Boolean ->
                        dkSignNumberRequest = newChecked
                    }
                )
            }

            // The Double and the Int are passed by position, in the order StampCard declares them.
            StampCard(
                campaignCardStampsCountAndStickerImages,
                stampsLeftToFreeCoffee
            )

            // The label comes from the address-save string resource. Pressing the button passes
            // the current switch value, so a switch toggled on calls onSave(true).
            TaxaButton(
                type = AddressVariant.AddressVariantA,
                label = stringResource(R.string.address_save_address),
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = dkSignNumber == null,
                onClick = {
                    onSave(dkSignNumberRequest)
                }
            )
        }
    }
}
