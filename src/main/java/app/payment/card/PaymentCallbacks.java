/*
 * Declares the listener through which a payment requester reports a post-card response and a
 * registered transaction, which is null on failure.
 */
package app.payment.card;

import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;

@Deprecated
public interface PaymentCallbacks {

    interface ResultListener {
        void onPostCardResponse(PostCardDataResponse response);

        void onTransactionResult(TransactionInfo transactionInfo);
    }
}
