/*
 * Reads and writes CreatePaymentResponse with Moshi, using one String adapter for all three keys.
 * fromJson skips unknown keys, rejects explicit nulls at once and reports any absent key after the
 * object closes. toJson emits the keys in the options order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreatePaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentResponse>() {
  /**
   * The index order (orderId 0, paymentId 1, mobilePayAppRedirectUri 2) picks the branch taken in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "paymentId",
      "mobilePayAppRedirectUri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun fromJson(reader: JsonReader): CreatePaymentResponse {
    var orderId: String? = null
    var paymentId: String? = null
    var mobilePayAppRedirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A duplicate key overwrites the earlier value.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        1 -> paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
            "paymentId", reader)
        2 -> mobilePayAppRedirectUri = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobilePayAppRedirectUri", "mobilePayAppRedirectUri", reader)
      }
    }
    reader.endObject()
    // Null checks run in argument order, so if several keys are missing, the error names the first
    // of orderId, paymentId, mobilePayAppRedirectUri.
    return CreatePaymentResponse(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader),
        mobilePayAppRedirectUri = mobilePayAppRedirectUri ?: throw Util.missingProperty("mobilePayAppRedirectUri",
            "mobilePayAppRedirectUri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatePaymentResponse?) {
    // Null input is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("paymentId")
    stringAdapter.toJson(writer, value.paymentId)
    writer.name("mobilePayAppRedirectUri")
    stringAdapter.toJson(writer, value.mobilePayAppRedirectUri)
    writer.endObject()
  }

  /**
   * 43 is the initial buffer size, one more than in the request adapters because this class name
   * is one character longer.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreatePaymentResponse").append(')')
    }
}
