/*
 * Looks up a ride row's views once per holder and sets fixed defaults: the rating label text,
 * whole-star steps on the rating bar and a hidden loyalty icon. MonthSectionAdapter then overrides
 * visibility and values on each bind.
 */
package history

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class RideViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val dateView: TextView = itemView.findViewById(R.id.date)
    val addressView: TextView = itemView.findViewById(R.id.address)
    val ratingLabel: TextView = itemView.findViewById(R.id.rate_label)
    val priceView: TextView = itemView.findViewById(R.id.price)
    val ratingBar: AppCompatRatingBar = itemView.findViewById(R.id.rating)
    val detailsLayout: LinearLayout = itemView.findViewById(R.id.record_details)
    val loyaltyIcon: ImageView = itemView.findViewById(R.id.loyalty_icon)
    init {
        ratingLabel.text = itemView.context.getString(R.string.rate_label)
        // Whole-star steps match the integer ratingStars the adapter assigns.
        ratingBar.stepSize = 1.0f
        loyaltyIcon.visibility = View.GONE
    }
}
