/*
 * Caches the header row's views and holds a flag, isExpanded, that the adapter reads and flips on
 * each bind. The flag decides whether the title and logged-in layout or the logged-out layout is
 * shown.
 */
package app.payment.accounts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleText: TextView = itemView.findViewById(R.id.tax_anu_global_title)
    val loggedOutLayout: LinearLayout = itemView.findViewById(R.id.tax_anu_more_layout)
    val signInText: TextView = itemView.findViewById(R.id.tax_anu_more_text)
    val loggedInLayout: LinearLayout = itemView.findViewById(R.id.tax_anu_action_layout)
    val actionText: TextView = itemView.findViewById(R.id.tax_anu_account_label)
    /**
     * The adapter sets this to true when it creates the holder, so the first bind shows the
     * logged-out layout and leaves the flag false.
     */
    var isExpanded: Boolean = false

    /**
     * Gives the action label its fixed text and blanks the sign-in text, which binding later
     * fills.
     */
    init {
        actionText.text = itemView.context.getString(R.string.tax_anu_add_account)
        signInText.text = ""
    }
}
