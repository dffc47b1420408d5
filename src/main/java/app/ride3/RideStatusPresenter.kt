/*
 * Renders the booking manager's active ride into a RideStatusView. Each non-null ride the LiveData
 * emits goes first through showRide, which fills in addresses, note, payment, pre-booking date,
 * loyalty, add-ons, hint and capacity, and then through applyStatus, which sets one status line.
 * Most updates are lambdas passed to runWhenResumed that receive the view. The pre-booking and
 * loyalty calls use the nullable view directly. attachView must bind the view before any rides
 * arrive.
 */
package app.ride3

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsHelper
import app.auth.PaymentManager
import booking.BookingManager
import app.map.describeAddons
import app.map.describePaymentMethod
import app.ui2.BaseLifecyclePresenter
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.LoyaltyStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Timer

class RideStatusPresenter(
    private val bookingManager: BookingManager,
    private val analyticsHelper: AnalyticsHelper,
    private val paymentManager: PaymentManager,
    private val context: Context
) : BaseLifecyclePresenter<RideStatusView>() {

    /**
     * Shows the 24-hour time only; a 14:05 timestamp prints as "14:05". It is used for the
     * ordered, en-route and fallback status lines.
     */
    private var timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Shows the day, the abbreviated month and the time in the default locale, for example "3. Feb
     * 14:05" in English. It is used for the pre-booking text and the pre-ordered status.
     */
    private var dateTimeFormatter = DateTimeFormatter.ofPattern("d. MMM HH:mm", Locale.getDefault())
    private var refreshTimer: Timer? = null

    /**
     * The view is bound before observing so it exists when the observer fires. LiveData stops
     * delivering once lifecycleOwner is destroyed.
     */
    fun attachView(view: RideStatusView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        bookingManager.activeRideLiveData.observe(lifecycleOwner) { ride ->
            if (ride == null) return@observe

            // A null emission returns early and leaves the last ride on screen. Otherwise, content
            // is filled in before the status line is set.
            showRide(ride)
            applyStatus(ride)
        }
    }

    fun showRide(ride: Ride) {
        if (ride.destinationAddress == null) {
            runWhenResumed { hideDestinationAddress(it) }
        } else {
            // Inside apply, this is the non-null StreetAddress, and it is captured by the lambda.
            ride.destinationAddress?.apply { runWhenResumed { showDestinationAddress(this, it) } }
        }

        if (ride.note != null) {
            runWhenResumed { showNote(ride.note!!, it) }
        } else {
            runWhenResumed { hideNote(it) }
        }

        // Starts from the payment manager's current method text and appends up to two suffixes
        // before showing it.
        paymentManager.describePaymentMethod(context)?.apply {
            var paymentText = this

            if (ride.voucherStatus != VoucherStatus.NoVoucherUsed) {
                paymentText = paymentText.plus(" + ${context.getString(2131952670)}")
            }
            // A null or non-positive fixed price adds nothing. Otherwise, it is rounded to a whole
            // number in the default locale, so 149.6 becomes "150 kr." inside the parentheses.
            ride.fixedPrice?.apply {
                if (this > 0) {
                    paymentText = paymentText.plus(" (${context.getString(2131952726)}: ${String.format(Locale.getDefault(), "%.0f", ride.fixedPrice)} kr.)")
                }
            }

            runWhenResumed { showPrice(paymentText, it) }
        } ?: runWhenResumed { hidePrice(it) }

        // A null date skips the call. If formatting throws, for example because the value lacks
        // fields the pattern needs, the fixed fallback string is shown instead.
        try {
            ride.prebookingDate?.apply {
                view?.setPrebookingText(dateTimeFormatter.format(this))
            }
        } catch (ignored: Exception) {
            view?.setPrebookingText(context.getString(2131952456))
        }

        // Every loyalty status other than NoLoyalty shows the section.
        if (ride.loyaltyStatus is LoyaltyStatus.NoLoyalty) {
            view?.setLoyaltyVisible(false)
        } else {
            view?.setLoyaltyVisible(true)
        }

        // Any non-zero count lists the add-ons through describeAddons.
        if (ride.addons.numberOfAddons == 0) {
            runWhenResumed { hideAddonsSection(it) }
        } else {
            runWhenResumed { showAddons(ride, this, it) }
        }

        runWhenResumed { showPickupAddress(ride, it) }

        when {
            // Branches are checked in order, so a non-zero cab number wins over any vehicle type.
            // Cab 0 with type 4 gets the cab hint, while cab 0 with type 7 gets the default hint.
            ride.cabNumber != 0 -> {
                runWhenResumed { showCabNumber(this, ride, it) }
            }
            ride.vehicleType == 31 -> {
                runWhenResumed { showPickupHint(this, it) }
            }
            ride.vehicleType == 4 -> {
                runWhenResumed { showCabHint(this, it) }
            }
            ride.vehicleType == 6 -> {
                runWhenResumed { showCabTypeHint(this, it) }
            }
            else -> {
                runWhenResumed { showDefaultHint(this, it) }
            }
        }

        applyVehicleType(ride)
    }

    /**
     * Nulling the field after cancel makes a second release do nothing to the timer.
     */
    override fun release() {
        super.release()

        refreshTimer?.apply {
            this.cancel()
            refreshTimer = null
        }
    }

    /**
     * Capacity by vehicle type: 10 and 31 give 3, 5 gives 5, 4 and 8 give 2, 6 gives 6, and 7 or
     * any unlisted type gives 1.
     */
    private fun applyVehicleType(ride: Ride) {
        when (ride.vehicleType) {
            10 -> {
                runWhenResumed { applyCapacityThree(it) }
            }
            5 -> {
                runWhenResumed { applyCapacityFive(it) }
            }
            4 -> {
                runWhenResumed { applyCapacityTwoAlt(it) }
            }
            6 -> {
                runWhenResumed { applyCapacitySix(it) }
            }
            7 -> {
                runWhenResumed { applyCapacityOne(it) }
            }
            8 -> {
                runWhenResumed { applyCapacityTwo(it) }
            }
            31 -> {
                runWhenResumed { applyCapacityThreeAlt(it) }
            }
            else -> {
                runWhenResumed { applyCapacityDefault(it) }
            }
        }
    }

    private fun applyCapacityDefault(view: RideStatusView) {
        view.setCapacity(1)
    }

    private fun applyCapacitySix(view: RideStatusView) {
        view.setCapacity(6)
    }

    private fun applyCapacityFive(view: RideStatusView) {
        view.setCapacity(5)
    }

    private fun applyCapacityThree(view: RideStatusView) {
        view.setCapacity(3)
    }

    private fun applyCapacityTwo(view: RideStatusView) {
        view.setCapacity(2)
    }

    private fun applyCapacityOne(view: RideStatusView) {
        view.setCapacity(1)
    }

    private fun applyCapacityTwoAlt(view: RideStatusView) {
        view.setCapacity(2)
    }

    private fun applyCapacityThreeAlt(view: RideStatusView) {
        view.setCapacity(3)
    }

    /**
     * Exactly one status line is set per call, chosen by the JobStatus subtype.
     */
    private fun applyStatus(ride: Ride) {
        when (val status = ride.status) {
            is JobStatus.PreOrdered -> {
                runWhenResumed { applyPreOrderedStatus(this, ride, it) }
            }
            is JobStatus.Ordered -> {
                runWhenResumed { applyOrderedStatus(this, ride, it) }
            }
            is JobStatus.Accepted -> {
                // Every literal "%1$s" in the template is replaced with the cab number before the
                // lambda is passed, so cab 42 puts "42" there. Arrived does the same.
                val text = context.getString(2131952718).replace("%1\$s", ride.cabNumber.toString())
                runWhenResumed { applyAcceptedStatus(text, it)}
            }
            is JobStatus.EnRoute -> {
                runWhenResumed { applyEnRouteStatus(this, ride, it) }
            }
            is JobStatus.Arrived -> {
                val text = context.getString(2131952717).replace("%1\$s", ride.cabNumber.toString())
                runWhenResumed { applyArrivedStatus(text, it) }
            }
            is JobStatus.InProgress -> {
                runWhenResumed { applyInProgressStatus(this, it) }
            }
            is JobStatus.Done -> {
                runWhenResumed { applyDoneStatus(it) }
            }
            else -> {
                // Any other subtype shows the same text as Ordered.
                runWhenResumed { applyUnknownStatus(this, ride, it) }
            }
        }
    }

    private fun applyDoneStatus(view: RideStatusView) {
        view.showDone()
    }

    private fun applyInProgressStatus(ridePresenter: RideStatusPresenter, view: RideStatusView) {
        view.setStatus(ridePresenter.context.getString(2131952740))
    }

    private fun applyArrivedStatus(text: String, view: RideStatusView) {
        view.setStatus(text)
    }

    private fun applyEnRouteStatus(ridePresenter: RideStatusPresenter, ride: Ride, view: RideStatusView) {
        // A missing ETA falls back to the current time, giving "<label> 14:05" rather than
        // failing.
        view.setStatus(ridePresenter.context.getString(2131952725) + " " + timeFormatter.format(ride.etaDate ?: LocalDateTime.now()))
    }

    private fun applyAcceptedStatus(text: String, view: RideStatusView) {
        view.setStatus(text)
    }

    private fun applyOrderedStatus(ridePresenter: RideStatusPresenter, ride: Ride, view: RideStatusView) {
        // createdDate is formatted with no fallback, unlike the ETA and pickup dates.
        view.setStatus(ridePresenter.context.getString(2131952709) + " " + timeFormatter.format(ride.createdDate))
    }

    private fun applyPreOrderedStatus(ridePresenter: RideStatusPresenter, ride: Ride, view: RideStatusView) {
        // Uses the date pattern so a pickup on another day shows its date. A null pickupDate
        // formats the current moment.
        view.setStatus(ridePresenter.context.getString(2131952739) + " " + dateTimeFormatter.format(ride.pickupDate ?: LocalDateTime.now()))
    }

    private fun applyUnknownStatus(ridePresenter: RideStatusPresenter, ride: Ride, view: RideStatusView) {
        view.setStatus(ridePresenter.context.getString(2131952709) + " " + timeFormatter.format(ride.createdDate))
    }

    private fun hideDestinationAddress(view: RideStatusView) {
        view.setDestinationVisible(false)
    }

    /**
     * Text is set before the row is made visible. The destination and note helpers follow the same
     * order.
     */
    private fun showPrice(text: String, view: RideStatusView) {
        view.setPrice(text)
        view.setPriceVisible(true)
    }

    private fun hideAddonsSection(view: RideStatusView) {
        view.setAddonsVisible(false)
    }

    private fun showAddons(ride: Ride, presenter: RideStatusPresenter, view: RideStatusView) {
        view.setAddons(ride.addons.describeAddons(presenter.context))
        view.setAddonsVisible(true)
    }

    private fun showPickupAddress(ride: Ride, view: RideStatusView) {
        view.setPickupAddress(ride.pickupAddress.addressAndZip)
    }

    private fun showPickupHint(presenter: RideStatusPresenter, view: RideStatusView) {
        view.setHint(presenter.context.getString(2131952427))
    }

    private fun showCabHint(presenter: RideStatusPresenter, view: RideStatusView) {
        view.setHint(presenter.context.getString(2131952430))
    }

    private fun showCabTypeHint(presenter: RideStatusPresenter, view: RideStatusView) {
        view.setHint(presenter.context.getString(2131952462))
    }

    private fun showDefaultHint(presenter: RideStatusPresenter, view: RideStatusView) {
        view.setHint(presenter.context.getString(2131952453))
    }

    private fun showCabNumber(presenter: RideStatusPresenter, ride: Ride, view: RideStatusView) {
        // The cab number is turned into a string and substituted by String.format into the
        // template's placeholder, for example "42".
        view.setHint(
            String.format(presenter.context.getString(2131952742), ride.cabNumber.toString())
        )
    }

    private fun showDestinationAddress(address: StreetAddress, view: RideStatusView) {
        view.setDestinationAddress(address.addressAndZip)
        view.setDestinationVisible(true)
    }

    private fun showNote(text: String, view: RideStatusView) {
        view.setNote(text)
        view.setNoteVisible(true)
    }

    private fun hideNote(view: RideStatusView) {
        view.setNoteVisible(false)
    }

    private fun hidePrice(view: RideStatusView) {
        view.setPriceVisible(false)
    }
}
