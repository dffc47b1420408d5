/*
 * Gives Retrofit a string converter for Date parameters, so they are formatted with one shared
 * DateFormat.
 */
package api.adapters

import java.lang.reflect.Type
import java.text.DateFormat
import java.util.Date
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A converter factory that turns [java.util.Date] values into strings with [dateFormat].
 */
class DateFormatConverterFactory(private val dateFormat: DateFormat) : Converter.Factory() {
    private inner class DateToStringConverter : Converter<Date, String> {
        override fun convert(value: Date): String {
            // A DateFormat is not thread-safe and every converter shares this one instance, so
            // formatting locks on it.
            return synchronized(dateFormat) { dateFormat.format(value) }
        }
    }

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        // Only exactly Date matches, not its subclasses; any other type returns null so other
        // factories are tried.
        return if (getRawType(type) == Date::class.java)
            DateToStringConverter()
        else
            null
    }
}
