/*
 * Reads and writes a VehicleMessageRequest as a JSON object with the keys jobId and message, and
 * both keys are mandatory. fromJson collects the two values, ignoring other keys, and then builds
 * the request, throwing if either value is missing.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "message")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): VehicleMessageRequest {
    // Nullable locals record whether a key was seen, so a missing key is detected after the loop.
    var jobId: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      // A null result for a present key throws unexpectedNull immediately; a key that never
      // appears instead throws missingProperty when the object is built.
      0 -> jobId = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
          reader)
      1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
          "message", reader)
      }
    }
    reader.endObject()
    return VehicleMessageRequest(
      jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleMessageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    integerAdapter.toJson(writer, value_.jobId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VehicleMessageRequest").append(')') }
}
