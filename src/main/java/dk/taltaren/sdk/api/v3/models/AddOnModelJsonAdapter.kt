/*
 * Converts AddOnModel to and from a JSON object with Moshi, covering seven keys. fromJson reads
 * keys in any order into locals through delegate adapters picked by value type, and records in a
 * bit mask which keys appeared. It then builds the model through its primary constructor, or
 * through Kotlin's default-argument constructor, which is found by reflection and cached. toJson
 * writes the same keys back in a fixed order through the same delegates.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AddOnModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddOnModel>() {
  /**
   * A name's position in this list is the index selectName returns, so it must match both the when
   * branches and the bit cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "price", "urlIconSelected", "urlIconNormal", "enabled")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by every String field, not only name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "price")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  // Cached synthetic constructor that fills in defaults for missing fields
  @Volatile
  private var constructorRef: Constructor<AddOnModel>? = null

  /**
   * Capacity 32 is the exact length of GeneratedJsonAdapter(AddOnModel).
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AddOnModel").append(')')
  }

  override fun fromJson(reader: JsonReader): AddOnModel {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var price: Double? = null
    var urlIconSelected: String? = null
    var urlIconNormal: String? = null
    var enabled: Boolean? = null
    // A cleared bit marks a field that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and since its bit is already cleared the mask
    // stays the same.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          price = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          urlIconSelected = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          urlIconNormal = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 of -1 leaves -128, so this matches only when all seven keys appeared,
    // whatever values they held.
    if (mask0 == -128) {
      // Every field was present, so the primary constructor is called directly
      return AddOnModel(
        id = id,
        name = name,
        description = description,
        price = price,
        urlIconSelected = urlIconSelected,
        urlIconNormal = urlIconNormal,
        enabled = enabled
      )
    }
    // The parameter types must match the synthetic constructor exactly: boxed field types, a
    // primitive int mask, then the marker. Two threads may both look it up and both store it, and
    // either result serves.
    val localConstructor: Constructor<AddOnModel> = constructorRef
        ?: AddOnModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    // Example: reading only id and price gives mask0 = -1 & ~0x1 & ~0x8 = -10, and the still-set
    // bits make the other five parameters take their declared defaults; the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(id, name, description, price, urlIconSelected,
        urlIconNormal, enabled, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AddOnModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written in this order, and whether null values appear is left to the writer's
    // null-writing setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.name("urlIconSelected")
    stringAdapter.toJson(writer, value.urlIconSelected)
    writer.name("urlIconNormal")
    stringAdapter.toJson(writer, value.urlIconNormal)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}
