/*
 * Reads and writes CreatePaymentRequest as a JSON object with Moshi. fromJson collects the three
 * known keys into nullable locals and skips any other key. It builds the object only after the
 * closing brace, once all three are known to be non-null. toJson writes the same three keys in a
 * fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreatePaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentType", "fixPriceToken",
      "mobilePayAppRedirectUri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "paymentType")

  /**
   * One String adapter serves both fixPriceToken and mobilePayAppRedirectUri; non-null is enforced
   * by fromJson, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fixPriceToken")

  /**
   * An explicit JSON null for any key throws at once and names that key, while an absent key
   * throws only after endObject. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CreatePaymentRequest {
    var paymentType: Int? = null
    var fixPriceToken: String? = null
    var mobilePayAppRedirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> paymentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
            "paymentType", reader)
        1 -> fixPriceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixPriceToken",
            "fixPriceToken", reader)
        2 -> mobilePayAppRedirectUri = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobilePayAppRedirectUri", "mobilePayAppRedirectUri", reader)
      }
    }
    reader.endObject()
    // Null checks run in argument order, so if several keys are missing, the error names the first
    // of paymentType, fixPriceToken, mobilePayAppRedirectUri.
    return CreatePaymentRequest(
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
            reader),
        fixPriceToken = fixPriceToken ?: throw Util.missingProperty("fixPriceToken", "fixPriceToken",
            reader),
        mobilePayAppRedirectUri = mobilePayAppRedirectUri ?: throw Util.missingProperty("mobilePayAppRedirectUri",
            "mobilePayAppRedirectUri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatePaymentRequest?) {
    // Null input is refused rather than written as JSON null; wrap with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentType")
    intAdapter.toJson(writer, value.paymentType)
    writer.name("fixPriceToken")
    stringAdapter.toJson(writer, value.fixPriceToken)
    writer.name("mobilePayAppRedirectUri")
    stringAdapter.toJson(writer, value.mobilePayAppRedirectUri)
    writer.endObject()
  }

  /**
   * 42 is the initial buffer size and equals the length of the produced text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreatePaymentRequest").append(')')
    }
}
