/*
 * Converts CanUserAddCreditCardModel to and from a JSON object with Moshi. The constructor gets
 * one delegate adapter per field type from the supplied Moshi instance. fromJson matches each key
 * to an index in options, decodes the value with the matching delegate, and clears a bit in mask0
 * for each field it sees. It then builds the model either directly or through the defaults
 * constructor, which is looked up by reflection and cached in constructorRef. toJson writes all
 * four names in a fixed order through the same delegates.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CanUserAddCreditCardModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CanUserAddCreditCardModel>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(")
      append("CanUserAddCreditCardModel")
      append(')')
  }

  /**
   * The order of these names sets the index that selectName returns, so reordering them means
   * changing the when branches and their mask bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow", "quarantineType",
      "quarantineExpiration", "quarantineDescription")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(),
     "allow")

  private val quarantineTypeAdapter: JsonAdapter<CanUserAddCreditCardModel.QuarantineType?> =
      moshi.adapter(CanUserAddCreditCardModel.QuarantineType::class.java, emptySet(),
     "quarantineType")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "quarantineExpiration")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
     "quarantineDescription")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads; if two threads
   * race here, both just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CanUserAddCreditCardModel>? = null

  public override fun fromJson(reader: JsonReader): CanUserAddCreditCardModel {
    var allow: Boolean? = null
    var quarantineType: CanUserAddCreditCardModel.QuarantineType? = null
    var quarantineExpiration: LocalDateTime? = null
    var quarantineDescription: String? = null
    // Every bit starts set, and reading the key at index i clears bit i; for example, seeing only
    // "allow" and "quarantineDescription" leaves -1 and ~1 and ~8 = 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          allow = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          quarantineType = quarantineTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          quarantineExpiration = localDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          quarantineDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Only the low four bits being cleared means every key was present, even one with an explicit
    // JSON null, so no default has to be filled in.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CanUserAddCreditCardModel(
          allow = allow,
          quarantineType = quarantineType,
          quarantineExpiration = quarantineExpiration,
          quarantineDescription = quarantineDescription
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CanUserAddCreditCardModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          CanUserAddCreditCardModel.QuarantineType::class.java, LocalDateTime::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For each bit still set, Kotlin's defaults constructor uses the declared default instead of
      // the passed value; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          allow,
          quarantineType,
          quarantineExpiration,
          quarantineDescription,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CanUserAddCreditCardModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is always written before each value; whether a null value and its name actually
    // appear depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("allow")
    booleanAdapter.toJson(writer, value_.allow)
    writer.name("quarantineType")
    quarantineTypeAdapter.toJson(writer, value_.quarantineType)
    writer.name("quarantineExpiration")
    localDateTimeAdapter.toJson(writer, value_.quarantineExpiration)
    writer.name("quarantineDescription")
    stringAdapter.toJson(writer, value_.quarantineDescription)
    writer.endObject()
  }
}
