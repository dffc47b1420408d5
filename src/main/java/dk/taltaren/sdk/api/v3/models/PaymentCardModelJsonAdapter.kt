/*
 * Turns JSON objects into PaymentCardModel values and back for Moshi. fromJson reads the four
 * known keys in any order into locals and records which ones were seen in mask0. It then builds
 * the model with its plain constructor when all four were seen, or with a defaults constructor
 * found by reflection and kept in constructorRef when any was missing. toJson writes the four keys
 * in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardModel>() {
    /**
     * selectName returns the position of a matching name here, 0 to 3, which picks both the branch
     * and the mask bit in fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardName",
        "issuer",
        "last4Digit",
        "cardIndex"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardName")

    /**
     * The boxed Integer type lets a JSON null for cardIndex come back as a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cardIndex")

    @Volatile
    private var constructorRef: Constructor<PaymentCardModel>? = null

    override fun toString(): String {
        // Capacity 38 is the exact length built: 21 for the prefix, 16 for the type name and 1 for
        // the bracket.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("PaymentCardModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentCardModel {
        var cardName: String? = null
        var issuer: String? = null
        var last4Digit: String? = null
        var cardIndex: Int? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    issuer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    last4Digit = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    cardIndex = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all four keys clears bits 0 to 3, leaving 0xfffffff0. With only cardName and
        // cardIndex present, mask0 is 0xfffffff6, so the other branch runs and the set bits 1 and
        // 2 make issuer and last4Digit take their null defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            PaymentCardModel(
                cardName = cardName,
                issuer = issuer,
                last4Digit = last4Digit,
                cardIndex = cardIndex
            )
        } else {
            // The parameters are the four property types, then the Int mask, then a
            // DefaultConstructorMarker slot that is passed as null.
            val localConstructor: Constructor<PaymentCardModel> = this.constructorRef ?:
                PaymentCardModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                }
            localConstructor.newInstance(
                cardName, issuer, last4Digit, cardIndex, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentCardModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardName")
        stringAdapter.toJson(writer, value_.cardName)
        writer.name("issuer")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("last4Digit")
        stringAdapter.toJson(writer, value_.last4Digit)
        writer.name("cardIndex")
        intAdapter.toJson(writer, value_.cardIndex)
        writer.endObject()
    }
}
