package app.payment.accounts

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

/**
 * One holder serves every row of the payment method list (default payment, card or cash, more,
 * fewer, add a card); each bind shows one of its rows.
 */
class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardRow: View = itemView.findViewById(R.id.cardRow)
    val iconView: ImageView = itemView.findViewById(R.id.iconView)
    val issuerView: TextView = itemView.findViewById(R.id.issuerView)
    val last4View: TextView = itemView.findViewById(R.id.last4View)
    val cardToggle: CompoundButton = itemView.findViewById(R.id.cardToggle)
    val selectView: ImageView = itemView.findViewById(R.id.selectView)
    val defaultRow: View = itemView.findViewById(R.id.defaultRow)
    val defaultLabel: TextView = itemView.findViewById(R.id.defaultLabel)
    val defaultCheck: CompoundButton = itemView.findViewById(R.id.defaultCheck)
    val expandRow: View = itemView.findViewById(R.id.expandRow)
    val expandLabel: TextView = itemView.findViewById(R.id.expandLabel)
    val collapseRow: View = itemView.findViewById(R.id.collapseRow)
    val collapseLabel: TextView = itemView.findViewById(R.id.collapseLabel)
    val addRow: View = itemView.findViewById(R.id.addRow)
    val addIcon: ImageView = itemView.findViewById(R.id.addIcon)
    val addLabel: TextView = itemView.findViewById(R.id.addLabel)

    private val rows = listOf(cardRow, defaultRow, expandRow, collapseRow, addRow)

    /** Drops the last bind's listeners and state, so a recycled holder reports nothing while it is bound again. */
    fun reset() {
        cardToggle.setOnCheckedChangeListener(null)
        defaultCheck.setOnCheckedChangeListener(null)
        rows.forEach { it.setOnClickListener(null) }
        selectView.setOnClickListener(null)
        addIcon.setOnClickListener(null)
        addIcon.alpha = 1.0f
        addIcon.isEnabled = true
        last4View.visibility = View.VISIBLE
    }

    fun showDefaultRow() = show(defaultRow)

    fun showCardRow() = show(cardRow)

    fun showExpandRow() = show(expandRow)

    fun showCollapseRow() = show(collapseRow)

    fun showAddRow() = show(addRow)

    private fun show(row: View) {
        rows.forEach { it.visibility = if (it === row) View.VISIBLE else View.GONE }
    }
}
