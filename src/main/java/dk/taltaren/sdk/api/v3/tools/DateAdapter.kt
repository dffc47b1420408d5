/*
 * Converts Date to and from JSON strings through StringValueAdapter, using a SimpleDateFormat that
 * is created once per pattern and kept in formatters. Both directions use only the first pattern,
 * a date plus time to the second. A parse error is logged and raised as JsonDataException.
 */
package dk.taltaren.sdk.api.v3.tools

import api.adapters.StringValueAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DateAdapter : StringValueAdapter<Date>() {
    private val patterns = arrayOf<String>("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    /**
     * SimpleDateFormat holds mutable state, so every use goes under a lock on this map.
     */
    private val formatters = HashMap<String, SimpleDateFormat>()

    override fun fromString(nextString: String): Date? {
        val pattern = patterns.first()
        // Formatters are created on first use and kept per pattern, so later calls reuse the same
        // instance; the adapter is shared, so they are used under one lock.
        synchronized(formatters) {
        if (!formatters.containsKey(pattern)) {
            formatters[pattern] = SimpleDateFormat(pattern, Locale.GERMAN)
        }
        return try {
            // parse starts at the beginning of the text and may stop before its end, so any text
            // after the seconds is accepted.
            formatters[pattern]!!.parse(nextString)!!
        } catch (e: ParseException) {
            Logger.error(e)
            // failed to parse
            throw JsonDataException("Failed to parse $nextString as DATE")
        }
        }
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            val pattern = patterns.first()
            synchronized(formatters) {
            if (!formatters.containsKey(pattern)) {
                formatters[pattern] = SimpleDateFormat(pattern, Locale.GERMAN)
            }
            try {
                // No time zone is set on the formatter, so it formats in the JVM default zone.
                writer.value(formatters[pattern]?.format(value)) ?: writer.nullValue()
            } catch (e: ParseException) {
                Logger.error(e)
            }
            }
        } else {
            writer.nullValue()
        }
    }
}
