/*
 * Presenter for an address search screen: typed text is debounced on a Handler and sent to
 * AddressRepo, whose callback drives the view's loading, empty and result states. Airports, saved
 * addresses and the home/work buttons offer other ways to reach an address, and these lead to
 * selectAddress, which writes it to the booking as delivery or pickup according to
 * BookingCreationManager.isDelivery. The home/work click handlers can set settingHome or
 * settingWork, which make each later selection also be saved to the user profile and refresh
 * shortcuts until resetSettingFlags clears them.
 */
package dk.ralledex.app.ui.search

import android.os.Handler

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.managers.UserLocationManagerImpl
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.domain.events.AddressPickedEvent
import dk.ralledex.app.domain.events.EventBus
import shortcut.ShortCutInteractor
import app.repository2.AddressRepo
import dk.ralledex.app.ui.search.adapter.SearchAddressAdapter
import app.user.UpdateProfileInteractor
import app.repository.SavedAddressesRepository
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import app.repository2.AddressRepo.AddressCallback

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class SearchPresenter(
    val repo: AddressRepo,
    val bookingCreationManager: BookingCreationManager,
    private val searchAddressAdapter: SearchAddressAdapter,
    val savedAddressesRepo: SavedAddressesRepository,
    val shortCutInteractor: ShortCutInteractor,
    private val userLocationManager: UserLocationManagerImpl,
    open val userRepository: UserRepository,
    open val appSettingsRepository: AppSettingsRepo,
    private val updateProfileInteractor: UpdateProfileInteractor
) : MvpBasePresenter<SearchView>() {

    private var searchQuery: String? = null
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so the presenter
     * must be created on a thread that has one.
     */
    private val handler = Handler()
    /**
     * The single debounced search waiting on the handler; it is replaced on each qualifying
     * keystroke and removed on detach.
     */
    private var pendingSearch: Runnable? = null
    private var loading = false

    var settingHome = false // Mark the next address as getting home address
    var settingWork = false // Mark the next address as getting work address

    /**
     * Makes the home prompt appear once per presenter; a later click with no saved home enters
     * setting mode instead.
     */
    private var homePromptShown = false
    private var workPromptShown = false

    private fun searchRepo(query: String) {
        // The view is checked only when the search is scheduled, not when the callback arrives.
        view ?: return
        runWhenResumed { it.showLoading() }
        scope.launch {
            repo.searchAddresses(query, object : AddressCallback {
                override fun onAddressesLoaded(addresses: List<StreetAddress>?) {
                    loading = false
                    // A null list shows the results-loaded state with no list, while an empty list
                    // shows the empty state.
                    if (addresses != null && addresses.isEmpty()) {
                        runWhenResumed {
                            it.showEmptyResults()
                        }
                    } else {
                        runWhenResumed {
                            it.showResultsLoaded()
                        }

                        if (addresses != null) {
                            runWhenResumed {
                                it.showSearchResults(addresses)
                            }
                        }
                    }
                }
            })
        }
    }

    // Show airports
    fun showAirports() {
        view?.showLoading()
        val settings = appSettingsRepository.settings.value
        // Returns early when settings or their airport list are not available yet.
        val airports = settings?.airports ?: return
        runWhenResumed { v ->
            val airportAddresses = if (bookingCreationManager.isDelivery) {
                airports.filter { !it.isPickupAllowed }
            } else {
                airports.filter { it.isPickupAllowed }
            }
            v.showResultsLoaded()
            v.showSearchResults(airportAddresses)
        }
    }

    /**
     * Load the saved addresses for delivery or pickup from the local repository and display them.
     */
    fun loadSavedAddresses() {
        val addresses = if (bookingCreationManager.isDelivery) {
            savedAddressesRepo.deliveryAddresses()
        } else {
            savedAddressesRepo.pickupAddresses()
        }

        // On empty, the adapter keeps whatever items it held before.
        if (addresses.isEmpty()) {
            view?.showEmptyResults()
            return
        }

        searchAddressAdapter.setItems(addresses)
    }

    /**
     * Only one id is filled, the other is passed as null; e.g. isHome false with id 42 gives
     * homeAddressId null and workAddressId 42.
     */
    private suspend fun saveAddress(isHome: Boolean, address: StreetAddress) {
        withContext(Dispatchers.IO) {
            val id = address.addressID
            updateProfileInteractor.updateProfile(
                homeAddressId = if (isHome) id else null,
                workAddressId = if (!isHome) id else null
            )
        }
    }

    open fun onHomeClicked() {

        if (!userRepository.isLoggedIn()) {
            // User not logged in
            runWhenResumed { it.showLoginRequired() }
            return
        }

        // Lookup order: profile home address, then locally saved home, then a one-time prompt,
        // then setting mode with the search field prefilled.
        val homeAddress = userRepository.user.value?.homeAddress
        if (homeAddress != null) {
            selectAddress(homeAddress)
            runWhenResumed { it.showAddressSaved() }
            return
        } else if (savedAddressesRepo.hasHomeAddress()) {
            savedAddressesRepo.homeAddress()?.let { selectAddress(it) }
            view?.showAddressSaved()
            return
        } else if (!savedAddressesRepo.hasHomeAddress() && !homePromptShown) {
            // Prompt the user
            view?.showHomePrompt()
            homePromptShown = true
        } else {
            settingHome = true
            // Fills the "[address]" placeholder of the translated template with the translated
            // home label.
            view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.homeAddress))
        }
    }

    open fun onWorkClicked() {

        if (!userRepository.isLoggedIn()) {
            // User not logged in
            runWhenResumed { it.showLoginRequired() }
            return
        }

        val workAddress = userRepository.user.value?.workAddress
        if (workAddress != null) {
            // Unlike onHomeClicked, no showAddressSaved call here; the view gets only the one from
            // selectAddress.
            selectAddress(workAddress)
            return
        } else if (savedAddressesRepo.hasWorkAddress()) {
            savedAddressesRepo.workAddress()?.let { selectAddress(it) }
            return
        } else if (!savedAddressesRepo.hasWorkAddress() && !workPromptShown) {
            // Prompt the user
            view?.showWorkPrompt()
            workPromptShown = true
        } else {
            settingWork = true
            view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.workAddress))
        }

    }

    fun onSearchTextChanged(text: String) {
        // Action only if the query is larger then 2 chars
        if (text.length > 2) {
            searchQuery = text

            // Cancelling the previous runnable means only the last text within 100 ms is searched;
            // typing "abcd" quickly after "abc" drops the "abc" search.
            pendingSearch?.let { runnable -> handler.removeCallbacks(runnable) }

            pendingSearch = Runnable { searchRepo(text) }

            // Schedule the search to be executed in 100 ms
            pendingSearch?.let { handler.postDelayed(it, 100) }
        }
    }

    open fun selectAddress(streetAddress: StreetAddress) {

        // The flags are read but not cleared here, so they stay set until resetSettingFlags.
        scope.launch {

            // Store the address as home or work address when the user is choosing one
            if (settingHome) {
                // The profile save finishes before the booking is updated and the event is posted.
                saveAddress(true, streetAddress)
                shortCutInteractor.updateShortcuts()
            } else if (settingWork) {
                saveAddress(false, streetAddress)
                shortCutInteractor.updateShortcuts()
            }

            if (bookingCreationManager.isDelivery) {
                bookingCreationManager.setDeliveryAddress(streetAddress)
            } else {
                bookingCreationManager.setPickupAddress(streetAddress)
            }

            // Lets other subscribers react to the picked address.
            EventBus.post(AddressPickedEvent(streetAddress))

            runWhenResumed { it.showAddressSaved() }
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()

        // Only a queued search is removed; one already passed to the repository keeps running.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch!!)
        }
    }

    /**
     * Reset the "user is choosing an address for home/work" flags and the matching UI.
     */
    fun resetSettingFlags() {
        settingHome = false
        settingWork = false
        // Lets the view undo the prefilled home/work setting state.
        view?.resetSettingUi()
    }

}
