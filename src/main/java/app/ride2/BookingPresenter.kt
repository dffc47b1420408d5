/*
 * Drives a ride-status view from the active ride that the booking manager exposes as LiveData.
 * bindView observes that ride, and each emission passes through handleJobState, showRideDetails,
 * updateVehicleType and updateJobStatus. Those methods turn ride fields into view calls wrapped in
 * runWhenResumed blocks. User actions start coroutines in the presenter's scope: cancelBooking and
 * messageDriver call the network and report success or an error to the view. toggleBooking either
 * syncs or clears the active booking and then posts a ToggleBookingEvent on the FlowBus.
 */
package app.ride2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import api.adapters.NetworkResult
import dk.ralledex.app.R
import app.auth.PaymentManager
import app.map.describePaymentType
import app.repository2.VoucherRepo
import app.ui.viewmodels.NewsTickerViewModel
import app.ui2.BaseLifecyclePresenter
import booking.BookingManager
import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest
import dk.taltaren.sdk.api.v3.apis.VehicleApi
import dk.taltaren.sdk.api.v3.models.VehicleMessageRequest
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import eventbus.FlowBus
import eventbus.ToggleBookingEvent
import interactors.booking.CancelBookingInteractor
import java.time.format.DateTimeFormatter
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.Lazy
import analytics.AnalyticsHelper
import javax.inject.Inject

class BookingPresenter @Inject constructor(
    val bookingManager: BookingManager,
    val vehicleApi: VehicleApi,
    private val messageDriverRequestLazy: Lazy<MessageDriverRequest>,
    val analyticsHelper: AnalyticsHelper,
    val voucherRepo: VoucherRepo,
    val cancelBookingInteractor: CancelBookingInteractor,
    private val paymentManager: PaymentManager,
    private val newsTickerViewModel: NewsTickerViewModel,
    val context: Context
) : BaseLifecyclePresenter<RideStatusView>() {

    private var timer: Timer? = null

    /**
     * Formats the prebooking date as day, a literal ". ", abbreviated month, then 24-hour time,
     * using the default locale.
     */
    private var dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d. MMM HH:mm")
    /**
     * Codes 10 and 31 share icon 3, codes 4 and 8 share icon 2, and any unlisted code
     * falls back to icon 1.
     */
    private fun updateVehicleType(it: dk.taltaren.sdk.models.Ride) {
        // Code 7 names icon 1 explicitly, which is also the fallback icon. Codes 5 and 6 map to
        // the icon with their own number.
        when (it.vehicleType) {
            10 -> runWhenResumed {
                setCarTypeIcon(3)
            }
            6 -> runWhenResumed {
                setCarTypeIcon(6)
            }
            31 -> runWhenResumed {
                setCarTypeIcon(3)
            }
            7 -> runWhenResumed {
                setCarTypeIcon(1)
            }
            4 -> runWhenResumed {
                setCarTypeIcon(2)
            }
            8 -> runWhenResumed {
                setCarTypeIcon(2)
            }
            5 -> runWhenResumed {
                setCarTypeIcon(5)
            }
            else -> runWhenResumed {
                setCarTypeIcon(1)
            }
        }
    }

    /**
     * Runs on every ride emission, so the fare text always reflects the latest status description.
     * Cancelled is matched by type and NoShow by equality, and either one sends the view to
     * onLoadFailed.
     */
    private fun updateJobStatus(ride: dk.taltaren.sdk.models.Ride) {
        runWhenResumed {
            setFareText(ride.currentBookingStatusDescription)
        }
        if (ride.status is JobStatus.Cancelled || ride.status == JobStatus.NoShow
        ) {
            runWhenResumed {
                onLoadFailed()
            }
        }
    }

    private fun handleJobState(ride: dk.taltaren.sdk.models.Ride?) {
        // bindView calls this before its own null check, so a null ride has to be dropped here.
        ride ?: return
        when (ride.status) {
            is JobStatus.Done -> {
                // Each Done emission launches its own coroutine, so repeated Done emissions each
                // schedule a voucher clear and a navigation.
                scope.launch {
                    // Clearing the voucher and leaving for the ride summary wait 400 ms. If the scope is
                    // cancelled first, neither happens.
                    delay(400)
                    voucherRepo.clear()
                    runWhenResumed {
                        navigateToRideCompleted()
                    }
                }
            }
            else -> {}
        }
    }

    fun cancelBooking() {
        // The ride is read once before launching, so the cancel request uses the jobId the ride
        // had at the moment of the call. With no active ride, nothing is sent.
        val ride = bookingManager.activeRideLiveData.value ?: return

        scope.launch {
            val result = cancelBookingInteractor.cancelBooking(ride.jobId)

            // A successful cancel is tracked and then reuses onLoadFailed to leave the view. The
            // when block below only handles the error cases.
            if (result is NetworkResult.Success) {
                analyticsHelper.trackBookingCancelled()
                runWhenResumed {
                    onLoadFailed()
                }
            }

            when (result) {
                is NetworkResult.Success -> {}
                is NetworkResult.BadRequest -> {
                    val res = result.error
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
                is NetworkResult.ThrowableError -> {
                    val res = result.throwable.message
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
                NetworkResult.NetworkFailure -> {
                    // A network failure shows the no-internet message instead of anything from the
                    // response.
                    val res = context.getString(R.string.alert_message_no_internet)
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
                is NetworkResult.ServerError -> {
                    val res = result.error
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
                is NetworkResult.TextError -> {
                    val res = result.error
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
                is NetworkResult.ForbiddenRequest -> {
                    val res = result.error
                    runWhenResumed {
                        showErrorDialog(res ?: context.getString(R.string.error_cancel_booking))
                    }
                }
            }
        }
    }

    fun toggleBooking() {
        // In both branches the view call comes first and the ToggleBookingEvent is posted
        // afterwards.
        if (bookingManager.hasBookings()) {
            bookingManager.syncActiveBooking()
            runWhenResumed {
                navigateToRideStatus()
            }
            FlowBus.post(ToggleBookingEvent())
        } else {
            bookingManager.clearActiveBooking()
            runWhenResumed {
                notifyRideCleared()
            }
            FlowBus.post(ToggleBookingEvent())
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Hides the news ticker whenever the bound lifecycle stops.
        newsTickerViewModel.setNewsTickerEnabled(false)
    }

    fun messageDriver(driverNoteString: String?) {
        scope.launch {
            // dagger.Lazy hands back the same instance on every get(), so each message overwrites
            // the message and jobID of one shared request object.
            val request =
                messageDriverRequestLazy.get()
            // A null note is sent as an empty message rather than skipped.
            request.message = driverNoteString ?: ""

            val ride = bookingManager.activeRideLiveData.value
            // Without an active ride the coroutine ends before showSubmitting, so the view never
            // enters the submitting state.
            ride ?: return@launch
            request.jobID = ride.jobId

            runWhenResumed {
                showSubmitting()
            }
            try {
                val response = vehicleApi.vehicleSendVehicleMessage(
                    VehicleMessageRequest(
                        request.jobID.toInt(),
                        request.message
                    )
                )
                // When the view is no longer bound, a completed response updates nothing. A thrown
                // exception still reaches showError through the catch below.
                if (view != null) {
                    if (response.isSuccessful) {
                        runWhenResumed {
                            resetSecondaryButton(true)
                        }
                    } else {
                        runWhenResumed {
                            showError()
                        }
                    }
                }
            } catch (ex: Exception) {
                runWhenResumed {
                    showError()
                }
            }
        }
    }

    override fun bindView(view: RideStatusView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        // The observer is tied to lifecycleOwner, so updates stop when that owner is destroyed.
        bookingManager.activeRideLiveData.observe(lifecycleOwner) {

            handleJobState(it)
            val ride = it ?: return@observe

            showRideDetails(ride)
            updateVehicleType(ride)
            updateJobStatus(ride)
        }

    }

    fun showRideDetails(ride: Ride) {
        // Progress visibility follows whether a destination exists, and route visibility follows
        // whether a note exists.
        val destinationAddress = ride.destinationAddress
        // The destination address fills the dropoff field here, and the ride's pickup address fills
        // the pickup field further down.
        if (destinationAddress != null) {
            runWhenResumed {
                setDropoffAddress(destinationAddress.fullAddress)
                setProgressVisible(true)
            }
        } else {
            runWhenResumed {
                setProgressVisible(false)
            }
        }

        val note = ride.note
        if (note != null) {
            runWhenResumed {
                showMessage(note)
                setRouteVisible(true)
            }
        } else {
            runWhenResumed {
                setRouteVisible(false)
            }
        }

        // When the ride has no payment description, the cancel control is hidden and no status
        // message is set. Otherwise the text grows in steps: payment text, then " + " and the
        // gift-card label unless no voucher was used, then the fixed price.
        var rideEstimateText = ride.describePaymentType(context)
        if (rideEstimateText == null) {
            runWhenResumed {
                setCancelVisible(false)
            }
        } else {
            if (ride.voucherStatus is VoucherStatus.NoVoucherUsed) {
                // Do nothing
            } else {
                rideEstimateText += " + " + context.getString(R.string.txt_gift_card)
            }

            ride.fixedPrice?.let { fixedPrice ->
                if (fixedPrice > 0) {

                    // %.0f rounds to whole kroner, so a fixed price of 149.6 yields "150" and the
                    // text ends with " (<fixed price label>: 150 kr.)". Prices of zero or below
                    // add nothing.
                    val priceStr = String.format("%.0f", fixedPrice)

                    rideEstimateText += " (${context.getString(R.string.wallet_fixed_price)}: $priceStr kr.)"
                }
            }

            runWhenResumed {
                setStatusMessage(rideEstimateText)
            }
        }

        val prebookingDate = ride.prebookingDate
        // Prebooked rides show their formatted date in the ETA field. All other rides show the
        // "now" string.
        if (prebookingDate != null) {
            runWhenResumed {
                setEtaText(dateFormatter.format(prebookingDate))
            }
        } else {
            runWhenResumed {
                setEtaText(context.getString(R.string.eta_now))
            }

        }

        runWhenResumed {
            // The confirm control is hidden on every ride update.
            setConfirmVisible(false)
        }

        runWhenResumed {
            setPickupAddress(ride.pickupAddress.addressAndZip)
        }
        runWhenResumed {
            // The cancel and message controls take their enabled state straight from the ride
            // flags on each emission.
            setCancelEnabled(ride.cancelEnabled)
        }
        runWhenResumed {
            setSecondaryButtonEnabled(ride.messageEnabled)
        }

        // A cab number of 0 selects an awaiting-response text keyed by vehicle type. These keys
        // differ from the icon mapping: 4 gets the car text, 6 the scooter text and 31 the taxi
        // text, while 10, which shares an icon with 31, gets the generic text.
        if (ride.cabNumber == 0) {
            when (ride.vehicleType) {
                4 -> runWhenResumed {
                    setStatusText(context.getString(R.string.status_cab_awaiting_response_car))
                }

                6 -> runWhenResumed {
                    setStatusText(context.getString(R.string.status_cab_awaiting_response_scooter))
                }

                31 -> runWhenResumed {
                    setStatusText(context.getString(R.string.status_cab_awaiting_response_taxi))
                }

                else -> runWhenResumed {
                    setStatusText(context.getString(R.string.status_cab_awaiting_response))
                }
            }
        } else {
            runWhenResumed {
                // A non-zero cab number is placed into the on-the-way format string, so cab 42 is
                // passed in as "42".
                setStatusText(
                    String.format(
                        context.getString(R.string.status_cab_on_the_way),
                        ride.cabNumber.toString()
                    )
                )
            }
        }
    }

    override fun release() {
        super.release()
        // Cancels any Timer held in the timer field and drops the reference, so a later release
        // does not cancel it again.
        timer?.apply {
            cancel()
        }
        timer = null
    }

}
