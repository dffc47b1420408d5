/*
 * Shows the trips history layout and sets the window title to the loyalty card title string,
 * rendered in bold.
 */
package dk.ralledex.app.ui.loyalty

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import dk.ralledex.app.R

class TripsHistoryActivity : TripsHistoryActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trips_history)

        val process = SpannableStringBuilder(getString(R.string.loyalty_card_title))
        // The span runs from 0 to the string's length. SPAN_EXCLUSIVE_INCLUSIVE also makes text
        // inserted at the end bold.
        process.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            getString(R.string.loyalty_card_title).length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        title = process
    }
}
