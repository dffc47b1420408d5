/*
 * Converts AccountModel to and from JSON objects for Moshi. Every property is nullable, so a JSON
 * null is stored as read instead of being rejected. fromJson records in a mask which keys
 * appeared. If all five did, it calls the constructor directly; otherwise it calls the defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the five keys in a
 * fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AccountModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountModel>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountNo",
      "accountName", "requiredReference", "defaultAccount")

  /**
   * javaObjectType requests the boxed Integer type, which lets this adapter read and write null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNo")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "requiredReference")

  @Volatile
  private var constructorRef: Constructor<AccountModel>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AccountModel").append(')') }

  override fun fromJson(reader: JsonReader): AccountModel = reader.run {
      beginObject()
      var accountId: Int? = null
      var accountNo: String? = null
      var accountName: String? = null
      var requiredReference: Boolean? = null
      var defaultAccount: Boolean? = null
      // Bit i is cleared when key i is read, even if its value is null. A bit that is still set
      // makes the defaults constructor use that property's default.
      var mask = -1
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
              // There is no null check here: a JSON null becomes a null accountId, which is the
              // same value as the default.
              accountId = intAdapter.fromJson(this)
              mask = mask and 0xFFFFFFFE.toInt()
          }
          1 -> {
              accountNo = stringAdapter.fromJson(this)
              mask = mask and 0xFFFFFFFD.toInt()
          }
          2 -> {
              accountName = stringAdapter.fromJson(this)
              mask = mask and 0xFFFFFFFB.toInt()
          }
          3 -> {
              requiredReference = booleanAdapter.fromJson(this)
              mask = mask and 0xFFFFFFF7.toInt()
          }
          4 -> {
              defaultAccount = booleanAdapter.fromJson(this)
              mask = mask and 0xFFFFFFEF.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              skipName()
              skipValue()
          }
        }
      }
      endObject()
      // Clearing bits 0–4 from -1 gives 0xFFFFFFE0, so this branch runs only when all five keys
      // appeared in the object.
      if (mask == 0xFFFFFFE0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return@run AccountModel(
              accountId = accountId,
              accountNo = accountNo,
              accountName = accountName,
              requiredReference = requiredReference,
              defaultAccount = defaultAccount
          )
        }
      // The parameter types must match the Kotlin defaults constructor exactly: five boxed
      // properties, then an int mask, then the marker.
      val localConstructor = constructorRef ?:
      AccountModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@AccountModelJsonAdapter.constructorRef = it }
      // The trailing null fills the marker parameter. The mask decides which of the five values
      // are replaced by defaults.
      localConstructor.newInstance(
      accountId,
      accountNo,
      accountName,
      requiredReference,
      defaultAccount,
      mask,
      null)
  }

  /**
   * A null AccountModel is rejected here. Null property values are passed to the same adapters as
   * non-null ones, and those adapters accept null.
   */
  override fun toJson(writer: JsonWriter, value_: AccountModel?) {
    if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("accountId")
    intAdapter.toJson(writer, value_.accountId)
    writer.name("accountNo")
    stringAdapter.toJson(writer, value_.accountNo)
    writer.name("accountName")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("requiredReference")
    booleanAdapter.toJson(writer, value_.requiredReference)
    writer.name("defaultAccount")
    booleanAdapter.toJson(writer, value_.defaultAccount)
    writer.endObject()
  }
}
