/*
 * Converts PhoneModel to and from a two-key JSON object. fromJson matches keys by index against
 * the options table and reads each value with the Int or Long adapter from Moshi. It builds the
 * model only after both keys were seen, and toJson writes them back in the same order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "number")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "countryCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): PhoneModel {
        reader.beginObject()
        var countryCode: Int? = null
        var number: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a key never seen leaves the local null and
                // fails as a missing property after endObject.
                0 -> countryCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                1 -> number = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("number", "number", reader)
                -1 -> {
                    // Unknown keys are skipped; with no defaults there is no mask or reflective
                    // constructor in this adapter.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneModel(
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                        reader),
                number = number ?: throw Util.missingProperty("number", "number", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PhoneModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        intAdapter.toJson(writer, value_.countryCode)
        writer.name("number")
        longAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    /**
     * Capacity 32 = 21 + 10 + 1 characters of the result.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PhoneModel").append(')')
    }
}
