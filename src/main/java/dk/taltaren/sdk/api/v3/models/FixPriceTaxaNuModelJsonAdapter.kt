/*
 * Reads and writes FixPriceTaxaNuModel, where username and userEnabled are required and
 * accountUserId is optional. An explicit JSON null for any of the three throws unexpectedNull as
 * soon as it is read, and unknown keys are skipped. Only accountUserId is tracked in the mask.
 * After the loop, the required values are checked for absence, and the object is built either
 * directly or through the reflected defaults constructor. toJson writes all three keys.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FixPriceTaxaNuModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FixPriceTaxaNuModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("username", "userEnabled", "accountUserId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "userEnabled")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "accountUserId")

    @Volatile
    private var constructorRef: Constructor<FixPriceTaxaNuModel>? = null

    override fun fromJson(reader: JsonReader): FixPriceTaxaNuModel? {
        var username: String? = null
        var userEnabled: Boolean? = null
        // The 0 is only a placeholder of the primitive type. If the key is absent, bit 2 stays set
        // and the defaults constructor applies the declared default instead.
        var accountUserId: Int = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> userEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userEnabled", "userEnabled", reader)
                2 -> {
                    accountUserId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountUserId", "accountUserId", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only bit 2 cleared, which means accountUserId was read. The primary
        // constructor can therefore be used once both required values are confirmed present.
        if (mask == -5) {
            val u = username
                ?: throw Util.missingProperty("username", "username", reader)
            val e = userEnabled
                ?: throw Util.missingProperty("userEnabled", "userEnabled", reader)
            return FixPriceTaxaNuModel(u, e, accountUserId)
        }
        // The constructor is looked up and cached before the required-value checks below, so a
        // missing username still triggers the reflection lookup the first time this path runs.
        val ctor = constructorRef ?: FixPriceTaxaNuModel::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        if (username == null) {
            throw Util.missingProperty("username", "username", reader)
        }
        if (userEnabled == null) {
            throw Util.missingProperty("userEnabled", "userEnabled", reader)
        }
        // Example: JSON with username and userEnabled but no accountUserId reaches this line with
        // mask -1, and the object takes accountUserId from its default.
        return ctor.newInstance(username, userEnabled, accountUserId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FixPriceTaxaNuModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("userEnabled")
        booleanAdapter.toJson(writer, value.userEnabled)
        writer.name("accountUserId")
        intAdapter.toJson(writer, value.accountUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FixPriceTaxaNuModel)"
}
