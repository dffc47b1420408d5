/*
 * Reads and writes AddressModel as a JSON object with Moshi. fromJson walks the object once and
 * hands each known key to a delegate adapter chosen by value type. It records which of the ten
 * keys appeared in a bit mask and skips unknown keys. The model is then built directly when all
 * ten appeared, and otherwise through Kotlin's default-argument constructor, which is looked up by
 * reflection on first need and kept in constructorRef. toJson writes all ten keys back in
 * declaration order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AddressModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressModel>() {
  /**
   * Index order here defines both the when branches and the mask bits, so index n clears bit 1 shl
   * n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressId", "streetName",
      "streetNo", "postCode", "postDistrict", "organization", "lat", "lng", "distance",
      "pickupAllowed")

  /**
   * Also decodes distance, and nullableStringAdapter serves all five String keys.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "addressId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "streetName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pickupAllowed")

  // Cached synthetic constructor that fills in defaults for missing fields
  @Volatile
  private var constructorRef: Constructor<AddressModel>? = null

  /**
   * Capacity 34 equals the length of GeneratedJsonAdapter(AddressModel).
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AddressModel").append(')')
  }

  override fun fromJson(reader: JsonReader): AddressModel {
    var addressId: Int? = null
    var streetName: String? = null
    var streetNo: String? = null
    var postCode: String? = null
    var postDistrict: String? = null
    var organization: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var distance: Int? = null
    var pickupAllowed: Boolean? = null
    // A cleared bit marks a field that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the name against the prebuilt options and returns -1 for any name
      // outside them.
      when (reader.selectName(options)) {
        0 -> {
          addressId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          streetName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          streetNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          postCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          postDistrict = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          organization = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          distance = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          pickupAllowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Ten cleared bits leave -1 & ~0x3FF = -1024, while any missing key keeps its bit set and
    // sends control to the reflective path below.
    if (mask0 == -1024) {
      // Every field was present, so the primary constructor is called directly
      return AddressModel(
        addressId = addressId,
        streetName = streetName,
        streetNo = streetNo,
        postCode = postCode,
        postDistrict = postDistrict,
        organization = organization,
        lat = lat,
        lng = lng,
        distance = distance,
        pickupAllowed = pickupAllowed
      )
    }
    // getDeclaredConstructor throws unless these types match the declaration exactly: ten boxed
    // field types, a primitive int mask, then the marker.
    val localConstructor: Constructor<AddressModel> = constructorRef
        ?: AddressModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaObjectType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    // Example: JSON with only lat and lng gives mask0 = -1 & ~0x40 & ~0x80 = -193, so the other
    // eight parameters take their defaults, all null for this model. A missing key therefore
    // yields the same field as a key whose adapter returned null.
    return localConstructor.newInstance(addressId, streetName, streetNo, postCode, postDistrict,
        organization, lat, lng, distance, pickupAllowed, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AddressModel?) {
    // Null input throws instead of writing JSON null, so callers that need null must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All ten keys are written, each value through its delegate, and whether a null value is
    // emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("addressId")
    nullableIntAdapter.toJson(writer, value.addressId)
    writer.name("streetName")
    nullableStringAdapter.toJson(writer, value.streetName)
    writer.name("streetNo")
    nullableStringAdapter.toJson(writer, value.streetNo)
    writer.name("postCode")
    nullableStringAdapter.toJson(writer, value.postCode)
    writer.name("postDistrict")
    nullableStringAdapter.toJson(writer, value.postDistrict)
    writer.name("organization")
    nullableStringAdapter.toJson(writer, value.organization)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value.distance)
    writer.name("pickupAllowed")
    nullableBooleanAdapter.toJson(writer, value.pickupAllowed)
    writer.endObject()
  }
}
