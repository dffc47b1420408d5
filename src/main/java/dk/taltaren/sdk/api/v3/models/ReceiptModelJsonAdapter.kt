/*
 * Converts ReceiptModel to and from a JSON object with the keys fieldList, title and company,
 * handing each value to a Moshi adapter for its type. fromJson records in a bit mask which keys
 * appeared. When all three appeared it calls the constructor directly; otherwise it calls Kotlin's
 * defaults constructor through a cached reflective handle, so absent properties get their declared
 * defaults. toJson always writes the three keys in fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class ReceiptModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiptModel>() {
  /**
   * The order of names here fixes the indexes 0, 1 and 2 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldList", "title", "company")

  private val fieldListAdapter: JsonAdapter<List<ReceiptFieldModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReceiptFieldModel::class.java),
      emptySet(), "fieldList")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val companyAdapter: JsonAdapter<TaxaCompanyModel?> =
      moshi.adapter(TaxaCompanyModel::class.java, emptySet(), "company")

  @Volatile
  private var constructorRef: Constructor<ReceiptModel>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReceiptModel").append(')')
    }

  override fun fromJson(reader: JsonReader): ReceiptModel {
    var fieldList: List<ReceiptFieldModel>? = null
    var title: String? = null
    var company: TaxaCompanyModel? = null
    // Starts with every bit set. Each key seen clears its own bit (bit 0 fieldList, bit 1 title,
    // bit 2 company), so a bit still set means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fieldList = fieldListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          company = companyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys seen the mask is 0xfffffff8. With only title seen it is 0xfffffffd, bits
    // 0 and 2 are still set, and the call below gives fieldList and company their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return ReceiptModel(
        fieldList = fieldList,
        title = title,
        company = company
      )
    }
    // The trailing Int and marker parameters match Kotlin's defaults constructor. The handle is
    // cached after the first lookup, and a race only repeats the same lookup.
    val localConstructor = this.constructorRef ?:
        ReceiptModel::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        TaxaCompanyModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      fieldList,
      title,
      company,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceiptModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldList")
    fieldListAdapter.toJson(writer, value_.fieldList)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("company")
    companyAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
