package dk.ralledex.app.ui.menu.favorite

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import mvp.MvpView

/**
 * The favourites view: shows the user's home and work addresses.
 */
interface FavoriteView : MvpView {
    fun showAddresses(homeAddress: StreetAddress?, workAddress: StreetAddress?)
}
