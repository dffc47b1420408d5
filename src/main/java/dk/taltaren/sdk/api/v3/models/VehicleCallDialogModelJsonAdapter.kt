/*
 * Turns a JSON object into a VehicleCallDialogModel and writes one back out under the seven keys
 * id, title, content, callButton, callNumber, okButton and hideButton. fromJson matches each key
 * through options, reads its value with the shared Int or String adapter, and clears one bit of a
 * local mask for each key it sees. When all seven keys appeared it calls the public constructor.
 * Otherwise it calls a reflectively found constructor that takes the mask, and keeps that
 * constructor in constructorCache after the first lookup. toJson writes every property in a fixed
 * order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [VehicleCallDialogModel].
 *
 * This class converts JSON data to and from Kotlin objects for the [VehicleCallDialogModel] data class.
 */
class VehicleCallDialogModelJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleCallDialogModel>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches in fromJson; reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "callButton", "callNumber", "okButton", "hideButton")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorCache: Constructor<VehicleCallDialogModel>? = null

  override fun fromJson(reader: JsonReader): VehicleCallDialogModel {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var callButton: String? = null
    var callNumber: String? = null
    var okButton: String? = null
    var hideButton: String? = null
    // Starts with every bit set, and branch i clears bit i, so a set bit among the low seven marks
    // a key that never appeared; a key given as JSON null still clears its bit.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      0 -> {
          id = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      2 -> {
          content = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      3 -> {
          callButton = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      4 -> {
          callNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      5 -> {
          okButton = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      6 -> {
          hideButton = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all clear, so every key appeared; for {"id":5,"title":"x"}
    // the mask ends as 0xfffffffc and the else branch runs.
    return if (mask == 0xffffff80.toInt()) {
      VehicleCallDialogModel(
        id = id,
        title = title,
        content = content,
        callButton = callButton,
        callNumber = callNumber,
        okButton = okButton,
        hideButton = hideButton
      )
    } else {
      // The trailing Int and marker parameters match Kotlin's synthetic default-argument
      // constructor, which gives each parameter whose mask bit is still set its declared default.
      val localConstructor: Constructor<VehicleCallDialogModel> = constructorCache
          ?: VehicleCallDialogModel::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorCache = it }
      localConstructor.newInstance(
          id,
          title,
          content,
          callButton,
          callNumber,
          okButton,
          hideButton,
          mask,
          null)
    }
  }

  /**
   * Null properties are handed to the writer as JSON null, and the writer's serializeNulls setting
   * decides whether those pairs appear.
   */
  override fun toJson(writer: JsonWriter, value_: VehicleCallDialogModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("callButton")
    stringAdapter.toJson(writer, value_.callButton)
    writer.name("callNumber")
    stringAdapter.toJson(writer, value_.callNumber)
    writer.name("okButton")
    stringAdapter.toJson(writer, value_.okButton)
    writer.name("hideButton")
    stringAdapter.toJson(writer, value_.hideButton)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 characters for the prefix, 22 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VehicleCallDialogModel").append(')') }
}
