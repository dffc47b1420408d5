/*
 * Builds a ShortCutInteractor from the saved addresses repository, passing the App itself as its
 * context.
 */
package dk.ralledex.app.common.injection.modules

import dk.ralledex.app.App
import app.repository.SavedAddressesRepository
import shortcut.ShortCutInteractor

class DestinationModule {

    internal fun provideShortCutInteractor(
        savedAddressesRepo: SavedAddressesRepository,
        context: App
    ): ShortCutInteractor = ShortCutInteractor(
        savedAddressesRepo = savedAddressesRepo,
        context = context
    )

}
