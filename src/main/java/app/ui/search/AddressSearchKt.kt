/*
 * An address picker screen. AddressSearch connects a SearchViewModel and a FavoriteViewModel to
 * AddressSearchContent, which holds a text field, optional Home/Work/Airport shortcut buttons, a
 * result list and a save button. Typing sends the text to the view model's search. Picking from
 * the list or tapping a shortcut selects an address and rewrites the text. Tapping Home or Work
 * while that favorite is unset opens a confirm dialog. Confirming opens a bottom sheet holding
 * AddressSaveSheet, which nests another AddressSearch with its own keyed view model and sends the
 * chosen address to the favorites view model as an intent.
 */
package app.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.config.AddressType
import app.config.FavoriteViewModel
import app.config.FavoriteIntent
import app.ui.inputs.AddressVariant
import app.ui.inputs.PlaceType
import app.ui.inputs.TaxaFavoriteAddressButton
import app.ui.inputs.showTwoButtonDialog
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import app.ui.inputs.TaxaList
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.paddingLarge
import app.ui.inputs.NavigationHeader
import ui.theme.paddingXXLarge
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import kotlinx.coroutines.launch

/**
 * Stateful entry point. It collects the search view model's UI state and pushes the caller's
 * address and pickup mode into that view model. Rendering and local UI state are left to
 * AddressSearchContent, which only gets plain callbacks.
 */
@Composable
fun AddressSearch(
    address: StreetAddress?,
    isPickup: Boolean,
    isValid: (selectedAddress: StreetAddress?) -> Boolean,
    inputLabel: String,
    onSaveAddress: (selectedAddress: StreetAddress?) -> Unit,
    modifier: Modifier = Modifier,
    showPlaceButtons: Boolean = true,
    viewModel: SearchViewModel = viewModel(),
    favoriteViewModel: FavoriteViewModel = viewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()

    // Reruns whenever isPickup or address changes. Compose runs the old onDispose first, so
    // results are cleared before the new mode and selection are set. Setting the pickup mode
    // before selecting means the selection is made with the current mode already in place. Results
    // are also cleared when the screen leaves composition.
    DisposableEffect(isPickup, address) {
        viewModel.setPickupMode(isPickup)
        viewModel.selectAddress(address)
        onDispose {
            viewModel.clearResults()
        }
    }

    // View model methods go in as function references, so the content composable never holds
    // either view model.
    AddressSearchContent(
        address = address,
        isPickup = isPickup,
        isValid = isValid,
        inputLabel = inputLabel,
        showPlaceButtons = showPlaceButtons,
        uiState = uiState,
        onSearchChanged = viewModel::setSearchString,
        onSelect = viewModel::selectAddress,
        onSave = onSaveAddress,
        onIntent = favoriteViewModel::handleIntent,
        modifier = modifier
    )
}

/**
 * Renders the search screen from uiState and keeps only UI-local state. That state is the shortcut
 * selection, the text in the field, and which dialog or sheet is open. Every change to shared data
 * goes out through onSearchChanged, onSelect, onSave or onIntent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddressSearchContent(
    address: dk.taltaren.sdk.api.realmmodels.StreetAddress?,
    isPickup: Boolean,
    isValid: (selectedAddress: dk.taltaren.sdk.api.realmmodels.StreetAddress?) -> Boolean,
    inputLabel: String,
    showPlaceButtons: Boolean,
    uiState: SearchUiModel,
    onSearchChanged: (String) -> Unit,
    onSelect: (dk.taltaren.sdk.api.realmmodels.StreetAddress?) -> Unit,
    onSave: (dk.taltaren.sdk.api.realmmodels.StreetAddress?) -> Unit,
    onIntent: (FavoriteIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // --- State ---
    var selectedPlaceType by remember { mutableStateOf<PlaceType?>(null) }
    // Local text of the field. It can differ from the view model's search string: selecting a
    // complete address rewrites this text without calling onSearchChanged.
    var searchString by remember { mutableStateOf("") }

    // Address type whose save sheet is shown
    var showDialog by remember { mutableStateOf<AddressType?>(null) }
    // Address type whose overwrite dialog is shown
    var pendingAddressType by remember { mutableStateOf<AddressType?>(null) }

    // Scope for the sheet's hide animation. The hide must run as a coroutine before the sheet is
    // taken out of composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet opens fully expanded with no half-open state. It closes through onDismissRequest or
    // the save sheet's own onDismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // --- Effect ---
    LaunchedEffect(address) {
        // Resets the field whenever the incoming address changes. A null address gives an empty
        // field.
        searchString = address?.getFormattedStreetAndCity().orEmpty()
    }

    // --- UI ---
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(paddingXXLarge)
    ) {

        // Each keystroke updates the local text and forwards it to the view model so results
        // follow the input.
        TaxaInput(
            value = searchString,
            label = inputLabel,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { newSearch ->
                searchString = newSearch
                onSearchChanged(newSearch)
            },
            singleLine = true,
            showClear = true,
            autoFocus = true
        )

        // AddressSaveSheet passes false, so the nested search inside the sheet cannot open another
        // overwrite dialog or sheet.
        if (showPlaceButtons) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(paddingMedium, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Tapping with no home address set queues the overwrite dialog by setting
                // pendingAddressType to HOME. Taps toggle the shortcut between Home and null. When
                // a home address exists, it is selected and written into the field.
                TaxaFavoriteAddressButton(
                    type = PlaceType.Home,
                    selected = selectedPlaceType == PlaceType.Home,
                    onClick = {
                        if (uiState.homeAddress == null) pendingAddressType =
                            AddressType.HOME

                        selectedPlaceType =
                            if (selectedPlaceType == PlaceType.Home) null else PlaceType.Home

                        uiState.homeAddress?.let { homeAddress ->
                            onSelect(homeAddress)
                            searchString = homeAddress.getFormattedStreetAndCity()
                        }
                    }
                )

                // Same flow as Home, for the work address and AddressType.WORK.
                TaxaFavoriteAddressButton(
                    type = PlaceType.Work,
                    selected = selectedPlaceType == PlaceType.Work,
                    onClick = {
                        if (uiState.workAddress == null) pendingAddressType =
                            AddressType.WORK

                        selectedPlaceType =
                            if (selectedPlaceType == PlaceType.Work) null else PlaceType.Work

                        uiState.workAddress?.let { workAddress ->
                            onSelect(workAddress)
                            searchString = workAddress.getFormattedStreetAndCity()
                        }
                    }
                )

                // Airport clears the selection and the input. Its list comes from
                // getAirportAddresses(isPickup) rather than from a search.
                TaxaFavoriteAddressButton(
                    type = PlaceType.Airport,
                    selected = selectedPlaceType == PlaceType.Airport,
                    onClick = {

                        selectedPlaceType =
                            if (selectedPlaceType == PlaceType.Airport) null else PlaceType.Airport


                        onSelect(null)
                        searchString = ""
                    }
                )

            }
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {

            // Picks the list source from the shortcut. Home or Work shows at most one item; for
            // example, Home with no home address gives an empty list. Airport shows the
            // pickup-dependent airport list. No shortcut shows the search results.
            val list = when (selectedPlaceType) {
                PlaceType.Home -> listOfNotNull(uiState.homeAddress)
                PlaceType.Work -> listOfNotNull(uiState.workAddress)
                PlaceType.Airport -> uiState.getAirportAddresses(isPickup)
                null -> uiState.foundAddresses
            }

            // Items render as selected whenever Home or Work is active, since that list holds only
            // the favorite itself.
            TaxaList(
                isLoading = false,
                listItems = list,
                noItemsText = stringResource(R.string.nodesdk_find_address),
                useLazyList = true,
                showEmptyText = searchString.isNotEmpty() &&
                        searchString != uiState.selectedAddress?.getFormattedStreetAndCity(),
                itemContent = { address, selected ->
                    AddressSearchItem(
                        address,
                        selectedPlaceType == PlaceType.Home ||
                                selectedPlaceType == PlaceType.Work ||
                                selected
                    )
                },
                onSelectedItem = { selected ->
                    onSelect(selected)
                    if (selected?.isCompletedAddress() == false) {
                        // An incomplete address becomes the new search text and is sent back to
                        // the view model, so the list refreshes from that partial address instead
                        // of stopping there.
                        searchString = selected.getFormattedSearchText()
                        onSearchChanged(searchString)
                    } else {
                        // A complete address only fills the field. No new search is started, and
                        // showEmptyText stays false because the text then matches the selected
                        // address.
                        selected?.getFormattedStreetAndCity()?.let { searchString = it }
                    }

                },
                selectedValue = selectedPlaceType == PlaceType.Home ||
                        selectedPlaceType == PlaceType.Work
            )
        }

        // Enabled when nothing is selected or the selection is complete, and the caller's isValid
        // also accepts it. AddressSaveSheet passes isValid { it != null }, so inside the sheet a
        // null selection keeps the button disabled.
        TaxaButton(
            type = AddressVariant.AddressVariantA,
            label = stringResource(R.string.ob_booking_button_save),
            modifier = Modifier.fillMaxWidth(),
            enabled = (uiState.selectedAddress == null || uiState.selectedAddress.isCompletedAddress()) &&
                    isValid(uiState.selectedAddress),
            onClick = {
                onSave(uiState.selectedAddress)
            }
        )
    }

    // --- Dialogs ---
    pendingAddressType?.let { addressType ->
        val message = String.format(
            stringResource(R.string.ob_overwrite_address_message),
            stringResource(
                when (addressType) {
                    // Fills the placeholder of the overwrite message with the name of the favorite
                    // being set.
                    AddressType.HOME -> R.string.ob_favorites_home
                    AddressType.WORK -> R.string.ob_favorites_work
                }
            )
        )

        // Yes moves the type into showDialog, which opens the save sheet. Every path closes this
        // dialog and clears the shortcut, so the Home/Work button does not stay highlighted over
        // an empty list.
        showTwoButtonDialog(
            title = stringResource(R.string.ob_overwrite_address),
            body = message,
            topButtonLabel = stringResource(R.string.ob_common_yes),
            bottomButtonLabel = stringResource(id = R.string.ob_common_abort),
            onTopButtonClick = {
                showDialog = addressType
                pendingAddressType = null
                selectedPlaceType = null
            },
            onBottomButtonClick = {
                pendingAddressType = null
                selectedPlaceType = null
            },
            onDismiss = {
                pendingAddressType = null
                selectedPlaceType = null
            }
        )
    }

    

    // --- BottomSheet ---
    showDialog?.let { addressType ->
        ModalBottomSheet(
            onDismissRequest = { showDialog = null },
            modifier = Modifier
                .padding(top = paddingMedium)
                .fillMaxHeight(),
            sheetState = sheetState,
            dragHandle = null
        ) {

            // The sheet's heading depends on which favorite is being set.
            val title = stringResource(
                when (addressType) {
                    AddressType.HOME -> R.string.ob_set_home
                    AddressType.WORK -> R.string.ob_set_work
                }
            )

            // The current stored favorite of this type seeds the nested search's field. The sheet
            // is opened only from a tap made while this favorite was null.
            val address = when (addressType) {
                AddressType.HOME -> uiState.homeAddress
                AddressType.WORK -> uiState.workAddress
            }

            // The field label comes from the type's own string resource.
            val label = stringResource(addressType.labelResource)

            // Saving wraps the chosen address and type in an AddressSaveIntent for the favorites
            // view model. AddressSaveSheet calls onDismiss right after, which closes this sheet.
            AddressSaveSheet(
                type = addressType,
                address = address,
                label = label,
                title = title,
                onSave = { address, type ->
                    onIntent(
                        FavoriteIntent.AddressSaveIntent(
                            newAddress = address,
                            type = type
                        )
                    )
                },
                onDismiss = {
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // Removes the sheet only once the hide has actually left it invisible.
                            // If the hide is interrupted and the sheet is still showing,
                            // showDialog stays set and the sheet remains composed.
                            if (!sheetState.isVisible) {
                                showDialog = null
                            }
                        }
                }
            )
        }
    }
}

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
    // The header's end action and a successful save both call the same onDismiss.
    Column(modifier = Modifier.padding(horizontal = paddingXLarge, vertical = paddingLarge)) {
        NavigationHeader(title = title, onEndClick = onDismiss)
        // The key gives each favorite type its own SearchViewModel, separate from the outer
        // screen's default one. Without it the nested search would share and overwrite the outer
        // search's state. isPickup is fixed to false here.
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
            viewModel = viewModel(key = "addressSave_${type.name}"),
        )
    }
}
