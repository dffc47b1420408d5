/*
 * Reads and writes TaxaNuLogInRequest as a JSON object with two required strings, with no mask or
 * reflection because neither property has a default. fromJson accepts the keys in any order, skips
 * unknown ones, and fails unless both arrive with non-null values.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaxaNuLogInRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxaNuLogInRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username",	"password")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): TaxaNuLogInRequest {
        var username: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with the exception built by
                // Util.unexpectedNull, naming the field.
                0 -> username = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here through
        // Util.missingProperty, after the whole object has been consumed.
        return TaxaNuLogInRequest(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxaNuLogInRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("username")
        // Both values are written as given, the password included.
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TaxaNuLogInRequest").append(')')
    }
}
