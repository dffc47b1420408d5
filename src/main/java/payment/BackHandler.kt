package payment

/**
 * What the payment screen asks before it closes on Back: whether the user changed the payment
 * choice, so that leaving needs a confirmation.
 */
interface BackHandler {
    fun isPaymentChanged(): Boolean
}
