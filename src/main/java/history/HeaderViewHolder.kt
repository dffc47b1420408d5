/*
 * Caches the header TextView of a section header row so the adapter can set its title.
 */
package history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val headerView: TextView = itemView.findViewById(R.id.header)
}
