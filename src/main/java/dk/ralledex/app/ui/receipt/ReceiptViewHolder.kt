/*
 * Holds the views of one receipt row, each looked up once by id when the holder is created. The
 * three private labels get fixed titles in init from the item's context. The public fields are
 * left for the binding code to fill with pickup, rating, status, note, details, tax and total
 * values and the status icon.
 */
package dk.ralledex.app.ui.receipt

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.ralledex.app.R

class ReceiptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set in init to the drop-off time string.
     */
    private val titleLabel: TextView = itemView.findViewById<TextView>(R.id.receipt__title__disptacher_title)
    public val pickupText: TextView =
        itemView.findViewById<TextView>(R.id.receipt__title__pickingstart_title)
    /**
     * Set in init to the ride title string.
     */
    private val ratingLabel: TextView = itemView.findViewById<TextView>(R.id.receipt__title__driver_title)
    public val ratingValue: TextView = itemView.findViewById<TextView>(R.id.receipt__driver_name)
    /**
     * Set in init to the status title string.
     */
    private val statusLabel: TextView = itemView.findViewById<TextView>(R.id.receipt__status__status_title)
    public val statusValue: TextView = itemView.findViewById<TextView>(R.id.receipt__status__status)
    public val noteText: TextView = itemView.findViewById<TextView>(R.id.receipt__note)
    public val detailsContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.receipt__details)
    public val detailsText: TextView = itemView.findViewById<TextView>(R.id.receipt__details_text)
    public val detailsValue: TextView = itemView.findViewById<TextView>(R.id.receipt__dispatcher_number)
    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.receipt__dispatcher_icon)
    public val statusIcon: ImageView = itemView.findViewById<ImageView>(R.id.receipt__status_icon)
    public val taxLabel: TextView = itemView.findViewById<TextView>(R.id.receipt__tax)
    public val taxValue: TextView = itemView.findViewById<TextView>(R.id.receipt__tax__tax_price)
    public val totalValue: TextView = itemView.findViewById<TextView>(R.id.receipt__total__price)
    public val totalLabel: TextView = itemView.findViewById<TextView>(R.id.receipt__total)
    public val totalContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.receipt__total_container)

    /**
     * These titles do not depend on the bound receipt, so they are set once here; being private,
     * nothing else rewrites them.
     */
    init {
        titleLabel.text = itemView.context.getString(R.string.dropoffTime)
        ratingLabel.text = itemView.context.getString(R.string.receipt_title_ride)
        statusLabel.text = itemView.context.getString(R.string.receipt_title_status)
    }
}
