package util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import dk.taltaren.sdk.api.realmmodels.Error
import retrofit2.HttpException

/**
 * Reads the back end's error (errorNo, errorText, …) from the body of a failed HTTP call.
 */
object ErrorMapper {
    private val gson = Gson()

    /**
     * Null when the response has no body or the body is not an error object.
     */
    fun mapError(exception: HttpException): Error? {
        val body = exception.response()?.errorBody()?.string() ?: return null
        return try {
            gson.fromJson(body, Error::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
