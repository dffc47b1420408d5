/*
 * Converts UpdateUserProfileRequest to and from JSON with Moshi, handing each field to a per-type
 * adapter built once from the Moshi passed in. Writing emits the nine names in a fixed order.
 * Reading matches each name against a prebuilt options table and records which fields it saw in a
 * bitmask. It then builds the object either directly or through the Kotlin defaults constructor,
 * which is found by reflection and cached.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import model.Language
import java.lang.reflect.Constructor

class UpdateUserProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserProfileRequest>() {
    /**
     * selectName returns the position of the name in this list, so this order must match the cases
     * 0 to 8 in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName",
	    "surName", "secondaryMail", "homeAddressId", "businessAddressId", "languageCode",
	    "receiptOnEmail", "marketingPermission", "termsVersion")

    /**
     * One adapter serves all three String fields, and each Int and Boolean adapter below is
     * likewise shared by several fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
	    moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableIntAdapter: JsonAdapter<Int?> =
	    moshi.adapter(Int::class.javaObjectType, emptySet(), "homeAddressId")

    private val nullableLanguageAdapter: JsonAdapter<Language?> =
	    moshi.adapter(Language::class.java, emptySet(), "languageCode")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
	    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "receiptOnEmail")

    /**
     * A null request is rejected; wrap this adapter with nullSafe() to write null. Unless the
     * writer has serializeNulls on, Moshi drops any name whose value is null, so unset fields are
     * left out of the output.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateUserProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("surName")
        nullableStringAdapter.toJson(writer, value_.surName)

        writer.name("secondaryMail")
        nullableStringAdapter.toJson(writer, value_.secondaryMail)

        writer.name("homeAddressId")
        nullableIntAdapter.toJson(writer, value_.homeAddressId)

        writer.name("businessAddressId")
        nullableIntAdapter.toJson(writer, value_.businessAddressId)

        writer.name("languageCode")
        nullableLanguageAdapter.toJson(writer, value_.languageCode)

        writer.name("receiptOnEmail")
        nullableBooleanAdapter.toJson(writer, value_.receiptOnEmail)

        writer.name("marketingPermission")
        nullableBooleanAdapter.toJson(writer, value_.marketingPermission)

        writer.name("termsVersion")
        nullableIntAdapter.toJson(writer, value_.termsVersion)

        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<UpdateUserProfileRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateUserProfileRequest {
        var firstName: String? = null
        var surName: String? = null
        var secondaryMail: String? = null
        var homeAddressId: Int? = null
        var businessAddressId: Int? = null
        var languageCode: Language? = null
        var receiptOnEmail: Boolean? = null
        var marketingPermission: Boolean? = null
        var termsVersion: Int? = null
        // Bit i stays set until field i is read, so the starting value -1 marks every field as
        // absent; an explicit JSON null still counts as read and clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // Each case clears only its own bit: 0xFFFFFFFE clears bit 0 for firstName,
                    // and 0xFFFFFEFF clears bit 8 for termsVersion.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    surName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    secondaryMail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    homeAddressId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    businessAddressId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    languageCode = nullableLanguageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    receiptOnEmail = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    marketingPermission = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    termsVersion = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                else -> {

                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, meaning all nine fields appeared. For
        // example, JSON with only firstName and termsVersion leaves mask0 at 0xFFFFFEFE, so the
        // else branch runs.
        return if (mask0 == 0xFFFFFE00.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            UpdateUserProfileRequest(
		firstName = firstName,
		surName = surName,
		secondaryMail = secondaryMail,
		homeAddressId = homeAddressId,
		businessAddressId = businessAddressId,
		languageCode = languageCode,
		receiptOnEmail = receiptOnEmail,
		marketingPermission = marketingPermission, termsVersion = termsVersion)
        } else {
// Reflectively invoke the synthetic defaults constructor (lookup cached)
            val localConstructorRef = this.constructorRef ?:
                UpdateUserProfileRequest::class.java.getDeclaredConstructor(String::class.java,
			String::class.java, String::class.java, Int::class.javaObjectType,
			Int::class.javaObjectType, Language::class.java, Boolean::class.javaObjectType,
			Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
			DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // mask0 is passed as the defaults constructor's int argument: each bit still set makes
            // that parameter take its declared default, which is null for every field here, and
            // the trailing null fills the DefaultConstructorMarker slot.
            localConstructorRef.newInstance(firstName, surName, secondaryMail, homeAddressId,
			businessAddressId, languageCode, receiptOnEmail, marketingPermission, termsVersion,
			mask0, null)
        }
    }

    /**
     * The capacity 46 is the exact length of the built text: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpdateUserProfileRequest").append(')')
    }
}
