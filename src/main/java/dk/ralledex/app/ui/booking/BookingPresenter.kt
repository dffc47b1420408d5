/*
 * Watches the booking manager's active job and pushes its details, status text, vehicle category,
 * price and title to a BookingView. It also sends messages to the driver, cancels the booking and
 * toggles the ride. bindView registers one observer on activeJob; each emitted job goes first
 * through handleJobState, then, if non-null, through showJobDetails, handleVehicleType and
 * handleJobStatus. Every view update is routed through the base presenter's runWhenResumed.
 * Network calls run as coroutines on the base scope.
 */
package dk.ralledex.app.ui.booking

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import dagger.Lazy
import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest
import dk.taltaren.sdk.api.v3.apis.VehicleApi
import dk.taltaren.sdk.api.v3.models.VehicleMessageRequest
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.taltaren.sdk.managers.PaymentManager
import dk.taltaren.sdk.models.Job
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.VoucherStatus
import analytics.AnalyticsHelper
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.core.events.BookingUpdatedEvent
import dk.ralledex.app.core.events.EventBus
import dk.ralledex.app.modules.payment.PaymentHelper
import app.ui.viewmodels.NewsTickerViewModel
import domain.taxi.core.data.api.result.ApiResult
import interactors.booking.CancelBookingInteractor
import app.repository2.VoucherRepo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookingPresenter(
    val bookingManager: BookingManager,
    val vehicleApi: VehicleApi,
    private val messageDriverRequestLazy: Lazy<MessageDriverRequest>,
    val analyticsHelper: AnalyticsHelper,
    val voucherRepo: VoucherRepo,
    val cancelBookingInteractor: CancelBookingInteractor,
    private val paymentManager: PaymentManager,
    private val newsTickerViewModel: NewsTickerViewModel
) : MvpBasePresenter<BookingView>() {

    /**
     * Only ever cancelled and reset to null, in onViewDetached.
     */
    private var timer: Timer? = null
    /**
     * Both formats below use this Danish locale, so month names come out in Danish.
     */
    private val locale = Locale("da", "DK")
    private var timeFormat = SimpleDateFormat("HH:mm", locale)
    /**
     * Used for prebooked rides: a date on the 5th at 14:30 becomes "5.", then the short Danish
     * month name, then "14:30".
     */
    private var preorderDateFormat = SimpleDateFormat("d. MMM HH:mm", locale)
    private var handler = Handler()

    /**
     * Runs for every emission, null included; a null job has no status, so it does nothing. Only a
     * Done status acts: after a 400 ms pause on the presenter scope, it clears the voucher repo
     * and then hides the job details.
     */
    private fun handleJobState(booking: Job?) {
        when {
            booking?.status is JobStatus.Done -> scope.launch {
                delay(400)
                voucherRepo.clear()
                runWhenResumed { view ->
                    view.hideJobDetails()
                }
            }
        }
    }

    // Maps the job's vehicle type code to the vehicle category shown by the view
    private fun handleVehicleType(booking: Job) {
        // Codes 10 and 31 map to 3, codes 4 and 8 map to 2, and 7 maps to 1. Codes 5 and 6 pass
        // through unchanged. Any other code also falls back to 1, so 8 shows category 2 and 99
        // shows category 1.
        when (booking.vehicleType) {
            10 -> runWhenResumed { view ->
                view.setVehicleType(3)
            }
            31 -> runWhenResumed { view ->
                view.setVehicleType(3)
            }
            4 -> runWhenResumed { view ->
                view.setVehicleType(2)
            }
            8 -> runWhenResumed { view ->
                view.setVehicleType(2)
            }
            7 -> runWhenResumed { view ->
                view.setVehicleType(1)
            }
            5 -> runWhenResumed { view ->
                view.setVehicleType(5)
            }
            6 -> runWhenResumed { view ->
                view.setVehicleType(6)
            }
            else -> {
                runWhenResumed { view ->
                    view.setVehicleType(1)
                }
            }
        }
    }

    /**
     * The status description is set for every non-null job. The booking is hidden only when the
     * status is Cancelled or equals NoShow.
     */
    private fun handleJobStatus(booking: Job) {
        runWhenResumed { view ->
            view.setStatusDescription(booking.currentBookingStatusDescription)
        }

        val status = booking.status
        if (status is JobStatus.Cancelled || status == JobStatus.NoShow) {
            runWhenResumed { view ->
                view.hideBooking()
            }
        }
    }

    /**
     * Unpauses the news ticker on ON_RESUME of whatever lifecycle this presenter is added to as an
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun subscribeToResume() {
        newsTickerViewModel.setPaused(false)
    }

    /**
     * If the manager has jobs, the first one is activated and the ride is shown as started.
     * Otherwise the active job is cleared and the ride is shown as stopped. Both branches post
     * BookingUpdatedEvent, so subscribers refresh either way.
     */
    fun toggleRide() {
        if(bookingManager.hasJobs()) {
            bookingManager.activateFirstJob()
            runWhenResumed { view ->
                view.showRideStarted()
            }
            EventBus.bus.post(BookingUpdatedEvent())
        } else {
            bookingManager.clearActiveJob()
            runWhenResumed { view ->
                view.showRideStopped()
            }
            EventBus.bus.post(BookingUpdatedEvent())
        }
    }

    fun messageDriver(text: String?) {
        scope.launch {
            val messageRequest = messageDriverRequestLazy.get()

            // A null text is sent as an empty message.
            messageRequest.message = text ?: ""
            // With no active job the coroutine returns here, before the sending state is shown and
            // before any request is made.
            messageRequest.jobID = bookingManager.activeJob.value?.jobId ?: return@launch

            runWhenResumed { view ->
                view.showMessageSending()
            }

            try {
                val requestModel = VehicleMessageRequest(messageRequest.jobID.toInt(), messageRequest.message)
                val messageResponse = vehicleApi.vehicleSendVehicleMessage(requestModel)

                // The result is applied only while a view is still bound. A non-successful
                // response and any thrown exception both end in the same error display.
                view?.let {
                    if (messageResponse.isSuccessful) {
                        runWhenResumed { view ->
                            view.setMessageSent(true)
                        }
                    } else {
                        runWhenResumed { view ->
                            view.showMessageError()
                        }
                    }
                }
            } catch (e: Exception) {
                runWhenResumed { view ->
                    view.showMessageError()
                }
            }
        }
    }

    override fun bindView(view: BookingView, lifecycleOwner: LifecycleOwner) {
        // The base class binds the view first, so view updates from the first emission have a view
        // to reach.
        super.bindView(view, lifecycleOwner)

        // The observer is tied to lifecycleOwner, and activeJob's current value is read elsewhere
        // as the job to message or cancel.
        bookingManager.activeJob.observe(lifecycleOwner, Observer { booking: Job? ->
            handleJobState(booking)

            if(booking != null) {
                showJobDetails(booking)

                handleVehicleType(booking)
                handleJobStatus(booking)
            }
        })
    }

    /**
     * Each section is either filled and shown or hidden, so stale values from a previous job never
     * stay visible.
     */
    fun showJobDetails(job: Job) {
        job.destinationAddress?.let {
            runWhenResumed { view ->
                view.setDestinationAddress(it.fullAddress)
                view.setDestinationVisible(true)
            }
        } ?: runWhenResumed { view ->
            view.setDestinationVisible(false)
        }

        // Show note if it has one
        job.note?.let {
            runWhenResumed { view ->
                view.setNote(it)
                view.setNoteVisible(true)
            }
        } ?: runWhenResumed { view ->
            view.setNoteVisible(false)
        }

        // A null formatted price hides the price row entirely.
        val jobPrice = PaymentHelper.formatPrice(job)
        // Show price if it exists
        if (jobPrice == null) {
            runWhenResumed { view ->
                view.setPriceVisible(false)
            }
        } else {
            // If a voucher is used, mention the discount
            var formattedText = jobPrice
            // Any voucher status other than NoVoucherUsed appends the discount label.
            if (job.voucherStatus !is VoucherStatus.NoVoucherUsed) {
                formattedText += " + " + Translation.receipt.discount
            }

            job.fixedPrice?.let {
                val fixedPrice = Translation.ridestatus.fixedPrice
                // "%.0f" rounds to whole kroner, so a fixed price of 249.6 appends " (<fixed price
                // label>: 250 kr.)".
                formattedText += " ($fixedPrice: ${String.format("%.0f", it)} kr.)"
            }

            runWhenResumed { view ->
                view.setPrice(formattedText)
            }
        }

        // A job without a prebooking date shows the translated "now" text instead.
        val prebookingDate = job.prebookingDate
        if (prebookingDate != null) {
            runWhenResumed { view ->
                view.setPreorderTime(
                    preorderDateFormat.format(
                        prebookingDate
                    )
                )
            }
        } else {
            runWhenResumed { view ->
                view.setPreorderTime(Translation.ordersetup.timeNow)
            }
        }

        // The preorder row is hidden after the time is set, whichever branch ran.
        runWhenResumed { view ->
            view.setPreorderVisible(false)
        }

        // Set pickup fulladdress (address and postal code)
        runWhenResumed { view ->
            view.setPickupAddress(job.pickupAddress.addressAndZip)
        }

        runWhenResumed { view ->
            view.setCancelEnabled(job.cancelEnabled)
        }

        runWhenResumed { view ->
            view.setMessageEnabled(job.messageEnabled)
        }

        // A nonzero cab number wins: with cab 42, "[x]" in the prefix template becomes "42".
        // Otherwise the title follows the vehicle type. This mapping is separate from
        // handleVehicleType's, so type 10 gets the small-car title here.
        if (job.cabNumber != 0) {
            runWhenResumed { view ->
                view.setTitle(
                    Translation.ridestatus.taxiNumberPrefix
                        .replace("[x]", job.cabNumber.toString())
                )
            }
        } else {
            when (job.vehicleType) {
                4 -> {
                    runWhenResumed { view ->
                        view.setTitle(Translation.ordersetup.mediumCarTitle)
                    }
                }
                31 -> {
                    runWhenResumed { view ->
                        view.setTitle(Translation.ordersetup.largeCarTitle)
                    }
                }
                6 -> {
                    runWhenResumed { view ->
                        view.setTitle(Translation.partytaxawarning.title)
                    }
                }
                else -> {
                    runWhenResumed { view ->
                        view.setTitle(Translation.ordersetup.smallCarTitle)
                    }
                }
            }
        }
    }

    /**
     * Stops the timer after the base class detaches the view, and clears the reference.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    fun cancelBooking() {
        // With no active job this does nothing.
        val job = bookingManager.activeJob.value
        if (job != null) {
            val isPreOrder = job.status is JobStatus.PreOrdered

            scope.launch {
                // The job was captured before launch, so this cancels that job's id even if
                // activeJob changes meanwhile.
                val result = cancelBookingInteractor.execute(job.jobId)

                // On success, the cancellation is tracked and the booking is hidden; the success
                // branch in the chain below is left empty.
                if (result is ApiResult.SurveyResultSuccess) {
                    analyticsHelper.trackBookingCancelled()
                    runWhenResumed { view ->
                        view.hideBooking()
                    }
                }

                // Every failure kind shows its own message where one exists. Otherwise it falls
                // back to the generic cancel-error text; unmatched result types show nothing.
                if(result is ApiResult.SurveyResultError) {
                    runWhenResumed { view ->
                        view.showError(result.value ?: Translation.ridestatus.errorCancellingMessage)
                    }
                } else if(result is ApiResult.SurveyResultException) {
                    runWhenResumed { view ->
                        view.showError(result.getValueAsException().message ?: Translation.ridestatus.errorCancellingMessage)
                    }
                } else if(result == ApiResult.SurveyResultConnectionError) {
                    // Connection error is matched by equality rather than type.
                    runWhenResumed { view ->
                        view.showError(Translation.error.connectionError
                            ?: Translation.ridestatus.errorCancellingMessage)
                    }
                } else if(result is ApiResult.SurveyResultFailure) {
                    runWhenResumed { view ->
                        view.showError(result.value ?: Translation.ridestatus.errorCancellingMessage)
                    }
                } else if(result is ApiResult.SurveyResultSuccess) {
                    // Already handled this above

                } else if(result is ApiResult.SurveyResultWarning) {
                    runWhenResumed { view ->
                        view.showError(result.value ?: Translation.ridestatus.errorCancellingMessage)
                    }
                }
                else if(result is ApiResult.SurveyResultUnknown) {
                    runWhenResumed { view ->
                        view.showError(result.value ?: Translation.ridestatus.errorCancellingMessage)
                    }
                }
            }
        }
    }
}
