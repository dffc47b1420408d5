package payment.failure

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * The [PaymentFailure] class is a sealed class for handling payment authentication failures.
 */
sealed class PaymentFailure : Failure() {

    /**
     * Represents a failure during the registration response process
     *
     * @param underlyingError The underlying error
     */
    @Parcelize
    data class RegistrationResponse(
        val underlyingError: Parcelable?
    ) : PaymentFailure()

    /**
     * Represents a missing 3DS html error and failure
     *
     * @param html Html used in the 3DS handling
     */
    @Parcelize
    data class Missing3DSHtml(
        val html: String?
    ) : PaymentFailure()

    /**
     * Represents a 3DS webview error
     *
     * @param webviewError The webview error
     */
    @Parcelize
    data class ThreeDSWebview(
        val webviewError: RedirectOutcome
    ) : PaymentFailure()

    /**
     * Represents a failure during the terminal request process
     *
     * @param terminalRequestError Error from the terminal request
     */
    @Parcelize
    data class TerminalRequest<T>(
        val terminalRequestError: T
    ) : PaymentFailure() where T : RegistrationError, T : Parcelable
}
