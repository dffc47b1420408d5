/*
 * Maps SendSurveyAnswerModel to and from a JSON object with three integer keys, sharing one Moshi
 * Int adapter among them. fromJson fills nullable locals in any key order and skips unknown keys.
 * A repeated key overwrites the earlier value. No property has a default, so the object is built
 * directly once every key is present.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SendSurveyAnswerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendSurveyAnswerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questionId", "answerId", "stars")

  /**
   * One Int adapter serves all three fields because they share the type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "questionId")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SendSurveyAnswerModel").append(')') }

  override fun fromJson(reader: JsonReader): SendSurveyAnswerModel {
    var questionId: Int? = null
    var answerId: Int? = null
    var stars: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here through unexpectedNull. A missing key fails only
          // after the object ends, through missingProperty.
          questionId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("questionId", "questionId", reader)
        }
        1 -> {
          answerId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answerId", "answerId", reader)
        }
        2 -> {
          stars = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stars", "stars", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"questionId":3,"answerId":7} reaches here with stars null, so missingProperty is
    // thrown for stars.
    return SendSurveyAnswerModel(
      questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
      answerId = answerId ?: throw Util.missingProperty("answerId", "answerId", reader),
      stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendSurveyAnswerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("answerId")
    intAdapter.toJson(writer, value_.answerId)
    writer.name("stars")
    intAdapter.toJson(writer, value_.stars)
    writer.endObject()
  }
}
