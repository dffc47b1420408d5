/*
 * Converts VehiclePositionModel to and from a JSON object with the keys lat, lng, date and rowId,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * the keys in any order and records which ones appeared in a bit mask. It then calls the regular
 * constructor, or, when any key is missing, a cached synthetic constructor that applies defaults.
 * toJson writes all four keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for VehiclePositionModel.
 */
public class VehiclePositionModelJsonAdapter(moshi: Moshi) : JsonAdapter<VehiclePositionModel>()
    {
    /**
     * Positions in this list are what selectName returns, so they must stay in step with the when
     * branches and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "date", "rowId")

    /**
     * One adapter instance serves both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    private val dateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rowId")

    @Volatile
    private var constructorRef: Constructor<VehiclePositionModel>? = null

    override fun fromJson(reader: JsonReader): VehiclePositionModel {
        var latitude: Double? = null
        var longitude: Double? = null
        var date: LocalDateTime? = null
        var rowId: Int? = null
        // Each field read clears its bit; any bit still set marks a field that takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default; a repeated key overwrites the earlier value.
                    latitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    date = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rowId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Keys not listed in options are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0-3 cleared is -16, so the direct call runs only when all four keys were
        // present.
        if (mask0 == -16) {
            return VehiclePositionModel(
                    latitude = latitude,
                    longitude = longitude,
                    date = date,
                    rowId = rowId)
        }
        // Some fields were missing: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<VehiclePositionModel> = this.constructorRef
                ?: VehiclePositionModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                        Double::class.javaObjectType, LocalDateTime::class.java, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask follows the four values with bits still set for absent keys, and null fills the
        // marker slot.
        return localConstructor.newInstance(latitude, longitude, date, rowId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VehiclePositionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("date")
        dateTimeAdapter.toJson(writer, value.date)
        writer.name("rowId")
        integerAdapter.toJson(writer, value.rowId)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of the result: 21 + 20 + 1 characters.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("VehiclePositionModel").append(')')
        }
    }
}
