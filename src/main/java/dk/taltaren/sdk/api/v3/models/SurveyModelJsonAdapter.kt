/*
 * Turns a SurveyModel into a JSON object with four keys and back again. fromJson reads each known
 * key with the adapter for its type, skips unknown keys and clears one mask bit for each key it
 * sees. A full mask calls the constructor directly; otherwise a defaults constructor is found by
 * reflection once and then reused. toJson writes the four keys in declaration order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SurveyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("questions",
            "choiceHeaderTextAboveAverage", "choiceHeaderTextUnderAverage", "campaignDescription")

    /**
     * Built from the parameterized type List<SurveyQuestionModel>, so Moshi decodes each element
     * with its adapter for SurveyQuestionModel.
     */
    private val listOfSurveyQuestionModelAdapter: JsonAdapter<List<SurveyQuestionModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SurveyQuestionModel::class.java), emptySet(), "questions")

    /**
     * One instance serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "choiceHeaderTextAboveAverage")

    @Volatile
    private var constructorRef: Constructor<SurveyModel>? = null

    override fun fromJson(reader: JsonReader): SurveyModel {
        var questions: List<SurveyQuestionModel>? = null
        var choiceHeaderTextAboveAverage: String? = null
        var choiceHeaderTextUnderAverage: String? = null
        var campaignDescription: String? = null

        // All 32 bits are set; bits 0 to 3 stand for the four parameters, in order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys not listed in options are dropped, so they do not cause parsing to
                    // fail.
                    reader.skipValue()
                }
                0 -> {
                    questions = listOfSurveyQuestionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    choiceHeaderTextAboveAverage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    choiceHeaderTextUnderAverage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    campaignDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with its low four bits cleared, a value reached only when all four keys
        // appeared.
        if (mask0 == 0xfffffff0.toInt()) {
            return SurveyModel(questions, choiceHeaderTextAboveAverage, choiceHeaderTextUnderAverage, campaignDescription)
        } else {
            // Every SurveyModel default is null, so a missing key and an explicit JSON null give
            // the same object; for example, an object holding only questions leaves the mask at
            // -2, and all three strings become null.
            val localConstructor: Constructor<SurveyModel> = this.constructorRef ?:
                    SurveyModel::class.java.getDeclaredConstructor(MutableList::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(questions, choiceHeaderTextAboveAverage,
                    choiceHeaderTextUnderAverage, campaignDescription, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SurveyModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        listOfSurveyQuestionModelAdapter.toJson(writer, value_.questions)
        writer.name("choiceHeaderTextAboveAverage")
        stringAdapter.toJson(writer, value_.choiceHeaderTextAboveAverage)
        writer.name("choiceHeaderTextUnderAverage")
        stringAdapter.toJson(writer, value_.choiceHeaderTextUnderAverage)
        writer.name("campaignDescription")
        stringAdapter.toJson(writer, value_.campaignDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SurveyModel" + ")"
    }
}
