/*
 * Maps FeaturesModel to and from a JSON object with four Boolean keys, all read and written
 * through one shared Boolean adapter. While reading, each recognised key clears one bit of a mask,
 * bits 0 to 3 in key order, and unknown keys are skipped. When all four keys were seen, the data
 * class constructor is called directly. Otherwise the mask goes to the synthetic defaults
 * constructor, fetched by reflection and kept in constructorRef. toJson writes the four keys in
 * the same order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FeaturesModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturesModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("useAsLoyalty", "freeBike", "earlyBird", "guranteedTaxi")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useAsLoyalty")

    @Volatile
    private var constructorRef: Constructor<FeaturesModel>? = null

    override fun fromJson(reader: JsonReader): FeaturesModel? {
        var useAsLoyalty: Boolean? = null
        var freeBike: Boolean? = null
        var earlyBird: Boolean? = null
        var guranteedTaxi: Boolean? = null
        // Bits still set after the loop mark parameters left to their defaults. A key repeated in
        // the JSON simply overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    useAsLoyalty = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    freeBike = booleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    earlyBird = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    guranteedTaxi = booleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. Example: JSON with only freeBike and earlyBird
        // gives -7, so useAsLoyalty and guranteedTaxi take their defaults.
        if (mask == -16) {
            return FeaturesModel(useAsLoyalty, freeBike, earlyBird, guranteedTaxi)
        }
        val ctor = constructorRef ?: FeaturesModel::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        return ctor.newInstance(useAsLoyalty, freeBike, earlyBird, guranteedTaxi, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FeaturesModel?) {
        // A null model is rejected here, so a caller that needs to write null has to wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("useAsLoyalty")
        booleanAdapter.toJson(writer, value.useAsLoyalty)
        writer.name("freeBike")
        booleanAdapter.toJson(writer, value.freeBike)
        writer.name("earlyBird")
        booleanAdapter.toJson(writer, value.earlyBird)
        writer.name("guranteedTaxi")
        booleanAdapter.toJson(writer, value.guranteedTaxi)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeaturesModel)"
}
