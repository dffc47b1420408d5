/*
 * Holds one job record read from a JSON response, with Gson mapping each JSON key to a property
 * through its @SerializedName annotation. It carries the pickup and optional destination
 * addresses, status history, timestamps, driver and vehicle details, and the price, loyalty,
 * voucher and bike-discount amounts. It also holds flags for cancelling, messaging and rating, all
 * kept as immutable constructor properties.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Rating
import java.time.LocalDateTime
import java.util.ArrayList

/**
 * The job id is read from either "jobID" or "jobId", since Gson accepts the listed alternate names
 * as well as the main one. Gson sets fields by reflection and does not check Kotlin nullability,
 * so a missing key can leave a non-null reference property null. The default for isRateable
 * applies when the class is built from Kotlin code. Nullable properties such as
 * destinationAddress, etaDtm, callsign and fixedPrice mark values the response may omit, while
 * attributesList arrives as one String rather than a list.
 */
data class JobDto(
    @SerializedName("jobStatusItem")
    val jobStatusItem: List<JobStatusItem>?,
    @SerializedName("pickupAddress")
    val pickupAddress: StreetAddress,
    @SerializedName("destinationAddress")
    val destinationAddress: StreetAddress?,
    @SerializedName("ratings")
    val ratings: ArrayList<Rating>?,
    @SerializedName(value = "jobID", alternate = ["jobId"])
    val jobId: Int,
    @SerializedName("currentBookingStatusId")
    val currentBookingStatusId: Int,
    @SerializedName("currentBookingStatusDescription")
    val currentBookingStatusDescription: String,
    @SerializedName("createdDtm")
    val createdDtm: LocalDateTime,
    @SerializedName("etaDtm")
    val etaDtm: LocalDateTime?,
    @SerializedName("pickupDtm")
    val pickupDtm: LocalDateTime?,
    @SerializedName("endDtm")
    val endDtm: LocalDateTime?,
    @SerializedName("callsign")
    val callsign : Int?,
    @SerializedName("driver")
    val driver: String?,
    @SerializedName("vehicleType")
    val vehicleType: Int,
    @SerializedName("passengerCount")
    val passengerCount: Int,
    @SerializedName("passengerName")
    val passengerName: String?,
    @SerializedName("referenceNo")
    val referenceNo: String?,
    @SerializedName("paymentType")
    val paymentType: Int,
    @SerializedName("subtotal")
    val subTotal: Double,
    @SerializedName("total")
    val total: Double,
    @SerializedName("extra")
    val extra: Double,
    @SerializedName("layout")
    val layout: Double,
    @SerializedName("fee")
    val fee: Double,
    @SerializedName("fixedPrice")
    val fixedPrice: Double?,
    @SerializedName("cancelEnabled")
    val cancelEnabled: Boolean,
    @SerializedName("messageEnabled")
    val messageEnabled: Boolean,
    @SerializedName("useAsLoyalty")
    val useAsLoyalty: Boolean,
    @SerializedName("loyaltyAmount")
    val loyaltyAmount: Double,
    @SerializedName("loyaltyDiscountAmount")
    val loyaltyDiscountAmount: Double,
    @SerializedName("voucherNo")
    val voucherNo: String?,
    @SerializedName("voucherDiscountType")
    val voucherDiscountType: Int,
    @SerializedName("voucherTypeAmount")
    val voucherTypeAmount: Double,
    @SerializedName("voucherDiscountAmount")
    val voucherDiscountAmount: Double,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("isBikeFreeOfCharge")
    val isBikeFreeOfCharge: Boolean,
    @SerializedName("bikeDiscountAmount")
    val bikeDiscountAmount: Double,
    @SerializedName("note")
    val note: String?,
    @SerializedName("isRateable")
    val isRateable: Boolean = false,
    @SerializedName("attributesList")
    val attributesList: String?
)
