package logging

import android.util.Log

/**
 * The app's log. Every level goes to logcat under one tag; callers use the object directly or
 * through [instance].
 */
object Logger {

    private const val TAG = "App"

    val instance: Logger get() = this

    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, "Exception caught", throwable)
    }
}
