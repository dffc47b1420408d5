/*
 * Converts PasswordRequest to and from a JSON object with the keys userName, pid and password.
 * userName and pid are read through stringAdapter and checked for null by hand, while
 * nullableStringAdapter handles password. fromJson records only whether password appeared and
 * fails on a null or missing required key. It then builds the object through the public
 * constructor or a cached synthetic defaults constructor. toJson writes all three keys in order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [PasswordRequest].
 */
class PasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordRequest>() {

    /**
     * The set of options.
     * Used to select property names from a [JsonReader].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userName", "pid", "password")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    @Volatile
    /** The cached synthetic constructor used when default values apply. */
    private var constructorRef: Constructor<PasswordRequest>? = null

    /**
     * 37 is the length of GeneratedJsonAdapter(PasswordRequest): 21 + 15 + 1.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("PasswordRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PasswordRequest {
        var userName: String? = null
        var pid: String? = null
        var password: String? = null
        // Only bit 2 can change, matching the position of password in the constructor. Bits 0 and
        // 1, for the required properties, are left set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userName = stringAdapter.fromJson(reader)
                    // A JSON null for userName fails here. An absent userName fails later with
                    // missingProperty.
                    if (userName == null) {
                        throw Util.unexpectedNull("userName", "userName", reader)
                    }
                }
                1 -> {
                    pid = stringAdapter.fromJson(reader)
                    if (pid == null) {
                        throw Util.unexpectedNull("pid", "pid", reader)
                    }
                }
                2 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, leaving 0xFFFFFFFB (-5). An explicit JSON null still counts as
                    // present and yields a null password.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload with only userName and pid leaves mask0 at -1. The else branch then
        // runs and password takes its declared default of null.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            PasswordRequest(
                userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
                pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
                password = password
            )
        } else {
            // Three String parameters, the int mask and the marker type must match the defaults
            // constructor, or the lookup throws NoSuchMethodException.
            val localConstructor = constructorRef ?:
                PasswordRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                userName ?: throw Util.missingProperty("userName", "userName", reader),
                pid ?: throw Util.missingProperty("pid", "pid", reader),
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PasswordRequest?
    ) {
        // Null input is rejected; wrapping the adapter with nullSafe() is the way to write a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // password is written even when it is null. The writer's serializeNulls setting decides
        // whether that pair appears in the output.
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("pid")
        stringAdapter.toJson(writer, value_.pid)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
