/*
 * Holds the date, address and clickable container views of one ride row, looked up once when the
 * holder is built so that each bind reuses them.
 */
package dk.ralledex.app.ui.currentrides

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class RideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateView: TextView = itemView.findViewById(R.id.dateView)
    val addressView: TextView = itemView.findViewById(R.id.addressView)
    val container: LinearLayout = itemView.findViewById(R.id.containerView)
}
