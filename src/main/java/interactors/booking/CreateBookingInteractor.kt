/*
 * Builds a create-booking request from state held in BookingCreationManager, PaymentManager,
 * UserRepository and the signup name store, and sends it through safeApiCall on the IO dispatcher.
 * A success with a non-null body makes the returned booking the active ride in BookingManager and
 * records it in analytics. It then clears pending booking state and cab status, and saves the
 * addon, fixed-price and payment-type choices. Analytics reads bookingCreationManager before
 * clearBooking runs, so that order must be kept. Failures and empty successes change no state and
 * are returned as they are.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.PaymentManager
import app.auth.PickState
import app.repository2.JobPositionRepo
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import app.user.SignupNameStore
import booking.BookingCreationManager
import booking.BookingManager
import booking.IdGenerator
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.CreateBookingRequest
import dk.taltaren.sdk.api.v3.models.EtaModel
import dk.taltaren.sdk.api.v3.models.FeaturesModel
import dk.taltaren.sdk.api.v3.models.TaxaNuCreateBookingModel
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VehicleType
import java.time.temporal.ChronoUnit
import analytics.AnalyticsHelper
import dispatchers.AppDispatchers
import mappers.VehicleTypeMapper
import javax.inject.Inject

class CreateBookingInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val bookingCreationManager: BookingCreationManager,
    private val bookingManager: BookingManager,
    private val bookingApi: BookingApi,
    private val createPaymentBookingDataInteractor: CreatePaymentBookingDataInteractor,
    private val paymentManager: PaymentManager,
    private val analyticsHelper: AnalyticsHelper,
    private val voucherRepo: VoucherRepo,
    private val getSignupNameInteractor: SignupNameStore,
    private val cabStatusRepo: JobPositionRepo,
    private val appDispatchers: AppDispatchers
){
    suspend fun createBooking() : NetworkResult<BookingModel> {
        return safeApiCall(appDispatchers.io) {
            val paymentRequest = createPaymentBookingDataInteractor.createPaymentRequest()

            // Only a picked account supplies an id; any other pick state, or a picked account with
            // no user account or no id, yields 0.
            val accountId = when(val pickState = paymentManager.paymentType.value) {
                is PickState.PickedAccount -> pickState.userAccount?.accountId
                else -> 0
            } ?: 0

            val attributes = mutableListOf<CharSequence>()
            val addons = bookingCreationManager.addonsLiveData.value
            if (addons != null) {
                val addonAttributes = addons.getAttributes()
                if (!addonAttributes.isNullOrEmpty()) {
                    attributes.add(addonAttributes)
                }
            }

            // A blank or missing first name becomes null, so the fallback chain below skips it.
            val firstName = userRepository.userData.value?.firstName
            val name = if (!firstName.isNullOrBlank()) {
                userRepository.userData.value?.firstName
            } else {
                null
            }

            // Precedence is the booking comment first, then a non-blank first name, then the name
            // stored at signup.
            val passengerName = bookingCreationManager.comment ?: name ?: getSignupNameInteractor.getSignupName()

            val taxaNuProfile = userRepository.userData.value?.taxaNuProfile
            // TaxaNu data is sent only when the profile has a non-empty user name; it reuses
            // accountId, so the account-user id is 0 when no account is picked.
            val taxaNuStatus = if (taxaNuProfile != null && !taxaNuProfile.userName.isNullOrEmpty()) {
                TaxaNuCreateBookingModel(
                    enabled = paymentManager.isTaxAnuEnabled,
                    userName = taxaNuProfile.userName,
                    reference = paymentManager.selectedInvoiceReferenceNumber,
                    accountUserId = accountId
                )
            } else {
                null
            }


            // The token is sent only while fixed price is selected; otherwise null goes out even
            // if a token is held.
            val fixedPriceToken = if (bookingCreationManager.isFixedPriceSelected) {
                bookingCreationManager.token
            } else {
                null
            }

            // Arguments are positional and must follow the CreateBookingRequest constructor order.
            // A missing pickup address id becomes 0, a missing promo code an empty string, and a
            // missing car type the id of VehicleType.Small. The start time is cut to whole
            // minutes, so 10:42:37 is sent as 10:42, and a missing ETA bound becomes 0.
            bookingApi.bookingCreateBooking(
                CreateBookingRequest(
                    bookingCreationManager.pendingAddressLiveData.value?.addressID ?: 0,
                    1405,
                    IdGenerator.generateId(),
                    paymentRequest,
                    taxaNuStatus,
                    bookingCreationManager.promoCode ?: "",
                    bookingCreationManager.addonsLiveData.value?.getAttributesIdList(),
                    bookingCreationManager.selectedCarType?.vehicleType
                        ?: VehicleType.Small.id,
                    bookingCreationManager.carTypeIndex,
                    passengerName,
                    bookingCreationManager.startTime?.truncatedTo(ChronoUnit.MINUTES),
                    bookingCreationManager.destinationAddressLiveData.value?.addressID,
                    fixedPriceToken,
                    EtaModel(
                        from = bookingCreationManager.selectedCarType?.eta?.from ?: 0,
                        to = bookingCreationManager.selectedCarType?.eta?.to ?: 0
                    ),
                    bookingCreationManager.getPriceIndex(),
                    FeaturesModel(
                        useAsLoyalty = bookingCreationManager.isConfirmed,
                        freeBike = false,
                        earlyBird = bookingCreationManager.isLoading,
                    )
                )
            )
        }.also {
            // Only a success with a non-null value changes state; `also` passes every result on
            // unchanged to the caller.
            when(it) {
                is NetworkResult.Success -> {
                    if (it.value != null) {
                        bookingManager.setActiveBooking(Ride.map(it.value))
                        // The fare is the fixed-price estimate, or null when no fixed-price
                        // response is held.
                        val estimatedPrice = bookingCreationManager.fixedPriceResponse?.estimatedFixedPriceAmount

                        // The promo code is reported only when getPriceIndex() is non-null. The
                        // loyalty toggle counts only when the card holds exactly 9 bookings and
                        // isConfirmed is true, and a missing card counts as 0.
                        analyticsHelper.trackBooking(
                            currency = "DKK",
                            fare = estimatedPrice,
                            vehicleType = bookingCreationManager.selectedCarType?.let {
                                VehicleTypeMapper.map(it)
                            } ?: VehicleType.Small,
                            promoCode = if (bookingCreationManager.getPriceIndex() == null) {
                                null
                            } else {
                                voucherRepo.currentVoucher?.code
                            },
                            hasDestination = bookingCreationManager.hasDestination,
                            hasCardData = paymentManager.paymentType.value ?: PickState.IdleState,
                            advanceBooking = bookingCreationManager.startTime != null,
                            etaToggled = bookingCreationManager.isConfirmed,
                            loyaltyRewardToggled = (userRepository.userData.value?.loyaltyCard?.bookingsOnCard ?: 0) == 9 && bookingCreationManager.isConfirmed,
                            fixedPriceUsed = bookingCreationManager.fixedPriceResponse != null,
                            attributes = bookingCreationManager.addonsLiveData.value
                                ?: Addons(false, false, false)
                        )

                        // Clearing comes after tracking, which reads the same manager fields; the
                        // saves that follow keep the user's addon, fixed-price and payment
                        // choices.
                        bookingCreationManager.clearBooking()
                        cabStatusRepo.clear()

                        bookingCreationManager.saveAddons()
                        bookingCreationManager.saveFixedPriceFlag()
                        paymentManager.savePaymentType()
                    }
                }
                else -> {}
            }
        }
    }
}
