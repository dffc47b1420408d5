/*
 * Converts CreateUserProfileRequest to and from a JSON object using Moshi. fromJson reads the
 * fields in any order into local variables, tracks whether the optional surName was seen, and then
 * builds the object through either the primary constructor or a cached defaults constructor.
 * toJson writes all six properties in a fixed order. userName, password, firstName, phone and
 * languageCode must be present and non-null. surName may be null or left out.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import model.Language
import java.lang.reflect.Constructor

class CreateUserProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateUserProfileRequest>() {
    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 5 in fromJson
     * depend on this exact order. Reordering the names here without renumbering those branches
     * would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userName",
            "password", "firstName", "phone", "languageCode", "surName")

    /**
     * The same String adapter reads and writes userName, password and firstName. The non-null
     * checks are done by the callers, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userName")
    private val phoneModelAdapter: JsonAdapter<PhoneModel> =
            moshi.adapter(PhoneModel::class.java, emptySet(), "phone")
    private val languageCodeAdapter: JsonAdapter<Language> =
            moshi.adapter(Language::class.java, emptySet(), "languageCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "surName")

    @Volatile
    private var constructorRef: Constructor<CreateUserProfileRequest>? = null

    override fun fromJson(reader: JsonReader): CreateUserProfileRequest {
        reader.beginObject()
        var userName: String? = null
        var password: String? = null
        var firstName: String? = null
        var phone: PhoneModel? = null
        var languageCode: Language? = null
        var surName: String? = null
        // Each bit stands for one constructor parameter, and a set bit means "use the default".
        // The mask starts with all bits set (-1). Reading surName clears bit 5 (0x20), which
        // leaves 0xffffffdf.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their values, so extra server
                    // fields do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here with unexpectedNull. A
                // field that is absent fails later with missingProperty. If a key repeats, the
                // last value wins.
                0 -> userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userName", "userName", reader)

                1 -> password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)

                2 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)

                3 -> phone = phoneModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phone", "phone", reader)

                4 -> languageCode = languageCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)

                5 -> {
                    surName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

            }
        }
        reader.endObject()
        // When surName was read, no default is needed and the primary constructor is called
        // directly.
        return if (mask0 == 0xffffffdf.toInt()) {
            CreateUserProfileRequest(
                userName = userName ?: throw Util.missingProperty("userName", "userName",
                        reader),
                password = password ?: throw Util.missingProperty("password", "password",
                        reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName",
                        reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                languageCode = languageCode
                        ?: throw Util.missingProperty("languageCode", "languageCode", reader),
                surName = surName
            )
        } else {
            // If surName was absent, its bit is still set. The Kotlin synthetic constructor then
            // takes the trailing Int mask and a marker argument, and applies the declared default
            // (null) for that parameter.
            val localConstructor: Constructor<CreateUserProfileRequest> = this.constructorRef ?:
						    CreateUserProfileRequest::class.java.getDeclaredConstructor(String::class.java,
							String::class.java, String::class.java, PhoneModel::class.java,
							Language::class.java, String::class.java, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also {
						        this.constructorRef = it
						    }
            // Required fields are still checked here, so a missing userName throws even on this
            // path.
            localConstructor.newInstance(
                userName ?: throw Util.missingProperty("userName", "userName", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
                surName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateUserProfileRequest?) {
        if (value_ == null) {
            // A null value is rejected. Nullable use needs the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("phone")
        phoneModelAdapter.toJson(writer, value_.phone)
        writer.name("languageCode")
        languageCodeAdapter.toJson(writer, value_.languageCode)
        // surName is always written, including when it is null.
        writer.name("surName")
        nullableStringAdapter.toJson(writer, value_.surName)
        writer.endObject()
    }

    /**
     * The capacity of 46 matches the output length: 21 characters for "GeneratedJsonAdapter(", 24
     * for "CreateUserProfileRequest" and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateUserProfileRequest").append(')')
    }
}
