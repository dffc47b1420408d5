/*
 * Carries one address save request and whether it is the home or work slot.
 */
package app.config

import dk.taltaren.sdk.api.realmmodels.StreetAddress

sealed interface FavoriteIntent {
    class AddressSaveIntent(val newAddress: StreetAddress?, val type: AddressType) : FavoriteIntent
}
