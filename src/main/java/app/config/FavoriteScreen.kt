/*
 * Shows and edits the user's home and work favourite addresses. FavoriteScreen reads both
 * addresses from the view model and hands them, with the view model's intent and event handlers,
 * to a stateless content composable. Tapping either address field stores its AddressType, which
 * opens a full-height bottom sheet with an address search for that type. Saving sends an
 * AddressSaveIntent carrying the address and type, then hides the sheet and clears the selection.
 * The header's start button emits FavoriteEvent.Dismissed.
 */
package app.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.ui.inputs.TaxaInput
import app.ui.inputs.NavigationHeader
import app.ui.search.AddressSearch
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import kotlinx.coroutines.launch
import ui.theme.*

@Composable
fun FavoriteScreen(
    viewModel: FavoriteViewModel = viewModel()
) {
    // Both addresses are read through property delegation, so the screen recomposes when either
    // one changes.
    val homeAddress by viewModel.getHomeAddressFlow()
    val workAddress by viewModel.getWorkAddressFlow()
    FavoriteScreenContent(
        homeAddress,
        workAddress,
        viewModel::handleIntent,
        viewModel::emitEvent
    )
}

@Composable
private fun FavoriteScreenContent(
    homeAddress: StreetAddress?,
    workAddress: StreetAddress?,
    onIntent: (FavoriteIntent) -> Unit,
    onEvent: (FavoriteEvent) -> Unit
) {
    // Acts as the sheet's open flag: null means no sheet, and a value opens the sheet for that
    // address type.
    var selectedType: AddressType? by remember {
        mutableStateOf(null)
    }
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    Surface(color = MaterialTheme.colorScheme.background) {
        // Add Address Modal
        selectedType?.let {
            // Dismissing by swipe or by tapping outside clears the selection directly, without the
            // hide animation below.
            ModalBottomSheet(
                onDismissRequest = {
                    selectedType = null
                },
                modifier = Modifier
                    .padding(top = iconSize)
                    .fillMaxHeight(),
                sheetState = sheetState,
            ) {
                // The sheet is seeded with the stored address of the chosen type, so editing
                // starts from the current value.
                sheetContent(
                    it,
                    when (it) {
                        AddressType.WORK -> workAddress
                        AddressType.HOME -> homeAddress
                    },
                    onAddressSave = { address, addressType ->
                        onIntent(FavoriteIntent.AddressSaveIntent(address, addressType))
                    },
                    onHideBottomSheet = {
                        coroutineScope.launch {
                            // Hiding animates first, and the selection is cleared only after that
                            // animation finishes.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // If the hide was cancelled and the sheet is still visible,
                            // selectedType is kept so the sheet stays composed.
                            if (!sheetState.isVisible) {
                                selectedType = null
                            }
                        }
                    }
                )
            }
        }


        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    start = paddingXLarge,
                    top = 0.dp,
                    end = paddingXLarge,
                    bottom = paddingLarge,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Navigation header
            NavigationHeader(
                stringResource(id = R.string.favorites),
                modifier = Modifier.padding(
                    top = paddingLarge,
                    bottom = paddingXXLarge,
                ),
                onStartClick = {
                    onEvent(FavoriteEvent.Dismissed)
                }
            )
            Text(
                text = stringResource(id = R.string.text_locations_legal),
                style = MaterialTheme.typography.bodyMedium
            )
            // Spacing of paddingMedium separates the two address fields.
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    paddingMedium
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A missing home address shows as an empty field rather than null text.
                TaxaInput(
                    value = homeAddress?.formattedStreetAndCity ?: "",
                    label = stringResource(id = R.string.text_home_address),
                    modifier = Modifier
                        .padding(top = paddingMedium)
                        .fillMaxWidth(),
                    enabled = true,
                    onClick = { selectedType = AddressType.HOME }
                )
                // Tapping sets WORK, and the sheet block above then maps that type to workAddress.
                TaxaInput(
                    value = workAddress?.formattedStreetAndCity ?: "",
                    label = stringResource(id = R.string.text_work_address),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    onClick = { selectedType = AddressType.WORK }
                )
            }
        }
    }
}

/**
 * The sheet's address search for one favourite type; saving passes the picked address on with
 * that type and closes the sheet.
 */
@Composable
private fun sheetContent(
    type: AddressType,
    address: StreetAddress?,
    onAddressSave: (StreetAddress?, AddressType) -> Unit,
    onHideBottomSheet: () -> Unit,
) {
    // A selection counts as valid only when it is non-null. Saving forwards it together with the
    // sheet's type before hiding, so the intent goes out even if the hide animation is
    // interrupted.
    AddressSearch(
        address = address,
        isPickup = false,
        isValid = { it != null },
        inputLabel = stringResource(type.labelResource),
        onSaveAddress = { selected ->
            onAddressSave(selected, type)
            onHideBottomSheet()
        },
        showPlaceButtons = false,
    )
}
