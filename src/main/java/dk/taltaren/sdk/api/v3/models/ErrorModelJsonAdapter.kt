/*
 * Reads and writes ErrorModel JSON with Moshi, using field adapters looked up once from the Moshi
 * instance at construction. fromJson matches key names against a fixed option list and records in
 * a bit mask which fields appeared. When every field appeared it uses the public constructor;
 * otherwise it calls the Kotlin defaults constructor so absent fields get their default values.
 * toJson writes both keys and hands null values to the field adapters.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorType", "errorText")

  private val errorTypeAdapter: JsonAdapter<ErrorModel.ErrorType?> =
      moshi.adapter(ErrorModel.ErrorType::class.java, emptySet(), "errorType")

  private val errorTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorText")

  /**
   * Filled on the first fromJson that needs defaults; volatile so other threads see the cached
   * constructor.
   */
  @Volatile
  private var constructorCache: Constructor<ErrorModel>? = null

  override fun fromJson(reader: JsonReader): ErrorModel {
    var errorType: ErrorModel.ErrorType? = null
    var errorText: String? = null
    // Every bit starts set; clearing bit 0 marks errorType as read and clearing bit 1 marks
    // errorText, so with both read -1 becomes 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorType = errorTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorText = errorTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only errorText was read, the mask is 0xfffffffd, so this check fails and the defaults
    // constructor fills in errorType.
    return if (mask0 == 0xfffffffc.toInt()) {
      ErrorModel(
          errorType = errorType,
          errorText = errorText
      )
    } else {
      // The defaults constructor takes the fields, the mask and a marker, and uses the set bits to
      // choose which parameters get defaults; if two threads race, the lookup just runs twice.
      val localConstructor: Constructor<ErrorModel> = this.constructorCache ?:
          ErrorModel::class.java.getDeclaredConstructor(ErrorModel.ErrorType::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it }
      localConstructor.newInstance(
          errorType,
          errorText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorType")
    errorTypeAdapter.toJson(writer, value_.errorType)
    writer.name("errorText")
    errorTextAdapter.toJson(writer, value_.errorText)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ErrorModel").append(')') }
}
