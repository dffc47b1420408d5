/*
 * Converts a GetNearbyAddressRequest to and from a JSON object with four keys: lat, lng,
 * isSetDownAddress and precision. fromJson accepts the keys in any order. It maps each key to an
 * index through options and hands the value to a primitive adapter built once from the Moshi
 * instance. The object is built only after the closing brace, and every key is required and must
 * be non-null. toJson always writes the same four keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "DeprecatedCallableAddReplaceWith", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE",
    "ACCIDENTAL_OVERRIDE"
)
class GetNearbyAddressRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetNearbyAddressRequest>() {

    /**
     * The order of these names sets the indices 0 to 3 that the branches in fromJson rely on, so
     * the names can't be reordered without also changing those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng",
            "isSetDownAddress", "precision")

    /**
     * This one adapter reads and writes both lat and lng; the name passed here is only a label.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "lat")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isSetDownAddress")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "precision")

    /**
     * The capacity of 45 equals the length of the result: 21 characters for the prefix, 23 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetNearbyAddressRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetNearbyAddressRequest {
        var lat: Double? = null
        var lng: Double? = null
        var isSetDownAddress: Boolean? = null
        var precision: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws at once rather than being stored; a
                // repeated key overwrites the earlier value.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                2 -> isSetDownAddress = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSetDownAddress", "isSetDownAddress", reader)
                3 -> precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
                    "precision", reader)
                -1 -> {
                    // An unknown key is skipped, name and value, so the reader moves to the next
                    // key and the loop goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key that never appeared throws missingProperty here; for example,
        // {"lat":1.0,"lng":2.0,"precision":3} fails on isSetDownAddress.
        return GetNearbyAddressRequest(
			lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
			lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
			isSetDownAddress = isSetDownAddress ?: throw Util.missingProperty("isSetDownAddress",
					"isSetDownAddress", reader),
			precision = precision ?: throw Util.missingProperty("precision", "precision", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetNearbyAddressRequest?) {
        // A null request is refused; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("isSetDownAddress")
        booleanAdapter.toJson(writer, value_.isSetDownAddress)
        writer.name("precision")
        intAdapter.toJson(writer, value_.precision)
        writer.endObject()
    }
}
