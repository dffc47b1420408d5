/*
 * Converts PaymentTypeModel to and from a JSON object, handing each value to an adapter taken from
 * the Moshi instance. fromJson gathers fields into locals and tracks in a bitmask which optional
 * keys appeared. It then calls the primary constructor if all of them did, or Kotlin's reflective
 * defaults constructor otherwise. toJson writes the five names in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class PaymentTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentTypeModel>() {
    /**
     * The position in this list is what selectName returns, so the numbered branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentType",
        "cardIndex",
        "transactionId",
        "orderId",
        "paymentId")

    private val paymentTypeAdapter: JsonAdapter<model.PaymentType> =
            moshi.adapter(model.PaymentType::class.java, emptySet(), "paymentType")

    private val cardIndexAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "cardIndex")

    /**
     * Shared by all three string fields, though it is created under the transactionId name.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "transactionId")

    @Volatile
    private var constructorRef: Constructor<PaymentTypeModel>? = null

    override fun fromJson(reader: JsonReader): PaymentTypeModel {
        reader.beginObject()
        var paymentType: model.PaymentType? = null
        var cardIndex: Int? = null
        var transactionId: String? = null
        var orderId: String? = null
        var paymentId: String? = null
        // Each cleared bit marks an optional parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // paymentType is required: an explicit JSON null throws here, while an absent key
                // is caught only after the loop.
                0 -> paymentType = paymentTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentType", "paymentType", reader)
                1 -> {
                    cardIndex = cardIndexAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped whole; a repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 belongs to paymentType and is never cleared, so all four optional keys present
        // gives ~0x1e. With only cardIndex and orderId the mask is ~0xa, leaving 0x4 and 0x10 set
        // so transactionId and paymentId take their defaults below.
        if (mask == 0x1e.inv()) {
            // Every optional parameter was given, so the primary constructor can be used
            return PaymentTypeModel(
                    paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
                            reader),
                    cardIndex = cardIndex,
                    transactionId = transactionId,
                    orderId = orderId,
                    paymentId = paymentId)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<PaymentTypeModel> = constructorRef
                ?: PaymentTypeModel::class.java.getDeclaredConstructor(model.PaymentType::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The constructor is looked up once and kept in the volatile field, so later calls skip
        // reflection. The mask fills the Int slot and null the marker slot, in the order given to
        // getDeclaredConstructor.
        return localConstructor.newInstance(
                paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                cardIndex,
                transactionId,
                orderId,
                paymentId,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written even when a value is null; whether the pair then appears is
        // up to the value adapter and the writer's null setting.
        writer.beginObject()
        writer.name("paymentType")
        paymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.name("cardIndex")
        cardIndexAdapter.toJson(writer, value_.cardIndex)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentTypeModel").append(')')
    }
}
