/*
 * Holds a receipt row's two text views, found by the title and subtitle ids in the inflated
 * layout.
 */
package dk.ralledex.app.ui.receipt

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class ReceiptFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val descriptionView: TextView = itemView.findViewById(R.id.title)
    val valueView: TextView = itemView.findViewById(R.id.subtitle)
}
