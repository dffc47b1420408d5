package api.adapters

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Retrofit returns:
 * * [IOException] when failed to reach server (using __suspending__ function)
 * * [Throwable] if handling errors in code
 * * [Response] if everything was successful
 * This wraps every possibility into a [NetworkResult]; a [CancellationException] is rethrown.
 */
suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, responseFunction: suspend () -> Response<T>): NetworkResult<T> {
    // Both the request and the body conversion run on dispatcher.
    return withContext(dispatcher) {
        try {
            responseFunction.invoke().toResult()
        } catch (throwable: Throwable) {
            when (throwable) {
                is CancellationException -> throw throwable
                is IOException -> NetworkResult.NetworkFailure
                else -> NetworkResult.ThrowableError(throwable)
            }
        }
    }
}

fun <T> Response<T>.toResult(): NetworkResult<T> {
    // isSuccessful covers status codes 200 to 299.
    return if (isSuccessful)
        NetworkResult.Success(body() as T)
    else
        when (code()) {
            // Only 400, 403, 404 and 500 are mapped. Any other failing code, such as 401 or 502,
            // becomes ThrowableError wrapping an HttpException.
            400 -> NetworkResult.BadRequest(errorBody()?.string())
            403 -> NetworkResult.ForbiddenRequest(errorBody()?.string())
            404 -> NetworkResult.TextError(errorBody()?.string())
            500 -> NetworkResult.ServerError(errorBody()?.string())
            else -> NetworkResult.ThrowableError(HttpException(this))
        }
}
