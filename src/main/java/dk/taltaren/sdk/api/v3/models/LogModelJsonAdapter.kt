/*
 * Converts LogModel to and from a JSON object with four keys, using value adapters fetched from
 * Moshi once, at construction. fromJson records which keys it saw in a bit mask and uses it to
 * choose between the plain constructor and a cached defaults constructor found by reflection.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

class LogModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogModel>() {
  /**
   * Positions 0 to 3 must match the when branches in fromJson; selectName returns -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventDtm", "logType",
      "bookingStatusId", "bookingStatusDescription")

  private val eventDtmAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "eventDtm")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logType")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bookingStatusId")

  /**
   * Set on first use; if threads race, each may look the constructor up and store an equivalent
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<LogModel>? = null

  /**
   * 30 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("LogModel").append(')')
  }

  override fun fromJson(reader: JsonReader): LogModel {
    var eventDtm: LocalDateTime? = null
    var logType: String? = null
    var bookingStatusId: Int? = null
    var bookingStatusDescription: String? = null
    // All bits start set, and each key clears its own bit, from bit 0 for eventDtm to bit 3 for
    // bookingStatusDescription, so bits left set mark absent keys.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventDtm = eventDtmAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          logType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bookingStatusId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bookingStatusDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the key and its whole value, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON holding only logType and bookingStatusId leaves 0xfffffff9, not 0xfffffff0, so
    // the code below runs and bits 0 and 3 give those two properties their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return LogModel(
          eventDtm = eventDtm,
          logType = logType,
          bookingStatusId = bookingStatusId,
          bookingStatusDescription = bookingStatusDescription
      )
    }
    // The signature is the four properties, then the int mask, then a marker slot, which is passed
    // null.
    val localConstructor: Constructor<LogModel> = this.constructorRef ?: LogModel::class.java.getDeclaredConstructor(
        LocalDateTime::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        eventDtm,
        logType,
        bookingStatusId,
        bookingStatusDescription,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order, even when its value is null.
    writer.beginObject()
    writer.name("eventDtm")
    eventDtmAdapter.toJson(writer, value_.eventDtm)
    writer.name("logType")
    stringAdapter.toJson(writer, value_.logType)
    writer.name("bookingStatusId")
    integerAdapter.toJson(writer, value_.bookingStatusId)
    writer.name("bookingStatusDescription")
    stringAdapter.toJson(writer, value_.bookingStatusDescription)
    writer.endObject()
  }
}
