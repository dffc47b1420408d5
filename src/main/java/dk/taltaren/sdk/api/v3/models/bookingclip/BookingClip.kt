package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonClass
import dk.taltaren.sdk.api.v3.models.AddressModel
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.LogModel
import dk.taltaren.sdk.api.v3.models.RatingModel
import com.squareup.moshi.Json as JsonKey
import model.PaymentType
import java.time.LocalDateTime

/**
 * Booking snapshot decoded through a Moshi-generated adapter. Every property is nullable with a
 * null default, so a key missing from the payload leaves that property null rather than failing,
 * and BookingClip() with no arguments is valid. Callers must null-check each value before use.
 * Moshi has no built-in adapter for LocalDateTime, so the Moshi instance used here needs one
 * registered for etaDtm, endDtm, pickupDtm and createdDtm. Each property name matches its JsonKey
 * except mTIDiscountAmount and mTIPromotionAmount, whose keys begin with capital letters. Amount
 * types differ: fee, totalPrice and extra are Int, while total and the other amounts are Double.
 * As a data class, equality compares every field, including the lists.
 */
@JsonClass(generateAdapter = true)
data class BookingClip(
    @field:JsonKey("etaDtm") val etaDtm: LocalDateTime? = null,
    @field:JsonKey("destinationAddress") val destinationAddress: AddressModel? = null,
    @field:JsonKey("fee") val fee: Int? = null,
    @field:JsonKey("cancelEnabled") val cancelEnabled: Boolean? = null,
    @field:JsonKey("guaranteedTaxaAmount") val guaranteedTaxaAmount: Double? = null,
    @field:JsonKey("reference") val reference: String? = null,
    @field:JsonKey("licensePlate") val licensePlate: String? = null,
    @field:JsonKey("endDtm") val endDtm: LocalDateTime? = null,
    @field:JsonKey("meterAmount") val meterAmount: Double? = null,
    @field:JsonKey("logs") val logs: List<LogModel>? = null,
    @field:JsonKey("vehicleType") val vehicleType: Int? = null,
    @field:JsonKey("messageEnabled") val messageEnabled: Boolean? = null,
    @field:JsonKey("currentPosition") val currentPosition: CurrentPosition? = null,
    @field:JsonKey("MTIDiscountAmount") val mTIDiscountAmount: Double? = null,
    @field:JsonKey("totalDiscountAmount") val totalDiscountAmount: Double? = null,
    @field:JsonKey("voucherTypeAmount") val voucherTypeAmount: Double? = null,
    @field:JsonKey("loyaltyAmount") val loyaltyAmount: Double? = null,
    @field:JsonKey("transactionId") val transactionId: String? = null,
    @field:JsonKey("voucherNo") val voucherNo: String? = null,
    @field:JsonKey("jobId") val jobId: Int? = null,
    @field:JsonKey("driver") val driver: String? = null,
    @field:JsonKey("pickupAddress") val pickupAddress: AddressModel? = null,
    @field:JsonKey("currentBookingStatusId") val currentBookingStatusId: Int? = null,
    @field:JsonKey("voucherDiscountAmount") val voucherDiscountAmount: Double? = null,
    @field:JsonKey("subtotal") val subtotal: Double? = null,
    @field:JsonKey("voucherDiscountType") val voucherDiscountType: BookingModel.VoucherDiscountType? = null,
    @field:JsonKey("isBikeFreeOfCharge") val isBikeFreeOfCharge: Boolean? = null,
    @field:JsonKey("passengerName") val passengerName: String? = null,
    @field:JsonKey("note") val note: String? = null,
    @field:JsonKey("totalPrice") val totalPrice: Int? = null,
    @field:JsonKey("fixedPrice") val fixedPrice: Double? = null,
    @field:JsonKey("addOnList") val addOnList: List<Int>? = null,
    @field:JsonKey("paymentType") val paymentType: PaymentType? = null,
    @field:JsonKey("earlyBird") val earlyBird: Boolean? = null,
    @field:JsonKey("pickupDtm") val pickupDtm: LocalDateTime? = null,
    @field:JsonKey("total") val total: Double? = null,
    @field:JsonKey("ratings") val ratings: List<RatingModel>? = null,
    @field:JsonKey("MTIPromotionAmount") val mTIPromotionAmount: Double? = null,
    @field:JsonKey("extra") val extra: Int? = null,
    @field:JsonKey("callsign") val callsign: String? = null,
    @field:JsonKey("useAsLoyalty") val useAsLoyalty: Boolean? = null,
    @field:JsonKey("passengerCount") val passengerCount: Int? = null,
    @field:JsonKey("earlyBirdAmount") val earlyBirdAmount: Double? = null,
    @field:JsonKey("isRateable") val isRateable: Boolean? = null,
    @field:JsonKey("loyaltyDiscountAmount") val loyaltyDiscountAmount: Double? = null,
    @field:JsonKey("layout") val layout: Int? = null,
    @field:JsonKey("guaranteedTaxa") val guaranteedTaxa: Boolean? = null,
    @field:JsonKey("createdDtm") val createdDtm: LocalDateTime? = null,
    @field:JsonKey("currentBookingStatusDescription") val currentBookingStatusDescription: String? = null,
    @field:JsonKey("bikeDiscountAmount") val bikeDiscountAmount: Double? = null
)
