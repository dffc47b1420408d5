/*
 * Converts PrebookVoucherRequest to and from JSON using delegate adapters for String, primitive
 * Int and LocalDateTime obtained from Moshi. Every property is required and has no default, so
 * fromJson needs no mask or reflection. It collects the three values and fails on an explicit null
 * as soon as one is read. Once the object ends, it fails on the first property still missing.
 * toJson writes the three keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime

class PrebookVoucherRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrebookVoucherRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "voucherCode",
        "addressId",
        "tripDateTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "voucherCode"
    )

    /**
     * Requested with the primitive int type, unlike the boxed Int used by the model adapters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "addressId"
    )

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(
            LocalDateTime::class.java,
            emptySet(),
            "tripDateTime"
        )

    override fun fromJson(reader: JsonReader): PrebookVoucherRequest {
            reader.beginObject()
            // Locals stay nullable so that, after the loop, null means the key never appeared.
            var voucherCode: String? = null
            var addressId: Int? = null
            var tripDateTime: LocalDateTime? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null for a required property fails at once with the exception built
                    // by Util.unexpectedNull naming the property. A repeated key overwrites the
                    // earlier value.
                    0 -> voucherCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "voucherCode", "voucherCode", reader
                        )

                    1 -> addressId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressId", "addressId", reader
                        )

                    2 -> tripDateTime =
                        localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tripDateTime", "tripDateTime", reader
                        )
                    -1 -> {
                        // Unknown keys and their values are skipped rather than rejected.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Missing properties are checked in argument order, so only the first one is reported.
            // Example: for an object holding only voucherCode and tripDateTime, the exception
            // names addressId.
            return PrebookVoucherRequest(
                voucherCode = voucherCode ?: throw Util.missingProperty(
                    "voucherCode", "voucherCode", reader
                ),
                addressId = addressId ?: throw Util.missingProperty(
                    "addressId", "addressId", reader
                ),
                tripDateTime = tripDateTime ?: throw Util.missingProperty(
                    "tripDateTime", "tripDateTime", reader
                )
            )
    }

    override fun toJson(writer: JsonWriter, value_: PrebookVoucherRequest?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Keys are always written in this order. All three values are non-null, so each key
            // carries a value.
            writer.beginObject()
            writer.name("voucherCode")
            stringAdapter.toJson(writer, value_.voucherCode)
            writer.name("addressId")
            intAdapter.toJson(writer, value_.addressId)
            writer.name("tripDateTime")
            localDateTimeAdapter.toJson(writer, value_.tripDateTime)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrebookVoucherRequest)"
    }
}
