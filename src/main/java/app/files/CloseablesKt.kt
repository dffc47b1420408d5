/*
 * Closes a nullable Closeable. When a cause is given, a failure in close becomes a suppressed
 * exception on that cause.
 */
package app.files

import java.io.Closeable

public fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    (cause == null) -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
