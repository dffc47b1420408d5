/*
 * Looks up the index and amount text views of one loyalty slot once, so LoyaltyCardAdapter can
 * style them on every bind.
 */
package dk.ralledex.app.ui.loyalty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class LoyaltyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val indexText: TextView = itemView.findViewById(R.id.indexText)
    val amountText: TextView= itemView.findViewById(R.id.amountText)
}
