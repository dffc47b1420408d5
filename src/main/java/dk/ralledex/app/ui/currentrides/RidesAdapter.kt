/*
 * Binds a list of rides to RecyclerView rows that show the pickup time and route, and forwards row
 * taps to the single RideClickListener set through setCallback. setRides replaces the whole list
 * and redraws every row.
 */
package dk.ralledex.app.ui.currentrides

import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.api.realmmodels.BookingRelation
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import java.time.format.DateTimeFormatter

class RidesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rides = ArrayList<Ride>()
    private val bookings = LongSparseArray<BookingRelation>()
    /**
     * Gives the day followed by a dot, the full month name in the default locale, the four-digit
     * year, then the literal "kl." and a 24-hour time.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d'.' MMMM yyyy 'kl.' HH:mm")
    private var rideClickListener: RideClickListener? = null

    fun setCallback(callback: RideClickListener) {
        rideClickListener = callback
    }

    fun setRides(rides: List<Ride>) {
        this.rides.clear()
        // Copies the given elements, so later changes to the caller's list do not reach the
        // adapter until setRides runs again.
        this.rides.addAll(rides)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rides.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ride = rides[position]
        // The cast holds because onCreateViewHolder only ever creates a RideViewHolder.
        with(holder as RideViewHolder) {
            // A ride without a pickup date shows its creation date instead.
            dateView.text = dateFormatter.format(ride.pickupDate ?: ride.createdDate)
            // With a destination the text reads "pickup - destination"; without one it shows only
            // the pickup address.
            addressView.text = if (ride.destinationAddress != null) "${ride.pickupAddress.fullAddress} - ${ride.destinationAddress?.fullAddress}" else ride.pickupAddress.fullAddress
            container.setOnClickListener {
                notifyRideClicked(ride, it)
            }
        }
    }

    private fun notifyRideClicked(ride: Ride, it: View) {
        // Does nothing if no listener has been set.
        rideClickListener?.onRideClick(ride)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ride, parent, false)
        return RideViewHolder(view)
    }

    interface RideClickListener {
        fun onRideClick(ride: Ride)
    }
}
