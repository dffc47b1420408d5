package dk.ralledex.app.ui.createbooking.payment

import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

/**
 * Runs on Dispatchers.Main. MobilePay debug mode submits 1.0; otherwise it submits
 * minPrice.element, which the flow keeps at 1.0 or more. Returns null without a view.
 */
@Suppress("NOTHING_TO_INLINE")
internal class CreatePaymentCoroutine(
    private val minPrice:   Ref.DoubleRef,
    private val response:   CreatePaymentResponse,
    private val flow:       BookingPaymentFlowCoroutine
) {
    /**
     * Create a payment directly with the payment shell.
     * Returns null when no view is attached.
     */
    suspend fun createPayment(): MobilePay.PaymentOutcome? =
        flow.presenter.currentView()?.submitPayment(BigDecimal.valueOf(
            if (flow.presenter.getDebugManager().isMobilePayDebug()) 1.0 else minPrice.element
        ), response)
}
