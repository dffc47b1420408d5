package app.dispatchers

import retrofit2.Response

/**
 * The body of a successful response, or null for any failing status.
 */
fun <T> Response<T>.unwrapResponse(): T? = if (isSuccessful) body() else null
