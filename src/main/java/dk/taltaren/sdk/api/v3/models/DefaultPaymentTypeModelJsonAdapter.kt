/*
 * Reads and writes DefaultPaymentTypeModel as a JSON object with Moshi. All nine properties are
 * nullable and default to null. fromJson therefore never fails on an absent field: it records in a
 * bit mask which fields appeared and picks the constructor from that mask. The Int and Boolean
 * fields use boxed adapters so that a JSON null maps to a Kotlin null. toJson writes every
 * property in the same order as the options list.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import model.PaymentType
import java.lang.reflect.Constructor

class DefaultPaymentTypeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultPaymentTypeModel>() {
    /**
     * The index that selectName returns for each name becomes the branch number in fromJson and
     * the bit number in mask1. For example, "loyalty" is index 8 and bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addOns", "paymentType",
            "creditCardCardIndex", "taxaNuUserName", "taxaNuPassword", "taxaNuReference",
            "taxaNuAccountUserId", "fixedPrice", "loyalty")

    /**
     * The list adapter is built for List<Integer>, so the elements must be JSON numbers.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "addOns")
    private val paymentTypeAdapter: JsonAdapter<PaymentType?> = moshi.adapter(PaymentType::class.java,
            emptySet(), "paymentType")
    /**
     * This adapter is shared by creditCardCardIndex and taxaNuAccountUserId. The String adapter
     * below is shared by the three taxaNu string fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "creditCardCardIndex")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "taxaNuUserName")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fixedPrice")

    @Volatile
    private var constructorRef: Constructor<DefaultPaymentTypeModel>? = null

    override fun fromJson(reader: JsonReader): DefaultPaymentTypeModel {
        reader.beginObject()
        var addOns: List<Int>? = null
        var paymentType: PaymentType? = null
        var creditCardCardIndex: Int? = null
        var taxaNuUserName: String? = null
        var taxaNuPassword: String? = null
        var taxaNuReference: String? = null
        var taxaNuAccountUserId: Int? = null
        var fixedPrice: Boolean? = null
        var loyalty: Boolean? = null
        // All bits start set. Reading field i clears bit i, so a set bit later tells the defaults
        // constructor to apply that parameter's default.
        var mask1: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears the bit. Because every default here is also
                    // null, the resulting value is the same either way.
                    addOns = nullableListOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                1 -> {
                    paymentType = paymentTypeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                2 -> {
                    creditCardCardIndex = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                3 -> {
                    taxaNuUserName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                4 -> {
                    taxaNuPassword = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                5 -> {
                    taxaNuReference = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                6 -> {
                    taxaNuAccountUserId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                7 -> {
                    fixedPrice = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                8 -> {
                    loyalty = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, which means all nine fields were
        // present, so the primary constructor can be called.
        return if (mask1 == 0xfffffe00.toInt()) {
            DefaultPaymentTypeModel(
                addOns = addOns,
                paymentType = paymentType,
                creditCardCardIndex = creditCardCardIndex,
                taxaNuUserName = taxaNuUserName,
                taxaNuPassword = taxaNuPassword,
                taxaNuReference = taxaNuReference,
                taxaNuAccountUserId = taxaNuAccountUserId,
                fixedPrice = fixedPrice,
                loyalty = loyalty
            )
        } else {
            // Example: {"paymentType":…,"loyalty":true} clears bits 1 and 8, giving 0xfffffefd.
            // That differs from 0xfffffe00, so this constructor runs and fills the other seven
            // fields with null. An empty object keeps the mask at -1, and every field takes its
            // default.
            val localConstructor: Constructor<DefaultPaymentTypeModel> = this.constructorRef ?:
						    DefaultPaymentTypeModel::class.java.getDeclaredConstructor(List::class.java,
							PaymentType::class.java, Int::class.javaObjectType,
							String::class.java, String::class.java, String::class.java,
							Int::class.javaObjectType, Boolean::class.javaObjectType,
							Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also {
						        this.constructorRef = it
						    }
            localConstructor.newInstance(
                addOns,
                paymentType,
                creditCardCardIndex,
                taxaNuUserName,
                taxaNuPassword,
                taxaNuReference,
                taxaNuAccountUserId,
                fixedPrice,
                loyalty,
                mask1,
                null
            )
        }
    }

    /**
     * Null input is rejected rather than written as JSON null. Nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DefaultPaymentTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property name is written even when its value is null.
        writer.name("addOns")
        nullableListOfIntAdapter.toJson(writer, value_.addOns)
        writer.name("paymentType")
        paymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.name("creditCardCardIndex")
        nullableIntAdapter.toJson(writer, value_.creditCardCardIndex)
        writer.name("taxaNuUserName")
        nullableStringAdapter.toJson(writer, value_.taxaNuUserName)
        writer.name("taxaNuPassword")
        nullableStringAdapter.toJson(writer, value_.taxaNuPassword)
        writer.name("taxaNuReference")
        nullableStringAdapter.toJson(writer, value_.taxaNuReference)
        writer.name("taxaNuAccountUserId")
        nullableIntAdapter.toJson(writer, value_.taxaNuAccountUserId)
        writer.name("fixedPrice")
        nullableBooleanAdapter.toJson(writer, value_.fixedPrice)
        writer.name("loyalty")
        nullableBooleanAdapter.toJson(writer, value_.loyalty)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches 21 characters for "GeneratedJsonAdapter(", 23 for
     * "DefaultPaymentTypeModel" and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DefaultPaymentTypeModel").append(')')
    }
}
