package converters

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the answers of v2 calls marked [WrappedIn]: the body is an object, and the declared type is read
 * from its member named by the annotation. Other calls are left to the next converter.
 */
class ApiConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val key = annotations.filterIsInstance<WrappedIn>().firstOrNull()?.value ?: return null
        return Converter<ResponseBody, Any?> { body ->
            body.use { gson.fromJson(JsonParser.parseString(it.string()).asJsonObject.get(key), type) }
        }
    }
}
