/*
 * Supplies Dagger with an AddressAdapter that starts with an empty list and receives the injected
 * BookingCreationManager.
 */
package dk.ralledex.app.common.injection.modules

import dagger.Module
import dagger.Provides
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.ralledex.app.ui.pickup.adapter.AddressAdapter

@Module
class PickupModule {

    @Provides
    internal fun provideAddressAdapter(bookingCreationManager: BookingCreationManager) = AddressAdapter(arrayListOf(), bookingCreationManager)
}
