/*
 * Turns a SurveyChoiceModel into a JSON object with five keys and back again. fromJson matches
 * each key against options and reads its value with the adapter for its type. For each key it
 * sees, it clears one bit in a mask. The mask then decides between the plain constructor and a
 * defaults constructor, which is looked up by reflection and cached in constructorRef. toJson
 * writes all five keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SurveyChoiceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyChoiceModel>() {
    /**
     * selectName returns the index of the name in this list, so the when branches below must
     * follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "text", "requiredComment", "urlIconSelected", "urlIconNormal")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "requiredComment")

    /**
     * Set on the first object that lacks a key; two threads may both look up the constructor, and
     * the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<SurveyChoiceModel>? = null

    override fun fromJson(reader: JsonReader): SurveyChoiceModel {
        var id: Int? = null
        var text: String? = null
        var requiredComment: Boolean? = null
        var urlIconSelected: String? = null
        var urlIconNormal: String? = null

        // All bits start set; each key read clears its own bit, so a bit left set marks a
        // parameter that should take its default.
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
                    id = intAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value; its bit is already clear.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    requiredComment = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    urlIconSelected = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    urlIconNormal = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // True only when the five low bits are all clear, which means every key was present, even
        // if its value was JSON null.
        if (mask0 == 0xffffffe0.toInt()) {
            return SurveyChoiceModel(id, text, requiredComment, urlIconSelected, urlIconNormal)
        } else {
            // Example: an object with only id and text leaves 0x4, 0x8 and 0x10 set, so
            // requiredComment and both icon URLs take their declared defaults; an empty object
            // keeps the mask at -1 and all five parameters take their defaults.
            val localConstructor: Constructor<SurveyChoiceModel> = this.constructorRef ?:
                    SurveyChoiceModel::class.java.getDeclaredConstructor(java.lang.Integer::class.java, String::class.java, java.lang.Boolean::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                            .also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(id, text, requiredComment, urlIconSelected, urlIconNormal, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SurveyChoiceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("requiredComment")
        booleanAdapter.toJson(writer, value_.requiredComment)
        writer.name("urlIconSelected")
        stringAdapter.toJson(writer, value_.urlIconSelected)
        writer.name("urlIconNormal")
        stringAdapter.toJson(writer, value_.urlIconNormal)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SurveyChoiceModel" + ")"
    }
}
