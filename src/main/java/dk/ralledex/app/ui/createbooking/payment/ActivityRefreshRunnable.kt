package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * A runnable that runs [BookingPaymentPresenter.triggerPaymentRequest]
 * on the presenter of the given [flow].
 */
internal class ActivityRefreshRunnable(
    private val flow: BookingPaymentFlowCoroutine
) : Runnable {
    /**
     * Posted through runOnUiThread, so the payment request is triggered on the main thread.
     */
    override fun run() =
        flow.presenter.triggerPaymentRequest()
}
