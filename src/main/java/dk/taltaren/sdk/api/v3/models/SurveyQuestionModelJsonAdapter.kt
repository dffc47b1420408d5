/*
 * Turns a SurveyQuestionModel into a JSON object with four keys and back again. It hands the
 * answer and choice lists to adapters for List of SurveyAnswerModel and List of SurveyChoiceModel.
 * fromJson clears one mask bit for each key present. It uses the plain constructor when all four
 * keys were seen, and a cached defaults constructor otherwise. toJson writes every key.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SurveyQuestionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyQuestionModel>() {
    /**
     * This order fixes the result of selectName: answerList 0, choiceList 1, questionId 2,
     * questionText 3, matching the mask bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answerList",
            "choiceList", "questionId", "questionText")

    private val listOfSurveyAnswerModelAdapter: JsonAdapter<List<SurveyAnswerModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SurveyAnswerModel::class.java), emptySet(), "answerList")

    private val listOfSurveyChoiceModelAdapter: JsonAdapter<List<SurveyChoiceModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SurveyChoiceModel::class.java), emptySet(), "choiceList")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "questionId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "questionText")

    /**
     * Volatile, so a constructor stored by one thread is seen by the others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<SurveyQuestionModel>? = null

    override fun fromJson(reader: JsonReader): SurveyQuestionModel {
        var answerList: List<SurveyAnswerModel>? = null
        var choiceList: List<SurveyChoiceModel>? = null
        var questionId: Int? = null
        var questionText: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    answerList = listOfSurveyAnswerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    choiceList = listOfSurveyChoiceModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    questionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    questionText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Each missing key keeps its bit set; for example, an object without choiceList ends at
        // 0xfffffff2. It fails this test and goes through the defaults constructor, which sets
        // choiceList to null.
        if (mask0 == 0xfffffff0.toInt()) {
            return SurveyQuestionModel(answerList, choiceList, questionId, questionText)
        } else {
            val localConstructor: Constructor<SurveyQuestionModel> = this.constructorRef ?:
                    SurveyQuestionModel::class.java.getDeclaredConstructor(MutableList::class.java,
                    MutableList::class.java, java.lang.Integer::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // The mask tells the constructor which parameters to default; the final null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(answerList, choiceList, questionId, questionText,
                    mask0, null)
        }
    }

    /**
     * Throws when the value itself is null. Null fields go to the nested adapters, and the
     * writer's serializeNulls setting decides whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: SurveyQuestionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answerList")
        listOfSurveyAnswerModelAdapter.toJson(writer, value_.answerList)
        writer.name("choiceList")
        listOfSurveyChoiceModelAdapter.toJson(writer, value_.choiceList)
        writer.name("questionId")
        nullableIntAdapter.toJson(writer, value_.questionId)
        writer.name("questionText")
        stringAdapter.toJson(writer, value_.questionText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SurveyQuestionModel" + ")"
    }
}
