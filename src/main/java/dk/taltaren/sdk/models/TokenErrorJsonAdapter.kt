/*
 * Reads and writes a TokenError as a JSON object with the keys "error" and "error_description",
 * both handled by one shared String adapter. fromJson matches each name against a fixed options
 * table and records the keys it has seen in a bit mask. It then calls either the two-argument
 * constructor or a constructor found by reflection that also takes that mask. toJson always writes
 * both keys.
 */
package dk.taltaren.sdk.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class TokenErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TokenError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<TokenError>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TokenError").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenError {
        var error_: String? = null
        var errorDescription_: String? = null
        // Starts with all bits set. Reading "error" clears bit 0 and reading "error_description"
        // clears bit 1, so after both the mask equals -4 (0xfffffffc).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while a missing key only leaves its bit
                    // set.
                    error_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                            "error", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errorDescription_ = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("errorDescription", "error_description",
                            reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // A name not in the options table (index -1) is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor, otherwise use the defaults constructor with the mask
        return if(mask0 == 0xfffffffc.toInt()) {
            TokenError(
                error_ as String,
                errorDescription_ as String
            )
        } else {
            // With only "error" present the mask is -2. The constructor taking the mask and marker
            // is looked up once and then reused from constructorRef. Kotlin's defaults constructor
            // uses a parameter's default value wherever its mask bit is set.
            val localConstructor: Constructor<TokenError> = constructorRef ?: TokenError::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                error_,
                errorDescription_,
                mask0,null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }
}
