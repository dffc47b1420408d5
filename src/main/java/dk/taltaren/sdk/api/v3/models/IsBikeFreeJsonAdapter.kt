/*
 * Converts IsBikeFree to and from JSON. fromJson clears one bit of mask0 for each known key it
 * sees. When all four keys are present it calls the primary constructor; otherwise it calls the
 * Kotlin defaults constructor through reflection and passes the mask, so the missing properties
 * take their default values. That reflective constructor is looked up once and cached in
 * constructorRef for later calls. toJson writes all four keys and hands null values to the writer.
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
class IsBikeFreeJsonAdapter(moshi: Moshi) : JsonAdapter<IsBikeFree>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isBikeFreeOfCharge",
            "howManyBikesAreIncluded", "discountAmountFor1Bike", "discountAmountFor2Bikes")

    /**
     * The adapters are nullable boxed types because each property accepts JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBikeFreeOfCharge")


    private val integerAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "howManyBikesAreIncluded")

	/**
	 * One adapter serves both discount keys.
	 */
	private val doubleAdapter: JsonAdapter<Double?> =
			moshi.adapter(Double::class.javaObjectType, emptySet(), "discountAmountFor1Bike")

    @Volatile
    private var constructorRef: Constructor<IsBikeFree>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IsBikeFree").append(')')
    }

    override fun fromJson(reader: JsonReader): IsBikeFree {
        var bikeFreeOfCharge: Boolean? = null
        var howManyBikesAreIncluded: Int? = null
        var discountAmountFor1Bike: Double? = null
        var discountAmountFor2Bikes: Double? = null
        // Bit i of mask0 stays set while key i is missing; a set bit tells the defaults
        // constructor to use the default for that property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bikeFreeOfCharge = booleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    howManyBikesAreIncluded = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    discountAmountFor1Bike = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    discountAmountFor2Bikes = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly
        if (mask0 == -16) {
            return IsBikeFree(
                    bikeFreeOfCharge,
                    howManyBikesAreIncluded,
                    discountAmountFor1Bike,
                    discountAmountFor2Bikes
            )
        }
        val localConstructor: Constructor<IsBikeFree>? = constructorRef
        return if (localConstructor == null) {
            // The parameter list is the four boxed property types, then the int mask, then the
            // marker type, which together pick out the defaults constructor.
            val constructor = IsBikeFree::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
				Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            // The trailing null fills the marker parameter; only the mask decides which defaults
            // apply.
            constructor.newInstance(
                    bikeFreeOfCharge,
                    howManyBikesAreIncluded,
                    discountAmountFor1Bike,
                    discountAmountFor2Bikes,
                    mask0,
                null
            )
        } else {
            localConstructor.newInstance(
                    bikeFreeOfCharge,
                    howManyBikesAreIncluded,
                    discountAmountFor1Bike,
                    discountAmountFor2Bikes,
                    mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IsBikeFree?) {
        if (value_ == null) {
            // Null input is refused; callers wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBikeFreeOfCharge")
        booleanAdapter.toJson(writer, value_.isBikeFreeOfCharge)
        writer.name("howManyBikesAreIncluded")
        integerAdapter.toJson(writer, value_.howManyBikesAreIncluded)
        writer.name("discountAmountFor1Bike")
        doubleAdapter.toJson(writer, value_.discountAmountFor1Bike)
        writer.name("discountAmountFor2Bikes")
        doubleAdapter.toJson(writer, value_.discountAmountFor2Bikes)
        writer.endObject()
    }
}
