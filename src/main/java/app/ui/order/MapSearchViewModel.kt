/*
 * Holds the address list and a busy flag for a map search screen as Compose state. On creation it
 * listens for two map-move events and posts a shown state and a reset event. It reruns the address
 * lookup on every emission of the ETA view model's state. Lookups are held back for the first five
 * seconds. Busy turns true on map moves and when each lookup starts, and turns false only when
 * addresses arrive.
 */
package app.ui.order

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.model.ShownState
import app.repository2.AddressRepo
import app.ui.viewmodels.ETAViewModel
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import eventbus.UserMapGesture
import eventbus.FlowBus
import eventbus.DeveloperMapMove
import eventbus.ResetEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import javax.inject.Inject

/**
 * Length of the startup window during which lookups are held back.
 */
private const val SECONDS_APART = 5

class MapSearchViewModel @Inject constructor(
    private val addressRepo: AddressRepo,
    private val etaViewModel: ETAViewModel
) : ViewModel() {
    private val mutableAddresses = mutableStateOf(listOf<StreetAddress>())
    val addresses: State<List<StreetAddress>> = mutableAddresses

    /**
     * Starts true, so the screen shows busy until the first lookup's callback returns.
     */
    private val mutableBusy = mutableStateOf(true)
    val busy: State<Boolean> = mutableBusy

    /**
     * True until five seconds after construction; every queued lookup polls it before querying.
     */
    private var searching = true

    init {
        FlowBus.register(viewModelScope, UserMapGesture::class.java, ::onEventBusy)
        FlowBus.register(viewModelScope, DeveloperMapMove::class.java, ::onOtherEventBusy)

        FlowBus.post(ShownState(true))
        FlowBus.post(ResetEvent())

        viewModelScope.launch {
            // Each emission launches its own lookup, and earlier lookups are not cancelled.
            etaViewModel.state.asFlow().collect {
                updateAddressesAsync()
            }
        }

        viewModelScope.launch {
            delay(SECONDS_APART.seconds)
            searching = false
        }
    }

    private fun onEventBusy(event: UserMapGesture) {
        mutableBusy.value = true
    }

    private fun onOtherEventBusy(event: DeveloperMapMove) {
        mutableBusy.value = true
    }

    private fun updateAddressesAsync() = viewModelScope.launch {
        // Wait until the initial search period is over
        while(searching) {
            // Polls once a second, so a lookup queued at 2 s starts between 5 and 6 s.
            delay(1.seconds)
        }

        mutableBusy.value = true

        addressRepo.getAddresses(object : AddressRepo.AddressCallback {
            override fun onAddresses(addresses: List<StreetAddress>?) {
                // A null result clears the list rather than keeping the previous one.
                mutableAddresses.value = addresses ?: listOf()
                mutableBusy.value = false
            }

        })
    }
}
