/*
 * Holds the address search screen's state in one StateFlow, merging home and work addresses from
 * user data, airports split by pickup allowance from app settings, and search results. Typed text
 * passes through a shared flow debounced by 500 ms before performSearch runs. An empty query shows
 * previously used addresses filtered for the current mode instead of calling the search
 * repository.
 */
package app.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.SearchAddressRepository
import app.repository.SavedAddressesRepository
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class SearchViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val searchAddressRepository: SearchAddressRepository,
    private val savedAddressRepository: SavedAddressesRepository,
    appSettingsRepository: AppSettingsRepo,
) : ViewModel() {

    private val uiState = MutableStateFlow(SearchUiModel())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until the debounce collector takes the value,
     * which is why setSearchString emits inside a coroutine.
     */
    private val searchQueryFlow = MutableSharedFlow<String>()

    /**
     * Read when a search runs, not when text is typed, so a mode change during the debounce window
     * applies to the pending query.
     */
    private var isPickupMode: Boolean = true

    init {
        // Collect home and work addresses
        userRepository.userData.asFlow().onEach { user ->
            uiState.update {
                it.copy(
                    homeAddress = user.homeAddress,
                    workAddress = user.workAddress
                )
            }
        }.launchIn(viewModelScope)

        // Collect airports
        appSettingsRepository.settings.asFlow().onEach { appSettings ->
            appSettings?.airports?.let { airports ->
                uiState.update {
                    // Each airport lands in exactly one list: pickup-allowed ones for pickup, all
                    // others as destinations.
                    it.copy(
                        pickupAirportAddresses = airports.filter { airport -> airport.isPickupAllowed },
                        destinationAirportAddresses = airports.filter { airport -> !airport.isPickupAllowed }
                    )
                }
            }
        }.launchIn(viewModelScope)

        searchQueryFlow
            .debounce(500)
            .onEach(::performSearch).launchIn(viewModelScope)
    }

    private fun performSearch(query: String) {
        if (query.isNotEmpty()) {
            // UPDATE RESULTS FROM SEARCH
            viewModelScope.launch {
                // The flag is true when choosing a destination; results arrive by callback and
                // replace foundAddresses.
                searchAddressRepository.search(query, !isPickupMode) { addresses ->
                    uiState.update { it.copy(foundAddresses = addresses) }
                }
            }
        } else {
            // UPDATE RESULT FROM PREVIOUS
            uiState.update { value ->
                val previous = if (isPickupMode) {
                    savedAddressRepository.getPreviousAddresses()
                        .filter { it.isPickupAllowed }
                } else {
                    // Hides previous addresses equal to a pickup-only airport; before airports
                    // load, that list is empty and nothing is removed.
                    savedAddressRepository.getPreviousAddresses()
                        .filter { value.pickupAirportAddresses.contains(it).not() }
                }
                value.copy(
                    foundAddresses = previous,
                    selectedAddress = null
                )
            }
        }
    }

    fun clearResults() {
        // A debounced query still pending can refill the list after this.
        uiState.update {
            it.copy(foundAddresses = emptyList(), selectedAddress = null)
        }
    }

    fun setPickupMode(isPickup: Boolean) {
        isPickupMode = isPickup
        // Bypasses the debounce, reloading the previous addresses at once and clearing the
        // selection.
        performSearch("")
    }

    fun setSearchString(searchString: String) {
        viewModelScope.launch {
            searchQueryFlow.emit(searchString)
        }

    }

    fun selectAddress(address: StreetAddress?) {
        uiState.update {
            it.copy(selectedAddress = address)
        }
    }

}
