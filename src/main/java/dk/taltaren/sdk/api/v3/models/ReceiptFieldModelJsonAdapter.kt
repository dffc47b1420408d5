/*
 * Converts ReceiptFieldModel to and from JSON objects with the keys description and value, using
 * one nullable String adapter from Moshi for both. fromJson tracks which keys appeared in a
 * two-bit mask and builds the object directly when both did. Otherwise it uses the cached,
 * reflectively looked-up constructor that takes the mask and fills absent properties with their
 * defaults, which are null for both. toJson always writes description, then value.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReceiptFieldModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReceiptFieldModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "value"
    )

    /**
     * Shared by both properties, since both are nullable Strings with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    @Volatile
    private var constructorCache: Constructor<ReceiptFieldModel>? = null
    override fun fromJson(reader: JsonReader): ReceiptFieldModel {
            reader.beginObject()
            var description: String? = null
            var value: String? = null
            // Bit 0 tracks description and bit 1 tracks value; a bit still set after the loop
            // means that key was absent.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        description = stringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        // An explicit JSON null clears bit 1 just as a string does, so null is
                        // kept instead of the default.
                        value = stringAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    -1 -> {
                        // Unknown keys are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // -4 is -1 & ~3, meaning both keys were read. Example: {"description":"Fare"} gives
            // mask -2, so value is left to its default through the reflective path.
            if (mask == -4) {
                return ReceiptFieldModel(
                    description = description,
                    value = value
                )
            } else {
                // Some properties were absent: the synthetic constructor applies their defaults per the mask.
                val localConstructor = this.constructorCache
                val localConstructor2 = if (localConstructor == null) {
                    // Two String parameters, then the Int mask and the marker type, matching the
                    // default-arguments constructor.
                    val partitionedCopy =
                        arrayOf<Class<*>>(
                            String::class.java,
                            String::class.java,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER!!
                        )
                    ReceiptFieldModel::class.java.getDeclaredConstructor(
                        *partitionedCopy
                    ).also { this.constructorCache = it }
                } else {
                    localConstructor
                }
                // Null fills the marker parameter, and the mask goes in unchanged.
                return localConstructor2.newInstance(
                    description, value, mask, null
                )
            }
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptFieldModel?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Both keys are written even when null. Whether a null value keeps its key depends on
            // the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("description")
            stringAdapter.toJson(writer, value_.description)
            writer.name("value")
            stringAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReceiptFieldModel)"
    }
}
