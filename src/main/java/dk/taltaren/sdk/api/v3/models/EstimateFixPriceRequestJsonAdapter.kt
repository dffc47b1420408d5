/*
 * Converts EstimateFixPriceRequest to and from JSON with Moshi, keeping one adapter per distinct
 * field type, so the three required ints share one adapter and passengerCount and voucherId share
 * a nullable one. fromJson accepts fields in any order, rejects an explicit null for a required
 * int at once, and records in a bit mask which optional fields appeared. After the object closes,
 * a missing required field raises an error, and the mask decides between the public constructor
 * and the cached defaults constructor. toJson writes all nine keys in declaration order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class EstimateFixPriceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstimateFixPriceRequest>() {
  /**
   * Option indexes 0 to 8 follow declaration order and must stay aligned with the when branches
   * and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickupAddressId",
      "setdownAddressId", "vehicleType", "taxaNu", "pickupDtm", "addOnList", "passengerCount",
      "voucherId", "features")

  /**
   * The fromJson branches below treat a null result from this adapter as an unexpectedNull error
   * for the required field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "pickupAddressId")

  private val taxaNuAdapter: JsonAdapter<FixPriceTaxaNuModel?> =
      moshi.adapter(FixPriceTaxaNuModel::class.java, emptySet(), "taxaNu")

  private val pickupDtmAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "pickupDtm")

  private val addOnListAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addOnList")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "passengerCount")

  private val featuresAdapter: JsonAdapter<FeaturesModel?> =
      moshi.adapter(FeaturesModel::class.java, emptySet(), "features")

  /**
   * Looked up on the first fromJson call that has a missing optional field; volatile so other
   * threads see the cached constructor.
   */
  @Volatile
  private var constructorCache: Constructor<EstimateFixPriceRequest>? = null

  override fun fromJson(reader: JsonReader): EstimateFixPriceRequest {
    // Bits 3 to 8 stand for the six optional fields in declaration order; bits 0 to 2 are never
    // cleared because the required fields have no defaults.
    var mask0 = -1
    var pickupAddressId: Int? = null
    var setdownAddressId: Int? = null
    var vehicleType: Int? = null
    var taxaNu: FixPriceTaxaNuModel? = null
    var pickupDtm: LocalDateTime? = null
    var addOnList: List<Int>? = null
    var passengerCount: Int? = null
    var voucherId: Int? = null
    var features: FeaturesModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field sent as null fails here immediately, while a required field left out
        // entirely fails only after endObject.
        0 -> pickupAddressId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressId", "pickupAddressId", reader)
        1 -> setdownAddressId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setdownAddressId", "setdownAddressId", reader)
        2 -> vehicleType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleType", "vehicleType", reader)
        3 -> {
          taxaNu = taxaNuAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so the field counts as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pickupDtm = pickupDtmAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          addOnList = addOnListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          passengerCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          voucherId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          features = featuresAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe07 means bits 3 to 8 are all cleared, so every optional field appeared; a body
    // without voucherId leaves bit 7 set, gives 0xfffffe87 and takes the else path.
    return if (mask0 == 0xfffffe07.toInt()) {
      EstimateFixPriceRequest(
          pickupAddressId = pickupAddressId ?: throw Util.missingProperty("pickupAddressId",
              "pickupAddressId", reader),
          setdownAddressId = setdownAddressId ?: throw Util.missingProperty("setdownAddressId",
              "setdownAddressId", reader),
          vehicleType = vehicleType ?: throw Util.missingProperty("vehicleType", "vehicleType",
              reader),
          taxaNu = taxaNu,
          pickupDtm = pickupDtm,
          addOnList = addOnList,
          passengerCount = passengerCount,
          voucherId = voucherId,
          features = features
      )
    } else {
      // The parameter types must match the defaults constructor exactly: primitive ints for the
      // required fields, boxed Integer for the nullable ones, then the int mask and the marker.
      val localConstructor: Constructor<EstimateFixPriceRequest> = this.constructorCache ?:
          EstimateFixPriceRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          FixPriceTaxaNuModel::class.java, LocalDateTime::class.java, List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, FeaturesModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache =
          it }
      // Required values are checked here too, because this path is chosen when any optional field
      // is missing, whatever the state of the required ones.
      localConstructor.newInstance(
          pickupAddressId ?: throw Util.missingProperty("pickupAddressId", "pickupAddressId",
              reader),
          setdownAddressId ?: throw Util.missingProperty("setdownAddressId", "setdownAddressId",
              reader),
          vehicleType ?: throw Util.missingProperty("vehicleType", "vehicleType", reader),
          taxaNu,
          pickupDtm,
          addOnList,
          passengerCount,
          voucherId,
          features,
          mask0,
          null
      )
    }
  }

  /**
   * Null optional fields are still passed to their adapters, so whether they appear as JSON null
   * depends on the writer's null settings.
   */
  override fun toJson(writer: JsonWriter, value_: EstimateFixPriceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickupAddressId")
    intAdapter.toJson(writer, value_.pickupAddressId)
    writer.name("setdownAddressId")
    intAdapter.toJson(writer, value_.setdownAddressId)
    writer.name("vehicleType")
    intAdapter.toJson(writer, value_.vehicleType)
    writer.name("taxaNu")
    taxaNuAdapter.toJson(writer, value_.taxaNu)
    writer.name("pickupDtm")
    pickupDtmAdapter.toJson(writer, value_.pickupDtm)
    writer.name("addOnList")
    addOnListAdapter.toJson(writer, value_.addOnList)
    writer.name("passengerCount")
    nullableIntAdapter.toJson(writer, value_.passengerCount)
    writer.name("voucherId")
    nullableIntAdapter.toJson(writer, value_.voucherId)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("EstimateFixPriceRequest").append(')') }
}
