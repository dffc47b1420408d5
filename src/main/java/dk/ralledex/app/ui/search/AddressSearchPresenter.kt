/*
 * Presenter for the address search screen that lets the user pick a home or work favourite. The
 * click handlers set the inherited settingHome and settingWork flags and put a prompt in the
 * search field. selectAddress later reads those flags to decide where the chosen address is
 * stored: remotely through the SaveAddressInteractor when the user is logged in, otherwise locally
 * in savedAddressesRepo. After a save it posts a SearchUpdatedEvent, refreshes shortcuts and
 * closes the view.
 */
package dk.ralledex.app.ui.search

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.managers.UserLocationManagerImpl
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.core.events.EventBus
import dk.ralledex.app.core.events.SearchUpdatedEvent
import app.user.SaveAddressInteractor
import app.user.UpdateProfileInteractor
import app.repository.SavedAddressesRepository
import app.repository2.AddressRepo
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import dk.ralledex.app.ui.search.adapter.SearchAddressAdapter
import shortcut.ShortCutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressSearchPresenter protected constructor(
    repo: AddressRepo,
    bookingCreationManager: BookingCreationManager,
    searchAddressAdapter: SearchAddressAdapter,
    savedAddressesRepo: SavedAddressesRepository,
    shortCutInteractor: ShortCutInteractor,
    userLocationManager: UserLocationManagerImpl,
    userRepository: UserRepository,
    appSettingsRepository: AppSettingsRepo,
    updateProfileInteractor: UpdateProfileInteractor
) : SearchPresenter(repo, bookingCreationManager, searchAddressAdapter, savedAddressesRepo, shortCutInteractor,
    userLocationManager, userRepository, appSettingsRepository, updateProfileInteractor) {

    /**
     * Must be assigned before selectAddress runs for a logged-in user in home or work mode, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var repository: SaveAddressInteractor
    private var searchSource: AppSettingsRepo = appSettingsRepository
    private var selection: UserRepository = userRepository

    /**
     * Returns the instance stored from the constructor, so selectAddress checks login state
     * against that repository.
     */
    override val userRepository: UserRepository
        get() = selection

    override val appSettingsRepository: AppSettingsRepo
        get() = searchSource

    /**
     * Keeps the two flags mutually exclusive, so selectAddress takes exactly one save branch.
     */
    override fun onHomeClicked() {
        settingHome = true
        settingWork = false
        // Fills the "[address]" placeholder in the translated prompt with the translated home
        // label.
        view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.homeAddress))
    }

    override fun onWorkClicked() {
        settingHome = false
        settingWork = true
        view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.workAddress))
    }

    override fun selectAddress(streetAddress: StreetAddress) {
        (scope).launch {
            // Logged-in users store the address remotely, others keep it locally
            if (settingHome) {
                if (userRepository.isLoggedIn()) {
                    // The address ID goes in the first argument for home and the second for work,
                    // with null in the other slot; the call runs on the IO dispatcher.
                    withContext(Dispatchers.IO) { repository.updateFavoriteAddresses(streetAddress.addressID, null) }
                } else {
                    savedAddressesRepo.saveHomeAddress(streetAddress)
                }
            } else if (settingWork) {
                if (userRepository.isLoggedIn()) {
                    withContext(Dispatchers.IO) { repository.updateFavoriteAddresses(null, streetAddress.addressID) }
                } else {
                    savedAddressesRepo.saveWorkAddress(streetAddress)
                }
            } else {
                // With neither flag set, the view closes without saving, posting an event or
                // updating shortcuts.
                runWhenResumed { it.closeView() }
                return@launch
            }
            // Reached only after a home or work save, so listeners and shortcuts see the new
            // favourite.
            EventBus.post( SearchUpdatedEvent())
            shortCutInteractor.updateShortcuts()
            runWhenResumed { it.closeView() }
        }
    }

}
