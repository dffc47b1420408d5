/*
 * Asks the booking API for a fixed-price estimate once per requested vehicle, one request after
 * another, and records each successful price on the shared BookingCreationManager. Every request
 * is built from the same booking state: the pickup and destination addresses, start time, add-ons,
 * the valid voucher and the TaxaNu payment profile. Only the default vehicle type sets the
 * manager's token and fixed-price response and decides the returned result. The other vehicles
 * only add entries to the per-vehicle price map.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.PaymentManager
import app.auth.PickState
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import booking.BookingCreationManager
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.models.EstimateFixPriceRequest
import dk.taltaren.sdk.api.v3.models.FeaturesModel
import dk.taltaren.sdk.api.v3.models.FixPriceTaxaNuModel
import dk.taltaren.sdk.models.VehicleType
import kotlinx.coroutines.withContext
import mapper.FixedPriceMapper
import java.time.temporal.ChronoUnit
import dispatchers.AppDispatchers
import util.decoded
import javax.inject.Inject

class FixedPriceInteractor @Inject constructor(
    private val bookingCreationManager: BookingCreationManager,
    private val bookingApi: BookingApi,
    private val paymentManager: PaymentManager,
    private val userRepository: UserRepository,
    private val voucherRepo: VoucherRepo,
    private val appDispatchers: AppDispatchers
) {

    suspend fun updateFixedPrice(
        isUseLoyalty: Boolean?,
        vehicleParams: List<FixedPriceCar>
    ): UpdateResult {
        val user = userRepository.userData.value
        val taxaNuProfile = user?.taxaNuProfile
        // When the chosen payment is not a picked account, the sub-account id sent is 0.
        val taxaNuSubId = (paymentManager.paymentType.value as? PickState.PickedAccount)?.userAccount?.accountId ?: 0
        // The TaxaNu model is built once and reused for every vehicle. It is sent as null unless
        // the profile exists and has a non-empty user name.
        val fixPriceTaxaNuModel = if (taxaNuProfile != null && !taxaNuProfile.userName.isNullOrEmpty()) {
            FixPriceTaxaNuModel(
                taxaNuProfile.userName,
                paymentManager.isTaxAnuEnabled,
                taxaNuSubId
            )
        } else null

        var finalResult: UpdateResult? = null

        // With no car type selected, the Small vehicle id counts as the default.
        val defaultCarType = bookingCreationManager.selectedCarType?.vehicleType ?: VehicleType.Small.id
        vehicleParams.forEach { params ->
            val result = safeApiCall(appDispatchers.io) {
                val voucher = withContext(appDispatchers.io) { voucherRepo.validVoucher }
                // A missing pickup or destination address is sent as id 0.
                val pickId = bookingCreationManager.pendingAddressLiveData.value?.addressID ?: 0
                val destinationId = bookingCreationManager.destinationAddressLiveData.value?.addressID ?: 0
                // Truncation drops seconds and smaller units, so 10:15:42.7 becomes 10:15. A null
                // start time stays null.
                val startTime = bookingCreationManager.startTime?.truncatedTo(ChronoUnit.MINUTES)
                // Each comma-separated piece of the decoded attributes goes through toInt, so any
                // piece that is not a plain integer makes it throw.
                val addons = bookingCreationManager.addonsLiveData.value?.getAttributes()?.decoded()?.split(",")?.map { it.toInt() }
                val fixedPriceRequest = EstimateFixPriceRequest(
                    pickupAddressId = pickId,
                    setdownAddressId = destinationId,
                    vehicleType = params.vehicleType,
                    taxaNu = fixPriceTaxaNuModel,
                    pickupDtm = startTime,
                    addOnList = addons,
                    passengerCount = params.passengerCount,
                    voucherId = voucher?.voucherId,
                    features = FeaturesModel(
                        useAsLoyalty = isUseLoyalty == true,
                        freeBike = bookingCreationManager.isFreeBikeEnabled,
                        earlyBird = bookingCreationManager.isLoading
                    )
                )
                bookingApi.bookingEstimateFixPrice(fixedPriceRequest)
            }

            val newResult: UpdateResult = when (result) {
                is NetworkResult.BadRequest -> UpdateResult.ErrorResult(result.error ?: "Bad request error")
                is NetworkResult.ThrowableError -> UpdateResult.ErrorResult(result.throwable.message)
                NetworkResult.NetworkFailure -> UpdateResult.ErrorResult("Bad connection, please try again")
                is NetworkResult.TextError -> UpdateResult.ErrorResult(result.error)
                is NetworkResult.Success -> {
                    // Only the default vehicle type updates the booking's fixed price
                    if (params.vehicleType == defaultCarType) {
                        // Both fields are overwritten on each default-vehicle success, and become
                        // null if the body is null.
                        bookingCreationManager.token = result.value?.token
                        bookingCreationManager.fixedPriceResponse = result.value?.let { FixedPriceMapper.map(it) }
                    }
                    // Every successful vehicle, default or not, gets its amount and token keyed by
                    // vehicle type. A null body stores 0.0 and no token.
                    bookingCreationManager.priceInfoByIndex[params.vehicleType] =
                        BookingCreationManager.VehiclePriceInfo(result.value?.amount ?: 0.0, result.value?.token)
                    // The price counts as enabled only when a token came back.
                    UpdateResult.SuccessResult(
                        result.value?.amount ?: 0.0,
                        result.value?.token != null
                    )
                }
                is NetworkResult.ForbiddenRequest -> UpdateResult.InfoResult(result.error)
                is NetworkResult.ServerError -> UpdateResult.ErrorResult(result.error)
            }
            // Only the default vehicle's outcome, whether success or error, is kept. If that type
            // appears more than once, the last one wins.
            if (params.vehicleType == defaultCarType) {
                finalResult = newResult
            }
        }
        // An empty list, or a list without the default vehicle type, yields an error with a null
        // message.
        return finalResult ?: UpdateResult.ErrorResult(null)
    }

    sealed class UpdateResult {
        /**
         * Holds the default vehicle's amount, plus whether a booking token was returned with it.
         */
        class SuccessResult(val price: Double, val enabled: Boolean): UpdateResult()

        class ErrorResult(private val message: String?): UpdateResult()

        class InfoResult(private val message: String?): UpdateResult()
    }

}
