/*
 * Holds a user's home and work addresses as Compose state and saves changes to them. The init
 * block collects the user data stream into homeAddress and workAddress, so those states follow
 * what the repository emits. handleIntent routes a save request to saveAddress. For verified users
 * that method writes through the interactor on the IO dispatcher, and for others it writes to the
 * saved-address repository. It then posts a ReceiptContract and refreshes shortcuts. eventFlow
 * relays one-off events pushed through emitEvent.
 */
package app.config

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import eventbus.ReceiptContract
import app.repository.SavedAddressesRepository
import app.repository.SearchAddressRepository
import app.repository2.UserRepository
import shortcut.ShortCutInteractor
import app.user.SaveAddressInteractor
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.User
import eventbus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val searchAddressRepository: SearchAddressRepository,
    private val savedAddressRepository: SavedAddressesRepository,
    private val saveAddressInteractor: SaveAddressInteractor,
    private val shortCutInteractor: ShortCutInteractor
) : ViewModel() {
    /**
     * Overwritten on every user emission, so a null home in the user data clears it.
     */
    private val homeAddress = mutableStateOf<StreetAddress?>(null)
    private val workAddress = mutableStateOf<StreetAddress?>(null)
    private val savedAddresses = mutableStateOf<List<StreetAddress>>(listOf())
    /**
     * There is no replay buffer, so an event emitted while nothing collects eventFlow is lost.
     */
    private val eventChannel = MutableSharedFlow<FavoriteEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    init {
        // The collection lasts as long as viewModelScope and ends when the view model is cleared.
        viewModelScope.launch {
            userRepository.userData.asFlow().collect(AddressCollector())
        }
    }

    private fun saveAddress(address: StreetAddress?, type: AddressType) {
        viewModelScope.launch {
            when (type) {
                AddressType.HOME -> {
                    // Verification decides the target: verified users go through the interactor,
                    // and others only through setHome.
                    if (userRepository.isUserVerified()) {
                        // Work address is left at the interactor's default
                        withContext(Dispatchers.IO) {
                            // A null address is sent as ID -1.
                            saveAddressInteractor.updateAddress(address?.addressID ?: -1)
                        }
                    } else
                        savedAddressRepository.setHome(address)
                }
                AddressType.WORK -> {
                    if (userRepository.isUserVerified()) {
                        // Home address is left at the interactor's default
                        withContext(Dispatchers.IO) {
                            saveAddressInteractor.updateAddress(
                                workAddressId = address?.addressID ?: -1
                            )
                        }
                    } else
                        savedAddressRepository.setWork(address)
                }
            }
            // This runs only after either branch returns, because withContext suspends until the
            // update finishes. If an exception is thrown, neither the post nor the shortcut
            // refresh happens.
            FlowBus.post(ReceiptContract())

            shortCutInteractor.updateShortcuts()
        }
    }

    fun emitEvent(event: FavoriteEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }


    /**
     * These are exposed read-only, so only the collector writes them.
     */
    fun getHomeAddressFlow(): State<StreetAddress?> = homeAddress
    fun getWorkAddressFlow(): State<StreetAddress?> = workAddress

    fun handleIntent(event: FavoriteIntent) {
        when (event) {
            is FavoriteIntent.AddressSaveIntent -> {
                saveAddress(event.newAddress, event.type)
            }
        }
    }

    /**
     * Declared inner so it can write the outer view model's address state holders.
     */
    inner class AddressCollector : FlowCollector<User> {
        override suspend fun emit(value: User) {
            homeAddress.value = value.homeAddress
            workAddress.value = value.workAddress
        }
    }
}
