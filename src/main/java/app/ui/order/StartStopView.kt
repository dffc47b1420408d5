/*
 * Builds the order screen's start-and-stop step, which runs in one of two modes depending on
 * whether a pickup address is set yet. StartStopScreen reads the order state from
 * OrderOverviewViewModel and the address results and busy flag from MapSearchViewModel, then hands
 * them to StartStopContent. Every user intent goes back as an OrderEvent through sendAction into
 * handleAction. The only state kept locally is the address highlighted in the search list. Which
 * bottom sheet is open comes from showSheet in the view model state.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.common.utils.DateFormats
import app.ui.inputs.AddressVariant
import app.ui.inputs.StopType
import app.ui.inputs.TaxaList
import app.ui.inputs.TaxaPinIcon
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import app.ui.search.AddressSearchItem
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import ui.theme.cardHeight
import ui.theme.iconSpacing
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.spacingXSmall

/**
 * Stateless apart from selectedAddress and the sheet state, so the same view model state always
 * renders the same layout. Taps become OrderEvents, or call onNext when the step is finished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StartStopContent(
    orderOverviewUiState: OrderOverviewUiState,
    addresses: List<StreetAddress>,
    isLoading: Boolean,
    onNext: () -> Unit,
    sendAction: (OrderEvent) -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Derived on each recomposition, so setting fromAddress in the view model switches the layout
    // from search mode to summary mode.
    val isPickupAddressUnknown = orderOverviewUiState.fromAddress == null
    // Held with remember, so it survives recomposition but not leaving composition. Search mode
    // reads it until the Next button submits it.
    var selectedAddress by remember { mutableStateOf<StreetAddress?>(null) }
    val configuration = LocalConfiguration.current
    val baseModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(horizontal = paddingXLarge, vertical = paddingLarge)

    Column(
        modifier = if (isPickupAddressUnknown) {
            // Gives the column a bounded height of 46% of the screen, for example 368dp on an
            // 800dp screen. The list's weight(1f) then fills whatever the pickup row and button
            // leave over.
            baseModifier.height(configuration.screenHeightDp.dp * 0.46f)
        } else {
            baseModifier
        },
        verticalArrangement = Arrangement.spacedBy(paddingMedium, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacingXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TaxaPinIcon(
                modifier = Modifier.size(cardHeight),
                type = StopType.Pickup
            )
            // Read-only field used as a button. Tapping sends EditPickupAddress so the sheet
            // opens, and a null address shows as an empty string.
            TaxaInput(
                value = orderOverviewUiState.fromAddress?.getFormattedStreetAndCity().orEmpty(),
                label = stringResource(R.string.view_start_stop_pickup_place_input_hint),
                onClick = { sendAction(OrderEvent.EditPickupAddress) },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true
            )
        }

        if (isPickupAddressUnknown) {
            // Choosing a row only records it in selectedAddress. The order changes only when the
            // Next button is pressed.
            TaxaList(
                isLoading = isLoading,
                listItems = addresses,
                noItemsText = stringResource(R.string.view_start_stop_no_result),
                useLazyList = true,
                showEmptyText = true,
                modifier = Modifier.weight(1f),
                itemContent = { address, selected -> AddressSearchItem(address, selected) },
                onSelectedItem = { selectedAddress = it }
            )
        } else {
            // Stops
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacingXSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TaxaPinIcon(
                    modifier = Modifier.size(cardHeight),
                    type = StopType.Destination
                )
                TaxaInput(
                    value = orderOverviewUiState.toAddress?.getFormattedStreetAndCity().orEmpty(),
                    label = stringResource(R.string.view_destination_place_placeholder),
                    onClick = { sendAction(OrderEvent.EditDestinationAddress) },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacingXSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padding on each side is half the gap between cardHeight and iconSpacing, so
                // the icon's total size matches the pin icons. For example, a 48dp card and a 24dp
                // icon give 12dp per side, 48dp in all.
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    tint = null,
                    contentDescription = null,
                    modifier = Modifier.padding((cardHeight - iconSpacing) / 2).size(iconSpacing)
                )
                // When the formatter yields null, the `?:` shows a placeholder string instead of a
                // time.
                TaxaInput(
                    value = DateFormats.formatDateTime(orderOverviewUiState.pickupTime, LocalContext.current) ?: stringResource(R.string.view_confirm_bottom_time_date),
                    label = stringResource(R.string.view_confirm_bottom_time_value),
                    onClick = { sendAction(OrderEvent.EditPickupTime) },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    icon = R.drawable.ic_check
                )
            }
            // Only tells the user a destination is missing. Whether Next is enabled is decided
            // separately by hasRoute.
            if (orderOverviewUiState.toAddress == null) {
                Text(text = stringResource(R.string.view_confirm_bottom_needs_to_have_destination), color = MaterialTheme.colorScheme.onBackground)
            }
        }
        // button
        TaxaButton(
            type = AddressVariant.AddressVariantA,
            onClick = {
                if (isPickupAddressUnknown) {
                    // selectedAddress is typed as nullable, but this branch can only run while the
                    // button is enabled, which requires a non-null selection.
                    sendAction(OrderEvent.PickupAddressSelected(selectedAddress))
                } else {
                    // Summary mode hands control to the caller instead of sending an event.
                    onNext()
                }
            },
            enabled = (if (isPickupAddressUnknown) {
                // In search mode, Next stays disabled until a list row has been picked.
                selectedAddress != null
            } else {
                // In summary mode, readiness comes entirely from the view model's hasRoute flag.
                orderOverviewUiState.hasRoute
            }),
            label = (stringResource(R.string.view_globals_next)),
            modifier = Modifier.fillMaxWidth()
        )
    }
    // The sheet's visibility is driven by state. Dismissing it only sends Close, so it disappears
    // only once showSheet goes back to None.
    if (orderOverviewUiState.showSheet != EditTarget.None) {
        ModalBottomSheet(
            onDismissRequest = { sendAction(OrderEvent.Close) },
            sheetState = sheetState,
            content = {
                when (orderOverviewUiState.showSheet) {
                    // The lower time bound comes from the selected car and is null when no car is
                    // selected.
                    EditTarget.EditPickupTime -> ChangePickupTimeSheetContent(
                        initialTime = orderOverviewUiState.pickupTime,
                        onClose = { sendAction(OrderEvent.Close) },
                        onSave = { sendAction(OrderEvent.TimeSelected(it)) },
                        pickupTime = orderOverviewUiState.selectedCar?.earliestPickupTime
                    )
                    // Valid only when the pickup is non-null and its addressID differs from the
                    // destination's. When no destination is set, any non-null address passes.
                    EditTarget.EditPickupAddress -> ChangeAddressSheetContent(
                        address = orderOverviewUiState.fromAddress,
                        isPickup = true,
                        isValid = { selected ->
                            val toAddress = orderOverviewUiState.toAddress
                            selected != null && (toAddress == null || selected.addressID != toAddress.addressID)
                        },
                        onSave = { sendAction(OrderEvent.PickupAddressSelected(it)) },
                        onClose = { sendAction(OrderEvent.Close) }
                    )
                    // Rejects a destination whose addressID equals the pickup's. The comparison is
                    // null-safe, so when both the selection and the pickup are null, null equals
                    // null and the check fails.
                    EditTarget.EditDestinationAddress -> ChangeAddressSheetContent(
                        address = orderOverviewUiState.toAddress,
                        isPickup = false,
                        isValid = { selected -> selected?.addressID != (orderOverviewUiState.fromAddress?.addressID) },
                        onSave = { sendAction(OrderEvent.DestinationSelected(it)) },
                        onClose = { sendAction(OrderEvent.Close) }
                    )
                    else -> {}
                }
            }
        )
    }
}

/**
 * Both view models default to viewModel(), which resolves them from the current
 * ViewModelStoreOwner. A caller can pass its own instances to share them with other screens.
 */
@Composable
fun StartStopScreen(
    orderOverviewViewModel: OrderOverviewViewModel = viewModel(),
    mapSearchViewModel: MapSearchViewModel = viewModel(),
    onNext: () -> Unit
) {
    // collectAsState recomposes the screen whenever uiStateFlow emits.
    val orderOverviewUiState by orderOverviewViewModel.uiStateFlow.collectAsState()
    // Read through property delegation, so changes to the address results and the busy flag also
    // trigger recomposition.
    val addresses by mapSearchViewModel.addresses
    val isLoadingAddresses by mapSearchViewModel.busy
    // The lambda only forwards each event to handleAction, which keeps StartStopContent unaware of
    // the view model.
    StartStopContent(
        orderOverviewUiState = orderOverviewUiState,
        addresses = addresses,
        isLoading = isLoadingAddresses,
        onNext = onNext,
        sendAction = { orderOverviewViewModel.handleAction(it) }
    )
}
