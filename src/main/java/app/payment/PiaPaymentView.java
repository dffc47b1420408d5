/*
 * Declares the callbacks a payment presenter drives: show loading, open a wallet app from a URL,
 * and deliver a PiaResult, plus app-installed checks.
 */
package app.payment;

import android.os.Bundle;

import eu.quamera.pia.data.model.PiaResult;

import mvp.MvpView;

@Deprecated
public interface PiaPaymentView extends MvpView {
    boolean isSwishInstalled();

    boolean isVippsInstalled();

    void onResult(final PiaResult p0);

    void onResultBundle(final Bundle p0);

    void openSwish(final String p0);

    void openVipps(final String p0);

    void showLoading();
}
