/*
 * Reads and writes CurrentPosition as a JSON object through Moshi. fromJson matches each key to
 * its index in options, decodes the value with the adapter for that field's type, and clears that
 * field's bit in mask; unknown keys are skipped. If every key was seen, the plain constructor
 * runs. Otherwise the default-argument constructor is looked up once by reflection, cached in
 * constructorRef and given mask, so absent fields take their declared defaults. toJson writes all
 * six keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models.bookingclip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentPositionJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentPosition>() {
    /**
     * The position of a name here is the index selectName returns, and index i owns bit 1 shl i in
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date",
            "lng", "heading", "lat", "speed", "rowId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "date")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "lng")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "heading")
    /**
     * Boxed Int adapter, so speed and rowId can hold JSON null, unlike the primitive intAdapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "speed")

    /**
     * Set the first time an object lacks some key; volatile so other threads see the cached
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CurrentPosition>? = null
    override fun fromJson(reader: JsonReader): CurrentPosition {
        var localDateTime: String? = null
        var longitude: Double = 0.0
        var heading: Int = 0
        var latitude: Double = 0.0
        var speed: Int? = null
        var rowId: Int? = null
        // All bits start set and each key read clears its own bit, so a bit still set marks a
        // field that never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                localDateTime = stringAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
            1 -> {
                // When lng, heading or lat is present, it must not be null; a null raises an error
                // instead of giving the default.
                longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
                        reader)
                mask = mask and 0x2.inv()
            }
            2 -> {
                heading = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
                        "heading", reader)
                mask = mask and 0x4.inv()
            }
            3 -> {
                latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                        reader)
                mask = mask and 0x8.inv()
            }
            4 -> {
                speed = integerAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
            }
            5 -> {
                rowId = integerAdapter.fromJson(reader)
                mask = mask and 0x20.inv()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // -64 has the six low bits clear and all others set, so every key appeared. If only lat is
        // missing, mask is -64 or 0x8 = -56 and the else branch runs.
        if (mask == -64) {
            // All parameters present, invoke the constructor.
            return CurrentPosition(localDateTime, longitude, heading, latitude, speed, rowId)
        } else {
            // The synthetic constructor takes the six fields, then the mask and a marker argument.
            val localConstructor = this.constructorRef ?: CurrentPosition::class.java.getDeclaredConstructor( String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {this.constructorRef = it}
            // For each bit still set in mask, the declared default replaces the value passed here.
            return localConstructor.newInstance(localDateTime, longitude, heading, latitude, speed, rowId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CurrentPosition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, one for each constructor field.
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.localDateTime)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("heading")
        intAdapter.toJson(writer, value_.heading)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("speed")
        integerAdapter.toJson(writer, value_.speed)
        writer.name("rowId")
        integerAdapter.toJson(writer, value_.rowId)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("CurrentPosition").append(')')
    }
}
