/*
 * Converts NewsTickerRequest to and from JSON with the keys lat, lng and pickupDtm. lat and lng
 * share one Double adapter and are required. A JSON null for either throws inside the loop, and a
 * missing key throws after endObject. Only pickupDtm takes part in the default mask, so whether it
 * appeared decides between the public constructor and the cached synthetic defaults constructor.
 * toJson writes all three keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * JSON adapter for [NewsTickerRequest].
 */
class NewsTickerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsTickerRequest>() {

    /**
     * The set of options.
     * Used to select property names from a [JsonReader].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lat", "lng", "pickupDtm")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "pickupDtm")

    @Volatile
    /** The cached synthetic constructor used when default values apply. */
    private var constructorRef: Constructor<NewsTickerRequest>? = null

    /**
     * 39 is the length of GeneratedJsonAdapter(NewsTickerRequest): 21 + 17 + 1.
     */
    override fun toString() = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewsTickerRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsTickerRequest {
        // Declared nullable so that absence can be detected. The required values are unwrapped
        // with missingProperty checks before construction.
        var lat: Double? = null
        var lng: Double? = null
        var pickupDtm: LocalDateTime? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    // A present key with a null value fails here with unexpectedNull. This is
                    // distinct from the missingProperty error raised when the key never appears.
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }
                2 -> {
                    pickupDtm = localDateTimeAdapter.fromJson(reader)
                    // Clears bit 2, the position of pickupDtm in the constructor, which gives
                    // 0xFFFFFFFB (-5). lat and lng never touch the mask.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means pickupDtm was seen. If it was absent, mask0 stays -1, and the set bit 2 makes
        // the constructor apply the declared default of null.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            NewsTickerRequest(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                pickupDtm = pickupDtm
            )
        } else {
            // lat and lng are looked up as primitive doubles because the constructor declares them
            // as non-null Double.
            val localConstructor = constructorRef ?:
                NewsTickerRequest::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    LocalDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The required-property checks run again here, so a missing lat or lng fails before
            // the reflective call.
            localConstructor.newInstance(
                lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng ?: throw Util.missingProperty("lng", "lng", reader),
                pickupDtm,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NewsTickerRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("pickupDtm")
        localDateTimeAdapter.toJson(writer, value_.pickupDtm)
        writer.endObject()
    }
}
