package api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Base for adapters of values that travel as one JSON string (a number token is read as its text).
 * JSON null reads as null; subclasses turn the text into a value and write it back.
 */
abstract class StringValueAdapter<T> : JsonAdapter<T>() {
    abstract fun fromString(nextString: String): T?

    override fun fromJson(reader: JsonReader): T? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else fromString(reader.nextString())
}
