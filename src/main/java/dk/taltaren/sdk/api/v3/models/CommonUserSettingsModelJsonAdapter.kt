/*
 * Reads and writes CommonUserSettingsModel objects as JSON objects with eighteen named properties,
 * using Moshi. fromJson matches each key to an index in options, decodes the value with the
 * delegate adapter for its type, and clears that key's bit in a mask. When every key was seen, the
 * primary constructor is called directly. Otherwise the defaults constructor is looked up once by
 * reflection, cached in constructorRef, and given the mask so that Kotlin fills in defaults for
 * absent keys. toJson writes all eighteen properties in the same order as options.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON adapter for [CommonUserSettingsModel].
 */
internal class CommonUserSettingsModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommonUserSettingsModel>() {

    /**
     * The position of each name here is the index that selectName returns and that the when in
     * fromJson switches on, so reordering this list means renumbering those branches and their
     * mask bits.
     */
    private val options = JsonReader.Options.of(
        "minimumAppVersion", "airport", "currentCampaignName", "defaultRatingQuestionId",
        "addressRadius", "statusPollRate", "minPrebookMinutes", "maxPrebookDays",
        "creditcardPaymentsEnabled", "creditcardReserveAmount", "loyaltyEnabled",
        "bookingsOnLoyaltyCard", "loyaltyDiscountPercentage", "mobilePayMerchantId",
        "netAxeptMerchantId", "creditCardReservationActivated", "isEarlyBirdEnabled",
        "defaultTariffBlock"
    )

    /**
     * The third argument is the property name that Moshi puts in error messages; a single adapter
     * instance serves every property of its type.
     */
    private val phoneTypeListAdapter = moshi.adapter<List<PhoneTypeModel>?>(
        Types.newParameterizedType(List::class.java, PhoneTypeModel::class.java), emptySet(), "minimumAppVersion"
    )
    private val addressListAdapter = moshi.adapter<List<AddressModel>?>(
        Types.newParameterizedType(List::class.java, AddressModel::class.java), emptySet(), "airport"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "currentCampaignName")
    /**
     * javaObjectType gives the boxed Integer, so this adapter accepts JSON null and returns Kotlin
     * null instead of failing; the Double and Boolean adapters below rely on the same choice.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "defaultRatingQuestionId")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "creditcardReserveAmount")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "loyaltyEnabled")

    @Volatile private var constructorRef: Constructor<CommonUserSettingsModel>? = null

    /**
     * Every local starts as null. A key that is present with a JSON null still clears its bit, so
     * that parameter gets null rather than its declared default.
     */
    override fun fromJson(reader: JsonReader): CommonUserSettingsModel {
        var minimumAppVersion: List<PhoneTypeModel>? = null; var airport: List<AddressModel>? = null
        var currentCampaignName: String? = null; var defaultRatingQuestionId: Int? = null
        var addressRadius: Int? = null; var statusPollRate: Int? = null
        var minPrebookMinutes: Int? = null; var maxPrebookDays: Int? = null
        var creditcardPaymentsEnabled: Int? = null; var creditcardReserveAmount: Double? = null
        var loyaltyEnabled: Boolean? = null; var bookingsOnLoyaltyCard: Int? = null
        var loyaltyDiscountPercentage: Double? = null; var mobilePayMerchantId: String? = null
        var netAxeptMerchantId: String? = null; var creditCardReservationActivated: Boolean? = null
        var isEarlyBirdEnabled: Boolean? = null; var defaultTariffBlock: Int? = null

        reader.beginObject()
        // The mask starts with all bits set, and bit i stands for options index i. An unknown key
        // hits the -1 branch, is skipped, and leaves the mask unchanged. A repeated key overwrites
        // the earlier value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { minimumAppVersion = phoneTypeListAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { airport = addressListAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { currentCampaignName = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { defaultRatingQuestionId = nullableIntAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { addressRadius = nullableIntAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { statusPollRate = nullableIntAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { minPrebookMinutes = nullableIntAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { maxPrebookDays = nullableIntAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { creditcardPaymentsEnabled = nullableIntAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { creditcardReserveAmount = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { loyaltyEnabled = nullableBooleanAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { bookingsOnLoyaltyCard = nullableIntAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { loyaltyDiscountPercentage = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { mobilePayMerchantId = nullableStringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { netAxeptMerchantId = nullableStringAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { creditCardReservationActivated = nullableBooleanAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                16 -> { isEarlyBirdEnabled = nullableBooleanAdapter.fromJson(reader); mask = mask and 0x10000.inv() }
                17 -> { defaultTariffBlock = nullableIntAdapter.fromJson(reader); mask = mask and 0x20000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // The reader's JSON object is fully consumed before any object is built, so a construction
        // failure cannot leave the reader partway through.
        reader.endObject()

        // After all eighteen keys are seen, bits 0 to 17 are cleared and the mask equals ~0x3FFFF,
        // which is -0x40000; any higher bits stay set. Example: a body that lacks only "airport"
        // leaves bit 1 (value 2) set, fails this test, and falls through to the defaults
        // constructor.
        if (mask == -0x40000) {
            return CommonUserSettingsModel(
                minimumAppVersion, airport, currentCampaignName, defaultRatingQuestionId,
                addressRadius, statusPollRate, minPrebookMinutes, maxPrebookDays,
                creditcardPaymentsEnabled, creditcardReserveAmount, loyaltyEnabled,
                bookingsOnLoyaltyCard, loyaltyDiscountPercentage, mobilePayMerchantId,
                netAxeptMerchantId, creditCardReservationActivated, isEarlyBirdEnabled,
                defaultTariffBlock
            )
        }

        // The lookup signature is the eighteen property types, then a primitive int for the mask,
        // then DefaultConstructorMarker. This is the shape of the Kotlin-generated constructor for
        // parameters with defaults. Properties use boxed types because they are nullable.
        val ctor = constructorRef ?: CommonUserSettingsModel::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // Any bit still set in mask tells the constructor to ignore the argument passed for that
        // position and use the parameter's default. The trailing null fills the marker slot.
        return ctor.newInstance(
            minimumAppVersion, airport, currentCampaignName, defaultRatingQuestionId,
            addressRadius, statusPollRate, minPrebookMinutes, maxPrebookDays,
            creditcardPaymentsEnabled, creditcardReserveAmount, loyaltyEnabled,
            bookingsOnLoyaltyCard, loyaltyDiscountPercentage, mobilePayMerchantId,
            netAxeptMerchantId, creditCardReservationActivated, isEarlyBirdEnabled,
            defaultTariffBlock, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommonUserSettingsModel?) {
        // Callers that need to write a null model must wrap the adapter with nullSafe(), which
        // handles null before this method runs.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Nullable values go through the delegate adapters, which write JSON null. Whether a name
        // with a null value appears in the output depends on the writer's serializeNulls setting.
        writer.name("minimumAppVersion"); phoneTypeListAdapter.toJson(writer, value_.minimumAppVersion)
        writer.name("airport"); addressListAdapter.toJson(writer, value_.airport)
        writer.name("currentCampaignName"); nullableStringAdapter.toJson(writer, value_.currentCampaignName)
        writer.name("defaultRatingQuestionId"); nullableIntAdapter.toJson(writer, value_.defaultRatingQuestionId)
        writer.name("addressRadius"); nullableIntAdapter.toJson(writer, value_.addressRadius)
        writer.name("statusPollRate"); nullableIntAdapter.toJson(writer, value_.statusPollRate)
        writer.name("minPrebookMinutes"); nullableIntAdapter.toJson(writer, value_.minPrebookMinutes)
        writer.name("maxPrebookDays"); nullableIntAdapter.toJson(writer, value_.maxPrebookDays)
        writer.name("creditcardPaymentsEnabled"); nullableIntAdapter.toJson(writer, value_.creditcardPaymentsEnabled)
        writer.name("creditcardReserveAmount"); nullableDoubleAdapter.toJson(writer, value_.creditcardReserveAmount)
        writer.name("loyaltyEnabled"); nullableBooleanAdapter.toJson(writer, value_.loyaltyEnabled)
        writer.name("bookingsOnLoyaltyCard"); nullableIntAdapter.toJson(writer, value_.bookingsOnLoyaltyCard)
        writer.name("loyaltyDiscountPercentage"); nullableDoubleAdapter.toJson(writer, value_.loyaltyDiscountPercentage)
        writer.name("mobilePayMerchantId"); nullableStringAdapter.toJson(writer, value_.mobilePayMerchantId)
        writer.name("netAxeptMerchantId"); nullableStringAdapter.toJson(writer, value_.netAxeptMerchantId)
        writer.name("creditCardReservationActivated"); nullableBooleanAdapter.toJson(writer, value_.creditCardReservationActivated)
        writer.name("isEarlyBirdEnabled"); nullableBooleanAdapter.toJson(writer, value_.isEarlyBirdEnabled)
        writer.name("defaultTariffBlock"); nullableIntAdapter.toJson(writer, value_.defaultTariffBlock)
        writer.endObject()
    }

    /**
     * This is the label that Moshi shows for the adapter in error and debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CommonUserSettingsModel)"
}
