/*
 * Supplies the name-entry presenter and the car category texts used when creating a booking; the
 * presenter receives the profile repository and the booking creation manager unchanged.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import app.auth.ProfileRepository
import booking.BookingCreationManager
import dk.ralledex.app.R
import app.nameinput.NamePresenter
import app.texts.CarTitles

class CreateBookingModule {

    internal fun providePassengerPresenter(userManager: ProfileRepository, bookingCreationManager: BookingCreationManager): NamePresenter {
        return NamePresenter(userManager, bookingCreationManager)
    }

    internal fun provideCarTitles(context: Context): CarTitles {
        // Each title and description pair comes from its own string resource, and the large car
        // fields use the resources named bigcar; all six are resolved once, when this provider
        // runs.
        return CarTitles(
            smallCarTitle = context.getString(R.string.requestride_smallcartitle),
            smallCarDescription = context.getString(R.string.requestride_smallcar),
            mediumCarTitle = context.getString(R.string.requestride_mediumcartitle),
            mediumCarDescription = context.getString(R.string.requestride_mediumcar),
            largeCarTitle = context.getString(R.string.requestride_bigcartitle),
            largeCarDescription = context.getString(R.string.requestride_bigcar)
        )
    }

}
