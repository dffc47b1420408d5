package webpayment;

import mvp.MvpView;

/** Part of the stand-in for the card-payment provider's SDK: the PayPal screen. */
public interface PayPalView extends MvpView {
    void showProgress(boolean show);

    void onTransactionInfoNull(String url);

    /** Shows the provider's page of the transaction, which goes back to redirectUrl when done. */
    void loadPage(String redirectUrl, String pageUrl);
}
