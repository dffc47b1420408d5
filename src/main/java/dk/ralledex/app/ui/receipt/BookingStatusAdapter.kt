/*
 * Lists a ride's booking status entries under a header row, each showing its description and its
 * event time as HH:mm. BaseAccountAdapter gets the two layouts and calls the create and bind hooks
 * here. The ride comes from setRide, and the item count is the size of its bookingStatuses, or 0
 * when the ride or the list is null.
 */
package dk.ralledex.app.ui.receipt

import logging.Logger
import sections.BaseAccountAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.api.v2.responses.JobStatusItem
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import java.text.SimpleDateFormat

class BookingStatusAdapter(private val context: Context) :
    BaseAccountAdapter(R.layout.list_item_value, R.layout.list_item_header) {

    companion object {
        /**
         * Shared by all instances; "HH:mm" gives a 24-hour time, for example 14:05 for five past
         * two in the afternoon.
         */
        private val timeFormat = SimpleDateFormat("HH:mm")
    }

    private var ride: Ride? = null

    override fun getItemCount(): Int {
        return ride?.bookingStatuses?.size ?: 0
    }

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return ReceiptHeaderViewHolder(view)
    }

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder {
        return ReceiptItemHolder(view)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as ReceiptHeaderViewHolder?)?.titleView?.text = context.getString(
            R.string.ride_status_overview_header
        )
    }

    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ReceiptItemHolder
        val bookingStatuses = ride?.bookingStatuses
        // The position given by the base adapter is used directly as the index into
        // bookingStatuses.
        val item: JobStatusItem? = bookingStatuses?.get(position)
        item?.let {
            h.value.text = it.bookingStatusDescription
            // If formatting fails, for example on a null or wrong-type eventDtm, the error is
            // logged and the label is cleared so a recycled holder does not keep an old time.
            try {
                h.label.text = timeFormat.format(it.eventDtm)
            } catch (e: Exception) {
                Logger.error(e)
                h.label.text = ""
            }
        }
    }

    fun setRide(ride: Ride?) {
        // Does not notify the adapter, so the caller must attach or refresh it after setting the
        // ride.
        this.ride = ride
    }

}
