/*
 * Converts LoyaltyCardBookingsModel to and from a JSON object with six keys, using value adapters
 * that are each shared by the fields of one type. fromJson fills locals and a bit mask, then
 * builds the model directly when every key appeared, or else through a cached defaults constructor
 * found by reflection. toJson writes all keys back in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

class LoyaltyCardBookingsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyCardBookingsModel>() {
  /**
   * Index i here selects branch i in fromJson, so reordering the names means reordering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingId", "jobId",
      "loyaltyIndex", "loyaltyAmount", "createdDtm", "discountPercentage")

  /**
   * Serves bookingId, jobId and loyaltyIndex; the boxed Integer class matches their nullable type.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bookingId")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "loyaltyAmount")

  private val dateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdDtm")

  @Volatile
  private var constructorRef: Constructor<LoyaltyCardBookingsModel>? = null

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LoyaltyCardBookingsModel").append(')')
  }

  override fun fromJson(reader: JsonReader): LoyaltyCardBookingsModel {
    // Bit n is cleared when option n is read; only bits 0 to 5 are tracked, and the higher bits
    // stay set.
    var mask0 = -1
    var bookingId: Int? = null
    var jobId: Int? = null
    var loyaltyIndex: Int? = null
    var loyaltyAmount: Double? = null
    var createdDtm: LocalDateTime? = null
    var discountPercentage: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookingId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          jobId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          loyaltyIndex = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          loyaltyAmount = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createdDtm = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          discountPercentage = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key not in options is dropped together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has exactly the low six bits cleared. Example: JSON holding only bookingId and
    // createdDtm leaves 0xffffffee, so the else branch runs, and bits 1, 2, 3 and 5 let jobId,
    // loyaltyIndex, loyaltyAmount and discountPercentage take their null defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      LoyaltyCardBookingsModel(
          bookingId = bookingId,
          jobId = jobId,
          loyaltyIndex = loyaltyIndex,
          loyaltyAmount = loyaltyAmount,
          createdDtm = createdDtm,
          discountPercentage = discountPercentage
      )
    } else {
      // The parameter types must mirror the declared property types in order, followed by the int
      // mask and the marker type; any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<LoyaltyCardBookingsModel> = this.constructorRef ?:
          LoyaltyCardBookingsModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
          LocalDateTime::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot.
      localConstructor.newInstance(
          bookingId,
          jobId,
          loyaltyIndex,
          loyaltyAmount,
          createdDtm,
          discountPercentage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyCardBookingsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null property still gets its key written, and its value adapter receives the null.
    writer.beginObject()
    writer.name("bookingId")
    integerAdapter.toJson(writer, value_.bookingId)
    writer.name("jobId")
    integerAdapter.toJson(writer, value_.jobId)
    writer.name("loyaltyIndex")
    integerAdapter.toJson(writer, value_.loyaltyIndex)
    writer.name("loyaltyAmount")
    doubleAdapter.toJson(writer, value_.loyaltyAmount)
    writer.name("createdDtm")
    dateTimeAdapter.toJson(writer, value_.createdDtm)
    writer.name("discountPercentage")
    doubleAdapter.toJson(writer, value_.discountPercentage)
    writer.endObject()
  }
}
