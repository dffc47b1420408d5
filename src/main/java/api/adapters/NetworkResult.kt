package api.adapters

/**
 * var result = .. some api call ..
 * when(result) {
 *     //header ok and body correct
 *     is Success -> manager.initSuccess(result)
 *
 *     //header ok but body seems booked
 *     is BadRequest -> manager.initException(Exception("server error"))
 *
 *     //headers unauthorized
 *     is ForbiddenRequest -> manager.initRefreshToken()
 *
 *     //server is offline or crashed
 *     is ServerError -> manager.initException(result.error)
 *
 *     //server returned an html page
 *     is TextError -> manager.initException(result.error)
 *
 *     //cellular/wifi issues
 *     is NetworkFailure -> manager.initException(Exception("network failure"))
 *
 *     //moshi/retrofit itself failed
 *     is ThrowableError -> manager.initException(result.throwable)
 * }
 */
sealed class NetworkResult<out T> {
    /**
     * value is the response body as returned by Retrofit.
     */
    data class Success<out T>(val value: T) : NetworkResult<T>()
    data class BadRequest(val error: String?) : NetworkResult<Nothing>()
    data class TextError(val error: String?) : NetworkResult<Nothing>()
    data class ForbiddenRequest(val error: String?) : NetworkResult<Nothing>()
    /**
     * Not a data class, so two instances are equal only when they are the same object.
     */
    class ServerError(val error: String?) : NetworkResult<Nothing>()
    /**
     * Not a data class either, so equality is by identity.
     */
    class ThrowableError(val throwable: Throwable) : NetworkResult<Nothing>()
    /**
     * Singleton; the IOException that caused it is not kept.
     */
    object NetworkFailure : NetworkResult<Nothing>()
}
