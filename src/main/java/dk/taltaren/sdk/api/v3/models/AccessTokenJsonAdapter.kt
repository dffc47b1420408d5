/*
 * Converts AccessToken to and from JSON objects for Moshi. fromJson reads keys in any order and
 * matches each one by its index in options. It records in a bit mask which defaulted properties
 * were seen. It then calls the primary constructor, or, if any of those keys were missing, a
 * defaults constructor found by reflection and cached in constructorRef. toJson writes all seven
 * keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import model.AccountType
import java.lang.reflect.Constructor

public class AccessTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccessToken>()  {
  /**
   * selectName returns the position of the key in this list, so this order must match the numbered
   * branches in fromJson and the bit that each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", ".expires",
      "expires_in", ".issued", "refresh_token", "role", "token_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expiresIn")

  private val roleAdapter: JsonAdapter<AccountType> = moshi.adapter(AccountType::class.java,
      emptySet(), "role")

  /**
   * The constructor is cached after the first lookup, so reflection runs once per adapter.
   * Volatile makes the cached value visible to other threads, and a race only repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccessToken>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AccessToken").append(')') }

  override fun fromJson(reader: JsonReader): AccessToken = reader.run {
      beginObject()
      var accessToken: String? = null
      var expires: String? = null
      var expiresIn: Int? = 0
      var issued: String? = null
      var refreshToken: String? = null
      var role: AccountType? = null
      var tokenType: String? = null
      // Every bit starts set, and reading key i clears bit i. A bit that is still set tells the
      // defaults constructor to use that property's default. Role has no default and therefore no
      // bit.
      var mask = -1
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
              // A JSON null is rejected here instead of being replaced by the default; only an
              // absent key falls back to the default.
              accessToken = stringAdapter.fromJson(this)
              if (accessToken == null) {
                  throw Util.unexpectedNull("accessToken", "access_token", this)
              }
              mask = mask and 0xFFFFFFFE.toInt()
          }
          1 -> {
              expires = stringAdapter.fromJson(this)
              if (expires == null) {
                  throw Util.unexpectedNull("expires", ".expires", this)
              }
              mask = mask and 0xFFFFFFFD.toInt()
          }
          2 -> {
              expiresIn = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("expiresIn",
                  "expires_in", this)
              mask = mask and 0xFFFFFFFB.toInt()
          }
          3 -> {
              issued = stringAdapter.fromJson(this)
              if (issued == null) {
                  throw Util.unexpectedNull("issued", ".issued", this)
              }
              mask = mask and 0xFFFFFFF7.toInt()
          }
          4 -> {
              refreshToken = stringAdapter.fromJson(this)
              if (refreshToken == null) {
                  throw Util.unexpectedNull("refreshToken", "refresh_token", this)
              }
              mask = mask and 0xFFFFFFEF.toInt()
          }
          // Role clears no bit because it has no default. If its key is absent, that is caught
          // after the loop.
          5 -> {
              role = roleAdapter.fromJson(this)
              if (role == null) {
                  throw Util.unexpectedNull("role", "role", this)
              }
          }
          6 -> {
              tokenType = stringAdapter.fromJson(this)
              if (tokenType == null) {
                  throw Util.unexpectedNull("tokenType", "token_type", this)
              }
              mask = mask and 0xFFFFFFBF.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              skipName()
              skipValue()
          }
        }
      }
      endObject()
      // Clearing bits 0–4 and 6 from -1 leaves 0xFFFFFFA0, so this branch runs only when all six
      // defaulted keys appeared. Bit 5 stays set in every case.
      if (mask == 0xFFFFFFA0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          accessToken = accessToken as String
          expires = expires as String
          refreshToken = refreshToken as String
          // Role is still null here if its key never appeared, and in that case missingProperty is
          // thrown.
          role = role ?: throw Util.missingProperty("role", "role", this)
          tokenType = tokenType as String
          return@run AccessToken(
              accessToken = accessToken,
              expires = expires,
              expiresIn = expiresIn ?: 0,
              issued = issued as String,
              refreshToken = refreshToken,
              role = role,
              tokenType = tokenType
          )
        }
      // Looks up the Kotlin-generated constructor that takes the seven properties plus an int mask
      // and a marker. It fills in the default for each property whose bit is set.
      val localConstructor = constructorRef ?:
      AccessToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          AccountType::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@AccessTokenJsonAdapter.constructorRef = it }
      // A missing string is passed as null, and a missing expiresIn as its starting 0. The
      // constructor ignores these values wherever the mask bit is set and uses the default
      // instead.
      localConstructor.newInstance(
      accessToken,
      expires,
      expiresIn,
      issued,
      refreshToken,
      role ?: throw Util.missingProperty("role", "role", this),
      tokenType,
      mask,
      null)
  }

  /**
   * Throws on a null AccessToken. Otherwise it writes every property under its JSON key, including
   * properties that still hold their empty defaults.
   */
  override fun toJson(writer: JsonWriter, value_: AccessToken?) {
    if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name(".expires")
    stringAdapter.toJson(writer, value_.expires)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name(".issued")
    stringAdapter.toJson(writer, value_.issued)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("role")
    roleAdapter.toJson(writer, value_.role)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.endObject()
  }
}
