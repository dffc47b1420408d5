/*
 * Converts CreateBookingRequest to and from JSON with Moshi, handing each property to a per-type
 * adapter built once in the constructor. fromJson matches keys against a fixed options table and
 * collects the values in locals. It records in a bit mask which of the thirteen optional
 * properties were seen. It then builds the object through the primary constructor, or, when any
 * optional key was absent, through Kotlin's synthetic defaults constructor so that the declared
 * defaults apply. toJson writes all sixteen keys in the same order as the options table.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CreateBookingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateBookingRequest>() {
  /**
   * Key order sets the indices that selectName returns: pickupAddressId is 0 and features is 15,
   * and the index N of each optional key is also the bit N that it clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickupAddressId", "appBuildNumber",
      "bookingToken", "payment", "taxaNuProfile", "note", "addOnList", "vehicleType",
      "passengerCount", "passengerName", "prebookDateTime", "setDownAddressId", "fixPriceToken",
      "eta", "voucherId", "features")

  /**
   * Shared by both required Int properties; its result is nullable in Kotlin, so fromJson does its
   * own null check.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "pickupAddressId")

  /**
   * Used only for bookingToken, where fromJson rejects null; optionalStringAdapter is obtained the
   * same way, but its results are stored without a null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingToken")

  private val paymentTypeAdapter: JsonAdapter<PaymentTypeModel> =
      moshi.adapter(PaymentTypeModel::class.java, emptySet(), "payment")

  private val taxaNuProfileAdapter: JsonAdapter<TaxaNuCreateBookingModel> =
      moshi.adapter(TaxaNuCreateBookingModel::class.java, emptySet(), "taxaNuProfile")

  private val optionalStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  /**
   * Built from a parameterized List<Integer> type, so elements are read as boxed Ints.
   */
  private val addOnListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addOnList")

  /**
   * Boxed Int adapter shared by vehicleType, passengerCount, setDownAddressId and voucherId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehicleType")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "prebookDateTime")

  private val etaAdapter: JsonAdapter<EtaModel?> = moshi.adapter(EtaModel::class.java,
      emptySet(), "eta")

  private val featuresAdapter: JsonAdapter<FeaturesModel?> =
      moshi.adapter(FeaturesModel::class.java, emptySet(), "features")

  // Synthetic defaults constructor, looked up once when some optional fields are absent
  @Volatile
  private var cachedConstructor: Constructor<CreateBookingRequest>? = null

  /**
   * Unknown keys are skipped. A repeated key overwrites the earlier value, and for an optional key
   * its bit is simply cleared again.
   */
  override fun fromJson(reader: JsonReader): CreateBookingRequest {
    var pickupAddressId: Int? = null
    var appBuildNumber: Int? = null
    var bookingToken: String? = null
    var payment: PaymentTypeModel? = null
    var taxaNuProfile: TaxaNuCreateBookingModel? = null
    var note: String? = null
    var addOnList: List<Int>? = null
    var vehicleType: Int? = null
    var passengerCount: Int? = null
    var passengerName: String? = null
    var prebookDateTime: LocalDateTime? = null
    var setDownAddressId: Int? = null
    var fixPriceToken: String? = null
    var eta: EtaModel? = null
    var voucherId: Int? = null
    var features: FeaturesModel? = null
    // All 32 bits start set. Reading an optional key clears the bit at its options index even when
    // the value is JSON null, so an explicit null replaces the default while an absent key keeps
    // it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A required key throws here on an explicit JSON null; if it never appears, a
        // missing-property error is thrown after the object ends.
        0 -> pickupAddressId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressId",
            "pickupAddressId", reader)
        1 -> appBuildNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appBuildNumber",
            "appBuildNumber", reader)
        2 -> bookingToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingToken",
            "bookingToken", reader)
        3 -> {
          payment = paymentTypeAdapter.fromJson(reader)
          // Clears bit 3, the index of payment; each branch below clears the bit that matches its
          // own index.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          taxaNuProfile = taxaNuProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          note = optionalStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          addOnList = addOnListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          vehicleType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          passengerCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          passengerName = optionalStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          prebookDateTime = localDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          setDownAddressId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          fixPriceToken = optionalStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          eta =  etaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          voucherId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          features =  featuresAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff0007 means bits 3 through 15 were all cleared, so every optional key was present and
    // no defaults are needed. Example: if only note (index 5) is missing, mask0 is 0xffff0027 and
    // the else branch runs.
    if (mask0 == 0xffff0007.toInt()) {
      return CreateBookingRequest(
          pickupAddressId = pickupAddressId ?: throw Util.missingProperty("pickupAddressId", "pickupAddressId",
              reader),
          appBuildNumber = appBuildNumber ?: throw Util.missingProperty("appBuildNumber", "appBuildNumber",
              reader),
          bookingToken = bookingToken ?: throw Util.missingProperty("bookingToken", "bookingToken",
              reader),
          payment = payment,
          taxaNuProfile = taxaNuProfile,
          note = note,
          addOnList = addOnList,
          vehicleType = vehicleType,
          passengerCount = passengerCount,
          passengerName = passengerName,
          prebookDateTime = prebookDateTime,
          setDownAddressId = setDownAddressId,
          fixPriceToken = fixPriceToken,
          eta = eta,
          voucherId = voucherId,
          features = features
      )
    } else {
      // The parameter list mirrors the sixteen properties, then adds the int mask and Kotlin's
      // default-constructor marker; the reflective lookup runs on first need and is then reused
      // from cachedConstructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreateBookingRequest> = this.cachedConstructor ?:
      CreateBookingRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, PaymentTypeModel::class.java,
          TaxaNuCreateBookingModel::class.java, String::class.java, List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          LocalDateTime::class.java, Int::class.javaObjectType, String::class.java,
          EtaModel::class.java, Int::class.javaObjectType, FeaturesModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
      }
      // Required values are checked before the reflective call, so a missing one fails with an
      // error that names the property rather than failing inside the constructor.
      val pickupAddressIdValue = pickupAddressId ?: throw Util.missingProperty("pickupAddressId",
          "pickupAddressId", reader)
      val appBuildNumberValue = appBuildNumber ?: throw Util.missingProperty("appBuildNumber",
          "appBuildNumber", reader)
      val bookingTokenValue = bookingToken ?: throw Util.missingProperty("bookingToken", "bookingToken",
          reader)
      // Each set bit in mask0 tells the synthetic constructor to use the declared default for that
      // parameter; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          pickupAddressIdValue,
          appBuildNumberValue,
          bookingTokenValue,
          payment,
          taxaNuProfile,
          note,
          addOnList,
          vehicleType,
          passengerCount,
          passengerName,
          prebookDateTime,
          setDownAddressId,
          fixPriceToken,
          eta,
          voucherId,
          features,
          mask0,
          null
      )
    }
  }

  /**
   * Writes keys in options order; optional properties are passed to their adapters even when null.
   */
  override fun toJson(writer: JsonWriter, value: CreateBookingRequest?) {
    // Null input is refused; callers with nullable values need the nullSafe wrapper named in the
    // message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickupAddressId")
    intAdapter.toJson(writer, value.pickupAddressId)
    writer.name("appBuildNumber")
    intAdapter.toJson(writer, value.appBuildNumber)
    writer.name("bookingToken")
    stringAdapter.toJson(writer, value.bookingToken)
    writer.name("payment")
    paymentTypeAdapter.toJson(writer, value.payment)
    writer.name("taxaNuProfile")
    taxaNuProfileAdapter.toJson(writer, value.taxaNuProfile)
    writer.name("note")
    optionalStringAdapter.toJson(writer, value.note)
    writer.name("addOnList")
    addOnListAdapter.toJson(writer, value.addOnList)
    writer.name("vehicleType")
    nullableIntAdapter.toJson(writer, value.vehicleType)
    writer.name("passengerCount")
    nullableIntAdapter.toJson(writer, value.passengerCount)
    writer.name("passengerName")
    optionalStringAdapter.toJson(writer, value.passengerName)
    writer.name("prebookDateTime")
    localDateTimeAdapter.toJson(writer, value.prebookDateTime)
    writer.name("setDownAddressId")
    nullableIntAdapter.toJson(writer, value.setDownAddressId)
    writer.name("fixPriceToken")
    optionalStringAdapter.toJson(writer, value.fixPriceToken)
    writer.name("eta")
    etaAdapter.toJson(writer, value.eta)
    writer.name("voucherId")
    nullableIntAdapter.toJson(writer, value.voucherId)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.endObject()
  }

  /**
   * 42 is the initial StringBuilder capacity, which matches the length of the text produced.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateBookingRequest").append(')')
    }
}
