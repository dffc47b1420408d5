package dk.ralledex.app.ui.search

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.core.events.EventBus
import dk.ralledex.app.core.events.SearchUpdatedEvent
import app.user.SaveAddressInteractor
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressSearchPresenter protected constructor(
) : SearchPresenter(null, null, null, null, null, null, null, null, null) {

    lateinit var repository: SaveAddressInteractor
    private lateinit var searchSource: AppSettingsRepo
    private lateinit var selection: UserRepository

    /**
     * Throws UninitializedPropertyAccessException if read before `selection` is assigned.
     */
    override fun getUserRepository(): UserRepository {
        return selection
    }

    override fun getAppSettingsRepository(): AppSettingsRepo {
        return searchSource
    }

    override fun onHomeClicked() {
        // The flags are kept exclusive so selectAddress takes exactly one branch.
        isSettingHome = true
        isSettingWork = false
        view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.homeAddress))
    }

    override fun onWorkClicked() {
        isSettingHome = false
        isSettingWork = true
        view?.setSearchText(Translation.favorites.searchFieldInputYour.replace("[address]", Translation.favorites.workAddress))
    }

    override fun selectAddress(streetAddress: StreetAddress) {
        (scope).launch {
            // Logged-in users store the address remotely, others keep it locally
            if (isSettingHome) {
                if (getUserRepository().isLoggedIn()) {
                    // The home id goes in the first argument and the work id in the second.
                    withContext(Dispatchers.IO) { repository.updateFavoriteAddresses(streetAddress.addressID, null) }
                } else {
                    savedAddressesRepo.saveHomeAddress(streetAddress)
                }
            } else if (isSettingWork) {
                if (getUserRepository().isLoggedIn()) {
                    withContext(Dispatchers.IO) { repository.updateFavoriteAddresses(null, streetAddress.addressID) }
                } else {
                    savedAddressesRepo.saveWorkAddress(streetAddress)
                }
            } else {
                // Neither home nor work is being set, so the view closes without saving, posting
                // an event or refreshing shortcuts.
                runWhenResumed { it.closeView() }
                return@launch
            }
            // Listeners and shortcuts are refreshed only after an address was saved.
            EventBus.post( SearchUpdatedEvent())
            shortCutInteractor.updateShortcuts()
            runWhenResumed { it.closeView() }
        }
    }

}
