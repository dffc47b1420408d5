/*
 * Turns a JSON string into a Date by trying a fixed list of patterns in order and returning the
 * first successful parse. Formatters are cached in a companion map shared by all instances and
 * used under a lock.
 */
package dk.taltaren.sdk.api.backend

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import logging.Logger

class DateDeserializer : JsonDeserializer<Date> {

    companion object {
        /**
         * Order matters: the date-time pattern is tried first, so a date-only value logs one parse
         * error before the second pattern matches it.
         */
        private val formats = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )

        // Formatters are created lazily, one per format
        private val formatters: HashMap<String, SimpleDateFormat> = HashMap()

    }

    override fun deserialize(
        jsonElement: JsonElement,
        typeOF: Type,
        context: JsonDeserializationContext
    ): Date {
        // SimpleDateFormat keeps mutable parsing state, so the shared formatters are used only
        // while this lock is held.
        synchronized(formatters) {
        for (format in formats) {
            if (!formatters.containsKey(format)) {
                formatters[format] = SimpleDateFormat(format, Locale.GERMAN)
            }
            try {
                return formatters[format]!!.parse(jsonElement.asString)
            } catch (e: ParseException) {
                Logger.error(e)
            }

        }
        }
        // Reached only after every pattern has failed and logged its error.
        throw JsonParseException("Unparseable date: \"" + jsonElement.asString + "\". Supported formats: " + Arrays.toString(formats))
    }

}
