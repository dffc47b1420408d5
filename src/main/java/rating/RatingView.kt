package rating

import logging.Logger

/**
 * The prompt shown when an instant ride ends: it takes the outcome of showing the install prompt
 * and logs it when the prompt could not be shown.
 */
object RatingView {
    fun show(installPrompt: Result<*>) {
        installPrompt.exceptionOrNull()?.let { Logger.error(it) }
    }
}
