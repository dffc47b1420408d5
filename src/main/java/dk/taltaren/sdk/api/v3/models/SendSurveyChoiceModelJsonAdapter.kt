/*
 * Converts SendSurveyChoiceModel to and from a JSON object with questionId and choiceId, using one
 * shared Int adapter. Keys may come in any order, and unknown ones are skipped. Both keys are
 * required, so an explicit null throws unexpectedNull during reading, and a missing key throws
 * missingProperty once the object is closed.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SendSurveyChoiceModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendSurveyChoiceModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questionId", "choiceId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "questionId")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SendSurveyChoiceModel").append(')') }

  override fun fromJson(reader: JsonReader): SendSurveyChoiceModel {
    var questionId: Int? = null
    var choiceId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options; -1 means the key is not among them.
      when (reader.selectName(options)) {
        0 -> {
          questionId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("questionId", "questionId", reader)
        }
        1 -> {
          choiceId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("choiceId", "choiceId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"choiceId":2} leaves questionId null, so missingProperty reports questionId.
    return SendSurveyChoiceModel(
      questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
      choiceId = choiceId ?: throw Util.missingProperty("choiceId", "choiceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendSurveyChoiceModel?) {
    // Accepts only non-null values; Moshi's nullSafe wrapper handles a null by writing JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("choiceId")
    intAdapter.toJson(writer, value_.choiceId)
    writer.endObject()
  }
}
