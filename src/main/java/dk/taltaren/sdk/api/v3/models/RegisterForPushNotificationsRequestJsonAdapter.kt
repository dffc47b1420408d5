/*
 * Reads and writes RegisterForPushNotificationsRequest as a JSON object with deviceType and
 * deviceToken. fromJson treats deviceType as required, failing on an explicit null or a missing
 * key. It tracks only deviceToken in a bit mask, because only deviceToken has a default. When
 * deviceToken was present it calls the constructor directly; otherwise it builds the object
 * through Kotlin's defaults constructor, looked up by reflection and cached.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RegisterForPushNotificationsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterForPushNotificationsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "deviceToken")

  private val deviceTypeAdapter: JsonAdapter<RegisterForPushNotificationsRequest.DeviceType> =
      moshi.adapter(RegisterForPushNotificationsRequest.DeviceType::class.java, emptySet(),
      "deviceType")

  private val deviceTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceToken")

  @Volatile
  private var constructorRef: Constructor<RegisterForPushNotificationsRequest>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RegisterForPushNotificationsRequest").append(')') }

  override fun fromJson(reader: JsonReader): RegisterForPushNotificationsRequest {
    var deviceType: RegisterForPushNotificationsRequest.DeviceType? = null
    var deviceToken: String? = null
    // Only bit 1, for deviceToken, is ever cleared; bit 0 has no effect because deviceType has no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask bit here: an explicit null fails at once, and an absent deviceType is caught
        // after the loop.
        0 -> deviceType = deviceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
        1 -> {
          deviceToken = deviceTokenAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"deviceType":"Android"} leaves the mask at -1, not 0xfffffffd, so the reflective
    // path below runs and deviceToken takes its default null.
    if (mask0 == 0xfffffffd.toInt()) {
      return RegisterForPushNotificationsRequest(
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType",
            reader),
        deviceToken = deviceToken
      )
    }
    // Cached on first use; a race only repeats the same lookup.
    val localConstructor = this.constructorRef ?:
        RegisterForPushNotificationsRequest::class.java.getDeclaredConstructor(RegisterForPushNotificationsRequest.DeviceType::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
      deviceToken,
      mask0,
      null
    )
  }

  /**
   * Both keys are written in this order every time, and a null deviceToken is passed to its
   * adapter unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterForPushNotificationsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceType")
    deviceTypeAdapter.toJson(writer, value_.deviceType)
    writer.name("deviceToken")
    deviceTokenAdapter.toJson(writer, value_.deviceToken)
    writer.endObject()
  }
}
