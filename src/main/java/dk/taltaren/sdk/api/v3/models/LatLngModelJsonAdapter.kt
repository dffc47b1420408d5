/*
 * Converts LatLngModel to and from JSON with the keys lat and lng. fromJson tracks the keys it has
 * seen in mask0 and uses the primary constructor when both are present. Otherwise it uses the
 * reflective defaults constructor, cached in constructorRef, so a missing coordinate takes its
 * default. toJson always writes both keys.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "DeprecatedCallableAddReplaceWith", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE",
    "ACCIDENTAL_OVERRIDE"
)
class LatLngModelJsonAdapter(moshi: Moshi) : JsonAdapter<LatLngModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * A single nullable Double adapter handles both coordinates, so JSON null is accepted for
     * either.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
			moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<LatLngModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LatLngModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LatLngModel {
        var lat: Double? = null
        var lng: Double? = null
        // Bit 0 stands for lat and bit 1 for lng; a bit is cleared when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly
        if (mask0 == -4) {
            return LatLngModel(lat, lng)
        }
        val localConstructor: Constructor<LatLngModel>? = constructorRef
        return if (localConstructor == null) {
            // The lookup matches two boxed Doubles followed by the int mask and the marker type.
            val constructor = LatLngModel::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
				Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            // The final null fills the marker parameter; the mask passed just before it selects
            // which defaults to use.
            constructor.newInstance(
                    lat,
                    lng,
                    mask0,
                null
            )
        } else {
            localConstructor.newInstance(
                    lat,
                    lng,
                    mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LatLngModel?) {
        // Null is refused; callers wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}
