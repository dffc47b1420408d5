/*
 * Converts LoyaltyCardModel to and from a JSON object with six named properties. Each value goes
 * through a type adapter that is looked up once from the Moshi instance when this adapter is
 * built. fromJson matches each name against the options table and records in a bit mask which
 * properties appeared. It then calls the public constructor if all six were seen, and the cached
 * synthetic defaults constructor otherwise. toJson writes the same six names in a fixed order. For
 * each property, the options index, the when branch number and the mask bit must stay aligned with
 * the constructor's parameter order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * JSON adapter for [LoyaltyCardModel].
 */
class LoyaltyCardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyCardModel>() {

    /**
     * The set of options.
     * Used to select property names from a [JsonReader].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "loyaltyBookings", "loyaltyCardId", "bookingsOnCard",
            "accumulatedLoyaltyAmount", "loyaltyCanBeUsed", "expireDate"
        )

    /**
     * Type adapter obtained from [Moshi].
     */
    private val loyaltyBookingsAdapter: JsonAdapter<List<LoyaltyCardBookingsModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyCardBookingsModel::class.java), emptySet(), "loyaltyBookings")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "loyaltyCardId")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "accumulatedLoyaltyAmount")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loyaltyCanBeUsed")

    /**
     * Type adapter obtained from [Moshi].
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "expireDate")

    @Volatile
    /** The cached synthetic constructor used when default values apply. */
    private var constructorRef: Constructor<LoyaltyCardModel>? = null

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(LoyaltyCardModel): 21 + 16 + 1
     * characters.
     */
    override fun toString() = buildString(38) {
        append("GeneratedJsonAdapter(").append("LoyaltyCardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyCardModel {
        var loyaltyBookings: List<LoyaltyCardBookingsModel>? = null
        var loyaltyCardId: Int? = null
        var bookingsOnCard: Int? = null
        var accumulatedLoyaltyAmount: Double? = null
        var loyaltyCanBeUsed: Boolean? = null
        var expireDate: LocalDateTime? = null
        // Starts with every bit set. Reading the property at options index n clears bit n, so bits
        // 0..5 record which names appeared. A JSON null value still counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    loyaltyBookings = loyaltyBookingsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    loyaltyCardId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Reuses the integerAdapter that loyaltyCardId uses; only the target variable
                    // and the mask bit differ.
                    bookingsOnCard = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    accumulatedLoyaltyAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    loyaltyCanBeUsed = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    expireDate = localDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0..5 cleared, so all six properties were present and no defaults are
        // needed. Example: if expireDate is absent, bit 5 stays set, mask0 is -32, and the else
        // branch runs.
        return if (mask0 == -64) {
            LoyaltyCardModel(
                loyaltyBookings = loyaltyBookings,
                loyaltyCardId = loyaltyCardId,
                bookingsOnCard = bookingsOnCard,
                accumulatedLoyaltyAmount = accumulatedLoyaltyAmount,
                loyaltyCanBeUsed = loyaltyCanBeUsed,
                expireDate = expireDate
            )
        } else {
            // These parameter types must match the synthetic constructor exactly: the six boxed
            // property types, the int mask and the marker type. Otherwise getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor = constructorRef ?:
            LoyaltyCardModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                LocalDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The bits still set in mask0 tell the constructor which arguments to replace with
            // their declared defaults. The trailing null fills the marker slot.
            localConstructor.newInstance(
                loyaltyBookings,
                loyaltyCardId,
                bookingsOnCard,
                accumulatedLoyaltyAmount,
                loyaltyCanBeUsed,
                expireDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyCardModel?
    ) {
        // Null input is rejected here; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written even when its value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("loyaltyBookings")
        loyaltyBookingsAdapter.toJson(writer, value_.loyaltyBookings)
        writer.name("loyaltyCardId")
        integerAdapter.toJson(writer, value_.loyaltyCardId)
        writer.name("bookingsOnCard")
        integerAdapter.toJson(writer, value_.bookingsOnCard)
        writer.name("accumulatedLoyaltyAmount")
        doubleAdapter.toJson(writer, value_.accumulatedLoyaltyAmount)
        writer.name("loyaltyCanBeUsed")
        booleanAdapter.toJson(writer, value_.loyaltyCanBeUsed)
        writer.name("expireDate")
        localDateTimeAdapter.toJson(writer, value_.expireDate)
        writer.endObject()
    }
}
