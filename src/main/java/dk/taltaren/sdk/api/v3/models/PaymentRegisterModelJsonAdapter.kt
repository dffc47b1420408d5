/*
 * Reads and writes PaymentRegisterModel as a JSON object for Moshi, with one Int adapter for
 * responseStatusCode and one String adapter shared by the other three keys. fromJson fills locals
 * and a presence mask, then picks either the plain constructor or the cached defaults constructor.
 * toJson emits all four keys in options order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentRegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRegisterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseStatusCode",
        "transactionId",
        "redirectOk",
        "redirectCancel"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "responseStatusCode")

    /**
     * Taken with no qualifier annotations, this single adapter serves transactionId, redirectOk
     * and redirectCancel.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "transactionId")

    @Volatile
    private var constructorRef: Constructor<PaymentRegisterModel>? = null

    override fun toString(): String {
        // 42 matches the built length: 21 + 20 + 1.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PaymentRegisterModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentRegisterModel {
        var responseStatusCode: Int? = null
        var transactionId: String? = null
        var redirectOk: String? = null
        var redirectCancel: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseStatusCode = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask does not change.
                    transactionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    redirectOk = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    redirectCancel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a reply with only responseStatusCode and transactionId leaves 0xfffffffc rather
        // than 0xfffffff0. The defaults constructor then runs, and bits 2 and 3 give both redirect
        // fields their null defaults. A key present with a JSON null still clears its bit.
        return if (mask0 == 0xfffffff0.toInt()) {
            PaymentRegisterModel(
                responseStatusCode = responseStatusCode,
                transactionId = transactionId,
                redirectOk = redirectOk,
                redirectCancel = redirectCancel
            )
        } else {
            val localConstructor: Constructor<PaymentRegisterModel> = this.constructorRef ?:
                PaymentRegisterModel::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                }
            // The final null fills the DefaultConstructorMarker slot; the set bits in mask0 tell
            // the constructor which arguments to replace with defaults.
            localConstructor.newInstance(
                responseStatusCode, transactionId, redirectOk,
                redirectCancel, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRegisterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether such a key reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("responseStatusCode")
        intAdapter.toJson(writer, value_.responseStatusCode)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("redirectOk")
        stringAdapter.toJson(writer, value_.redirectOk)
        writer.name("redirectCancel")
        stringAdapter.toJson(writer, value_.redirectCancel)
        writer.endObject()
    }
}
