package logging

import android.util.Log

/**
 * The app's log. Every level goes to logcat under one tag; callers use the object directly or
 * through [instance]. The last lines are also kept in memory for the debug screen.
 */
object Logger {

    private const val TAG = "App"
    private const val RECENT_LINES = 200

    private val recent = ArrayDeque<String>()

    val instance: Logger get() = this

    fun verbose(message: String) = write(Log.VERBOSE, message)

    fun debug(message: String) = write(Log.DEBUG, message)

    fun log(message: String) = write(Log.DEBUG, message)

    fun log(throwable: Throwable) = write(Log.DEBUG, throwable.message, throwable)

    fun info(message: String) = write(Log.INFO, message)

    fun warn(message: String) = write(Log.WARN, message)

    fun error(message: String) = write(Log.ERROR, message)

    fun error(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = write(Log.ERROR, "Exception caught", throwable)

    /**
     * The most recent lines, oldest first.
     */
    fun recentLines(): List<String> = synchronized(recent) { recent.toList() }

    private fun write(priority: Int, message: String?, throwable: Throwable? = null) {
        val line = message.orEmpty() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, TAG, line)
        synchronized(recent) {
            recent.addLast(line)
            if (recent.size > RECENT_LINES) recent.removeFirst()
        }
    }
}
