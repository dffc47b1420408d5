/*
 * Reads and writes EtaModel as a JSON object with the keys from and to, and one shared Int adapter
 * handles both values. Each key seen clears one bit of a mask. When both keys were seen, the
 * constructor is called directly. Otherwise the reflected defaults constructor receives the mask,
 * so each missing key takes its default.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EtaModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EtaModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    /**
     * Looked up under the name from, but also reused for to.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "from")

    @Volatile
    private var constructorRef: Constructor<EtaModel>? = null

    override fun fromJson(reader: JsonReader): EtaModel? {
        var from: Int? = null
        var to: Int? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    to = intAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return EtaModel(from, to)
        }
        // Example: JSON with only from leaves mask at -3, so bit 1 is still set and to takes its
        // default. The reflected constructor is stored in constructorRef for reuse.
        val ctor = constructorRef ?: EtaModel::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        return ctor.newInstance(from, to, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EtaModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("from")
        intAdapter.toJson(writer, value.from)
        writer.name("to")
        intAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EtaModel)"
}
