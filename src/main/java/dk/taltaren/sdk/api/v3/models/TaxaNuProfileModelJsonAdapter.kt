/*
 * Converts TaxaNuProfileModel to and from JSON, delegating the accounts array to a Moshi adapter
 * for List<AccountModel>, the four text fields to one string adapter and loggedIn to a Boolean
 * adapter. fromJson tracks which of the six keys appeared in a mask over bits 0 to 5; a complete
 * object goes straight to the primary constructor, a partial one through a cached reflected
 * defaults constructor. toJson writes all six names in declaration order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class TaxaNuProfileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxaNuProfileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts", "userName",
        "displayName", "companyName", "loggedIn", "reference")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * AccountModel items rather than a raw list.
     */
    private val listOfAccountModelAdapter: JsonAdapter<List<AccountModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AccountModel::class.java), emptySet(), "accounts")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loggedIn")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaxaNuProfileModel>? = null

    override fun fromJson(reader: JsonReader): TaxaNuProfileModel {
        var accounts: List<AccountModel>? = null
        var userName: String? = null
        var displayName: String? = null
        var companyName: String? = null
        var loggedIn: Boolean? = null
        var reference: String? = null
        // Each key clears one bit, from bit 0 for accounts to bit 5 for reference; a selectName
        // result of -1 means a key outside options.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here leaves accounts null but still marks it present.
                    accounts = listOfAccountModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    displayName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    companyName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    loggedIn = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    reference = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has bits 0 to 5 cleared, meaning all six keys were read.
        if (mask == 0xffffffc0.toInt()) {
            return TaxaNuProfileModel(
                accounts = accounts,
                userName = userName,
                displayName = displayName,
                companyName = companyName,
                loggedIn = loggedIn,
                reference = reference
            )
        }
        // The parameter types must match the synthetic constructor exactly, six properties then
        // the Int mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: TaxaNuProfileModel::class.java.getDeclaredConstructor(
        List::class.java,  String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: an object with only loggedIn leaves mask 0xffffffef, so the other five
        // parameters take their null defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(accounts,
            userName,
            displayName,
            companyName,
            loggedIn,
            reference,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: TaxaNuProfileModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("accounts")
        listOfAccountModelAdapter.toJson(writer, value_.accounts)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("loggedIn")
        booleanAdapter.toJson(writer, value_.loggedIn)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TaxaNuProfileModel").append(')')
    }
}
