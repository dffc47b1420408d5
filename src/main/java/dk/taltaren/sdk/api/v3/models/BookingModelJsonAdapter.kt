/*
 * Converts BookingModel to and from a JSON object with Moshi, using one key for each of its 47
 * constructor properties. The constructor builds the per-type adapters once, and fromJson and
 * toJson reuse them. fromJson matches each key to its index in the options table, stores the
 * decoded value in a local and clears that property's bit in one of two masks. When every key was
 * seen it calls the constructor directly. Otherwise it passes the masks to Kotlin's
 * default-arguments constructor, looked up by reflection once and then cached, so absent keys take
 * their defaults. toJson writes the same 47 keys in the same order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import model.PaymentType

import java.io.IOException
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * Takes a Moshi instance only to resolve the nested adapters during construction, so lookups for
 * LogModel, AddressModel and the other types happen once per adapter instance, not once per call.
 */
class BookingModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingModel>() {
  /**
   * The position of each name here is the index selectName returns, and fromJson's branches and
   * bit positions depend on it: indices 0 to 31 map to bitMask0 bits 0 to 31, and indices 32 to 46
   * map to bitMask1 bits 0 to 14. Reordering, inserting or removing a name without changing
   * fromJson to match would put values into the wrong locals.
   */
  private val options: Options = Options.of("logs",
      "pickupAddress",
      "destinationAddress",
      "ratings",
      "currentPosition",
      "jobId",
      "currentBookingStatusId",
      "currentBookingStatusDescription",
      "createdDtm",
      "etaDtm",
      "pickupDtm",
      "endDtm",
      "callsign",
      "licensePlate",
      "driver",
      "vehicleType",
      "passengerCount",
      "passengerName",
      "reference",
      "paymentType",
      "totalPrice",
      "subtotal",
      "total",
      "extra",
      "layout",
      "fee",
      "fixedPrice",
      "meterAmount",
      "cancelEnabled",
      "messageEnabled",
      "useAsLoyalty",
      "loyaltyAmount",
      "loyaltyDiscountAmount",
      "voucherNo",
      "voucherDiscountType",
      "voucherTypeAmount",
      "voucherDiscountAmount",
      "transactionId",
      "isBikeFreeOfCharge",
      "bikeDiscountAmount",
      "guaranteedTaxa",
      "guaranteedTaxaAmount",
      "earlyBird",
      "earlyBirdAmount",
      "note",
      "addOnList",
      "isRateable")

  /**
   * The parameterized List type keeps the element type, so each element is read through LogModel's
   * own adapter rather than as a raw map.
   */
  private val logsAdapter: JsonAdapter<List<LogModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogModel::class.java), emptySet(),
      "logs")

  /**
   * One adapter serves both pickupAddress and destinationAddress. The last argument is only a
   * label Moshi attaches to this lookup and does not limit which keys use the adapter.
   */
  private val addressAdapter: JsonAdapter<AddressModel?> =
      moshi.adapter(AddressModel::class.java, emptySet(), "pickupAddress")

  private val ratingsAdapter: JsonAdapter<List<RatingModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RatingModel::class.java),
      emptySet(), "ratings")

  private val currentPositionAdapter: JsonAdapter<LatLngModel?> =
      moshi.adapter(LatLngModel::class.java, emptySet(), "currentPosition")

  /**
   * Looks up the boxed Integer type so values fit the Int? locals and the Integer parameters of
   * the reflective constructor. It is shared by jobId, currentBookingStatusId, vehicleType and
   * passengerCount.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "jobId")

  /**
   * Shared by all nine String properties, from currentBookingStatusDescription through note.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currentBookingStatusDescription")

  /**
   * Moshi's built-in adapters do not cover java.time types, so the Moshi passed in needs an
   * adapter for LocalDateTime. This one reads createdDtm, etaDtm, pickupDtm and endDtm.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdDtm")

  private val paymentTypeAdapter: JsonAdapter<PaymentType?> =
      moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

  /**
   * Shared by the 15 Double properties, including the price fields and the discount and amount
   * fields.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalPrice")

  /**
   * Shared by the seven Boolean properties, cancelEnabled through isRateable.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelEnabled")

  /**
   * Resolves the enum nested in BookingModel; how its constants map to strings is decided by that
   * enum's declaration.
   */
  private val voucherDiscountTypeAdapter: JsonAdapter<BookingModel.VoucherDiscountType?> =
      moshi.adapter(BookingModel.VoucherDiscountType::class.java, emptySet(),
      "voucherDiscountType")

  /**
   * Reads addOnList as a List of boxed Integers, using the same parameterized-type lookup as logs
   * and ratings.
   */
  private val addOnListAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addOnList")

  @Volatile
  private var constructorRef: Constructor<BookingModel>? = null

  /**
   * Keys may arrive in any order and unknown keys are skipped. A key that is not present leaves
   * its property at BookingModel's declared default, not necessarily null.
   */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BookingModel {
    // There is one local per property, indexed like options. All start null, so a null here does
    // not mean the key was absent; only the masks record which keys were seen.
    var result0: List<LogModel>? = null
    var result1: AddressModel? = null
    var result2: AddressModel? = null
    var result3: List<RatingModel>? = null
    var result4: LatLngModel? = null
    var result5: Int? = null
    var result6: Int? = null
    var result7: String? = null
    var result8: LocalDateTime? = null
    var result9: LocalDateTime? = null
    var result10: LocalDateTime? = null
    var result11: LocalDateTime? = null
    var result12: String? = null
    var result13: String? = null
    var result14: String? = null
    var result15: Int? = null
    var result16: Int? = null
    var result17: String? = null
    var result18: String? = null
    var result19: PaymentType? = null
    var result20: Double? = null
    var result21: Double? = null
    var result22: Double? = null
    var result23: Double? = null
    var result24: Double? = null
    var result25: Double? = null
    var result26: Double? = null
    var result27: Double? = null
    var result28: Boolean? = null
    var result29: Boolean? = null
    var result30: Boolean? = null
    var result31: Double? = null
    var result32: Double? = null
    var result33: String? = null
    var result34: BookingModel.VoucherDiscountType? = null
    var result35: Double? = null
    var result36: Double? = null
    var result37: String? = null
    var result38: Boolean? = null
    var result39: Double? = null
    var result40: Boolean? = null
    var result41: Double? = null
    var result42: Boolean? = null
    var result43: Double? = null
    var result44: String? = null
    var result45: List<Int>? = null
    var result46: Boolean? = null
    // A cleared bit marks a property that was present in the JSON
    var bitMask0 = 0.inv()
    // bitMask1 covers options indices 32 to 46 in bits 0 to 14. Its bits 15 to 31 belong to no
    // property and stay set.
    var bitMask1 = 0.inv()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 if there is none. For a
      // repeated key the later value overwrites the earlier one, and clearing the bit again
      // changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          result0 = logsAdapter.fromJson(reader)
          // Each branch clears its bit only after the adapter returns, so a key whose value is
          // JSON null still counts as present and passes null to the constructor instead of the
          // default. If the adapter throws, the exception propagates out of fromJson.
          bitMask0 = bitMask0 and (1 shl 0).inv()
        }
        1 -> {
          result1 = addressAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 1).inv()
        }
        2 -> {
          result2 = addressAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 2).inv()
        }
        3 -> {
          result3 = ratingsAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 3).inv()
        }
        4 -> {
          result4 = currentPositionAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 4).inv()
        }
        5 -> {
          result5 = integerAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 5).inv()
        }
        6 -> {
          result6 = integerAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 6).inv()
        }
        7 -> {
          result7 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 7).inv()
        }
        8 -> {
          result8 = localDateTimeAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 8).inv()
        }
        9 -> {
          result9 = localDateTimeAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 9).inv()
        }
        10 -> {
          result10 = localDateTimeAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 10).inv()
        }
        11 -> {
          result11 = localDateTimeAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 11).inv()
        }
        12 -> {
          result12 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 12).inv()
        }
        13 -> {
          result13 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 13).inv()
        }
        14 -> {
          result14 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 14).inv()
        }
        15 -> {
          result15 = integerAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 15).inv()
        }
        16 -> {
          result16 = integerAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 16).inv()
        }
        17 -> {
          result17 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 17).inv()
        }
        18 -> {
          result18 = stringAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 18).inv()
        }
        19 -> {
          result19 = paymentTypeAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 19).inv()
        }
        20 -> {
          result20 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 20).inv()
        }
        21 -> {
          result21 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 21).inv()
        }
        22 -> {
          result22 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 22).inv()
        }
        23 -> {
          result23 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 23).inv()
        }
        24 -> {
          result24 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 24).inv()
        }
        25 -> {
          result25 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 25).inv()
        }
        26 -> {
          result26 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 26).inv()
        }
        27 -> {
          result27 = doubleAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 27).inv()
        }
        28 -> {
          result28 = booleanAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 28).inv()
        }
        29 -> {
          result29 = booleanAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 29).inv()
        }
        30 -> {
          result30 = booleanAdapter.fromJson(reader)
          bitMask0 = bitMask0 and (1 shl 30).inv()
        }
        31 -> {
          result31 = doubleAdapter.fromJson(reader)
          // 1 shl 31 is the sign bit, so inv() gives 0x7FFFFFFF and only bit 31 is cleared. Once
          // all 32 keys for this mask are seen, bitMask0 is 0.
          bitMask0 = bitMask0 and (1 shl 31).inv()
        }
        32 -> {
          result32 = doubleAdapter.fromJson(reader)
          // Index 32 starts again at bit 0 of bitMask1 because an Int holds only 32 bits.
          bitMask1 = bitMask1 and (1 shl 0).inv()
        }
        33 -> {
          result33 = stringAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 1).inv()
        }
        34 -> {
          result34 = voucherDiscountTypeAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 2).inv()
        }
        35 -> {
          result35 = doubleAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 3).inv()
        }
        36 -> {
          result36 = doubleAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 4).inv()
        }
        37 -> {
          result37 = stringAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 5).inv()
        }
        38 -> {
          result38 = booleanAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 6).inv()
        }
        39 -> {
          result39 = doubleAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 7).inv()
        }
        40 -> {
          result40 = booleanAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 8).inv()
        }
        41 -> {
          result41 = doubleAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 9).inv()
        }
        42 -> {
          result42 = booleanAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 10).inv()
        }
        43 -> {
          result43 = doubleAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 11).inv()
        }
        44 -> {
          result44 = stringAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 12).inv()
        }
        45 -> {
          result45 = addOnListAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 13).inv()
        }
        46 -> {
          result46 = booleanAdapter.fromJson(reader)
          bitMask1 = bitMask1 and (1 shl 14).inv()
        }
        -1 -> {
          // selectName does not consume an unmatched name, so both the name and its value, however
          // deeply nested, must be skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for the caller.
    reader.endObject()
    // The direct path runs only when all 47 keys were seen: bitMask0 must be 0, and bitMask1 must
    // have exactly bits 0 to 14 clear, which is 0xFFFF8000, or -32768. For example, if only
    // isRateable is missing, bit 14 stays set, bitMask1 is -16384, and the reflective path runs.
    if (bitMask0 == 0 && bitMask1 == -32768) {
      return BookingModel(
          logs = result0,
          pickupAddress = result1,
          destinationAddress = result2,
          ratings = result3,
          currentPosition = result4,
          jobId = result5,
          currentBookingStatusId = result6,
          currentBookingStatusDescription = result7,
          createdDtm = result8,
          etaDtm = result9,
          pickupDtm = result10,
          endDtm = result11,
          callsign = result12,
          licensePlate = result13,
          driver = result14,
          vehicleType = result15,
          passengerCount = result16,
          passengerName = result17,
          reference = result18,
          paymentType = result19,
          totalPrice = result20,
          subtotal = result21,
          total = result22,
          extra = result23,
          layout = result24,
          fee = result25,
          fixedPrice = result26,
          meterAmount = result27,
          cancelEnabled = result28,
          messageEnabled = result29,
          useAsLoyalty = result30,
          loyaltyAmount = result31,
          loyaltyDiscountAmount = result32,
          voucherNo = result33,
          voucherDiscountType = result34,
          voucherTypeAmount = result35,
          voucherDiscountAmount = result36,
          transactionId = result37,
          isBikeFreeOfCharge = result38,
          bikeDiscountAmount = result39,
          guaranteedTaxa = result40,
          guaranteedTaxaAmount = result41,
          earlyBird = result42,
          earlyBirdAmount = result43,
          note = result44,
          addOnList = result45,
          isRateable = result46
      )
    } else {
      // At least one key was missing. This parameter list must match BookingModel's
      // default-arguments constructor exactly: the 47 property types in order, then two primitive
      // int masks, then the marker class. If BookingModel's properties change, this list and the
      // newInstance arguments must change with them, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<BookingModel>? = this.constructorRef
              ?: BookingModel::class.java.getDeclaredConstructor(List::class.java,
                  AddressModel::class.java,
                  AddressModel::class.java,
                  List::class.java,
                  LatLngModel::class.java,
                  Int::class.javaObjectType,
                  Int::class.javaObjectType,
                  String::class.java,
                  LocalDateTime::class.java,
                  LocalDateTime::class.java,
                  LocalDateTime::class.java,
                  LocalDateTime::class.java,
                  String::class.java,
                  String::class.java,
                  String::class.java,
                  Int::class.javaObjectType,
                  Int::class.javaObjectType,
                  String::class.java,
                  String::class.java,
                  PaymentType::class.java,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  String::class.java,
                  BookingModel.VoucherDiscountType::class.java,
                  Double::class.javaObjectType,
                  Double::class.javaObjectType,
                  String::class.java,
                  Boolean::class.javaObjectType,
                  Double::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Double::class.javaObjectType,
                  Boolean::class.javaObjectType,
                  Double::class.javaObjectType,
                  String::class.java,
                  List::class.java,
                  Boolean::class.javaObjectType,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
        // Caches the constructor so later reads with missing keys skip the reflective lookup.
        constructorRef = it
      }
      // Passes the 47 locals, then both masks, then null for the marker. Each set mask bit makes
      // the constructor ignore that slot and use the declared default. For example, JSON
      // containing only jobId leaves bitMask0 at 0xFFFFFFDF (bit 5 clear), so jobId takes result5
      // and every other property takes its default. The !! cannot fail, because the lookup above
      // either returns a constructor or throws.
      return localConstructor!!.newInstance(result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          result8,
          result9,
          result10,
          result11,
          result12,
          result13,
          result14,
          result15,
          result16,
          result17,
          result18,
          result19,
          result20,
          result21,
          result22,
          result23,
          result24,
          result25,
          result26,
          result27,
          result28,
          result29,
          result30,
          result31,
          result32,
          result33,
          result34,
          result35,
          result36,
          result37,
          result38,
          result39,
          result40,
          result41,
          result42,
          result43,
          result44,
          result45,
          result46,
          bitMask0,
          bitMask1,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: BookingModel?) {
    // A null BookingModel cannot be written by this method; wrapping the adapter with nullSafe()
    // handles null before this point is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 47 keys in options order whatever their values. For a null property the adapter
    // emits null, and whether that name and null appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("logs")
    logsAdapter.toJson(writer, value_.logs)
    writer.name("pickupAddress")
    addressAdapter.toJson(writer, value_.pickupAddress)
    writer.name("destinationAddress")
    addressAdapter.toJson(writer, value_.destinationAddress)
    writer.name("ratings")
    ratingsAdapter.toJson(writer, value_.ratings)
    writer.name("currentPosition")
    currentPositionAdapter.toJson(writer, value_.currentPosition)
    writer.name("jobId")
    integerAdapter.toJson(writer, value_.jobId)
    writer.name("currentBookingStatusId")
    integerAdapter.toJson(writer, value_.currentBookingStatusId)
    writer.name("currentBookingStatusDescription")
    stringAdapter.toJson(writer, value_.currentBookingStatusDescription)
    writer.name("createdDtm")
    localDateTimeAdapter.toJson(writer, value_.createdDtm)
    writer.name("etaDtm")
    localDateTimeAdapter.toJson(writer, value_.etaDtm)
    writer.name("pickupDtm")
    localDateTimeAdapter.toJson(writer, value_.pickupDtm)
    writer.name("endDtm")
    localDateTimeAdapter.toJson(writer, value_.endDtm)
    writer.name("callsign")
    stringAdapter.toJson(writer, value_.callsign)
    writer.name("licensePlate")
    stringAdapter.toJson(writer, value_.licensePlate)
    writer.name("driver")
    stringAdapter.toJson(writer, value_.driver)
    writer.name("vehicleType")
    integerAdapter.toJson(writer, value_.vehicleType)
    writer.name("passengerCount")
    integerAdapter.toJson(writer, value_.passengerCount)
    writer.name("passengerName")
    stringAdapter.toJson(writer, value_.passengerName)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("paymentType")
    paymentTypeAdapter.toJson(writer, value_.paymentType)
    writer.name("totalPrice")
    doubleAdapter.toJson(writer, value_.totalPrice)
    writer.name("subtotal")
    doubleAdapter.toJson(writer, value_.subtotal)
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("extra")
    doubleAdapter.toJson(writer, value_.extra)
    writer.name("layout")
    doubleAdapter.toJson(writer, value_.layout)
    writer.name("fee")
    doubleAdapter.toJson(writer, value_.fee)
    writer.name("fixedPrice")
    doubleAdapter.toJson(writer, value_.fixedPrice)
    writer.name("meterAmount")
    doubleAdapter.toJson(writer, value_.meterAmount)
    writer.name("cancelEnabled")
    booleanAdapter.toJson(writer, value_.cancelEnabled)
    writer.name("messageEnabled")
    booleanAdapter.toJson(writer, value_.messageEnabled)
    writer.name("useAsLoyalty")
    booleanAdapter.toJson(writer, value_.useAsLoyalty)
    writer.name("loyaltyAmount")
    doubleAdapter.toJson(writer, value_.loyaltyAmount)
    writer.name("loyaltyDiscountAmount")
    doubleAdapter.toJson(writer, value_.loyaltyDiscountAmount)
    writer.name("voucherNo")
    stringAdapter.toJson(writer, value_.voucherNo)
    writer.name("voucherDiscountType")
    voucherDiscountTypeAdapter.toJson(writer, value_.voucherDiscountType)
    writer.name("voucherTypeAmount")
    doubleAdapter.toJson(writer, value_.voucherTypeAmount)
    writer.name("voucherDiscountAmount")
    doubleAdapter.toJson(writer, value_.voucherDiscountAmount)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("isBikeFreeOfCharge")
    booleanAdapter.toJson(writer, value_.isBikeFreeOfCharge)
    writer.name("bikeDiscountAmount")
    doubleAdapter.toJson(writer, value_.bikeDiscountAmount)
    writer.name("guaranteedTaxa")
    booleanAdapter.toJson(writer, value_.guaranteedTaxa)
    writer.name("guaranteedTaxaAmount")
    doubleAdapter.toJson(writer, value_.guaranteedTaxaAmount)
    writer.name("earlyBird")
    booleanAdapter.toJson(writer, value_.earlyBird)
    writer.name("earlyBirdAmount")
    doubleAdapter.toJson(writer, value_.earlyBirdAmount)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("addOnList")
    addOnListAdapter.toJson(writer, value_.addOnList)
    writer.name("isRateable")
    booleanAdapter.toJson(writer, value_.isRateable)
    writer.endObject()
  }

  /**
   * The initial capacity of 34 equals the result's length: 21 characters for the prefix, 12 for
   * the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BookingModel").append(')') }
}
