package app.result

/**
 * How the MobilePay app came back from a payment: paid, failed or cancelled by the user.
 */
enum class MobilePayResult {
    Success,
    Failed,
    Cancelled
}
