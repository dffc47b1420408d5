/*
 * Holds a section header's title view, looked up by header_title when the holder is built.
 */
package dk.ralledex.app.ui.receipt

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class ReceiptHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.header_title)
}
