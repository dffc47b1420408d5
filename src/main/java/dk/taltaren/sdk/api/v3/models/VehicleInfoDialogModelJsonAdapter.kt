/*
 * Reads a JSON object into a VehicleInfoDialogModel and writes one back using the six keys id,
 * title, content, okButton, hideButton and onboardingButton. fromJson keeps each value in a local
 * variable and clears one bit of a mask for each key it finds. If all six keys appeared it calls
 * the public constructor. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, passing the mask, and caches that constructor after the first lookup. toJson writes
 * all six properties in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [VehicleInfoDialogModel].
 *
 * This class converts JSON data to and from Kotlin objects for the [VehicleInfoDialogModel] data class.
 */
class VehicleInfoDialogModelJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleInfoDialogModel>() {
  /**
   * Index order here is what selectName returns and must match the numbered branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "okButton", "hideButton", "onboardingButton")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorCache: Constructor<VehicleInfoDialogModel>? = null

  override fun fromJson(reader: JsonReader): VehicleInfoDialogModel {
    var dialogId: Int? = null
    var title: String? = null
    var content: String? = null
    var okButton: String? = null
    var hideButton: String? = null
    var onboardingButton: String? = null
    // Bit i is cleared when the key at options index i is read; bits 6 and above are never
    // cleared.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      0 -> {
          dialogId = integerAdapter.fromJson(reader)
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
          okButton = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      4 -> {
          hideButton = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      5 -> {
          onboardingButton = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are clear, so all six keys appeared. With only okButton present
    // the mask is 0xffffffd7 & ... i.e. bit 3 alone cleared (0xfffffff7), so the reflective path
    // runs.
    return if (mask == 0xffffffc0.toInt()) {
      VehicleInfoDialogModel(
        id = dialogId,
        title = title,
        content = content,
        okButton = okButton,
        hideButton = hideButton,
        onboardingButton = onboardingButton
      )
    } else {
      // Parameters whose mask bit is still set receive their declared default, which is null for
      // every property of this class, so an absent key and an explicit JSON null both end as null.
      val localConstructor: Constructor<VehicleInfoDialogModel> = constructorCache
          ?: VehicleInfoDialogModel::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
      localConstructor.newInstance(
          dialogId,
          title,
          content,
          okButton,
          hideButton,
          onboardingButton,
          mask,
          null)
    }
  }

  /**
   * Nulls go to the writer as JSON null, and its serializeNulls setting decides whether they are
   * emitted.
   */
  override fun toJson(writer: JsonWriter, value_: VehicleInfoDialogModel?) {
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
    writer.name("okButton")
    stringAdapter.toJson(writer, value_.okButton)
    writer.name("hideButton")
    stringAdapter.toJson(writer, value_.hideButton)
    writer.name("onboardingButton")
    stringAdapter.toJson(writer, value_.onboardingButton)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 for the prefix, 22 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VehicleInfoDialogModel").append(')') }
}
