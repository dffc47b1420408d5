/*
 * Keeps the pickup screen's address list in step with map camera movement while the screen is
 * resumed. On resume it posts that booking mode is on, hides the news tickers and subscribes to
 * address-picked and camera-moved events on the presenter scope. On pause it reverses both and
 * cancels those two subscriptions, so each resume creates fresh ones. The tickersActive flag,
 * flipped by crosshair and ticker events subscribed in attachView, makes camera moves skip
 * fetching while it is set.
 */
package dk.ralledex.app.ui.pickup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.bus.events.AddressPickedEvent
import dk.ralledex.app.bus.events.BookingModeChangedEvent
import dk.ralledex.app.bus.events.CameraMovedEvent
import dk.ralledex.app.bus.events.CrosshairShownEvent
import dk.ralledex.app.bus.events.EventBus
import dk.ralledex.app.bus.events.TickersHiddenEvent
import dk.ralledex.app.common.translation.Translation
import app.ui.viewmodels.NewsTickerViewModel
import dk.ralledex.app.ui.pickup.adapter.AddressAdapter
import app.repository2.AddressRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PickupPresenter(
    private val addressRepository: AddressRepo,
    private val addressAdapter: AddressAdapter,
    private val bookingCreationManager: BookingCreationManager,
    private val newsTickerViewModel: NewsTickerViewModel
) : MvpBasePresenter<PickupView>() {

    /**
     * Handles for the subscriptions made on resume, kept so pause can cancel them; tickersJob
     * holds the CameraMovedEvent subscription.
     */
    private var addressJob: Job? = null
    private var tickersJob: Job? = null
    private var tickersActive = false

    override fun attachView(view: PickupView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)

        // Reset on every attach, so a new view allows fetching until a CrosshairShownEvent
        // arrives.
        tickersActive = false
        EventBus.subscribe(scope, CrosshairShownEvent::class.java) {
            tickersActive = true
        }
        EventBus.subscribe(scope, TickersHiddenEvent::class.java) {
            tickersActive = false
        }
    }

    fun resetBooking() {
        bookingCreationManager.reset()
        runWhenResumed { view -> view.onBookingReset() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun showCrosshair() {
        EventBus.post(BookingModeChangedEvent(true))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun hideCrosshair() {
        EventBus.post(BookingModeChangedEvent(false))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun hideNewsTickers() {
        newsTickerViewModel.setHidden(true)

        addressJob = EventBus.subscribe(
            scope,
            AddressPickedEvent::class.java
        ) { resetBooking() }

        tickersJob = EventBus.subscribe(
            scope,
            CameraMovedEvent::class.java
        ) {
            if (tickersActive) return@subscribe
            // Show loading state of address adapter when camera
            // has started moving
            if (addressAdapter.getItemCount() == 0) {
                runWhenResumed { view -> view.showMessage(Translation.ordersetup.emptyFetching) }
            }
            scope.launch {
                addressRepository.fetchAddresses(object : AddressRepo.AddressCallback {
                    override fun onAddressesLoaded(addresses: List<StreetAddress>?) {
                        // An empty list shows the no-addresses message; a non-empty list clears
                        // the message and shows the addresses; null clears the message and leaves
                        // the previous list in place.
                        if (addresses != null && addresses.isEmpty()) {
                            runWhenResumed { view -> view.showMessage(Translation.ordersetup.emptyNoAddresses) }
                        } else {
                            runWhenResumed { view ->
                                view.clearMessage()
                                if (addresses != null) {
                                    view.showAddresses(addresses)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun showNewsTickers() {
        newsTickerViewModel.setHidden(false)
        // Paired with the subscribes on resume; without cancelling here, each resume would add
        // another pair of subscribers, and one camera move would start several fetches.
        addressJob?.cancel()
        tickersJob?.cancel()
    }
}
