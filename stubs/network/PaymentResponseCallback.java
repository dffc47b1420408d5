/*
 * A successful answer gives SUCCESS with the transaction's redirect URL; an error answer or a
 * failed call gives FAILURE with a REQUEST_FAILED error and a BadRequest or Networking cause.
 */
package network;

import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;
import payment.failure.RegistrationError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Part of the stand-in for the card-payment provider's SDK: turns the answer to a card-data post
 * into a PostCardDataResponse for the transaction and hands it to the listener.
 */
public final class PaymentResponseCallback implements Callback<String> {
    private final ResponseListener<PostCardDataResponse> listener;
    private final TransactionInfo transactionInfo;

    public PaymentResponseCallback(ResponseListener<PostCardDataResponse> listener, TransactionInfo transactionInfo) {
        this.listener = listener;
        this.transactionInfo = transactionInfo;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            listener.onResponse(new PostCardDataResponse(PostCardDataResponse.Status.SUCCESS, transactionInfo.getRedirectUrl(),
                    null, null, null, null));
        } else {
            String body = response.body() != null ? response.body() : response.message();
            listener.onResponse(new PostCardDataResponse(PostCardDataResponse.Status.FAILURE, null, null, null,
                    new PiaError(PiaErrorCode.REQUEST_FAILED, body), new RegistrationError.BadRequest(response.code(), body)));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        listener.onResponse(new PostCardDataResponse(PostCardDataResponse.Status.FAILURE, null, null, null,
                new PiaError(PiaErrorCode.REQUEST_FAILED, t.getMessage()), new RegistrationError.Networking(t)));
    }
}
