/*
 * Maps PaymentStoreModel to and from a JSON object for Moshi using seven keys, one Int and six
 * String. fromJson walks the object once, stores each recognized value in a local and clears one
 * mask bit per key. It constructs the model directly when all seven keys were seen, and otherwise
 * through a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * the keys back in the order of options.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentStoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentStoreModel>() {
    /**
     * The index of each name here is both its when branch and its bit in mask0, so adding a
     * property means updating the list, the branches and the full-mask constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseStatusCode",
        "transactionId",
        "responseCode",
        "responseSource",
        "responseText",
        "authorizationId",
        "executionTimestamp"
    )

    /**
     * The boxed Integer type lets a JSON null status code be read as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "responseStatusCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "transactionId")

    @Volatile
    private var constructorRef: Constructor<PaymentStoreModel>? = null

    override fun toString(): String {
        // 39 is 21 for the prefix, 17 for the type name and 1 for the bracket.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("PaymentStoreModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentStoreModel {
        var responseStatusCode: Int? = null
        var transactionId: String? = null
        var responseCode: String? = null
        var responseSource: String? = null
        var responseText: String? = null
        var authorizationId: String? = null
        var executionTimestamp: String? = null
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
                    transactionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    responseCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    responseSource = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    responseText = stringAdapter.fromJson(reader)
                    // Bit 4 is for responseText; each branch clears exactly the bit that matches
                    // its options index.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    authorizationId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    executionTimestamp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // selectName does not consume an unknown name, so skipName and skipValue drop
                    // both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 6 leaves 0xffffff80. If only responseStatusCode and transactionId
        // arrive, mask0 is 0xfffffffc, so bits 2 through 6 stay set and those five text fields get
        // their null defaults through the other branch.
        return if (mask0 == 0xffffff80.toInt()) {
            PaymentStoreModel(
                responseStatusCode = responseStatusCode,
                transactionId = transactionId,
                responseCode = responseCode,
                responseSource = responseSource,
                responseText = responseText,
                authorizationId = authorizationId,
                executionTimestamp = executionTimestamp
            )
        } else {
            // The parameters are the seven property types, then the Int mask, then the
            // DefaultConstructorMarker slot that is passed as null below; seven properties fit in
            // the single 32-bit mask.
            val localConstructor: Constructor<PaymentStoreModel> = this.constructorRef ?:
                PaymentStoreModel::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                }
            localConstructor.newInstance(
                responseStatusCode, transactionId, responseCode, responseSource,
                responseText, authorizationId, executionTimestamp, mask0, null
            )
        }
    }

    /**
     * A null model throws instead of writing JSON null. A non-null model always produces an object
     * with all seven names, and null values are subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentStoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseStatusCode")
        intAdapter.toJson(writer, value_.responseStatusCode)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("responseCode")
        stringAdapter.toJson(writer, value_.responseCode)
        writer.name("responseSource")
        stringAdapter.toJson(writer, value_.responseSource)
        writer.name("responseText")
        stringAdapter.toJson(writer, value_.responseText)
        writer.name("authorizationId")
        stringAdapter.toJson(writer, value_.authorizationId)
        writer.name("executionTimestamp")
        stringAdapter.toJson(writer, value_.executionTimestamp)
        writer.endObject()
    }
}
