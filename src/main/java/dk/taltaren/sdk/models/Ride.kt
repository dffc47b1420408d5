/*
 * Turns a booking into one immutable ride, whichever source it came from. The companion's three
 * map factories build it from JobDto, BookingModel and BookingClip payloads. They copy most fields
 * across and hand status, loyalty and voucher to their own mapJob functions, and addresses,
 * ratings and status logs to separate mappers. mock builds a local ride with no server call. The
 * query methods read only status, subTotal and jobId, so their answers depend on what the chosen
 * factory stored.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v2.responses.JobDto
import dk.taltaren.sdk.api.v2.responses.JobStatusItem
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip
import mapper.AddressMapper
import mapper.JobStatusMapper
import mapper.RatingMapper
import java.time.LocalDateTime
import kotlin.random.Random

/**
 * Defaults apply only when a constructor call omits the argument: ratings becomes an empty list,
 * bookingStatuses null and isRateable false. The BookingModel and BookingClip factories pass null
 * ratings when the payload has none, so readers must handle both null and empty.
 */
data class Ride(
    val pickupAddress: StreetAddress,
    val destinationAddress: StreetAddress?,
    val jobId: Long,
    val status: JobStatus,
    val pickupDate: LocalDateTime?,
    val createdDate: LocalDateTime,
    val etaDate: LocalDateTime?,
    val prebookingDate: LocalDateTime?,
    val endDate: LocalDateTime?,
    val vehicleType: Int,
    val note: String?,
    val fixedPrice: Double?,
    val messageEnabled: Boolean,
    val cancelEnabled: Boolean,
    val cabNumber: Int,
    val addons: Addons,
    val ratings: List<Rating>? = emptyList(),
    val paymentType: Int,
    val passengerName: String?,
    val passengerCount: Int?,
    val total: Double?,
    val subTotal: Double?,
    val loyaltyStatus: LoyaltyStatus,
    val voucherStatus: VoucherStatus,
    val bookingStatuses: List<JobStatusItem>? = null,
    val isRateable: Boolean = false,
    val currentBookingStatusDescription: String
) {
    // Mock rides are created with a negative job id.
    fun isMocked(): Boolean = jobId < 0
    /**
     * True for exactly these six JobStatus types and false for any other, including Cancelled.
     */
    fun isActive(): Boolean = status is JobStatus.PreOrdered ||
            status is JobStatus.Ordered ||
            status is JobStatus.EnRoute ||
            status is JobStatus.InProgress ||
            status is JobStatus.Arrived ||
            status is JobStatus.Accepted

    /**
     * A cancelled ride that still carries a metered amount is not reported as cancelled. For
     * example, Cancelled with subTotal 45.0 gives false, while subTotal null or 0.0 gives true.
     */
    fun isCancelled(): Boolean = status is JobStatus.Cancelled && !hasTaxaMeterAmount

    /**
     * A null subTotal counts as 0.0, so only a strictly positive subtotal yields true.
     */
    val hasTaxaMeterAmount: Boolean
        get() = (subTotal ?: 0.0) > 0.0

    companion object {

        /**
         * Copies the JobDto field by field, and nullable fields stay nullable. A missing callsign
         * becomes cab number 0, and a null attributes string reaches the string overload of
         * Addons.map as an empty string. Both pickupDate and prebookingDate are read from
         * pickupDtm.
         */
        fun map(jobDto: JobDto): Ride {
            return Ride(
                pickupAddress = jobDto.pickupAddress,
                destinationAddress = jobDto.destinationAddress,
                jobId = jobDto.jobId.toLong(),
                status = JobStatus.mapJob(jobDto),
                pickupDate = jobDto.pickupDtm,
                createdDate = jobDto.createdDtm,
                ratings = jobDto.ratings,
                etaDate = jobDto.etaDtm,
                prebookingDate = jobDto.pickupDtm,
                endDate = jobDto.endDtm,
                vehicleType = jobDto.vehicleType,
                note = jobDto.note,
                fixedPrice = jobDto.fixedPrice,
                cancelEnabled = jobDto.cancelEnabled,
                messageEnabled = jobDto.messageEnabled,
                cabNumber = jobDto.callsign ?: 0,
                paymentType = jobDto.paymentType,
                passengerName = jobDto.passengerName,
                passengerCount = jobDto.passengerCount,
                subTotal = jobDto.subTotal,
                total = jobDto.total,
                loyaltyStatus = LoyaltyStatus.mapJob(jobDto),
                voucherStatus = VoucherStatus.mapJob(jobDto),
                bookingStatuses = jobDto.jobStatusItem,
                isRateable = jobDto.isRateable,
                addons = Addons.map(jobDto.attributesList ?: ""),
                currentBookingStatusDescription = jobDto.currentBookingStatusDescription
            )
        }



        /**
         * The id is -123 minus a random value from 10000 up to but not including 100000. It
         * therefore always lies between -100122 and -10123, so isMocked returns true. Status
         * Accepted makes isActive true, and the null subTotal keeps hasTaxaMeterAmount false.
         */
        fun mock(): Ride {
            val pickupAddress = StreetAddress().apply {
                setAddressID(2942547)
                setStreetName("EKSEMPELGADE")
                setStreetNumber("2")
                setPostCode("2300")
                setRegionName("KBH S")
                setDistance(8)
                setLatitude(55.665839999999996)
                setLongitude(12.57608)
                setOrganization("")
                setPickupAllowed(true)
            }

            val destinationAddress = StreetAddress().apply {
                setAddressID(3580483)
                setStreetName("PRØVEVEJ")
                setStreetNumber("86")
                setPostCode("2300")
                setRegionName("KBH S")
                setDistance(8)
                setLatitude(55.662119999999994)
                setLongitude(12.57798)
                setOrganization("")
                setPickupAllowed(true)
            }

            // ratings, bookingStatuses and isRateable are omitted, so the constructor defaults
            // apply. The ETA is sixty minutes after the current time.
            return Ride(
                jobId = -123 + (-1 * Random.nextLong(10000, 100000)),
                status = JobStatus.Accepted,
                prebookingDate = null,
                pickupDate = null,
                etaDate = LocalDateTime.now().plusMinutes(60),
                createdDate = LocalDateTime.now(),
                endDate = LocalDateTime.now(),
                vehicleType = 1,
                messageEnabled = true,
                cancelEnabled = true,
                cabNumber = 23,
                pickupAddress = pickupAddress,
                destinationAddress = destinationAddress,
                note = "MOCK TRIP",
                fixedPrice = null,
                total = null,
                subTotal = null,
                paymentType = 1,
                passengerName = null,
                passengerCount = 1,
                loyaltyStatus = LoyaltyStatus.NoLoyalty,
                voucherStatus = VoucherStatus.NoVoucherUsed,
                currentBookingStatusDescription = "",
                addons = Addons()
            )

        }

        /**
         * Requires pickupAddress, jobId, createdDtm, vehicleType, messageEnabled, cancelEnabled
         * and isRateable to be non-null; if any is missing, its !! throws a NullPointerException
         * and no Ride is built. The callsign is parsed from a string, so "17" gives 17 and a
         * non-numeric value gives 0. A null paymentType gives 0, and a null description gives an
         * empty string.
         */
        fun map(jobDto: BookingModel): Ride {
            // Addons.map receives the list overload here, with an empty list when addOnList is
            // null, unlike the string overload used for JobDto.
            return Ride(
                pickupAddress = AddressMapper.map(jobDto.pickupAddress!!),
                destinationAddress = jobDto.destinationAddress?.let { AddressMapper.map(it) },
                jobId = jobDto.jobId!!.toLong(),
                status = JobStatus.mapJob(jobDto),
                pickupDate = jobDto.pickupDtm,
                createdDate = jobDto.createdDtm!!,
                ratings = jobDto.ratings?.map { RatingMapper.map(it) },
                etaDate = jobDto.etaDtm,
                prebookingDate = jobDto.pickupDtm,
                endDate = jobDto.endDtm,
                vehicleType = jobDto.vehicleType!!,
                note = jobDto.note,
                fixedPrice = jobDto.fixedPrice,
                messageEnabled = jobDto.messageEnabled!!,
                cancelEnabled = jobDto.cancelEnabled!!,
                cabNumber = jobDto.callsign?.toIntOrNull() ?: 0,
                paymentType = jobDto.paymentType?.value ?: 0,
                passengerName = jobDto.passengerName,
                passengerCount = jobDto.passengerCount,
                subTotal = jobDto.subtotal,
                total = jobDto.total,
                loyaltyStatus = LoyaltyStatus.mapJob(jobDto),
                voucherStatus = VoucherStatus.mapJob(jobDto),
                bookingStatuses = jobDto.logs?.map { JobStatusMapper.map(it) },
                isRateable = jobDto.isRateable!!,
                addons = Addons.map(jobDto.addOnList ?: emptyList()),
                currentBookingStatusDescription = jobDto.currentBookingStatusDescription ?: ""
            )
        }

        /**
         * Follows the same mapping and non-null requirements as the BookingModel overload. The
         * difference is that the ratings and logs lists may hold null entries, which filterNotNull
         * drops before each element is mapped; a null list itself still yields null.
         */
        fun map(jobDto: BookingClip): Ride {
            return Ride(
                pickupAddress = AddressMapper.map(jobDto.pickupAddress!!),
                destinationAddress = jobDto.destinationAddress?.let { AddressMapper.map(it) },
                jobId = jobDto.jobId!!.toLong(),
                status = JobStatus.mapJob(jobDto),
                pickupDate = jobDto.pickupDtm,
                createdDate = jobDto.createdDtm!!,
                ratings = jobDto.ratings?.filterNotNull()?.map { RatingMapper.map(it) },
                etaDate = jobDto.etaDtm,
                prebookingDate = jobDto.pickupDtm,
                endDate = jobDto.endDtm,
                vehicleType = jobDto.vehicleType!!,
                note = jobDto.note,
                fixedPrice = jobDto.fixedPrice,
                messageEnabled = jobDto.messageEnabled!!,
                cancelEnabled = jobDto.cancelEnabled!!,
                cabNumber = jobDto.callsign?.toIntOrNull() ?: 0,
                paymentType = jobDto.paymentType?.value ?: 0,
                passengerName = jobDto.passengerName,
                passengerCount = jobDto.passengerCount,
                subTotal = jobDto.subtotal,
                total = jobDto.total,
                loyaltyStatus = LoyaltyStatus.mapJob(jobDto),
                voucherStatus = VoucherStatus.mapJob(jobDto),
                bookingStatuses = jobDto.logs?.filterNotNull()?.map { JobStatusMapper.map(it) },
                isRateable = jobDto.isRateable!!,
                addons = Addons.map(jobDto.addOnList ?: emptyList()),
                currentBookingStatusDescription = jobDto.currentBookingStatusDescription ?: ""
            )
        }
    }
}
