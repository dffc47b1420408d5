/*
 * Declares what the card payment screen offers its presenter: merchant, order, card and security
 * code to read, and loading, progress, error, 3-D Secure and success states to show. It also
 * covers dialog, keyboard and saved state handling. The presenter in this package reads the
 * merchant, card and code to post card data, and unbinds the view before delivering a result.
 */
package app.payment.card;

import android.os.Bundle;
import android.os.Parcelable;

import eu.quamera.pia.cardio.CreditCard;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.OrderInfo;
import eu.quamera.pia.network.model.Card;

import payment.failure.PaymentFailure;

import mvp.MvpView;

@Deprecated
public interface PaymentView extends MvpView {

    void setLoading(boolean loading);

    MerchantInfo getMerchantInfo();

    OrderInfo getOrderInfo();

    void onCardScanned(CreditCard creditCard);

    String getSecurityCode();

    void openThreeDSecure(String redirectHtml, String redirectOkUrl, String redirectCancelUrl);

    void dismissDialog();

    void hideKeyboard();

    void restoreState(Bundle bundle);

    boolean isLoading();

    void setCardSaveEnabled(boolean enabled);

    void showProgress();

    <T extends  PaymentFailure & Parcelable> void showError(PiaError error,T failure);

    void clearErrors();

    Card getCard();

    void onPaymentSuccess();

    void finishPayment();
}
