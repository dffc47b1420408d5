/*
 * Lets Retrofit treat several converter factories as one: each of the three lookups asks the
 * factories in the order they were passed and returns the first non-null converter.
 */
package api.adapters

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Composite Converter for Retrofit.
 * It passes through the list of converters to find a proper one.
 * If there are no appropriate converters, default one is used
 */
class CompositeConverterFactory(private vararg val factories: Converter.Factory) : Converter.Factory() {
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // Order matters, because an earlier factory that accepts a type hides every later one, so
        // narrower factories belong first.
        for (factory in factories) {
            val converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            if (converter != null) {
                return converter
            }
        }
        // Returning null tells Retrofit this factory cannot handle the type, so it tries the next
        // registered factory. With no factories passed, every lookup ends here.
        return null
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        for (factory in factories) {
            val converter = factory.responseBodyConverter(type, annotations, retrofit)
            if (converter != null) {
                return converter
            }
        }
        return null
    }

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        for (factory in factories) {
            val converter = factory.stringConverter(type, annotations, retrofit)
            if (converter != null) {
                return converter
            }
        }
        return null
    }
}
