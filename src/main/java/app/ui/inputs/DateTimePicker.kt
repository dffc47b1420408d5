/*
 * Provides Compose pickers for choosing a day and a time of day within a bounded window, each
 * drawn through SpinPicker. Each picker turns the window into text labels counted from a truncated
 * start. It maps the current value to an index by counting whole units from that start. On a spin
 * it converts the index change back into a unit offset applied to the current value, clamps the
 * result to the untruncated bounds and hands it to the callback, so the caller holds the state and
 * must pass the new value back in.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.common.utils.DateFormats
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.ChronoUnit.HOURS
import java.time.temporal.ChronoUnit.MINUTES

@Composable
fun DatePicker(
    selectedDate: LocalDateTime,
    modifier: Modifier = Modifier,
    startDate: LocalDateTime = LocalDateTime.now(),
    endDate: LocalDateTime = LocalDateTime.now().plusDays(14),
    onDateChange: (LocalDateTime) -> Unit,
) {
    // Counting from midnight of the start day lets a start at 10:30 still count that day as index
    // 0.
    val truncatedStartDate = startDate.truncatedTo(DAYS)
    val rangeDays = truncatedStartDate.until(endDate, DAYS)
    // Inclusive: one entry per day from the start day up to the end day
    val datesRange = 0..rangeDays

    val dates = datesRange.map { offset ->
        DateFormats.formatDay(truncatedStartDate.plusDays(offset), LocalContext.current)
    }

    // Counts whole days from the start midnight, so a start of Monday 10:30 with Wednesday 09:00
    // selected gives index 2.
    val selectedIndex = truncatedStartDate.until(selectedDate, DAYS).toInt()

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        // The index difference shifts selectedDate by whole days and keeps its time of day, but
        // clamping to the unrounded bounds can still change that time.
        SpinPicker(
            options = dates,
            index = selectedIndex,
            onChanged = { index ->
                val daysOffset = index - selectedIndex
                val newDate = selectedDate.plusDays(daysOffset.toLong())
                onDateChange(newDate.coerceIn(startDate, endDate))
            },
            modifier = Modifier,
            horizontalAlignment = Alignment.End,
        )
    }
}

@Composable
fun TimePicker(
    selectedTime: LocalDateTime,
    modifier: Modifier = Modifier,
    startTime: LocalDateTime = LocalDateTime.now().plusMinutes(5),
    endTime: LocalDateTime = LocalDateTime.now().plusDays(14),
    onTimeChange: (LocalDateTime) -> Unit,
) {
    val truncatedStartHour = startTime.truncatedTo(HOURS)
    val truncatedStartMinute = startTime.truncatedTo(MINUTES)
    val hoursCount = truncatedStartHour.until(endTime, HOURS)
    val minutesCount = truncatedStartMinute.until(endTime, MINUTES)

    // Labels wrap at 24, so a start at 22:40 yields 22, 23, 0, 1 and onward, one per hour up to
    // endTime.
    val hours = (0..hoursCount).map { offset ->
        ((truncatedStartHour.hour + offset) % 24).toString()
    }
    // Gives one label per minute over the whole span, repeating every 60; with the default 14-day
    // window that is about twenty thousand entries.
    val minutes = (0..minutesCount).map { offset ->
        ((truncatedStartMinute.minute + offset) % 60).toString().padStart(2, '0')
    }

    val selectedHourIndex = truncatedStartHour.until(selectedTime, HOURS).toInt()
    val selectedMinuteIndex = truncatedStartMinute.until(selectedTime, MINUTES).toInt()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        SpinPicker(
            options = hours,
            index = selectedHourIndex,
            onChanged = { index ->
                val daysOffset = index - selectedHourIndex
                val newTime = selectedTime.plusHours(daysOffset.toLong())
                onTimeChange(newTime.coerceIn(startTime, endTime))
            },
            horizontalAlignment = Alignment.End,
            modifier = Modifier.width(36.dp),
        )
        Text(":")
        // A minute spin adds raw minutes to selectedTime, so scrolling past 59 carries into the
        // next hour before clamping.
        SpinPicker(
            options = minutes,
            index = selectedMinuteIndex,
            onChanged = { index ->
                val daysOffset = index - selectedMinuteIndex
                val newTime = selectedTime.plusMinutes(daysOffset.toLong())
                onTimeChange(newTime.coerceIn(startTime, endTime))
            },
        )
    }
}
