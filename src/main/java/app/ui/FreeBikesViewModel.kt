package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import booking.BookingCreationManager
import dk.taltaren.sdk.api.v3.models.IsBikeFree
import dk.taltaren.sdk.models.Addons
import interactors.booking.BikeResult
import interactors.booking.UpdateFreeBikeInteractor
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * The free-bike offer for the pickup time being booked (GET isBikeFree), and the bikes already on
 * that booking.
 */
class FreeBikesViewModel @Inject constructor(
    private val updateFreeBikeInteractor: UpdateFreeBikeInteractor,
    private val bookingCreationManager: BookingCreationManager,
) : ViewModel() {

    private val mutableOffer = MutableLiveData<IsBikeFree?>()

    /**
     * Null when no bike rides free of charge at that time, or the offer could not be loaded.
     */
    val offer: LiveData<IsBikeFree?> = mutableOffer

    val bookedAddons: Addons?
        get() = bookingCreationManager.addonsLiveData.value

    suspend fun load() {
        val result = updateFreeBikeInteractor.update(bookingCreationManager.startTime ?: LocalDateTime.now())
        mutableOffer.value = (result as? BikeResult.Success)?.freeBikeResponse?.isBikeFree
            ?.takeIf { it.isBikeFreeOfCharge == true }
    }

    /**
     * Puts the offer's free bikes on the booking: one bike, or two when two are included.
     */
    fun startBooking() {
        val bikes = offer.value?.howManyBikesAreIncluded ?: return
        val addons = bookedAddons?.copy() ?: Addons()
        addons.bikeEnabled = bikes == 1
        addons.twoBikesEnabled = bikes >= 2
        bookingCreationManager.setAddons(addons)
    }
}
