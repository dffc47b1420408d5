/*
 * Shows the message of a fixed-price error on the view, or the translated unknown-error text when
 * that message is null.
 */
package dk.ralledex.app.ui.createbooking.payment

import app.core.base.domain.interactors.fixedprice.FixedPriceResult
import dk.ralledex.app.common.translation.Translation

@Suppress("NOTHING_TO_INLINE")
internal class ShowFixedPriceErrorAction(private val fixedPrice: FixedPriceResult) : (view: BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) {
        view.showError(
            (fixedPrice as FixedPriceResult.Error).message ?: Translation.error.unknownError
        )
    }
}
