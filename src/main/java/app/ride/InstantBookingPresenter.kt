/*
 * Shows the active instant ride on a RideStatusView. attachView observes the booking manager's
 * active ride, and each change goes through onRideChanged. That call fills in the destination,
 * price, title, pickup address, enable flags, cab or status text, vehicle icon and cancelled
 * state. Every view call sits in a runWhenResumed block whose receiver is the view, so updates go
 * through that base-class helper. Driver messages and cancellations run as coroutines in the base
 * scope. Each reads the active ride when it is called and maps the outcome to feedback on the
 * view.
 */
package app.ride

import android.content.Context
import dk.ralledex.app.R
import analytics.AnalyticsHelper
import interactors.booking.CancelBookingInteractor
import app.map.describePaymentType
import app.ui2.BaseLifecyclePresenter
import booking.InstantJobManager
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.apis.InstantVehicleApi
import dk.taltaren.sdk.api.v3.models.VehicleMessageRequest
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import api.adapters.NetworkResult
import androidx.lifecycle.LifecycleOwner
import eventbus.FlowBus
import eventbus.RideClearedEvent
import eventbus.TrackingStartedEvent
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class InstantBookingPresenter @Inject constructor(
    val bookingManager: InstantJobManager,
    val vehicleApi: InstantVehicleApi,
    private val analyticsHelper: AnalyticsHelper,
    val cancelBookingInteractor: CancelBookingInteractor,
    val context: Context
) : BaseLifecyclePresenter<RideStatusView>() {

    /**
     * The Danish locale gives Danish month abbreviations in prebooking titles, shown as day, a
     * period, the short month, then a 24-hour time.
     */
    private val locale = Locale("da", "DK")
    private var dateFormat = SimpleDateFormat("d. MMM HH:mm", locale)

    private var timer: Timer? = null

    fun getCurrentAnalyticsHelper() = analyticsHelper

    /**
     * The saved ride is cleared before either event is posted, so subscribers reacting to
     * TrackingStartedEvent or RideClearedEvent find no active ride. The view is then sent to the
     * completed screen once it is resumed.
     */
    fun startTracking() {
        // remove the saved ride on the new start
        bookingManager.clearActiveRide()
        FlowBus.post(TrackingStartedEvent())
        FlowBus.post(RideClearedEvent())
        runWhenResumed {
            showDefaultState(this)
        }
    }

    /**
     * A null message is sent as an empty string. If there is no active ride, the coroutine ends
     * without any view feedback.
     */
    fun messageDriver(vehicleMessage: String?) {
        scope.launch {
            // get the active ride or return
            val currentJob = bookingManager.activeRideLiveData.value ?: return@launch
            // The job id is narrowed with toInt because that is the type passed into
            // VehicleMessageRequest.
            val jobId = currentJob.jobId.toInt()
            runWhenResumed {
                showSending(this)
            }

            try {
                val response = vehicleApi.vehicleSendVehicleMessage(
                    VehicleMessageRequest(
                        jobId = jobId,
                        message = vehicleMessage ?: ""
                    )
                )
                // If the view was detached while the request was in flight, no sent or failed
                // state is shown.
                if (view == null) {
                    return@launch
                }
                // A response that is not successful and a thrown exception both end in
                // showLoadError. The view cannot tell the two apart.
                if (response.isSuccessful) {
                    runWhenResumed {
                        showMessageSent(this)
                    }
                } else {
                    runWhenResumed {
                        showMessageFailed(this)
                    }
                }
            } catch (e: Exception) {
                runWhenResumed {
                    showMessageException(this)
                }
            }
        }
    }

    private fun showSending(view: RideStatusView) {
        view.showSubmitting()
    }

    private fun showMessageSent(view: RideStatusView) {
        view.resetMessageButton(true)
    }

    private fun showMessageFailed(v: RideStatusView) {
        v.showLoadError()
    }

    private fun showMessageException(v: RideStatusView) {
        v.showLoadError()
    }

    /**
     * The observer is bound to lifecycleOwner, so LiveData only delivers rides while that owner is
     * active. It also delivers the current ride when the owner becomes active.
     */
    fun attachView(view: RideStatusView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)
        // receive updated job
        bookingManager.activeRideLiveData.observe(lifecycleOwner) {
            onRideChanged(it)
        }
    }

    /**
     * handleJobState runs before the null check but does nothing for null. A null ride therefore
     * leaves whatever the view last showed.
     */
    private fun onRideChanged(job: Ride?) {
        handleJobState(job)
        if (job == null) return
        showRide(job)
        showVehicleImage(job)
        updateRideActions(job)
    }

    private fun handleJobState(job: Ride?) {
        // Each Done emission launches its own coroutine. That coroutine waits 400 ms and then
        // opens the completed screen through refreshView, so repeated Done emissions can each open
        // it.
        if (job?.status is JobStatus.Done) {
            scope.launch {
                delay(400)
                runWhenResumed {
                    refreshView(this)
                }
            }
        }
    }

    private fun showRide(ride: Ride) {
        // show destination
        val destinationAddress = ride.destinationAddress
        // With a destination, the dropoff address is set and driver info is shown. Without one,
        // driver info is only hidden and the old dropoff text is left in place.
        if (destinationAddress != null) {
            runWhenResumed {
                showDestination(
                    destinationAddress,
                    this
                )
            }
        } else {
            runWhenResumed {
                hideDestination(this)
            }
        }
        // The price text is built up in order, first the payment description, then a voucher note,
        // then the fixed price. For example, a description of "Card", a used voucher and
        // fixedPrice 249.6 give "Card + <voucher_used> (<fixed_price>: 250 kr.)", because %.0f
        // rounds to a whole number.
        var priceText = ride.describePaymentType(context)
        // When there is no payment description, hideFixedPrice sets the progress indicator
        // invisible and no price text is shown.
        if (priceText == null) {
            runWhenResumed {
                hideFixedPrice(this)
            }
        } else {
            // Any voucher status other than NoVoucherUsed counts as a used voucher.
            if (ride.voucherStatus !is VoucherStatus.NoVoucherUsed) {
                priceText += " + ${context.getString(R.string.voucher_used)}"
            }
            if (ride.fixedPrice != null) {
                val fixedPriceText = context.getString(R.string.fixed_price)
                priceText += " (${fixedPriceText}: ${String.format("%.0f", ride.fixedPrice)} kr.)"
            }
            // show price
            runWhenResumed {
                // priceText cannot be null on this branch, which is what lets showPrice cast it to
                // String.
                showPrice(priceText, this)
            }
        }
        val prebookingDate = ride.prebookingDate
        // A prebooking date replaces the default title with the formatted pickup time.
        if (prebookingDate != null) {
            runWhenResumed {
                showPrebookingTime(prebookingDate, this)
            }
        } else {
            // default title
            runWhenResumed {
                showTitle(this)
            }
        }
        // show pickup address
        runWhenResumed {
            showPickupAddress(ride, this)
        }
        runWhenResumed {
            setCancelEnabled(ride, this)
        }
        // enable or disable messaging the driver
        runWhenResumed {
            setMessageEnabled(ride, this)
        }

        // CHECK: Is it really 0 if none are assigned?
        // It sometimes has a value, when we are assigned
        if (ride.cabNumber != 0) {
            runWhenResumed {
                showCabNumber(ride, this)
            }
        } else {
            // With cab number 0, the info text depends on the vehicle type. Types 31, 4 and 6 each
            // have their own string, and any other type uses the default string.
            when (ride.vehicleType) {
                31 -> {
                    runWhenResumed {
                        showStatusMessageOne(this)
                    }
                }
                4 -> {
                    runWhenResumed {
                        showStatusMessageTwo(this)
                    }
                }
                6 -> {
                    runWhenResumed {
                        showStatusMessageThree(this)
                    }
                }
                else -> {
                    // Default message, when the cab type is not known
                    runWhenResumed {
                        showStatusMessageDefault(this)
                    }
                }
            }
        }
    }

    private fun setCancelEnabled(job: Ride, it: RideStatusView) {
        it.setCancelEnabled(job.cancelEnabled)
    }

    private fun setMessageEnabled(job: Ride, it: RideStatusView) {
        it.setMessageEnabled(job.messageEnabled)
    }

    private fun showStatusMessageOne(it: RideStatusView) {
        it.setInfoText(context.getString(R.string.no_cab_assigned_type_31))
    }

    private fun showStatusMessageTwo(it: RideStatusView) {
        it.setInfoText(context.getString(R.string.no_cab_assigned_type_4))
    }

    private fun showStatusMessageThree(it: RideStatusView) {
        it.setInfoText(context.getString(R.string.no_cab_assigned_type_6))
    }

    private fun showStatusMessageDefault(it: RideStatusView) {
        it.setInfoText(context.getString(R.string.no_cab_assigned_default))
    }

    /**
     * The format string is filled with the cab number as text.
     */
    private fun showCabNumber(job: Ride, it: RideStatusView) {
        it.setInfoText(
            String.format(
                context.getString(R.string.cab_number_format), job.cabNumber.toString()
            )
        )
    }

    private fun showDestination(address: StreetAddress, it: RideStatusView) {
        it.setDropoffAddress(address.fullAddress)
        it.setDriverInfoVisible(true)
    }

    private fun hideDestination(it: RideStatusView) {
        it.setDriverInfoVisible(false)
    }

    private fun hideFixedPrice(it: RideStatusView) {
        it.setProgressVisible(false)
    }

    private fun showPrice(text: String?, it: RideStatusView) {
        // The cast relies on showRide passing only a non-null text.
        it.setDetailText(text as String)
    }

    /**
     * The local date-time is read in the device's default zone to get an Instant, then a Date,
     * which is what SimpleDateFormat formats.
     */
    private fun showPrebookingTime(preDate: LocalDateTime, it: RideStatusView) {
        // SimpleDateFormat only formats Date values
        val date = Date.from(preDate.atZone(ZoneId.systemDefault()).toInstant())
        it.setTitle(dateFormat.format(date))
    }

    private fun showTitle(it: RideStatusView) {
        it.setTitle(context.getString(R.string.instant_booking_title))
    }

    private fun showPickupAddress(job: Ride, it: RideStatusView) {
        // The pickup address is read without a null check, so every ride passed in must carry one.
        it.setPickupAddress(job.pickupAddress.addressAndZip)
    }

    /**
     * Vehicle types map to icon numbers. 7 and any unknown type give 1, 8 and 4 give 2, 10 and 31
     * give 3, 6 gives 6, and 5 gives 5. Types that share a number show the same icon.
     */
    private fun showVehicleImage(job: Ride) {
        when (job.vehicleType) {
            7 -> {
                runWhenResumed {
                    showCategoryOne(this)
                }
            }
            8 -> {
                runWhenResumed {
                    showCategoryTwoLarge(this)
                }
            }
            10 -> {
                runWhenResumed {
                    showCategoryThree(this)
                }
            }
            31 -> {
                runWhenResumed {
                    showCategoryThreeLarge(this)
                }
            }
            4 -> {
                runWhenResumed {
                    showCategoryTwo(this)
                }
            }
            6 -> {
                runWhenResumed {
                    showCategorySix(this)
                }
            }
            5 -> {
                runWhenResumed {
                    showCategoryFive(this)
                }
            }
            else -> {
                runWhenResumed {
                    showCategoryDefault(this)
                }
            }
        }
    }

    private fun showCategorySix(it: RideStatusView) {
        it.setCarTypeIcon(6)
    }

    private fun showCategoryFive(it: RideStatusView) {
        it.setCarTypeIcon(5)
    }

    private fun showCategoryOne(it: RideStatusView) {
        it.setCarTypeIcon(1)
    }

    private fun showCategoryTwo(it: RideStatusView) {
        it.setCarTypeIcon(2)
    }

    private fun showCategoryThree(it: RideStatusView) {
        it.setCarTypeIcon(3)
    }

    private fun showCategoryThreeLarge(it: RideStatusView) {
        it.setCarTypeIcon(3)
    }

    private fun showCategoryTwoLarge(it: RideStatusView) {
        it.setCarTypeIcon(2)
    }

    private fun showCategoryDefault(it: RideStatusView) {
        it.setCarTypeIcon(1)
    }

    /**
     * The status description is set on every ride change, whatever the status.
     */
    private fun updateRideActions(job: Ride) {
        runWhenResumed {
            showStatusDescription(job, this)
        }

        // Cancelled is matched by type and NoShow by equality. Both open the retry dialog, and
        // every other status leaves the actions unchanged.
        when (job.status) {
            is JobStatus.Cancelled,
            JobStatus.NoShow -> {
                runWhenResumed {
                    showCancelledState(this)
                }
            }
            else -> { // do nothing
            }
        }
    }

    private fun showStatusDescription(job: Ride, it: RideStatusView) {
        it.setPlateText(job.currentBookingStatusDescription)
    }

    /**
     * After a successful cancellation this opens the same retry dialog as a cancelled or no-show
     * ride.
     */
    private fun resetState(v: RideStatusView) {
        v.showRetryDialog()
    }

    private fun showCancelledState(v: RideStatusView) {
        v.showRetryDialog()
    }

    /**
     * startTracking and a finished ride both end on the completed screen.
     */
    private fun showDefaultState(v: RideStatusView) {
        v.openCompletedScreen()
    }

    private fun refreshView(view: RideStatusView) {
        view.openCompletedScreen()
    }

    fun cancelBooking() {
        // The active ride is read before the coroutine starts. With no ride, the call returns
        // without contacting the server or giving any feedback.
        val job = bookingManager.activeRideLiveData.value ?: return
        scope.launch {
            val result = cancelBookingInteractor.cancelBooking(
                job.jobId
            )
            when (result) {
                is NetworkResult.Success -> {
                    // Only a successful cancellation is reported to analytics, and only that case
                    // opens the retry dialog.
                    analyticsHelper.trackBookingCancelled()
                    runWhenResumed {
                        resetState(this)
                    }
                }
                is NetworkResult.BadRequest -> {
                    runWhenResumed {
                        showCancelError(
                            result.error,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
                is NetworkResult.ThrowableError -> {
                    // The throwable's message may be null, in which case showCancelError falls
                    // back to the generic cancel error.
                    runWhenResumed {
                        showCancelError(
                            result.throwable.message,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
                is NetworkResult.NetworkFailure -> {
                    // A network failure carries no server text, so a local network error string is
                    // shown instead.
                    val message = context
                        .getString(
                            R.string.network_error
                        )
                    runWhenResumed {
                        showCancelError(
                            message,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
                is NetworkResult.ServerError -> {
                    runWhenResumed {
                        showCancelError(
                            result.error,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
                is NetworkResult.TextError -> {
                    runWhenResumed {
                        showCancelError(
                            result.error,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
                is NetworkResult.ForbiddenRequest -> {
                    runWhenResumed {
                        showCancelError(
                            result.error,
                            this@InstantBookingPresenter,
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * The presenter is passed in explicitly and used only for its context, to load the fallback
     * string when the given error text is null.
     */
    private fun showCancelError(
        retrofitError: String?,
        p: InstantBookingPresenter,
        v: RideStatusView
    ) {
        v.showError(
            retrofitError ?: p.context.getString(
                R.string.cancel_booking_error
            )
        )
    }

    /**
     * The base class is released first, and then the timer is cancelled and cleared if one is set.
     */
    override fun release() {
        super.release()
        timer?.let {
            it.cancel()
            this.timer = null
        }
    }
}
