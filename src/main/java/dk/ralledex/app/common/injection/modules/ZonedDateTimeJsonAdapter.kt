/*
 * A Moshi adapter that writes ZonedDateTime values as ISO offset strings and reads strings back
 * through ZonedDateTimeAdapter, so unparseable text becomes null.
 */
package dk.ralledex.app.common.injection.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZonedDateTime

class ZonedDateTimeJsonAdapter : JsonAdapter<ZonedDateTime?>() {
    private val delegate = ZonedDateTimeAdapter()

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        // The offset format drops any region zone ID, so a value read back has a fixed offset
        // instead of its original region.
        writer.value(value?.format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    override fun fromJson(reader: JsonReader): ZonedDateTime? {
        val jsonValue = reader.nextString()
        return delegate.fromJson(jsonValue)
    }
}
