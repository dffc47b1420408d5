package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonClass
import dk.taltaren.sdk.api.v3.models.AddressModel
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.LogModel
import dk.taltaren.sdk.api.v3.models.RatingModel
import com.squareup.moshi.Json
import model.PaymentType
import java.time.LocalDateTime

/**
 * Booking snapshot decoded through a Moshi-generated adapter. Every property is nullable with a
 * null default, so a key missing from the payload leaves that property null rather than failing,
 * and BookingClip() with no arguments is valid. Callers must null-check each value before use.
 * Moshi has no built-in adapter for LocalDateTime, so the Moshi instance used here needs one
 * registered for etaDtm, endDtm, pickupDtm and createdDtm. Each property name matches its @Json
 * except mTIDiscountAmount and mTIPromotionAmount, whose keys begin with capital letters. Amount
 * types differ: fee, totalPrice and extra are Int, while total and the other amounts are Double.
 * As a data class, equality compares every field, including the lists.
 */
@JsonClass(generateAdapter = true)
data class BookingClip(
    @field:Json("etaDtm") val etaDtm: LocalDateTime? = null,
    @field:Json("destinationAddress") val destinationAddress: AddressModel? = null,
    @field:Json("fee") val fee: Int? = null,
    @field:Json("cancelEnabled") val cancelEnabled: Boolean? = null,
    @field:Json("guaranteedTaxaAmount") val guaranteedTaxaAmount: Double? = null,
    @field:Json("reference") val reference: String? = null,
    @field:Json("licensePlate") val licensePlate: String? = null,
    @field:Json("endDtm") val endDtm: LocalDateTime? = null,
    @field:Json("meterAmount") val meterAmount: Double? = null,
    @field:Json("logs") val logs: List<LogModel>? = null,
    @field:Json("vehicleType") val vehicleType: Int? = null,
    @field:Json("messageEnabled") val messageEnabled: Boolean? = null,
    @field:Json("currentPosition") val currentPosition: CurrentPosition? = null,
    @field:Json("MTIDiscountAmount") val mTIDiscountAmount: Double? = null,
    @field:Json("totalDiscountAmount") val totalDiscountAmount: Double? = null,
    @field:Json("voucherTypeAmount") val voucherTypeAmount: Double? = null,
    @field:Json("loyaltyAmount") val loyaltyAmount: Double? = null,
    @field:Json("transactionId") val transactionId: String? = null,
    @field:Json("voucherNo") val voucherNo: String? = null,
    @field:Json("jobId") val jobId: Int? = null,
    @field:Json("driver") val driver: String? = null,
    @field:Json("pickupAddress") val pickupAddress: AddressModel? = null,
    @field:Json("currentBookingStatusId") val currentBookingStatusId: Int? = null,
    @field:Json("voucherDiscountAmount") val voucherDiscountAmount: Double? = null,
    @field:Json("subtotal") val subtotal: Double? = null,
    @field:Json("voucherDiscountType") val voucherDiscountType: BookingModel.VoucherDiscountType? = null,
    @field:Json("isBikeFreeOfCharge") val isBikeFreeOfCharge: Boolean? = null,
    @field:Json("passengerName") val passengerName: String? = null,
    @field:Json("note") val note: String? = null,
    @field:Json("totalPrice") val totalPrice: Int? = null,
    @field:Json("fixedPrice") val fixedPrice: Double? = null,
    @field:Json("addOnList") val addOnList: List<Int>? = null,
    @field:Json("paymentType") val paymentType: PaymentType? = null,
    @field:Json("earlyBird") val earlyBird: Boolean? = null,
    @field:Json("pickupDtm") val pickupDtm: LocalDateTime? = null,
    @field:Json("total") val total: Double? = null,
    @field:Json("ratings") val ratings: List<RatingModel>? = null,
    @field:Json("MTIPromotionAmount") val mTIPromotionAmount: Double? = null,
    @field:Json("extra") val extra: Int? = null,
    @field:Json("callsign") val callsign: String? = null,
    @field:Json("useAsLoyalty") val useAsLoyalty: Boolean? = null,
    @field:Json("passengerCount") val passengerCount: Int? = null,
    @field:Json("earlyBirdAmount") val earlyBirdAmount: Double? = null,
    @field:Json("isRateable") val isRateable: Boolean? = null,
    @field:Json("loyaltyDiscountAmount") val loyaltyDiscountAmount: Double? = null,
    @field:Json("layout") val layout: Int? = null,
    @field:Json("guaranteedTaxa") val guaranteedTaxa: Boolean? = null,
    @field:Json("createdDtm") val createdDtm: LocalDateTime? = null,
    @field:Json("currentBookingStatusDescription") val currentBookingStatusDescription: String? = null,
    @field:Json("bikeDiscountAmount") val bikeDiscountAmount: Double? = null
)
