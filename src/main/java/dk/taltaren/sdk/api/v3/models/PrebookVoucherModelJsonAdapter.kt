/*
 * Converts PrebookVoucherModel to and from JSON objects with the keys voucherId, voucherNo,
 * discountAmount, discountType and expireDateTime. Each key is handled by a delegate adapter taken
 * from the Moshi instance at construction. fromJson reads the keys in any order and records in a
 * bit mask which ones appeared. When all five were seen it calls the constructor directly;
 * otherwise it calls, through reflection, the constructor variant that Kotlin provides for default
 * arguments, so absent properties get their declared defaults. That reflected constructor is
 * looked up once and kept in constructorCache, and toJson writes the five keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class PrebookVoucherModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrebookVoucherModel>() {

    /**
     * Positions in this list are the indexes that selectName returns and that the when in fromJson
     * branches on, so reordering it means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "voucherId",
        "voucherNo",
        "discountAmount",
        "discountType",
        "expireDateTime"
    )

    /**
     * Boxed Int type, so the adapter can yield null for a JSON null instead of failing on it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "voucherId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "voucherNo"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "discountAmount"
    )

    private val discountTypeAdapter:
        JsonAdapter<PrebookVoucherModel.DiscountType?> = moshi.adapter(
            PrebookVoucherModel.DiscountType::class.java,
            emptySet(),
            "discountType"
        )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(
            ZonedDateTime::class.java,
            emptySet(),
            "expireDateTime"
        )

    @Volatile
    private var constructorCache: Constructor<PrebookVoucherModel>? = null

    override fun fromJson(reader: JsonReader): PrebookVoucherModel {
            reader.beginObject()
            var voucherId: Int? = null
            var voucherNo: String? = null
            var discountAmount: Double? = null
            var discountType: PrebookVoucherModel.DiscountType? = null
            var expireDateTime: ZonedDateTime? = null
            // Starts with every bit set, and bit i is cleared when the key at options index i is
            // read, so a bit still set marks a property absent from the JSON.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // An explicit JSON null still clears the bit, so null reaches the
                        // constructor instead of the property's default. A repeated key overwrites
                        // the earlier value.
                        voucherId = intAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        voucherNo = stringAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }

                    2 -> {
                        discountAmount = doubleAdapter.fromJson(reader)
                        mask = mask and 0x4.inv()
                    }

                    3 -> {
                        discountType = discountTypeAdapter.fromJson(reader)
                        mask = mask and 0x8.inv()
                    }

                    4 -> {
                        expireDateTime = zonedDateTimeAdapter.fromJson(reader)
                        mask = mask and 0x10.inv()
                    }
                    -1 -> {
                        // Keys outside options are dropped together with their values, so extra
                        // fields do not fail the parse.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // -32 is -1 with the low five bits cleared, meaning all five keys were read. Example:
            // an object with only voucherId and voucherNo leaves mask = -1 & ~1 & ~2 = -4, so the
            // else branch runs with the bits for discountAmount, discountType and expireDateTime
            // still set.
            if (mask == -32) {
                return PrebookVoucherModel(
                    voucherId = voucherId,
                    voucherNo = voucherNo,
                    discountAmount = discountAmount,
                    discountType = discountType,
                    expireDateTime = expireDateTime
                )
            } else {
                // Some properties were absent: the synthetic constructor applies their defaults per the mask.
                val localConstructor = this.constructorCache
                val localConstructor2 = if (localConstructor == null) {
                    // Parameter types of the default-arguments constructor are the five property
                    // types, then the Int mask, then the marker type. getDeclaredConstructor
                    // throws if this list does not match them exactly.
                    val partitionedCopy =
                        arrayOf<Class<*>>(
                            Int::class.javaObjectType,
                            String::class.java,
                            Double::class.javaObjectType,
                            PrebookVoucherModel.DiscountType::class.java,
                            ZonedDateTime::class.java,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER!!
                        )
                    PrebookVoucherModel::class.java.getDeclaredConstructor(
                        *partitionedCopy
                    ).also { this.constructorCache = it }
                } else {
                    localConstructor
                }
                // The mask is passed as is, high set bits included, and null fills the marker
                // slot. The constructor uses the default for each property whose bit is still set.
                return localConstructor2.newInstance(
                    voucherId, voucherNo, discountAmount, discountType, expireDateTime, mask, null
                )
            }
    }

    override fun toJson(writer: JsonWriter, value_: PrebookVoucherModel?) {
        // A null top-level value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Every key is written even when its value is null. Whether a null value keeps its key
            // then depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("voucherId")
            intAdapter.toJson(writer, value_.voucherId)
            writer.name("voucherNo")
            stringAdapter.toJson(writer, value_.voucherNo)
            writer.name("discountAmount")
            doubleAdapter.toJson(writer, value_.discountAmount)
            writer.name("discountType")
            discountTypeAdapter.toJson(writer, value_.discountType)
            writer.name("expireDateTime")
            zonedDateTimeAdapter.toJson(writer, value_.expireDateTime)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrebookVoucherModel)"
    }
}
