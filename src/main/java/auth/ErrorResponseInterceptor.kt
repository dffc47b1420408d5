/*
 * Passes every request on unchanged and returns 200 responses untouched. For any other code it
 * reads the body as text and, on a 400 whose body contains error number 82018, posts true to the
 * shared blocked-user LiveData. Reading consumes the one-shot body, so the response is rebuilt
 * with a fresh body made from the same text and content type.
 */
package auth

import app.repository2.RestoreGuidStore
import app.repository2.UserRepository
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ErrorResponseInterceptor(private val userRepository: UserRepository,
                               private val guidRepository: RestoreGuidStore,
                               private val userStateErrorsListener: UserBlockedState): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request().newBuilder().build()

        val response: Response = chain.proceed(request)
        val guid = guidRepository.getRestoreGuid()


        if(response.code == 200) {
            return response
        }

        val errorString = response.body?.string()

        // If the body holds 82030 and a restore GUID is stored, this branch is taken and the 82018
        // check is skipped, even when that number also appears.
        if (response.code == 400 && errorString != null && errorString.contains("\"errorNo\":82030") && guid != null) {
            // Nothing is done for this error here
        } else if (response.code == 400 && errorString != null && errorString.contains("\"errorNo\":82018")) {
            // postValue may be called off the main thread, which is where OkHttp can run
            // interceptors.
            userStateErrorsListener.userBlockedMutable.postValue(true)
        }

        // An unreadable or null body becomes an empty one.
        return response.newBuilder()
            .body(ResponseBody.create(response.body?.contentType(),
                errorString ?: "")).build()
    }

}
