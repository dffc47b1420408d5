/*
 * Caches the primary and secondary text views of a summary row so they can be filled without
 * repeated lookups.
 */
package app.payment.accounts

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val secondaryText: TextView = itemView.findViewById(R.id.summary_secondary)
    val primaryText: TextView = itemView.findViewById(R.id.summary_primary)
}
