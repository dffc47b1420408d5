/*
 * Drives the destination field of a booking screen. It reads destination state from the booking
 * creation manager and pushes it to the attached view through runWhenResumed. bindView attaches
 * the view and stores the lifecycle owner. On ON_RESUME, setupObserving uses that owner to observe
 * a mediator fed by the manager's destination changes, and ON_PAUSE removes both the source and
 * the observer. Each destination change posts true into the mediator, which reruns updateView.
 */
package dk.ralledex.app.ui.destination

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.messaging.events.BookingModeChangedEvent
import dk.ralledex.app.messaging.events.EventBus
import app.ui.viewmodels.NewsTickerViewModel

class DestinationPresenter(private val bookingCreationManager: BookingCreationManager, private val newsTickerViewModel: NewsTickerViewModel) : MvpBasePresenter<DestinationView>() {

    private val searchAddressState: MediatorLiveData<Boolean> = MediatorLiveData()
    private var lifecycleOwner: LifecycleOwner? = null

    fun isBookingActive(): Boolean {
        return bookingCreationManager.isBookingActive()
    }

    /**
     * A destination that is already set is cleared before search opens. The two branches differ
     * only in the second argument passed to openDestinationSearch.
     */
    fun onDestinationTapped() {
        if (bookingCreationManager.hasDestination()) {
            bookingCreationManager.clearDestination()
            runWhenResumed { view -> view.openDestinationSearch(false, false) }
        } else {
            runWhenResumed { view -> view.openDestinationSearch(false, true) }
        }
    }

    fun bindView(view: DestinationView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        updateView()
        // The owner is stored only after the first updateView. If ON_RESUME fires before bindView,
        // setupObserving skips observe because the owner is still null.
        this.lifecycleOwner = lifecycleOwner
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupObserving() {
        // Any change of the destination address marks the state as changed, which refreshes the view
        searchAddressState.addSource(bookingCreationManager.getDestinationChanges(), Observer<StreetAddress> { searchAddressState.postValue(true) })
        lifecycleOwner?.let { owner ->
            searchAddressState.observe(owner, Observer<Boolean> { updateView() })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun tearDownObserving() {
        searchAddressState.removeSource(bookingCreationManager.getDestinationChanges())
        // Observers are removed on pause so that the next ON_RESUME does not stack a second
        // observer on the same owner.
        lifecycleOwner?.let { owner -> searchAddressState.removeObservers(owner) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun toggleNewsTickers() {
        newsTickerViewModel.setNewsTickersVisible(true)
    }

    fun updateView() {
        runWhenResumed { it.setDestinationActive(bookingCreationManager.hasDestination()) }

        // The address is pushed only when set. Otherwise showDestinationAddress is not called at
        // all.
        if(bookingCreationManager.isDestinationAddressSet()) {
            runWhenResumed { it.showDestinationAddress((bookingCreationManager.getDestinationAddress().value as StreetAddress?)?.searchFormatAddress) }
        }

        // The booking mode event carries true when there is no destination, and the prompt
        // visibility follows the same flag.
        EventBus.post(BookingModeChangedEvent(!bookingCreationManager.hasDestination()))
        runWhenResumed { it.setDestinationPromptVisible(!bookingCreationManager.hasDestination()) }
    }
}
