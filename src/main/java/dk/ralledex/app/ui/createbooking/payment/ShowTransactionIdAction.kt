package dk.ralledex.app.ui.createbooking.payment

import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that shows the transactionId for a payment.
 *
 * @param [transactionId] holds the transactionId to show; it is read when the action runs.
 */
internal class ShowTransactionIdAction(
    private val transactionId: Ref.ObjectRef<String>
) : (view: BookingPaymentView) -> Unit {
    /**
     * The ref is read when the action runs, so a value set after construction is the one shown.
     */
    override fun invoke(view: BookingPaymentView) = view.showTransactionId(this.transactionId.element)
}
