package webpayment;

import android.os.Handler;

import app.payment.card.CardPaymentRequester;
import app.payment.card.PaymentCallbacks;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;

/**
 * Part of the stand-in for the card-payment provider's SDK: the PayPal screen's logic. When the
 * app has registered the transaction (through the requester), it opens the provider's page of it
 * on the main thread, or reports that there is no transaction.
 */
public final class PayPalPresenter implements PaymentCallbacks.ResultListener {
    public PayPalView view;
    public CardPaymentRequester requester;
    public Handler handler;
    public Callback callback;
    private final PayPalActivityLauncherInput input;

    public PayPalPresenter(PayPalView view, PayPalActivityLauncherInput input) {
        this.view = view;
        this.input = input;
    }

    @Override
    public void onPostCardResponse(PostCardDataResponse response) {
        // PayPal posts no card data.
    }

    @Override
    public void onTransactionResult(TransactionInfo transactionInfo) {
        callback.transactionInfo = transactionInfo;
        handler.post(callback);
    }

    /** Runs on the main thread with the registered transaction. */
    public final class Callback implements Runnable {
        TransactionInfo transactionInfo;

        @Override
        public void run() {
            if (view == null) return;
            view.showProgress(false);
            if (transactionInfo == null || transactionInfo.getRedirectUrl() == null) {
                view.onTransactionInfoNull(null);
                return;
            }
            MerchantDetails merchant = input.getMerchantDetails();
            String host = merchant.isTest() ? "https://test.epayment.quamera.eu/" : "https://epayment.quamera.eu/";
            view.loadPage(transactionInfo.getRedirectUrl(), host + "Terminal/default.aspx?merchantId=" + merchant.getMerchantID()
                    + "&transactionId=" + transactionInfo.getTransactionId());
        }
    }
}
