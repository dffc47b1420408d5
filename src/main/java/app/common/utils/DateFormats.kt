/*
 * Turns LocalDateTime values into display strings: a short day label that becomes the localized
 * today string for the current date, a day-plus-time label built on it, and a long date form.
 */
package app.common.utils

import android.content.Context
import dk.ralledex.app.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object DateFormats {
    private val DATE_FORMAT = DateTimeFormatter.ofPattern("d. MMMM yyyy")
    private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")

    fun formatDateTime(date: LocalDateTime?, context: Context): String? {
        // A null date returns null rather than the today label.
        return date?.let { "${formatDay(it, context)} - ${date.format(DateTimeFormatter.ofPattern("'kl.' HH:mm"))}" }
    }

    // A missing date is shown as today as well
    fun formatDay(date: LocalDateTime?, context: Context): String =
        if (date?.toLocalDate() == LocalDate.now() || date == null) {
            context.getString(R.string.today)
        } else {
            date.format(DateTimeFormatter.ofPattern("eee d MMM"))
        }

    fun LocalDateTime.formatLongDate() = format(DATE_FORMAT)
}
