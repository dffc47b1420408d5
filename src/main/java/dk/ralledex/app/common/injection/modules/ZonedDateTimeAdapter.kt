/*
 * Parses ISO zoned timestamp text into a ZonedDateTime. It returns null for null input, and also
 * for text that fails to parse, after printing the parse error message.
 */
package dk.ralledex.app.common.injection.modules

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

class ZonedDateTimeAdapter {

    fun fromJson(jsonValue: String?): ZonedDateTime? {
        var zonedDateTime: ZonedDateTime? = null

        if (jsonValue != null) {
            try {
                zonedDateTime = ZonedDateTime.parse(jsonValue)
            } catch (e: DateTimeParseException) {
                println(e.message)
            }
        }

        return zonedDateTime
    }
}
