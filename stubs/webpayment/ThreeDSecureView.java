package webpayment;

import eu.quamera.pia.data.model.PiaResult;
import mvp.MvpView;
import payment.failure.RegistrationResult;

/** Part of the stand-in for the card-payment provider's SDK: the 3-D Secure screen. */
public interface ThreeDSecureView extends MvpView {
    void finishWithResult(RegistrationResult result, PiaResult piaResult);
}
