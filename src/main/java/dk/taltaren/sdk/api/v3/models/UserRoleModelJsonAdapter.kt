/*
 * Converts UserRoleModel to and from JSON with Moshi. fromJson collects the four optional
 * properties in any order and clears one bit of mask0 for each name it finds. When all four
 * appeared it calls the plain constructor; otherwise it calls a reflectively found mask-taking
 * constructor, which fills in the absent properties from their defaults. toJson writes the four
 * names in a fixed order, and the cached constructor is the only state shared across calls.
 */
package dk.taltaren.sdk.api.v3.models

import model.AccountType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRoleModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRoleModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userName", "role", "pid",
            "passwordSet")

    /**
     * Serves both userName and pid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")

    private val roleAdapter: JsonAdapter<AccountType> = moshi.adapter(AccountType::class.java,
            emptySet(), "role")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "passwordSet")

    @Volatile
    private var constructorRef: Constructor<UserRoleModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserRoleModel)"

    override fun fromJson(reader: JsonReader): UserRoleModel {
        var userName: String? = null
        var role: AccountType? = null
        var pid: String? = null
        var passwordSet: Boolean? = null
        // All bits set; reading the property at option index i clears bit i, for i from 0 to 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared even when the value read is a JSON null, so that null
                // replaces the property's default.
                0 -> {
                    userName = stringAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    role = roleAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    pid = stringAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    passwordSet = booleanAdapter.fromJson(reader)
                    // Null for this nullable property is valid
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole unknown value, nested or not, so the loop resumes at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 has only bits 0 to 3 clear, which mask0 reaches when all four names were
        // read; for an object holding only role, bits 0, 2 and 3 stay set, mask0 is 0xFFFFFFFD and
        // the reflective branch runs.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return UserRoleModel(
                    userName = userName,
                    role = role,
                    pid = pid,
                    passwordSet = passwordSet
            )
        } else {
            // Looks up the constructor that takes the four properties, an Int mask and a
            // DefaultConstructorMarker once, then reuses the cached reference on later calls.
            val localConstructor = constructorRef ?:
            UserRoleModel::class.java.getDeclaredConstructor(String::class.java, AccountType::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@UserRoleModelJsonAdapter.constructorRef = this
            }
            // The order must match the parameter types above; mask0 selects which defaults apply,
            // and the final null fills the marker parameter.
            val constructorParams = arrayOf(
                    userName,
                    role,
                    pid,
                    passwordSet,
                    mask0,
                    null
            )
            return localConstructor.newInstance(*constructorParams)
        }
    }

    /**
     * Throws on a null model; otherwise writes all four names in order, passing null properties to
     * the same adapters.
     */
    override fun toJson(writer: JsonWriter, value: UserRoleModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)

        writer.name("role")
        roleAdapter.toJson(writer, value.role)

        writer.name("pid")
        stringAdapter.toJson(writer, value.pid)

        writer.name("passwordSet")
        booleanAdapter.toJson(writer, value.passwordSet)

        writer.endObject()
    }
}
