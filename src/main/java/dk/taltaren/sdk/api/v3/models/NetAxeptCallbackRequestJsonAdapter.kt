/*
 * Reads and writes NetAxeptCallbackRequest as a JSON object with a single TransactionId key, using
 * a String adapter obtained from Moshi. fromJson records in one mask bit whether the key appeared.
 * It then picks the plain constructor or the cached synthetic defaults constructor, and toJson
 * always writes the key.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [NetAxeptCallbackRequest].
 */
class NetAxeptCallbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetAxeptCallbackRequest>() {

    /**
     * The set of options.
     * Used to select property names from a [JsonReader].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("TransactionId")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "TransactionId")

    @Volatile
    /** The cached synthetic constructor used when default values apply. */
    private var constructorRef: Constructor<NetAxeptCallbackRequest>? = null

    /**
     * Capacity 45 equals the length of GeneratedJsonAdapter(NetAxeptCallbackRequest): 21 + 23 + 1.
     */
    override fun toString() = buildString(45) {
        append("GeneratedJsonAdapter(").append("NetAxeptCallbackRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NetAxeptCallbackRequest {
        var transactionId: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    // Clears bit 0, which gives -2. A JSON null value also clears the bit, so the
                    // property becomes null rather than its default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means TransactionId was present. If the key was absent, mask0 stays -1 and bit 0
        // tells the constructor to use the declared default.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            NetAxeptCallbackRequest(
                TransactionId = transactionId
            )
        } else {
            // Cached after the first lookup. The String, int mask and marker types must match the
            // defaults constructor's signature.
            val localConstructor = constructorRef ?:
                NetAxeptCallbackRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                transactionId,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NetAxeptCallbackRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("TransactionId")
        stringAdapter.toJson(writer, value_.TransactionId)
        writer.endObject()
    }
}
