/*
 * Binds one month's rides under a single header that shows the month title, using the row and
 * header layouts passed to BaseAccountAdapter. Each row shows a date, the pickup and destination
 * address, the default rating as stars, a price or a cancelled label, and a loyalty icon. Tapping
 * a row's details area calls the listener set through setClickListener.
 */
package history

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.LoyaltyStatus
import dk.taltaren.sdk.models.Rating
import dk.taltaren.sdk.models.Ride
import sections.BaseAccountAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import dk.ralledex.app.R

class MonthSectionAdapter(private val context: Context, private val rides: List<Ride>,
                          private val headerTitle: String?):
    BaseAccountAdapter(R.layout.item_ride_item, R.layout.header_view_simple)
    {
    override fun getItemCount(): Int = rides.size

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder = HeaderViewHolder(view)

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder = RideViewHolder(view)

    override fun bindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as HeaderViewHolder?)?.headerView?.text = headerTitle
    }

    override fun bindContent(holder: RecyclerView.ViewHolder, itemPosition: Int) {
            // The cast relies on content holders coming from createContentViewHolder.
            val ratingHolder = holder as RideViewHolder
            val ride = rides[itemPosition]
            val ratings: List<Rating> = ride.ratings ?: emptyList()

            // Visibility and rating are reset on every bind because holders are recycled between
            // rides.
            ratingHolder.ratingLabel.visibility = View.GONE
            ratingHolder.ratingBar.visibility = View.VISIBLE
            ratingHolder.ratingBar.rating = 0.0F
            // If several ratings are default the last one wins; with none the bar stays at 0.
            for (rating in ratings) {
                if (rating.isDefault)
                    ratingHolder.ratingBar.rating = rating.ratingStars.toFloat()
            }

            val timestamp = ride.pickupDate ?: ride.createdDate
            // Day 5 at 14:05 gives "5. <month> <year> kl. 14:05", with the month named in the
            // default locale.
            ratingHolder.dateView.text = dateFormatter.format(timestamp)
            val pickupAddress = ride.pickupAddress

            var address: String = pickupAddress.fullAddress
            // Without a destination address only the pickup address is shown.
            if (ride.destinationAddress?.fullAddress != null) {
                address = "$address - ${ride.destinationAddress?.fullAddress}"
            }
            ratingHolder.addressView.text = address

            var price: String

            price = if (ride.status is JobStatus.Cancelled || ride.status is JobStatus.CancelledByUser) {
                context.getString(R.string.cancelled)
            } else {
                // German symbols use "." for grouping and "," for decimals: 1234.5 becomes "DKK
                // 1.234,50", and a null total shows "DKK 0,00".
                val format: NumberFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMAN))

                "DKK ${format.format(ride.total ?: 0.0)}"
            }
            ratingHolder.priceView.text = price

            // The listener is read at click time, so one set after binding still gets clicks.
            ratingHolder.detailsLayout.setOnClickListener { clickListener?.onRideClick(ride) }

            ratingHolder.loyaltyIcon.visibility = if (ride.loyaltyStatus is LoyaltyStatus.LoyaltyUsed) View.VISIBLE else View.GONE
    }

    interface RideClickListener {
        fun onRideClick(ride: Ride)
    }

    fun setClickListener(callback: RideClickListener) {
        this.clickListener = callback
    }

    private var clickListener: RideClickListener? = null

    companion object {
        /**
         * A single formatter is shared by all adapters; DateTimeFormatter is immutable.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("d'.' MMMM yyyy 'kl.' HH:mm")
    }

}
