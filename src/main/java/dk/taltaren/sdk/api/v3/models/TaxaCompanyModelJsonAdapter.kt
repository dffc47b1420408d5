/*
 * Converts TaxaCompanyModel to and from a JSON object of four nullable strings, all handled by one
 * string adapter. fromJson marks each key it sees in a bit mask, then uses the primary constructor
 * if all four appeared, or otherwise a cached reflected defaults constructor. toJson names the
 * four keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TaxaCompanyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxaCompanyModel>() {
    /**
     * Each name's index is the when branch in fromJson that reads it and the mask bit that branch
     * clears, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "phone", "cvr")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<TaxaCompanyModel>? = null

    override fun fromJson(reader: JsonReader): TaxaCompanyModel {
        var name: String? = null
        var address: String? = null
        var phone: String? = null
        var cvr: String? = null
        // Starts with every bit set; each key seen clears its own bit, and an explicit JSON null
        // still clears it, so null is passed instead of the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    address = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    cvr = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bits 0 to 3 are all cleared, meaning every key was present.
        if (mask == 0xfffffff0.toInt()) {
            return TaxaCompanyModel(
                name = name,
                address = address,
                phone = phone,
                cvr = cvr
            )
        }
        // Example: {"name":"A","cvr":"1"} leaves mask 0xfffffff6, with bits 1 and 2 still set, so
        // address and phone receive their declared defaults; concurrent first calls may each do
        // the lookup before it is cached.
        val localConstructor = constructorRef ?: TaxaCompanyModel::class.java.getDeclaredConstructor(
            String::class.java, 
            String::class.java, 
            String::class.java, 
            String::class.java, 
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(name,
            address,
            phone,
            cvr,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: TaxaCompanyModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("cvr")
        stringAdapter.toJson(writer, value_.cvr)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TaxaCompanyModel").append(')')
    }
}
