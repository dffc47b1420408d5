/*
 * Converts RatingModel to and from JSON objects with the keys ratingStars, ratingQuestion,
 * ratingDate and isDefault via nullable delegate adapters from Moshi. fromJson clears one mask bit
 * for each key it reads. When all four were seen it calls the constructor directly; otherwise it
 * calls the reflected default-arguments constructor, cached in constructorCache after the first
 * lookup, so absent properties take their declared defaults. Every RatingModel default is null, so
 * both paths leave null in any property that was absent or explicitly null. toJson writes all four
 * keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class RatingModelJsonAdapter(moshi: Moshi) : JsonAdapter<RatingModel>() {

    /**
     * Index order here fixes both the when branches in fromJson and the mask bit of each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ratingStars",
        "ratingQuestion",
        "ratingDate",
        "isDefault"
    )

    private val ratingStarsAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ratingStars"
    )

    private val ratingQuestionAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ratingQuestion"
        )

    private val ratingDateAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(
            LocalDateTime::class.java,
            emptySet(),
            "ratingDate"
        )

    /**
     * Boxed Boolean type, so a JSON null yields null rather than false.
     */
    private val isDefaultAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDefault"
    )

    @Volatile
    private var constructorCache: Constructor<RatingModel>? = null

    override fun fromJson(reader: JsonReader): RatingModel {
            reader.beginObject()
            var ratingStars: Int? = null
            var ratingQuestion: String? = null
            var ratingDate: LocalDateTime? = null
            var isDefault: Boolean? = null
            // Bit i is cleared when the key at options index i is read, so set bits mark absent
            // keys.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // An explicit JSON null clears the bit just as a value does. A repeated
                        // key overwrites the earlier value.
                        ratingStars = ratingStarsAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        ratingQuestion = ratingQuestionAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }

                    2 -> {
                        ratingDate = ratingDateAdapter.fromJson(reader)
                        mask = mask and 0x4.inv()
                    }

                    3 -> {
                        isDefault = isDefaultAdapter.fromJson(reader)
                        mask = mask and 0x8.inv()
                    }
                    -1 -> {
                        // Unrecognised keys are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // -16 is -1 & ~0xF, meaning all four keys were read. Example: {"ratingStars":5} leaves
            // mask = -2 with only bit 0 cleared, so ratingQuestion, ratingDate and isDefault go to
            // their defaults through reflection.
            if (mask == -16) {
                return RatingModel(
                    ratingStars = ratingStars, ratingQuestion = ratingQuestion,
                    ratingDate = ratingDate, isDefault = isDefault
                )
            } else {
                // Some properties were absent: the synthetic constructor applies their defaults per the mask.
                val localConstructor = this.constructorCache
                val localConstructor2 = if (localConstructor == null) {
                    // The four property types come first, then the Int mask and the marker type.
                    // This must match the constructor's parameters exactly or
                    // getDeclaredConstructor throws.
                    val partitionedCopy =
                        arrayOf<Class<*>>(
                            Int::class.javaObjectType, String::class.java,
                            LocalDateTime::class.java, Boolean::class.javaObjectType,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER!!
                        )
                    RatingModel::class.java.getDeclaredConstructor(
                        *partitionedCopy
                    ).also { this.constructorCache = it }
                } else {
                    localConstructor
                }
                // Arguments follow the declared parameter order, with the unmodified mask and null
                // in the marker slot.
                return localConstructor2.newInstance(
                    ratingStars,
                    ratingQuestion,
                    ratingDate,
                    isDefault,
                    mask,
                    null
                )
            }
    }

    override fun toJson(writer: JsonWriter, value_: RatingModel?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Each key is written even for a null value. Whether that key survives is up to the
            // writer's serializeNulls setting.
            writer.beginObject()
            writer.name("ratingStars")
            ratingStarsAdapter.toJson(writer, value_.ratingStars)
            writer.name("ratingQuestion")
            ratingQuestionAdapter.toJson(writer, value_.ratingQuestion)
            writer.name("ratingDate")
            ratingDateAdapter.toJson(writer, value_.ratingDate)
            writer.name("isDefault")
            isDefaultAdapter.toJson(writer, value_.isDefault)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RatingModel)"
    }
}
