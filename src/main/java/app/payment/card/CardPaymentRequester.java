/*
 * Handles the network side of the card payment. RegisterPaymentTask registers a transaction
 * through card input, PayPal input or the SDK's register handler. postCardDataRequest then sends
 * card data for that transaction through the shared PaymentApi2. Both kinds of result go to the
 * single listener set by setListener, with ResponseCallback relaying post responses. Any result
 * that arrives while no listener is set is dropped.
 */
package app.payment.card;

import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import card.CardBrand;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardProcessLauncherInput;
import eu.quamera.pia.card.CardScheme;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.Card;
import eu.quamera.pia.network.model.PostCardDataResponse;
import eu.quamera.pia.utils.LogUtils;

import java.text.SimpleDateFormat;

import network.PaymentApi2;
import network.PaymentResponseCallback;
import network.ResponseListener;

import retrofit2.Call;

@Deprecated
public final class CardPaymentRequester implements PaymentCallbacks {

    /**
     * Read at each callback, so a listener set later still gets results that arrive afterwards.
     */
    public ResultListener listener;
    /**
     * One callback instance serves every post made by this requester.
     */
    public final ResponseCallback responseCallback = new ResponseCallback();
    /**
     * Taken from the lazily created shared instance when the requester is built.
     */
    public final PaymentApi2 service = ServiceLocator.getInstance();

    @Deprecated
    public CardPaymentRequester() {
        this(0);
    }

    @Deprecated
    public CardPaymentRequester(int i) {
    }

    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }


    @Deprecated
    public final class RegisterPaymentTask implements java.lang.Runnable {
        /**
         * False for PayPal; otherwise passed through to the card input or the SDK handler.
         */
        public final boolean capture;
        public CardProcessLauncherInput cardInput;
        public PayPalActivityLauncherInput payPalInput;

        @Deprecated
        public RegisterPaymentTask(PayPalActivityLauncherInput payPalInput) {
            this.capture = false;
            this.payPalInput = payPalInput;
        }

        @Deprecated
        public RegisterPaymentTask(Boolean capture, CardProcessLauncherInput cardInput) {
            this.capture = capture;
            this.cardInput = cardInput;
        }

        @Override
        public final void run() {
            // Card input takes priority over PayPal input, and both over the SDK handler; each
            // branch returns, so only one registration runs.
            if(cardInput != null) {
                cardInput.registerPayment(this.capture, new TransactionCallback() {
                    @Override
                    public final void failureWithError(final Parcelable error) {

                        if (listener == null) {
                            return;
                        }

                        // Failure reaches the listener as a null transaction, which the presenter
                        // turns into an error.
                        listener.onTransactionResult(null);
                    }

                    @Override
                    public final void successWithTransactionIDAndRedirectURL(final String id, final Uri url) {
                        LogUtils.logI("CardPayRedirectURL " + url);
                        if (listener == null) {
                            return;
                        }

                        // The id and redirect URL are wrapped as a TransactionInfo, with the URI
                        // turned into a string.
                        listener.onTransactionResult(new TransactionInfo(id, url.toString()));
                    }
                });
                return;
            }

            if(payPalInput != null) {
                payPalInput.registerPayment(new TransactionCallback() {
                    @Override
                    public final void failureWithError(final Parcelable error) {

                        if (listener == null) {
                            return;
                        }

                        listener.onTransactionResult(null);
                    }

                    @Override
                    public final void successWithTransactionIDAndRedirectURL(final String id, final Uri url) {
                        LogUtils.logI("PayPalRedirectURL " + url);
                        if (listener == null) {
                            return;
                        }

                        listener.onTransactionResult(new TransactionInfo(id, url.toString()));
                    }
                });
                return;
            }

            // Without card or PayPal input the SDK's handler is used; if none is registered, the
            // listener gets null, as for a failure.
            if(PiaSDK.getInstance().getRegisterPaymentHandler() == null) {
                if (listener != null) {
                    listener.onTransactionResult(null);
                }
            }
            else {
                // The handler answers synchronously on whatever thread runs this task, and its
                // result goes straight to the listener.
                TransactionInfo transactionInfo = PiaSDK.getInstance().getRegisterPaymentHandler().doRegisterPaymentRequest(
                        this.capture);

                if (listener != null) {
                    listener.onTransactionResult(transactionInfo);
                }
            }
        }
    }

    /**
     * Bridges network responses to whichever listener is set when each response arrives.
     */
    public final class ResponseCallback implements ResponseListener<PostCardDataResponse> {
        @Override
        public final void onResponse(PostCardDataResponse response) {
            if (listener != null) {
                listener.onPostCardResponse(response);
            }
        }
    }

    public static final class ServiceLocator {

        // Lazily creates the shared API instance.
        public static PaymentApi2 getInstance() {
            if (PaymentApi2.instance == null) {
                PaymentApi2.instance = new PaymentApi2();
            }
            return PaymentApi2.instance;
        }
    }

    /**
     * Builds a debug log line, then picks one of three API calls. With no card it sends the
     * transaction and merchant ids, plus the security code when that is non-empty. With a card it
     * sends the card's PAN, expiry, its own security code and a co-branding value. The call is
     * enqueued, so the reply arrives later through ResponseCallback.
     */
    public final void postCardDataRequest(MerchantInfo merchant, TransactionInfo transactionInfo, Card card, String securityCode) {

        Call<String> call;
        PaymentResponseCallback callback;
        PaymentApi2 paymentService = this.service;
        ResponseCallback responseCallback = this.responseCallback;

        StringBuilder sb = new StringBuilder();
        sb.append("[postCardDataRequest] [card: ");
        sb.append(card);

        sb.append("; merchant: ");
        sb.append(merchant);

        sb.append("; transactionInfo: ");
        sb.append(transactionInfo);

        // The security code itself is masked; only its length shows.
        sb.append("; cvc: ");
        if(securityCode == null) {
            sb.append("null");
        }
        else {
            sb.append("***");
            // A 3-digit code logs as "***" and a 4-digit one as "****"; every other length also
            // logs three stars.
            sb.append(securityCode.length() == 4 ? "*" : "");
        }

        sb.append("]");
        Log.d("b", sb.toString());

        if(card == null) {
            // Null and empty codes both choose the call without a code.
            if(securityCode == null || securityCode.equals("")) {
               call = paymentService.api.post(PiaSDK.platformTag(), transactionInfo.getTransactionId(),
                        merchant.getMerchantId());
               callback = new PaymentResponseCallback(responseCallback, transactionInfo);
            }
            else {
                call = paymentService.api.post(PiaSDK.platformTag(), transactionInfo.getTransactionId(), securityCode, merchant.getMerchantId());
                callback = new PaymentResponseCallback(responseCallback, transactionInfo);
            }
        }
        else {
            // The expiry is sent as month and two-digit year; for example, March 2027 becomes
            // "0327".
            String date = new SimpleDateFormat("MMyy").format(card.getExpiryDate());
            String co_branded = null;

            // Only a PAN with this prefix, when the scheme excludes CO_BRANDED_DANKORT, gets the
            // value "3"; otherwise null is sent.
            if(card.getPan().startsWith("4571") && CardScheme.Companion.excludesCard(CardBrand.CO_BRANDED_DANKORT)) {
                co_branded = "3";
            }

            // On this path the securityCode argument is only logged; the card's own code is what
            // gets sent.
            call = paymentService.api.post(PiaSDK.platformTag(), card.getPan(), date, card.getSecurityCode(), transactionInfo.getTransactionId(),
                    merchant.getMerchantId(), co_branded);
            callback = new PaymentResponseCallback(responseCallback, transactionInfo);
        }

        // Retrofit's enqueue sends the request asynchronously and hands the outcome to the
        // callback.
        call.enqueue(callback);
    }

}
