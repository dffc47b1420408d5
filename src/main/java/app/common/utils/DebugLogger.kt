package app.common.utils

import logging.Logger

/**
 * Gives the debug screen the app's recent log lines.
 */
class DebugLogger {
    val logs: List<String>
        get() = Logger.recentLines()
}
