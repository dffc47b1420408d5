/*
 * Simulates a booking's lifecycle by building one ride between two fixed addresses in Accepted
 * status, storing it through the jobs repository, then advancing it to EnRoute, InProgress and
 * Done. Each status change replaces the shared ride with a copy, upserts it and points the booking
 * manager's active booking at its job id. The whole sequence suspends for about 20 seconds in
 * total. Any exception ends the sequence early and is only logged, not rethrown.
 */
package interactors.booking

import logging.Logger
import app.repository2.JobsRepository
import booking.BookingManager
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.LoyaltyStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import kotlinx.coroutines.delay
import java.time.LocalDateTime
import kotlin.random.Random

class CreateMockBookingInteractor(
    private val jobsRepository: JobsRepository,
    private val bookingManager: BookingManager,
) {


    suspend fun makeMockBooking() {
        try {

            // `run` returns `this` on its last line, so the configured StreetAddress itself
            // becomes the value.
            val mockFromAdress = StreetAddress().run {
                addressID = 2942547
                streetName = "SNORRESGADE"
                streetNumber = "2"
                postCode = "2300"
                regionName = "KBH S"
                distance = 8
                latitude = 55.665839999999996
                longitude = 12.57608000000000
                organization = ""
                isPickupAllowed = true
                this
            }

            val mockToAdress = StreetAddress().run {
                addressID = 3580483
                streetName = "ARTILLERIVEJ"
                streetNumber = "86"
                postCode = "2300"
                regionName = "KBH S"
                distance = 8
                latitude = 55.662119999999994
                longitude = 12.57798000000000
                organization = ""
                isPickupAllowed = true
                this
            }

            // `nextLong(10000, 100000)` yields 10000..99999, so the id always falls in
            // -100122..-10123; for example, 50000 gives -50000 - 123 = -50123.
            val mockJobId =  (Random.nextLong(10000, 100000) * -1L) - 123

            // This is a `var` because each later stage reassigns it with a status-only copy,
            // keeping every other field the same.
            var ride = Ride(
                pickupAddress = mockFromAdress,
                destinationAddress = mockToAdress,
                jobId = mockJobId,
                status = JobStatus.Accepted,
                pickupDate = null,
                createdDate = LocalDateTime.now(),
                etaDate = LocalDateTime.now().plusMinutes(60),
                prebookingDate = null,
                endDate = LocalDateTime.now(),
                vehicleType = 1,
                note = "MOCK TRIP",
                fixedPrice = null,
                messageEnabled = true,
                cancelEnabled = true,
                cabNumber = 23,
                addons = Addons(),
                paymentType = 1,
                passengerName = null,
                passengerCount = 1,
                total = null,
                subTotal = null,
                loyaltyStatus = LoyaltyStatus.LoyaltyUsed(100.0, 40.0),
                voucherStatus = VoucherStatus.NoVoucherUsed,
                currentBookingStatusDescription = "",
            )

            // The Accepted stage is only stored; `changeActiveBooking` is called only from EnRoute
            // onward.
            jobsRepository.upsertMockedRide(ride)

            // 10 seconds (10,000 ms) before the first status change; later stages wait 5 seconds
            // each.
            delay(1000 * 10)

            Logger.log("MockBooking -> JobStatus.EnRoute")
            ride = ride.copy(status = JobStatus.EnRoute)
            jobsRepository.upsertMockedRide(ride)
            // This runs after the upsert, so the repository already holds the new status when this
            // job id becomes active.
            bookingManager.changeActiveBooking(ride.jobId)

            delay(1000 * 5)

            Logger.log("MockBooking -> JobStatus.InProgress")
            ride = ride.copy(status = JobStatus.InProgress)
            jobsRepository.upsertMockedRide(ride)
            bookingManager.changeActiveBooking(ride.jobId)

            delay(1000 * 5)

            Logger.log("MockBooking -> JobStatus.Done")
            ride = ride.copy(status = JobStatus.Done)
            jobsRepository.upsertMockedRide(ride)
            bookingManager.changeActiveBooking(ride.jobId)

        } catch (e: Exception){
            // Stages after the failing call are skipped, so the stored ride keeps whatever status
            // was last upserted.
            Logger.logException(e)
        }
    }
}
