package payment.failure

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * The [AuthFailure] class is a sealed class for handling authentication failures.
 */
sealed class AuthFailure : Failure() {

    /**
     * Represents a failure during the registration response process
     *
     * @param underlyingError The underlying error
     */
    @Parcelize
    data class RegistrationResponse(
        val underlyingError: Parcelable?
    ) : AuthFailure()

    /**
     * Represents a webview error
     *
     * @param webviewError The webview error
     */
    @Parcelize
    data class Webview(
        val webviewError: RedirectOutcome
    ) : AuthFailure()
}
