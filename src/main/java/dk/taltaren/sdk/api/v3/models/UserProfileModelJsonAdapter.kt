/*
 * Converts UserProfileModel to and from JSON objects with Moshi, handing each property to an
 * adapter obtained from the Moshi instance at construction. fromJson reads names in any order into
 * local nullable variables. It rejects a JSON null for the seven required properties and records
 * in a bit mask which of the nine optional properties appeared. It then builds the model through
 * the ordinary constructor when all optional names were present, or otherwise through a
 * reflectively found constructor that takes the mask. toJson writes all sixteen property names in
 * a fixed order, and the cached constructor is the only state kept between calls.
 */
package dk.taltaren.sdk.api.v3.models

import model.AccountType
import model.Language
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class UserProfileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileModel>() {
    /**
     * selectName returns the position of the matched name in this list, so this order fixes the
     * when branches in fromJson and, for the optional properties at positions 7 to 15, the bit
     * each one clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pid",
            "primaryEmail", "firstName", "created", "languageCode", "termsVersion",
            "userRole", "phone", "homeAddress", "businessAddress", "secondaryEmail",
            "surname", "modified", "receiptOnEmail", "marketingPermission",
            "defaultPaymentType")

    /**
     * Shared by the required properties pid, primaryEmail and firstName in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pid")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
            emptySet(), "created")

    private val languageCodeAdapter: JsonAdapter<Language> = moshi.adapter(Language::class.java,
            emptySet(), "languageCode")

    /**
     * Looked up for the primitive int type, which matches the primitive int parameter that the
     * reflective constructor below declares for termsVersion.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "termsVersion")

    private val userRoleAdapter: JsonAdapter<AccountType> = moshi.adapter(AccountType::class.java,
            emptySet(), "userRole")

    private val phoneModelAdapter: JsonAdapter<PhoneModel> = moshi.adapter(PhoneModel::class.java,
            emptySet(), "phone")

    private val addressModelAdapter: JsonAdapter<AddressModel> = moshi.adapter(AddressModel::class.java,
            emptySet(), "homeAddress")

    /**
     * Has the same String type as stringAdapter but serves the two optional properties
     * secondaryEmail and surname.
     */
    private val optionalStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "secondaryEmail")

    private val modifiedDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
            emptySet(), "modified")

    /**
     * Boxed Boolean type, used for both receiptOnEmail and marketingPermission, whose values may
     * be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "receiptOnEmail")

    private val defaultPaymentTypeModelAdapter: JsonAdapter<DefaultPaymentTypeModel> =
            moshi.adapter(DefaultPaymentTypeModel::class.java, emptySet(), "defaultPaymentType")

    @Volatile
    private var constructorRef: Constructor<UserProfileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileModel)"

    override fun fromJson(reader: JsonReader): UserProfileModel {
        // Every property starts as null, so after the loop null means the name never appeared or,
        // for an optional property, appeared with a JSON null.
        var pid: String? = null
        var primaryEmail: String? = null
        var firstName: String? = null
        var created: LocalDateTime? = null
        var languageCode: Language? = null
        var termsVersion: Int? = null
        var userRole: AccountType? = null
        var phone: PhoneModel? = null
        var homeAddress: AddressModel? = null
        var businessAddress: AddressModel? = null
        var secondaryEmail: String? = null
        var surname: String? = null
        var modified: LocalDateTime? = null
        var receiptOnEmail: Boolean? = null
        var marketingPermission: Boolean? = null
        var defaultPaymentType: DefaultPaymentTypeModel? = null
        // Starts with all 32 bits set; each optional property found clears its own bit, so a bit
        // still set at positions 7 to 15 marks a property left to the constructor's default.
        var mask0 = -1
        reader.beginObject()
        // Names may come in any order; if a name repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the seven required properties fails at once with
                // unexpectedNull, while a name that is absent is only caught after the loop by
                // missingProperty.
                0 -> pid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pid", "pid", reader)
                1 -> primaryEmail = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("primaryEmail", "primaryEmail", reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                3 -> created = localDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created", "created", reader)
                4 -> languageCode = languageCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                5 -> termsVersion = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("termsVersion", "termsVersion", reader)
                6 -> userRole = userRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userRole", "userRole", reader)
                // Optional branches clear their bit even when the value read is null, so an
                // explicit JSON null reaches the constructor as null instead of leaving the
                // default in place; branches 8 to 15 behave the same way.
                7 -> {
                    phone = phoneModelAdapter.fromJson(reader)
                    // Null for this nullable property is allowed
                    mask0 = mask0 and (1 shl 7).inv()
                }
                // homeAddress and businessAddress share one adapter but clear different bits, 8
                // and 9.
                8-> {
                    homeAddress = addressModelAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    businessAddress = addressModelAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    secondaryEmail = optionalStringAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    surname = optionalStringAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    modified = modifiedDateTimeAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    receiptOnEmail = booleanAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    marketingPermission = booleanAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    defaultPaymentType = defaultPaymentTypeModelAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 15).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next loop pass starts at the following name.
                    reader.skipValue()
                }
            }
        }
        // Runs once hasNext reports no further names and consumes the closing brace of the object.
        reader.endObject()
        // 0xFFFF007F keeps bits 0 to 6 and 16 to 31 set and bits 7 to 15 clear, which mask0 equals
        // only when all nine optional names were read; for example, a body without phone leaves
        // bit 7 set, mask0 becomes 0xFFFF00FF and the else branch runs.
        if (mask0 == 0xFFFF007F.toInt()) {
            // Every optional name appeared, so each value, possibly null, is passed directly and
            // no default is needed; a required property that never appeared still throws
            // missingProperty here.
            return UserProfileModel(
                    pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
                    primaryEmail = primaryEmail
                            ?: throw Util.missingProperty("primaryEmail", "primaryEmail", reader),
                    firstName = firstName
                            ?: throw Util.missingProperty("firstName", "firstName", reader),
                    created = created
                            ?: throw Util.missingProperty("created", "created", reader),
                    languageCode = languageCode
                            ?: throw Util.missingProperty("languageCode", "languageCode", reader),
                    termsVersion = termsVersion
                            ?: throw Util.missingProperty("termsVersion", "termsVersion", reader),
                    userRole = userRole
                            ?: throw Util.missingProperty("userRole", "userRole", reader),
                    phone = phone,
                    homeAddress = homeAddress,
                    businessAddress = businessAddress,
                    secondaryEmail = secondaryEmail,
                    surname = surname,
                    modified = modified,
                    receiptOnEmail = receiptOnEmail,
                    marketingPermission = marketingPermission,
                    defaultPaymentType = defaultPaymentType
            )
        } else {
            // Looks up Kotlin's synthetic constructor, whose parameters are the sixteen properties
            // followed by an Int mask and a DefaultConstructorMarker; a set mask bit tells it to
            // use that parameter's default instead of the value passed.
            val localConstructor = constructorRef ?:
            UserProfileModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, LocalDateTime::class.java, Language::class.java,
                    Int::class.javaPrimitiveType, AccountType::class.java, PhoneModel::class.java,
                    AddressModel::class.java, AddressModel::class.java, String::class.java, String::class.java,
                    LocalDateTime::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    DefaultPaymentTypeModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                // Caches the constructor so later fromJson calls reuse it.
                this@UserProfileModelJsonAdapter.constructorRef = this
            }
            // Required values are checked again here, so a missing pid throws missingProperty
            // before any reflective call; the array order must match the parameter types above and
            // ends with mask0 and null for the marker slot.
            val constructorParams = arrayOf(
                    pid ?: throw Util.missingProperty("pid", "pid", reader),
                    primaryEmail ?: throw Util.missingProperty("primaryEmail", "primaryEmail", reader),
                    firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    created ?: throw Util.missingProperty("created", "created", reader),
                    languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
                    termsVersion ?: throw Util.missingProperty("termsVersion", "termsVersion", reader),
                    userRole ?: throw Util.missingProperty("userRole", "userRole", reader),
                    phone,
                    homeAddress,
                    businessAddress,
                    secondaryEmail,
                    surname,
                    modified,
                    receiptOnEmail,
                    marketingPermission,
                    defaultPaymentType,
                    mask0,
                    null
            )
            // Reflection unboxes termsVersion into the primitive int parameter, and any exception
            // thrown inside the constructor comes back wrapped by the reflection call.
            return localConstructor.newInstance(*constructorParams)
        }
    }

    /**
     * Rejects a null model with NullPointerException; otherwise writes one object whose sixteen
     * names follow the order of options.
     */
    override fun toJson(writer: JsonWriter, value: UserProfileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pid")
        stringAdapter.toJson(writer, value.pid)

        writer.name("primaryEmail")
        stringAdapter.toJson(writer, value.primaryEmail)

        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("created")
        localDateTimeAdapter.toJson(writer, value.created)

        writer.name("languageCode")
        languageCodeAdapter.toJson(writer, value.languageCode)

        writer.name("termsVersion")
        intAdapter.toJson(writer, value.termsVersion)

        writer.name("userRole")
        userRoleAdapter.toJson(writer, value.userRole)

        writer.name("phone")
        // Nullable properties go through the same adapters as the required ones; their names are
        // always passed to the writer, which decides how a null value appears.
        phoneModelAdapter.toJson(writer, value.phone)

        writer.name("homeAddress")
        addressModelAdapter.toJson(writer, value.homeAddress)

        writer.name("businessAddress")
        addressModelAdapter.toJson(writer, value.businessAddress)

        writer.name("secondaryEmail")
        optionalStringAdapter.toJson(writer, value.secondaryEmail)

        writer.name("surname")
        optionalStringAdapter.toJson(writer, value.surname)

        writer.name("modified")
        modifiedDateTimeAdapter.toJson(writer, value.modified)

        writer.name("receiptOnEmail")
        booleanAdapter.toJson(writer, value.receiptOnEmail)

        writer.name("marketingPermission")
        booleanAdapter.toJson(writer, value.marketingPermission)

        writer.name("defaultPaymentType")
        defaultPaymentTypeModelAdapter.toJson(writer, value.defaultPaymentType)

        writer.endObject()
    }
}
