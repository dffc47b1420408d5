/*
 * Loads a full job for a receipt screen and turns the result into section adapters for rating,
 * booking status and ride summary. GetFullJobInteractor returns a NetworkResult: success builds
 * the sections and sets the title to the pickup date, and every failure branch shows an error
 * message through applyTitle, with a default text when the message is null. Each view call is
 * wrapped in runWhenResumed. A LongJobIdHolder posted on FlowBus triggers a reload of that job,
 * and the presenter is also the rating callback for RatingSectionAdapter.
 */
package dk.ralledex.app.ui.receipt

import android.content.Context
import api.adapters.NetworkResult
import dk.ralledex.app.base.MvpBasePresenter
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Rating
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import eventbus.FlowBus
import interactors.booking.GetFullJobInteractor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.LongJobIdHolder
import app.repository2.AppSettingsRepo
import kotlinx.coroutines.Dispatchers

class ReceiptPresenter @Inject constructor(
    private val getFullJobInteractor: GetFullJobInteractor,
    private val appSettingsRepository: AppSettingsRepo,
    private val context: Context
) : MvpBasePresenter<ReceiptScreen>(), RatingSectionAdapter.RatingCallback {

    /**
     * Set by load as soon as the coroutine is launched, not when the job has arrived; it can be
     * read from outside but written only here.
     */
    var lastJobId: Long = 0
        private set

    init {
        // The registration lives on the presenter's scope, and any posted LongJobIdHolder reloads
        // the job it carries, even if it differs from lastJobId.
        FlowBus.register(scope, LongJobIdHolder::class.java) { surveyFinishedEvent ->
            reloadJob(surveyFinishedEvent.jobId)
        }
    }

    override fun onRequest() {
        // Hides the sections when a request starts.
        view?.hideSections()
    }

    private fun reloadJob(jobId: Long) {
        load(jobId)
    }

    fun load(jobId: Long) {
        // Runs on the main dispatcher so the view calls happen on the main thread while getFullJob
        // suspends.
        scope.launch(Dispatchers.Main) {
            runWhenResumed { receiptView ->
                receiptView.setLoading(true)
            }

            when (val jobResult = getFullJobInteractor.getFullJob(jobId)) {
                is NetworkResult.Success<Ride?> -> {
                    val ride: Ride? = jobResult.value
                    // the rating marked as default, if any
                    val rating: Rating? = ride?.ratings?.firstOrNull { it.isDefault }
                    // The rating may be null when no rating is marked default.
                    val rateView = RatingSectionAdapter(context, rating)
                    rateView.setCallback(this@ReceiptPresenter)
                    // Only an explicit false disables rating; when the ride is null the comparison
                    // is false, so the section stays enabled.
                    if (ride?.isRateable == false) {
                        rateView.disable()
                    }

                    val statusView = BookingStatusAdapter(context)
                    statusView.setRide(ride)

                    // Falls back to the creation date; if both dates are null, no screen title is
                    // set.
                    val pickupDate = ride?.pickupDate ?: ride?.createdDate
                    pickupDate?.let {
                        // Day without padding, a dot, the abbreviated month name in the device
                        // locale, then a four-digit year.
                        val pickupDateFormatter = DateTimeFormatter.ofPattern("d. MMM yyyy", Locale.getDefault())
                        runWhenResumed { receiptView ->
                            receiptView.applyPickupDate(pickupDateFormatter, it)
                        }
                    }

                    val rideSummaryView = RideSummarySection(context)
                    rideSummaryView.setRide(ride)

                    // Cancelled rides, whether cancelled by the user or otherwise, get no rating
                    // section; every other status, and a null ride, also shows rateView.
                    when (ride?.status) {
                        is JobStatus.Cancelled,
                        is JobStatus.CancelledByUser -> {
                            runWhenResumed { receiptView ->
                                receiptView.showSections(rideSummaryView, statusView)
                            }
                        }
                        else -> {
                            runWhenResumed { receiptView ->
                                receiptView.showSections(rideSummaryView, statusView, rateView)
                            }
                        }
                    }
                    runWhenResumed { receiptView ->
                        receiptView.setLoading(false)
                    }

                    // showLoading is called only for finished rides, after loading has been turned
                    // off.
                    if (ride?.status is JobStatus.Done) {
                        runWhenResumed { receiptView ->
                            receiptView.showLoading()
                        }
                    }
                }
                is NetworkResult.BadRequest -> {
                    // The server's error text may be null, and applyTitle then falls back to the
                    // default title.
                    val errorMessage = jobResult.error
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
                // NetworkFailure is a single object, so it is matched without "is" and uses a
                // local network error string.
                NetworkResult.NetworkFailure -> {
                    val errorMessage = context.getString(R.string.network_error)
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
                is NetworkResult.ServerError -> {
                    val errorMessage = jobResult.error
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
                is NetworkResult.ThrowableError -> {
                    // A throwable without a message yields null, which falls back to the default
                    // title.
                    val errorMessage = jobResult.throwable.message
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
                is NetworkResult.ForbiddenRequest -> {
                    val errorMessage = jobResult.error
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
                is NetworkResult.TextError -> {
                    val errorMessage = jobResult.error
                    runWhenResumed { receiptView ->
                        receiptView.applyTitle(errorMessage, this@ReceiptPresenter)
                    }
                }
            }
        }
        // Runs right after launch, so it already holds the new id while the request is still
        // pending.
        lastJobId = jobId
    }

    /**
     * Shows the given message as an error, or error_title_default when it is null; the presenter
     * argument is used only for its context.
     */
    private fun ReceiptScreen.applyTitle(errorMessage: String?, presenter: ReceiptPresenter) {
        showError(errorMessage ?: presenter.context.getString(R.string.error_title_default))
    }

    private fun ReceiptScreen.applyPickupDate(
        pickupDateFormatter: DateTimeFormatter,
        pickupDate: LocalDateTime
    ) {
        // The screen title becomes the pickup date formatted with the given pattern.
        setScreenTitle(pickupDateFormatter.format(pickupDate))
    }

}
