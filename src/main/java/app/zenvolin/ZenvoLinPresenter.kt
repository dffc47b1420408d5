/*
 * Turns each ride emitted by the booking manager into calls on ZenvoLinView. bind observes
 * activeRideLiveData with the given lifecycle owner, and release removes that observer, so the two
 * must be called in pairs, as the fragment does in onResume and onPause. Each non-null ride first
 * goes through showRide, which handles the addresses, note, payment label, pre-booking time,
 * addons, cab text and car icon. It then goes through showStatus, which picks the status label
 * from the ride's JobStatus type. The shared date formatters are used on every update.
 */
package app.zenvolin

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import analytics.AnalyticsHelper
import app.auth.PaymentManager
import app.map.describeAddons
import app.map.describePaymentMethod
import app.ui2.BaseLifecyclePresenter
import booking.InstantJobManager
import dk.ralledex.app.R
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.Timer
import javax.inject.Inject

/**
 * Feeds the active ride into ZenvoLinView. Every view call goes through runWhenResumed except
 * setPrebookingTime, which is applied to the view directly.
 */
class ZenvoLinPresenter @Inject constructor(
    private val bookingManager: InstantJobManager,
    private val analyticsHelper: AnalyticsHelper,
    private val paymentManager: PaymentManager,
    private val context: Context
) : BaseLifecyclePresenter<ZenvoLinView>() {

    private var timer: Timer? = null
    /**
     * A null emission is ignored, so the view keeps whatever the last ride put there.
     */
    private val rideObserver = Observer<Ride> { ride ->
        if (ride != null) {
            showRide(ride)
            showStatus(ride)
        }
    }
    private var timeFormat = SimpleDateFormat("HH:mm")
    private var dateTimeFormat = SimpleDateFormat("d. MMM HH:mm", Locale.getDefault())

    /**
     * Registering the same observer instance lets release remove exactly this registration. As a
     * newly active LiveData observer it receives the current ride straight away, so a re-bind
     * repaints the screen.
     */
    fun bind(view: ZenvoLinView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        bookingManager.activeRideLiveData.observe(lifecycleOwner, rideObserver)
    }

    fun showRide(ride: Ride) {
        // With no destination, the destination row is hidden through setDestinationVisible(false).
        if (ride.destinationAddress == null) {
            runWhenResumed { setDestinationVisible(false) }
        } else {
            // Captures the non-null address in a local so that the deferred block does not read
            // the property again.
            ride.destinationAddress?.let { destinationAddress ->
                runWhenResumed {
                    setDestinationVisible(true)
                    setDestinationAddress(destinationAddress.addressAndZip)
                }
            }
        }

        // Any non-null note, even an empty one, sets the note and shows the button. A null note
        // only hides the button and leaves the old note text in place.
        ride.note?.let { note ->
            runWhenResumed {
                setNote(note)
                setNoteButtonVisible(true)
            }
        } ?: runWhenResumed { setNoteButtonVisible(false) }

        val price: String? = paymentManager.describePaymentMethod(context)
        if (price == null) {
            runWhenResumed { setPriceVisible(false) }
        } else {
            // Example: a payment description of "Card" with a voucher gives "Card + " followed by
            // the voucher_added text. A fixed price of 249.6 then appends " (" + fixed_price + ":
            // 250 kr.)", because %.0f rounds to a whole number.
            var labelText: String = price + (if (ride.voucherStatus != VoucherStatus.NoVoucherUsed) {
                " + " + context.getString(R.string.voucher_added)
            } else {
                ""
            })

            val fixedPrice = ride.fixedPrice
            if (fixedPrice != null) {
                labelText += " (${context.getString(R.string.fixed_price)}: ${String.format(Locale.getDefault(), "%.0f", fixedPrice.toDouble())} kr.)"
            }

            runWhenResumed { setPriceText(labelText) }
        }

        if (ride.status is JobStatus.PreOrdered) {
            // Formatted right away so that a failure falls back to the placeholder text
            try {
                val prebooking: LocalDateTime? = ride.prebookingDate
                // A PreOrdered ride with no prebookingDate makes no call at all, so the previous
                // pre-booking text stays.
                if (prebooking != null) {
                    // Converts the zone-less LocalDateTime to a Date through the device's default
                    // time zone before formatting it as "d. MMM HH:mm".
                    view?.setPrebookingTime(dateTimeFormat.format(Date.from(prebooking.atZone(ZoneId.systemDefault()).toInstant())))
                }
            } catch (ex: Exception) {
                view?.setPrebookingTime(context.getString(R.string.no_prebooking_time))
            }
        } else {
            view?.setPrebookingTime(context.getString(R.string.no_prebooking_time))
        }

        // No addons hides the addons row. With addons the text is set and the row is shown.
        if (ride.addons.getAttributesIdList().isEmpty()) {
            runWhenResumed { setAddonsVisible(false) }
        } else {
            runWhenResumed {
                setAddonsVisible(true)
                setAddonsText(ride.addons.describeAddons(context))
            }
        }

        runWhenResumed { setPickupAddress(ride.pickupAddress.addressAndZip) }

        // A cabNumber of 0 is taken to mean no cab is assigned yet. For example, cab 1234 fills
        // the cab_number format with "1234". With no cab, vehicle types 4, 6 and 31 get their own
        // pending text, and every other type gets the default pending text.
        if (ride.cabNumber != 0) {
            runWhenResumed { setCabText(String.format(context.getString(R.string.cab_number), ride.cabNumber.toString())) }
        } else {
            when (ride.vehicleType) {
                4 -> runWhenResumed { setCabText(context.getString(R.string.cab_pending_vehicle_4)) }
                6 -> runWhenResumed { setCabText(context.getString(R.string.cab_pending_vehicle_6)) }
                31 -> runWhenResumed { setCabText(context.getString(R.string.cab_pending_vehicle_31)) }
                else -> runWhenResumed { setCabText(context.getString(R.string.cab_pending_default)) }
            }
        }

        showCarTypeIcon(ride)
    }

    /**
     * Maps vehicle type to the icon code the view understands. Types 4 and 8 give 2, types 10 and
     * 31 give 3, types 5 and 6 pass through unchanged, and type 7 or any unknown type gives 1,
     * which the fragment shows as the default image.
     */
    private fun showCarTypeIcon(ride: Ride) {
        when (ride.vehicleType) {
            4 -> runWhenResumed { setCarTypeIcon(2) }
            5 -> runWhenResumed { setCarTypeIcon(5) }
            6 -> runWhenResumed { setCarTypeIcon(6) }
            7 -> runWhenResumed { setCarTypeIcon(1) }
            8 -> runWhenResumed { setCarTypeIcon(2) }
            10 -> runWhenResumed { setCarTypeIcon(3) }
            31 -> runWhenResumed { setCarTypeIcon(3) }
            else -> runWhenResumed { setCarTypeIcon(1) }
        }
    }

    /**
     * Checks the statuses in order. Accepted and Arrived both produce the same text, with the
     * literal "%1$s" replaced by the cab number, so cab 57 puts "57" into it. That string is built
     * right away, not inside the deferred block. Any status not matched here falls through to
     * showCreatedTime, which gives the same label as Ordered.
     */
    private fun showStatus(ride: Ride) {
        val status = ride.status
        if (status is JobStatus.PreOrdered) {
            runWhenResumed { showPreOrderedStatus(ride) }
        } else if (status is JobStatus.Ordered) {
            runWhenResumed { showOrderedStatus(ride) }
        } else if (status is JobStatus.Accepted) {
            val statusText = context.getString(R.string.status_cab_assigned).replace("%1\$s", ride.cabNumber.toString())
            runWhenResumed { showAcceptedStatus(statusText) }
        } else if (status is JobStatus.EnRoute) {
            runWhenResumed { showEnRouteStatus(ride) }
        } else if (status is JobStatus.Arrived) {
            val statusText = context.getString(R.string.status_cab_assigned).replace("%1\$s", ride.cabNumber.toString())
            runWhenResumed { showArrivedStatus(statusText) }
        } else if (status is JobStatus.InProgress) {
            runWhenResumed { showInProgressStatus() }
        } else if (status is JobStatus.Done) {
            runWhenResumed { showDone() }
        } else {
            runWhenResumed { showCreatedTime(ride) }
        }
    }

    private fun ZenvoLinView.showCreatedTime(ride: Ride) {
        setStatusLabel(context.getString(R.string.status_ordered) + " " + timeFormat.format(ride.createdDate))
    }

    private fun ZenvoLinView.showPreOrderedStatus(ride: Ride) {
        // With no pickup date, the current time is shown instead.
        setStatusLabel(context.getString(R.string.status_preordered) + " " + dateTimeFormat.format(ride.pickupDate
                ?: Date()))
    }

    private fun ZenvoLinView.showOrderedStatus(ride: Ride) {
        setStatusLabel(context.getString(R.string.status_ordered) + " " + timeFormat.format(ride.createdDate))
    }

    private fun ZenvoLinView.showAcceptedStatus(status: String) {
        setStatusLabel(status)
    }

    private fun ZenvoLinView.showEnRouteStatus(ride: Ride) {
        // With no ETA, the current time is shown in its place.
        setStatusLabel(context.getString(R.string.status_en_route) + " " + timeFormat.format(ride.etaDate
                ?: Date()))
    }

    private fun ZenvoLinView.showArrivedStatus(status: String) {
        setStatusLabel(status)
    }

    private fun ZenvoLinView.showInProgressStatus() {
        setStatusLabel(context.getString(R.string.status_in_progress))
    }

    private fun ZenvoLinView.showDone() {
        // Done only forwards to the view's showFinished and sets no status label.
        showFinished()
    }

    override fun release() {
        super.release()

        // Without this removal the presenter would still be observing after the fragment pauses,
        // and the next bind would add a second lifecycle registration.
        bookingManager.activeRideLiveData.removeObserver(rideObserver)
        timer?.cancel()
        timer = null
    }
}
