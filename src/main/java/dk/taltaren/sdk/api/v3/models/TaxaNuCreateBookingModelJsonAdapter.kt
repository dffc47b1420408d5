/*
 * Maps TaxaNuCreateBookingModel to and from JSON using separate Boolean, String and Int adapters,
 * with userName and reference sharing the string one. fromJson collects values and a presence
 * mask, calling the primary constructor when all four keys arrived and otherwise the Kotlin
 * defaults constructor found by reflection and kept in constructorRef. toJson emits all four names
 * in declaration order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TaxaNuCreateBookingModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxaNuCreateBookingModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "userName", "reference",
        "accountUserId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountUserId")

    @Volatile
    private var constructorRef: Constructor<TaxaNuCreateBookingModel>? = null

    override fun fromJson(reader: JsonReader): TaxaNuCreateBookingModel {
        var enabled: Boolean? = null
        var userName: String? = null
        var reference: String? = null
        var accountUserId: Int? = null
        // All bits start set; keys clear bits 0 to 3 in option order, and a duplicate key just
        // overwrites the value while its bit stays cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    reference = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    accountUserId = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared, so no parameter needs its default.
        if (mask == 0xfffffff0.toInt()) {
            return TaxaNuCreateBookingModel(
                enabled = enabled,
                userName = userName,
                reference = reference,
                accountUserId = accountUserId
            )
        }
        // The parameter list mirrors the synthetic constructor: the four properties, an Int mask,
        // then the marker. With only enabled and accountUserId present the mask is 0xfffffff6, so
        // userName and reference default to null.
        val localConstructor = constructorRef ?:
        TaxaNuCreateBookingModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            String::class.java, 
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        return localConstructor.newInstance(enabled,
            userName,
            reference,
            accountUserId,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: TaxaNuCreateBookingModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Null properties are still handed to the writer; Moshi's JsonWriter leaves out such a
        // name and value unless serializeNulls is enabled.
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("accountUserId")
        integerAdapter.toJson(writer, value_.accountUserId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TaxaNuCreateBookingModel").append(')')
    }
}
