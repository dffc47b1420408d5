package payment.failure

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * The [CardFailure] class is a sealed class for handling card failures.
 */
sealed class CardFailure : Failure(){

    /**
     * Represents a failure during the registration response process
     *
     * @param underlyingError The underlying error
     */
    @Parcelize
    data class RegistrationResponse(
        val underlyingError: Parcelable?
    ) : CardFailure()

    /**
     * Represents a webview error
     *
     * @param webviewError The webview error
     */
    @Parcelize
    data class Webview(
        val webviewError: RedirectOutcome
    ) : CardFailure()

    /**
     * Represents a failure during the terminal request process
     *
     * @param terminalRequestError Error from the terminal request
     */
    @Parcelize
    data class TerminalRequest<T>(
        val terminalRequestError: T
    ) : CardFailure() where T : RegistrationError, T : Parcelable
}
