/*
 * Converts PhoneTypeModel to and from JSON with one adapter per field. Because both parameters are
 * optional, fromJson clears a bit in a mask for each key it sees. Afterwards it calls the primary
 * constructor when both were present, or else the Kotlin defaults constructor, found once by
 * reflection and cached in a volatile field. toJson always writes both names.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class PhoneTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneTypeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType",
        "minimumBuildNumber")

    private val deviceTypeAdapter: JsonAdapter<PhoneTypeModel.DeviceType> =
            moshi.adapter(PhoneTypeModel.DeviceType::class.java, emptySet(), "deviceType")

    private val minimumBuildNumberAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "minimumBuildNumber")

    @Volatile
    private var constructorRef: Constructor<PhoneTypeModel>? = null

    override fun fromJson(reader: JsonReader): PhoneTypeModel {
        reader.beginObject()
        var deviceType: PhoneTypeModel.DeviceType? = null
        var minimumBuildNumber: Int? = null
        // Each cleared bit marks an optional parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceType = deviceTypeAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    minimumBuildNumber = minimumBuildNumberAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present clears 0x1 and 0x2, giving ~0x3. With only deviceType the mask is
        // ~0x1, so the set bit 0x2 tells the defaults constructor to use minimumBuildNumber's
        // default.
        if (mask == 0x3.inv()) {
            // Every optional parameter was given, so the primary constructor can be used
            return PhoneTypeModel(
                    deviceType = deviceType,
                    minimumBuildNumber = minimumBuildNumber)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<PhoneTypeModel> = constructorRef
                ?: PhoneTypeModel::class.java.getDeclaredConstructor(PhoneTypeModel.DeviceType::class.java,
                        Int::class.javaObjectType, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Arguments follow the getDeclaredConstructor list: both fields, the mask in the Int slot,
        // and null for the marker.
        return localConstructor.newInstance(deviceType, minimumBuildNumber, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PhoneTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their adapters under their names, so how they appear
        // depends on those adapters and the writer's null handling.
        writer.beginObject()
        writer.name("deviceType")
        deviceTypeAdapter.toJson(writer, value_.deviceType)
        writer.name("minimumBuildNumber")
        minimumBuildNumberAdapter.toJson(writer, value_.minimumBuildNumber)
        writer.endObject()
    }

    /**
     * Capacity 36 = 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PhoneTypeModel").append(')')
    }
}
