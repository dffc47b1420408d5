/*
 * Converts LocalDateTime to and from ISO-8601 local date-time text. Text that LocalDateTime.parse
 * rejects is logged and raised as JsonDataException, and a null value is written as JSON null.
 */
package dk.taltaren.sdk.api.v3.tools

import api.adapters.StringValueAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter
import logging.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

class LocalDateTimeAdapter : StringValueAdapter<LocalDateTime>() {

    override fun fromString(nextString: String): LocalDateTime {
        return try {
            LocalDateTime.parse(nextString)
        } catch (e: DateTimeParseException) {
            Logger.error(e)
            throw JsonDataException("Failed to parse $nextString as DATE")
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        if (value != null) {
            // toString leaves out zero seconds, so the output text can be shorter than the input
            // while still parsing back to the same value.
            writer.value(value.toString()) ?: writer.nullValue()
        } else {
            writer.nullValue()
        }
    }
}
