package util

import app.common.utils.isValidEmail

/**
 * Brings a typed mail address into the form sent to the back end: trimmed, or null when it is
 * not a valid address.
 */
object MailFormatter {
    fun format(mail: String?): String? = mail?.trim()?.validMailOrNull()
}

/**
 * The address itself when it is a valid mail address, otherwise null.
 */
fun String.validMailOrNull(): String? = takeIf { it.isValidEmail() }
