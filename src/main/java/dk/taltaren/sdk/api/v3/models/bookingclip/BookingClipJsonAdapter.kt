/*
 * Converts BookingClip to and from a JSON object with 50 keys, using one adapter per value type
 * that Moshi supplies when this adapter is built; every key of that type shares it. fromJson walks
 * the object once, stores each recognized key in a local and clears that key's bit in one of two
 * Int masks, because 50 flags do not fit in one Int. After the object ends, the masks choose
 * between calling the primary constructor directly and calling a reflectively looked-up synthetic
 * constructor that applies defaults for absent keys. toJson writes every key back in the same
 * order as the options list.
 */
package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.taltaren.sdk.api.v3.models.AddressModel
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.LogModel
import dk.taltaren.sdk.api.v3.models.RatingModel
import model.PaymentType
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for BookingClip.
 */
public class BookingClipJsonAdapter(moshi: Moshi) : JsonAdapter<BookingClip>()
    {
    /**
     * The order here is the contract. selectName returns the position in this list, the when
     * branch with that number stores the value, and the same position picks the mask bit: index i
     * below 32 is bit i of mask0, and index i from 32 up is bit i - 32 of mask1. Inserting or
     * reordering a key without updating all three shifts every later field. Matching is exact, so
     * the capitalized "MTIDiscountAmount" and "MTIPromotionAmount" must be sent with that
     * spelling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("etaDtm", "destinationAddress", "fee",
            "cancelEnabled", "guaranteedTaxaAmount", "reference", "licensePlate", "endDtm", "meterAmount", "logs",
            "vehicleType", "messageEnabled", "currentPosition", "MTIDiscountAmount", "totalDiscountAmount",
            "voucherTypeAmount", "loyaltyAmount", "transactionId", "voucherNo", "jobId", "driver", "pickupAddress",
            "currentBookingStatusId", "voucherDiscountAmount", "subtotal", "voucherDiscountType", "isBikeFreeOfCharge",
            "passengerName", "note", "totalPrice", "fixedPrice", "addOnList", "paymentType", "earlyBird", "pickupDtm",
            "total", "ratings", "MTIPromotionAmount", "extra", "callsign", "useAsLoyalty", "passengerCount",
            "earlyBirdAmount", "isRateable", "loyaltyDiscountAmount", "layout", "guaranteedTaxa", "createdDtm",
            "currentBookingStatusDescription", "bikeDiscountAmount")

    /**
     * Shared by the four date-time keys etaDtm, endDtm, pickupDtm and createdDtm.
     */
    private val dateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(),
            "etaDtm")

    /**
     * Shared by destinationAddress and pickupAddress.
     */
    private val addressAdapter: JsonAdapter<AddressModel?> = moshi.adapter(AddressModel::class.java, emptySet(),
            "destinationAddress")

    /**
     * Shared by every Int-valued key, such as fee, vehicleType, jobId, totalPrice, extra,
     * passengerCount and layout.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "fee")

    /**
     * Shared by every Boolean flag, from cancelEnabled through guaranteedTaxa.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelEnabled")

    /**
     * Shared by all the Double amounts, so every amount key reuses this single instance.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "guaranteedTaxaAmount")

    /**
     * Shared by the text keys such as reference, licensePlate, driver, note and callsign.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reference")

    /**
     * Types.newParameterizedType builds the generic type List<LogModel>, so the list adapter knows
     * the type of its elements.
     */
    private val listOfLogModelAdapter: JsonAdapter<List<LogModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            LogModel::class.java), emptySet(), "logs")

    private val currentPositionAdapter: JsonAdapter<CurrentPosition?> = moshi.adapter(CurrentPosition::class.java, emptySet(),
            "currentPosition")

    private val voucherDiscountTypeAdapter: JsonAdapter<BookingModel.VoucherDiscountType?> =
            moshi.adapter(BookingModel.VoucherDiscountType::class.java, emptySet(), "voucherDiscountType")

    /**
     * The element type is the boxed Integer class, because a generic type argument cannot be a
     * primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "addOnList")

    private val paymentTypeAdapter: JsonAdapter<PaymentType?> = moshi.adapter(PaymentType::class.java, emptySet(),
            "paymentType")

    /**
     * Builds List<RatingModel> for the ratings key.
     */
    private val listOfBookingClipRatingModelAdapter: JsonAdapter<List<RatingModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RatingModel::class.java), emptySet(), "ratings")

    /**
     * Set on the first call that takes the defaults path. Concurrent first calls may each look it
     * up and store an equivalent Constructor, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<BookingClip>? = null

    /**
     * Every local starts as null, so an absent key and an explicit JSON null are told apart only
     * by the masks, not by the values.
     */
    override fun fromJson(reader: JsonReader): BookingClip {
        // Some locals are named differently from their keys (etaDateTime for etaDtm,
        // listOfLogModel for logs); the named arguments below bind them to the right properties.
        var etaDateTime: LocalDateTime? = null
        var destinationAddress: AddressModel? = null
        var fee: Int? = null
        var cancelEnabled: Boolean? = null
        var guaranteedTaxaAmount: Double? = null
        var reference: String? = null
        var licensePlate: String? = null
        var endDateTime: LocalDateTime? = null
        var meterAmount: Double? = null
        var listOfLogModel: List<LogModel>? = null
        var vehicleType: Int? = null
        var messageEnabled: Boolean? = null
        var currentPosition: CurrentPosition? = null
        var mTIDiscountAmount: Double? = null
        var totalDiscountAmount: Double? = null
        var voucherTypeAmount: Double? = null
        var loyaltyAmount: Double? = null
        var transactionId: String? = null
        var voucherNo: String? = null
        var jobId: Int? = null
        var driver: String? = null
        var pickupAddress: AddressModel? = null
        var currentBookingStatusId: Int? = null
        var voucherDiscountAmount: Double? = null
        var subtotal: Double? = null
        var voucherDiscountType: BookingModel.VoucherDiscountType? = null
        var isBikeFreeOfCharge: Boolean? = null
        var passengerName: String? = null
        var note: String? = null
        var totalPrice: Int? = null
        var fixedPrice: Double? = null
        var addOnList: List<Int>? = null
        var paymentType: PaymentType? = null
        var earlyBird: Boolean? = null
        var pickupDateTime: LocalDateTime? = null
        var total: Double? = null
        var listOfBookingClipRatingModel: List<RatingModel>? = null
        var mTIPromotionAmount: Double? = null
        var extra: Int? = null
        var callsign: String? = null
        var useAsLoyalty: Boolean? = null
        var passengerCount: Int? = null
        var earlyBirdAmount: Double? = null
        var isRateable: Boolean? = null
        var loyaltyDiscountAmount: Double? = null
        var layout: Int? = null
        var guaranteedTaxa: Boolean? = null
        var createdDateTime: LocalDateTime? = null
        var currentBookingStatusDescription: String? = null
        var bikeDiscountAmount: Double? = null
        // Each field read clears its bit; fields 0-31 use mask0, fields 32-49 use mask1
        var mask0 = -1
        // mask1 holds indexes 32-49 as bits 0-17; its bits 18-31 stay set whatever the input.
        var mask1 = -1
        // The reader must be at a JSON object; selectName consumes each key, and the matching
        // adapter consumes its value and moves the reader past it.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    etaDateTime = dateTimeAdapter.fromJson(reader)
                    // A JSON null read here still clears bit 0, so the property ends up null
                    // instead of its default. A key repeated later overwrites the value and clears
                    // the same bit again.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    destinationAddress = addressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    fee = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    cancelEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    guaranteedTaxaAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    reference = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    licensePlate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    endDateTime = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    meterAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // The list adapter reads the whole JSON array, including each nested LogModel
                    // object, before the loop continues.
                    listOfLogModel = listOfLogModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    vehicleType = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    messageEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    currentPosition = currentPositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    mTIDiscountAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    totalDiscountAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    voucherTypeAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    loyaltyAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    voucherNo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    jobId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    driver = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    pickupAddress = addressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    currentBookingStatusId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    voucherDiscountAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    subtotal = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    voucherDiscountType = voucherDiscountTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    // The JSON key "isBikeFreeOfCharge" fills the property isBikeFreeOfCharge.
                    isBikeFreeOfCharge = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    passengerName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    note = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    totalPrice = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    fixedPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    addOnList = listOfIntAdapter.fromJson(reader)
                    // Int.MAX_VALUE equals the inverse of 0x80000000, so this clears bit 31, the
                    // sign bit. Once all 32 keys of this mask are read, mask0 is exactly 0.
                    mask0 = mask0 and Int.MAX_VALUE
                }
                32 -> {
                    // The JSON key "paymentType" fills the property paymentType.
                    paymentType = paymentTypeAdapter.fromJson(reader)
                    // Numbering restarts here: index 32 is bit 0 of mask1, so each later index i
                    // uses 1 shl (i - 32).
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    earlyBird = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    pickupDateTime = dateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                35 -> {
                    total = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                36 -> {
                    listOfBookingClipRatingModel = listOfBookingClipRatingModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    mTIPromotionAmount = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    extra = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                39 -> {
                    callsign = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
                40 -> {
                    useAsLoyalty = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }
                41 -> {
                    passengerCount = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    earlyBirdAmount = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    // The JSON key "isRateable" fills the property isRateable.
                    isRateable = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    loyaltyDiscountAmount = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    layout = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                46 -> {
                    guaranteedTaxa = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                47 -> {
                    createdDateTime = dateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                48 -> {
                    currentBookingStatusDescription = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                49 -> {
                    // Index 49 clears 0x20000, which is 1 shl 17 and the highest bit mask1 uses.
                    bikeDiscountAmount = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                -1 -> {
                    // skipName discards the unknown name and skipValue the whole value, including
                    // any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject()
        // Clearing all 32 bits gives mask0 = 0, and clearing bits 0-17 of -1 gives -1 and not
        // 0x3FFFF, which is -262144. So the direct call runs only when every one of the 50 keys
        // was present, even if some values were null.
        if (mask0 == 0 && mask1 == -262144) {
            return BookingClip(
                    etaDtm = etaDateTime,
                    destinationAddress = destinationAddress,
                    fee = fee,
                    cancelEnabled = cancelEnabled,
                    guaranteedTaxaAmount = guaranteedTaxaAmount,
                    reference = reference,
                    licensePlate = licensePlate,
                    endDtm = endDateTime,
                    meterAmount = meterAmount,
                    logs = listOfLogModel,
                    vehicleType = vehicleType,
                    messageEnabled = messageEnabled,
                    currentPosition = currentPosition,
                    mTIDiscountAmount = mTIDiscountAmount,
                    totalDiscountAmount = totalDiscountAmount,
                    voucherTypeAmount = voucherTypeAmount,
                    loyaltyAmount = loyaltyAmount,
                    transactionId = transactionId,
                    voucherNo = voucherNo,
                    jobId = jobId,
                    driver = driver,
                    pickupAddress = pickupAddress,
                    currentBookingStatusId = currentBookingStatusId,
                    voucherDiscountAmount = voucherDiscountAmount,
                    subtotal = subtotal,
                    voucherDiscountType = voucherDiscountType,
                    isBikeFreeOfCharge = isBikeFreeOfCharge,
                    passengerName = passengerName,
                    note = note,
                    totalPrice = totalPrice,
                    fixedPrice = fixedPrice,
                    addOnList = addOnList,
                    paymentType = paymentType,
                    earlyBird = earlyBird,
                    pickupDtm = pickupDateTime,
                    total = total,
                    ratings = listOfBookingClipRatingModel,
                    mTIPromotionAmount = mTIPromotionAmount,
                    extra = extra,
                    callsign = callsign,
                    useAsLoyalty = useAsLoyalty,
                    passengerCount = passengerCount,
                    earlyBirdAmount = earlyBirdAmount,
                    isRateable = isRateable,
                    loyaltyDiscountAmount = loyaltyDiscountAmount,
                    layout = layout,
                    guaranteedTaxa = guaranteedTaxa,
                    createdDtm = createdDateTime,
                    currentBookingStatusDescription = currentBookingStatusDescription,
                    bikeDiscountAmount = bikeDiscountAmount)
        }
        // Some fields were missing: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<BookingClip> = this.constructorRef
                ?: BookingClip::class.java.getDeclaredConstructor(
                        LocalDateTime::class.java,
                        AddressModel::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        LocalDateTime::class.java,
                        Double::class.javaObjectType,
                        List::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        CurrentPosition::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        AddressModel::class.java,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        BookingModel.VoucherDiscountType::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        List::class.java,
                        PaymentType::class.java,
                        Boolean::class.javaObjectType,
                        LocalDateTime::class.java,
                        Double::class.javaObjectType,
                        List::class.java,
                        Double::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        LocalDateTime::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The lookup above lists 53 parameter types: the 50 properties in BookingClip's
        // constructor order, then one Int mask per 32 properties (two here), then the marker
        // class. These arguments must follow that same order, because a mismatch gives a wrong
        // value or a reflection error. Example: if only "fee" was absent, mask0 = 0x4 and mask1 =
        // -262144, so only fee gets its default.
        return localConstructor.newInstance(
                etaDateTime,
                destinationAddress,
                fee,
                cancelEnabled,
                guaranteedTaxaAmount,
                reference,
                licensePlate,
                endDateTime,
                meterAmount,
                listOfLogModel,
                vehicleType,
                messageEnabled,
                currentPosition,
                mTIDiscountAmount,
                totalDiscountAmount,
                voucherTypeAmount,
                loyaltyAmount,
                transactionId,
                voucherNo,
                jobId,
                driver,
                pickupAddress,
                currentBookingStatusId,
                voucherDiscountAmount,
                subtotal,
                voucherDiscountType,
                isBikeFreeOfCharge,
                passengerName,
                note,
                totalPrice,
                fixedPrice,
                addOnList,
                paymentType,
                earlyBird,
                pickupDateTime,
                total,
                listOfBookingClipRatingModel,
                mTIPromotionAmount,
                extra,
                callsign,
                useAsLoyalty,
                passengerCount,
                earlyBirdAmount,
                isRateable,
                loyaltyDiscountAmount,
                layout,
                guaranteedTaxa,
                createdDateTime,
                currentBookingStatusDescription,
                bikeDiscountAmount,
                mask0,
                mask1,
                null)
    }

    /**
     * Writes keys in the same order and spelling as options, each through the same adapter
     * fromJson uses, so a value written here is read back through the matching branch for each
     * key.
     */
    override fun toJson(writer: JsonWriter, value: BookingClip?) {
        // Throws instead of writing a JSON null; when this adapter is wrapped with nullSafe(),
        // null is handled before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name must be written immediately before its value, and beginObject and endObject
        // must bracket all 50 pairs.
        writer.beginObject()
        writer.name("etaDtm")
        dateTimeAdapter.toJson(writer, value.etaDtm)
        writer.name("destinationAddress")
        addressAdapter.toJson(writer, value.destinationAddress)
        writer.name("fee")
        integerAdapter.toJson(writer, value.fee)
        writer.name("cancelEnabled")
        booleanAdapter.toJson(writer, value.cancelEnabled)
        writer.name("guaranteedTaxaAmount")
        doubleAdapter.toJson(writer, value.guaranteedTaxaAmount)
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("licensePlate")
        stringAdapter.toJson(writer, value.licensePlate)
        writer.name("endDtm")
        dateTimeAdapter.toJson(writer, value.endDtm)
        writer.name("meterAmount")
        doubleAdapter.toJson(writer, value.meterAmount)
        writer.name("logs")
        listOfLogModelAdapter.toJson(writer, value.logs)
        writer.name("vehicleType")
        integerAdapter.toJson(writer, value.vehicleType)
        writer.name("messageEnabled")
        booleanAdapter.toJson(writer, value.messageEnabled)
        writer.name("currentPosition")
        currentPositionAdapter.toJson(writer, value.currentPosition)
        // The key keeps the capitalized MTI spelling from options while the property is
        // mTIDiscountAmount; changing either spelling on its own breaks the round trip.
        writer.name("MTIDiscountAmount")
        doubleAdapter.toJson(writer, value.mTIDiscountAmount)
        writer.name("totalDiscountAmount")
        doubleAdapter.toJson(writer, value.totalDiscountAmount)
        writer.name("voucherTypeAmount")
        doubleAdapter.toJson(writer, value.voucherTypeAmount)
        writer.name("loyaltyAmount")
        doubleAdapter.toJson(writer, value.loyaltyAmount)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("voucherNo")
        stringAdapter.toJson(writer, value.voucherNo)
        writer.name("jobId")
        integerAdapter.toJson(writer, value.jobId)
        writer.name("driver")
        stringAdapter.toJson(writer, value.driver)
        writer.name("pickupAddress")
        addressAdapter.toJson(writer, value.pickupAddress)
        writer.name("currentBookingStatusId")
        integerAdapter.toJson(writer, value.currentBookingStatusId)
        writer.name("voucherDiscountAmount")
        doubleAdapter.toJson(writer, value.voucherDiscountAmount)
        writer.name("subtotal")
        doubleAdapter.toJson(writer, value.subtotal)
        writer.name("voucherDiscountType")
        voucherDiscountTypeAdapter.toJson(writer, value.voucherDiscountType)
        writer.name("isBikeFreeOfCharge")
        booleanAdapter.toJson(writer, value.isBikeFreeOfCharge)
        writer.name("passengerName")
        stringAdapter.toJson(writer, value.passengerName)
        writer.name("note")
        stringAdapter.toJson(writer, value.note)
        writer.name("totalPrice")
        integerAdapter.toJson(writer, value.totalPrice)
        writer.name("fixedPrice")
        doubleAdapter.toJson(writer, value.fixedPrice)
        writer.name("addOnList")
        listOfIntAdapter.toJson(writer, value.addOnList)
        writer.name("paymentType")
        // Written as "paymentType" to match options index 32. This keeps paymentType
        // round-tripping.
        paymentTypeAdapter.toJson(writer, value.paymentType)
        writer.name("earlyBird")
        booleanAdapter.toJson(writer, value.earlyBird)
        writer.name("pickupDtm")
        dateTimeAdapter.toJson(writer, value.pickupDtm)
        writer.name("total")
        doubleAdapter.toJson(writer, value.total)
        writer.name("ratings")
        listOfBookingClipRatingModelAdapter.toJson(writer, value.ratings)
        // Same capitalized spelling as options index 37, which fromJson stores in
        // mTIPromotionAmount.
        writer.name("MTIPromotionAmount")
        doubleAdapter.toJson(writer, value.mTIPromotionAmount)
        writer.name("extra")
        integerAdapter.toJson(writer, value.extra)
        writer.name("callsign")
        stringAdapter.toJson(writer, value.callsign)
        writer.name("useAsLoyalty")
        booleanAdapter.toJson(writer, value.useAsLoyalty)
        writer.name("passengerCount")
        integerAdapter.toJson(writer, value.passengerCount)
        writer.name("earlyBirdAmount")
        doubleAdapter.toJson(writer, value.earlyBirdAmount)
        writer.name("isRateable")
        // Written as "isRateable" to match options index 43, the key that fromJson maps to
        // isRateable.
        booleanAdapter.toJson(writer, value.isRateable)
        writer.name("loyaltyDiscountAmount")
        doubleAdapter.toJson(writer, value.loyaltyDiscountAmount)
        writer.name("layout")
        integerAdapter.toJson(writer, value.layout)
        writer.name("guaranteedTaxa")
        booleanAdapter.toJson(writer, value.guaranteedTaxa)
        writer.name("createdDtm")
        dateTimeAdapter.toJson(writer, value.createdDtm)
        writer.name("currentBookingStatusDescription")
        stringAdapter.toJson(writer, value.currentBookingStatusDescription)
        writer.name("bikeDiscountAmount")
        doubleAdapter.toJson(writer, value.bikeDiscountAmount)
        // Closes the object opened by beginObject.
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of the result: 21 + 11 + 1 characters.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("BookingClip").append(')')
        }
    }
}
