/*
 * Describes one booking as it is read from or written to JSON with Moshi: addresses, position,
 * timestamps, vehicle and driver details, price parts, discounts and flags. Each property sits
 * under the JSON key named in its @Json annotation. Every property is nullable and defaults to
 * null, so a payload that leaves out a key still parses, and callers must handle null for each
 * field. Nested types such as LogModel, AddressModel, RatingModel, LatLngModel and PaymentType are
 * parsed by their own adapters, and the nested VoucherDiscountType enum turns the voucher discount
 * string into a constant. All properties are val, so a changed booking is made with the data class
 * copy rather than by mutation.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import model.PaymentType

@JsonClass(generateAdapter = true)
data class BookingModel(
        /**
         * List of logs on job
         */
        @Json(name = "logs")
        val logs: kotlin.collections.List<LogModel>? = null,

        @Json(name = "pickupAddress")
        val pickupAddress: AddressModel? = null,

        @Json(name = "destinationAddress")
        val destinationAddress: AddressModel? = null,

        @Json(name = "ratings")
        val ratings: kotlin.collections.List<RatingModel>? = null,

        /**
         * Current position of booking
         */
        @Json(name = "currentPosition")
        val currentPosition: LatLngModel? = null,

        /**
         * JobId
         */
        @Json(name = "jobId")
        val jobId: Int? = null,

        /**
         * Booking status ID
         */
        @Json(name = "currentBookingStatusId")
        val currentBookingStatusId: Int? = null,

        /**
         * Booking status description
         */
        @Json(name = "currentBookingStatusDescription")
        val currentBookingStatusDescription: String? = null,

        /**
         * Booking created date and time
         */
        @Json(name = "createdDtm")
        val createdDtm: LocalDateTime? = null,

        /**
         * etaTime date and time
         */
        @Json(name = "etaDtm")
        val etaDtm: LocalDateTime? = null,

        /**
         * pickupDtm date and time
         */
        @Json(name = "pickupDtm")
        val pickupDtm: LocalDateTime? = null,

        /**
         * endDtm date and time
         */
        @Json(name = "endDtm")
        val endDtm: LocalDateTime? = null,

        /**
         * Callsign
         */
        @Json(name = "callsign")
        val callsign: String? = null,

        /**
         * license plate
         */
        @Json(name = "licensePlate")
        val licensePlate: String? = null,

        /**
         * Name of driver
         */
        @Json(name = "driver")
        val driver: String? = null,

        /**
         * Type of vehicle
         */
        @Json(name = "vehicleType")
        val vehicleType: Int? = null,

        /**
         * Number of passengers
         */
        @Json(name = "passengerCount")
        val passengerCount: Int? = null,

        /**
         * Name of passenger
         */
        @Json(name = "passengerName")
        val passengerName: String? = null,

        /**
         * Reference for job
         */
        @Json(name = "reference")
        val reference: String? = null,

        /**
         * Method of payment
         */
        @Json(name = "paymentType")
        val paymentType: PaymentType? = null,

        /**
         * Total price
         */
        @Json(name = "totalPrice")
        val totalPrice: Double? = null,

        /**
         * Subtotal of the price
         */
        @Json(name = "subtotal")
        val subtotal: Double? = null,

        /**
         * total of the price
         */
        @Json(name = "total")
        val total: Double? = null,

        /**
         * Extra part of price
         */
        @Json(name = "extra")
        val extra: Double? = null,

        /**
         * Layout of the price
         */
        @Json(name = "layout")
        val layout: Double? = null,

        /**
         * Fee of the price
         */
        @Json(name = "fee")
        val fee: Double? = null,

        /**
         * Fixed price
         */
        @Json(name = "fixedPrice")
        val fixedPrice: Double? = null,

        /**
         * meterAmount  of the price
         */
        @Json(name = "meterAmount")
        val meterAmount: Double? = null,

        @Json(name = "cancelEnabled")
        val cancelEnabled: Boolean? = null,

        @Json(name = "messageEnabled")
        val messageEnabled: Boolean? = null,

        @Json(name = "useAsLoyalty")
        val useAsLoyalty: Boolean? = null,

        @Json(name = "loyaltyAmount")
        val loyaltyAmount: Double? = null,

        @Json(name = "loyaltyDiscountAmount")
        val loyaltyDiscountAmount: Double? = null,

        @Json(name = "voucherNo")
        val voucherNo: String? = null,

        @Json(name = "voucherDiscountType")
        val voucherDiscountType: VoucherDiscountType? = null,

        @Json(name = "voucherTypeAmount")
        val voucherTypeAmount: Double? = null,

        @Json(name = "voucherDiscountAmount")
        val voucherDiscountAmount: Double? = null,

        /**
         * Transaction id
         */
        @Json(name = "transactionId")
        val transactionId: String? = null,

        @Json(name = "isBikeFreeOfCharge")
        val isBikeFreeOfCharge: Boolean? = null,

        @Json(name = "bikeDiscountAmount")
        val bikeDiscountAmount: Double? = null,

        @Json(name = "guaranteedTaxa")
        val guaranteedTaxa: Boolean? = null,

        @Json(name = "guaranteedTaxaAmount")
        val guaranteedTaxaAmount: Double? = null,

        @Json(name = "earlyBird")
        val earlyBird: Boolean? = null,

        @Json(name = "earlyBirdAmount")
        val earlyBirdAmount: Double? = null,

        /**
         * Message or note about job
         */
        @Json(name = "note")
        val note: String? = null,

        @Json(name = "addOnList")
        val addOnList: kotlin.collections.List<Int>? = null,

        @Json(name = "isRateable")
        val isRateable: Boolean? = null
) {

    /**
     * Value of voucherDiscountType
     */
    @JsonClass(generateAdapter = false)
    enum class VoucherDiscountType(val value: kotlin.String) {
        @Json(name = "kroner")
        KRONER("kroner"),

        @Json(name = "percent")
        PERCENT("percent");
    }
}
