/*
 * Shows one receipt section about the driver rating: a header with the driver-rating string and a
 * single content row. With no rating, the row shows an action button that forwards clicks to the
 * registered RatingCallback unless disable() was called first. With a rating, the button is hidden
 * and a read-only rating bar shows its stars.
 */
package dk.ralledex.app.ui.receipt

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dk.taltaren.sdk.models.Rating
import dk.ralledex.app.R

import sections.BaseAccountAdapter

class RatingSectionAdapter(private val context: Context, private val rating: Rating?) : BaseAccountAdapter(
    R.layout.receipt_rating_item,
    R.layout.receipt_header_item
) {
    private var disabled = false
    interface RatingCallback {
        fun onRequest()
    }

    private var callback: RatingCallback? = null

    fun setCallback(callback: RatingCallback) {
        this.callback = callback
    }

    /**
     * One item covers the single rating row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return ReceiptHeaderViewHolder(view)
    }

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder {
        return RatingItemHolder(view)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val holder = holder as ReceiptHeaderViewHolder?
        holder!!.titleView.text = context.getString(R.string.driver_rating)
    }

    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as RatingItemHolder
        if(rating == null) {
            holder.actionButton.visibility = View.VISIBLE
            // disable() only sets a flag, so it takes effect on the next bind; a disabled button
            // gets no click listener.
            if(disabled) {
                holder.actionButton.isEnabled = false
            } else {
                holder.actionButton.setOnClickListener { onRatingButtonClick(it) }
            }
            holder.ratingBar.visibility = View.GONE
        } else {
            holder.actionButton.visibility = View.GONE
            holder.ratingBar.visibility = View.VISIBLE
            // Indicator mode keeps the bar read-only, so touches cannot change the shown stars.
            holder.ratingBar.setIsIndicator(true)
            // For example, ratingStars of 4 shows as 4.0f stars.
            holder.ratingBar.rating = rating.ratingStars.toFloat()
        }
    }

    fun disable(){
        disabled = true
    }

    private fun onRatingButtonClick(view: View) {
        callback?.onRequest()
    }
}
