/*
 * Converts EstimatedFixPriceModel to and from a JSON object with the keys token and amount, using
 * Moshi's String and Double adapters for the values. fromJson records in a bit mask which keys it
 * saw. It then calls the plain constructor, or, if a key was missing, Kotlin's synthetic defaults
 * constructor, which it finds by reflection and keeps in constructorRef. toJson writes both keys
 * in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EstimatedFixPriceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstimatedFixPriceModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<EstimatedFixPriceModel>? = null

    override fun fromJson(reader: JsonReader): EstimatedFixPriceModel? {
        var token: String? = null
        var amount: Double? = null
        // Starts with every bit set, and each key read clears its bit, so any bit still set marks
        // a parameter that should take its declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // selectName consumes nothing when it returns -1, so both the unknown name and
                    // its value must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. An explicit JSON null still clears its bit, so the
        // property becomes null rather than its default.
        if (mask == -4) {
            return EstimatedFixPriceModel(token, amount)
        }
        val ctor = constructorRef ?: EstimatedFixPriceModel::class.java.getDeclaredConstructor(
            String::class.java,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        return ctor.newInstance(token, amount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EstimatedFixPriceModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EstimatedFixPriceModel)"
}
