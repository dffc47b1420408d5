/*
 * Runs the payment step of a booking. It first clears view errors. If the payment manager's
 * current state is a MobilePayMethod, it submits the booking's order id to the backend and runs
 * the MobilePay payment on the main thread for the estimated fixed price. On success it saves the
 * transaction id. Listed failures and cancellation hand an action to presenter.runWhenResumed and
 * return early. Otherwise the loyalty flag is stored and ActivityRefreshRunnable is posted to the
 * UI thread to call triggerPaymentRequest. CreatePaymentCoroutine and ActivityRefreshRunnable
 * reach the presenter through this object's public presenter field.
 */
package dk.ralledex.app.ui.createbooking.payment

import app.core.base.data.network.result.ApiResult
import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import dk.taltaren.sdk.managers.payment.MobilePayMethod
import dk.ralledex.app.common.translation.Translation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 @Suppress("NOTHING_TO_INLINE")
/**
 * A coroutine that runs the full payment flow.
 *
 * @param [presenter] the [BookingPaymentPresenter] to access the backend through.
 * @param [useAsLoyalty] whether or not the cards should be used as loyalty cards.
 */
internal class BookingPaymentFlowCoroutine(
    val presenter:      BookingPaymentPresenter,
    private val useAsLoyalty: Boolean
) {
    /**
     * Initialise the payment flow.
     */
    suspend fun run() {
        // Make sure all errors are cleared first
        presenter.runWhenResumed(action = ClearErrorsAction)
        // The current payment-manager state picks the path; any state other than MobilePayMethod
        // skips straight to the loyalty and refresh steps at the end.
        val paymentSetup = presenter.getPaymentManager()
            .stateHolder()
                .currentState()
        if (paymentSetup is MobilePayMethod) {
            val orderId = presenter.getBookingCreationManager().orderId()
            // With a null or blank order id the method returns at once, so no loyalty flag is
            // stored and no payment request is re-triggered.
            if (!orderId.isNullOrBlank()) {
                val response = presenter
                    .getNextOrderIdInteractor()
                        .submitMobilePay(
                            presenter.getBookingCreationManager().orderId()!!,
                            "exampleapp://mobilepaytest.example"
                        )
                if (response is ApiResult.SurveyResultSuccess) {
                    // A success result whose data is null counts as a failed booking: the default
                    // error is shown, the view dismissed and the method returns.
                    val createPaymentResponse = response.data as CreatePaymentResponse?
                        ?: run {
                            presenter.runWhenResumed(action = ShowBookingErrorAndDismissAction)
                            return
                        }
                    val fixedPriceResponse = presenter.getBookingCreationManager().fixedPriceResponse()
                    val minPrice = Ref.DoubleRef()
                        // The estimate is clamped to at least 1.0, so a missing estimate (0.0) or
                        // 0.5 becomes 1.0, while 149.0 stays 149.0; it is held in a DoubleRef that
                        // CreatePaymentCoroutine reads.
                        minPrice.element = (fixedPriceResponse?.estimatedFixedPriceAmount ?: 0.0).let { if (it < 1.0) 1.0 else it }
                    // The payment goes through the attached view, so it runs on the main
                    // dispatcher; with no view attached the outcome is null, which hits the else
                    // branch and continues to the final steps.
                    val outcome = withContext(context = Dispatchers.Main) {
                        CreatePaymentCoroutine(
                            minPrice, createPaymentResponse, this@BookingPaymentFlowCoroutine
                        )
                            .createPayment()
                    }
                    when (outcome) {
                        is MobilePay.PaymentOutcome.Success -> {
                            // Only a successful outcome stores the transaction id before the flow
                            // continues to the loyalty and refresh steps.
                            presenter.getTransactionIdInteractor().saveTransactionId(
                                id = createPaymentResponse.transactionId
                            )
                            m.a.a.c(
                            "MobilePay Flow --> transactionId: ${createPaymentResponse.transactionId}"
                            )
                        }
                        is MobilePay.PaymentOutcome.Failure -> presenter.runWhenResumed(action = ShowBookingErrorAction)
                            .also { return }
                        is MobilePay.PaymentOutcome.Cancelled -> presenter.runWhenResumed(action = DismissBookingAction)
                            .also { return }
                        else -> Unit
                    }
                } else {
                    // Each listed error result shows its message, or the default booking error
                    // when that message is null, then dismisses and returns; any other result
                    // continues to the final steps.
                    when (response) {
                        ApiResult.SurveyResultConnectionError     -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = Translation.error.connectionError)).also { return }
                        is ApiResult.SurveyResultError            -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = response.message)).also { return }
                        is ApiResult.SurveyResultException        -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = response.throwable.message)).also { return }
                        is ApiResult.SurveyResultFailure          -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = response.message)).also { return }
                        is ApiResult.SurveyResultWarning          -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = response.message)).also { return }
                        is ApiResult.SurveyResultUnknown          -> presenter.runWhenResumed(action = ShowMessageAndDismissAction(message = response.message)).also { return }
                        else -> Unit
                    }
                }
            } else return
        }
        // When the cards are not used as loyalty cards, the stored payment response is cleared
        // before the flag is saved.
        if (!this.useAsLoyalty)
            presenter.getBookingCreationManager().setPaymentResponse(null)
        presenter.getBookingCreationManager().setUseAsLoyalty(this.useAsLoyalty)
        // Nothing is posted when the presenter has no activity, so triggerPaymentRequest is then
        // not called.
        presenter.getActivity()?.runOnUiThread(ActivityRefreshRunnable(this))
    }
}
