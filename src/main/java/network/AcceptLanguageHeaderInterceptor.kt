package network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Tells the back end which language to answer in: "da" when the device language is Danish, "en"
 * otherwise (the same choice as the token request's language). Read on each request, so a
 * language change applies at once.
 */
class AcceptLanguageHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val language = if (Locale.getDefault().language.startsWith("da")) "da" else "en"
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", language).build())
    }
}
