package network;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the card-payment provider's card-data endpoint, a payment service that can't be had
 * here: every post of card data answers that the card was not charged (the call fails), so nothing
 * is ever paid through it. The request that would have been sent is kept for tests.
 */
public final class PaymentApi2 {
    public static PaymentApi2 instance;

    public final Api api = new Api();

    public static final class Api {
        /** Test hook: the last card-data request the stand-in was asked to send (never sent). */
        public Request lastRequest;

        /** Pay with the card registered for the transaction. */
        public Call<String> post(String platform, String transactionId, String merchantId) {
            return send("platform", platform, "transactionId", transactionId, "merchantId", merchantId);
        }

        /** Pay with the registered card and its security code. */
        public Call<String> post(String platform, String transactionId, String securityCode, String merchantId) {
            return send("platform", platform, "transactionId", transactionId, "securityCode", securityCode,
                    "merchantId", merchantId);
        }

        /** Pay with the card's details; expiry is "MMyy". */
        public Call<String> post(String platform, String pan, String expiry, String securityCode, String transactionId,
                                 String merchantId, String coBranded) {
            return send("platform", platform, "pan", pan, "expiry", expiry, "securityCode", securityCode,
                    "transactionId", transactionId, "merchantId", merchantId, "coBranded", coBranded);
        }

        private Call<String> send(String... fields) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] != null) form.add(fields[i], fields[i + 1]);
            }
            lastRequest = new Request.Builder().url("https://epayment.quamera.eu/Netaxept/Register").post(form.build()).build();
            return new NotChargedCall(lastRequest);
        }
    }

    /** A call whose answer is that the provider is not available and the card was not charged. */
    private static final class NotChargedCall implements Call<String> {
        private final Request request;
        private boolean executed = false;
        private boolean canceled = false;

        NotChargedCall(Request request) {
            this.request = request;
        }

        @Override
        public Response<String> execute() throws IOException {
            executed = true;
            throw new IOException("The card-payment provider is not available: the card was not charged");
        }

        @Override
        public void enqueue(Callback<String> callback) {
            try {
                execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<String> clone() {
            return new NotChargedCall(request);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
