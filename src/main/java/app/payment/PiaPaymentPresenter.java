/*
 * Starts a wallet payment once both a transaction result and a view are present:
 * onTransactionResult and attachView each store their half and call startPayment when the other is
 * already there. startPayment opens the wallet app with the transaction's wallet URL or sends a
 * failure PiaResult. detachView clears only the view, so a stored transaction starts again on the
 * next attach.
 */
package app.payment;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;

import mvp.MvpView;
import mvp.Presenter;
import app.payment.card.CardPaymentRequester;
import app.payment.card.PaymentCallbacks;
import common.PaymentMode;

@Deprecated
public final class PiaPaymentPresenter implements Presenter, PaymentCallbacks.ResultListener {
    public CardPaymentRequester service;
    public PiaPaymentView view;
    public TransactionInfo transactionInfo;

    public PiaPaymentPresenter(final PiaPaymentView view) {
        this.view = view;
    }

    @Override
    public final void onPostCardResponse(final PostCardDataResponse postCardDataResponse) {
    }

    @Override
    public final void onTransactionResult(final TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
        if (this.view != null) {
            this.startPayment();
        }
    }

    @Override
    public final void attachView(final MvpView mvpView) {
        this.view = (PiaPaymentView) mvpView;
        if (this.transactionInfo != null) {
            this.startPayment();
        }
        else {
            // Attaching before any transaction reports TRANSACTION_INFO_NULL at once; a later
            // onTransactionResult still calls startPayment if the view stays attached.
            this.view.onResult(new PiaResult(false, new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL)));
        }
    }

    public final void startPayment() {
        // Needs an attached view, since showLoading runs before any check.
        this.view.showLoading();
        final TransactionInfo transactionInfo = this.transactionInfo;
        // The PiaSDK mode picks the target: PAY_WITH_SWISH calls openSwish and any other mode
        // calls openVipps; without info or a wallet URL, the matching error code is sent instead.
        if (transactionInfo != null && transactionInfo.getWalletUrl() != null) {
            if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH) {
                this.view.openSwish(this.transactionInfo.getWalletUrl());
            }
            else {
                this.view.openVipps(this.transactionInfo.getWalletUrl());
            }
            return;
        }
        if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH) {
            this.view.onResult(new PiaResult(false, new PiaError(PiaErrorCode.SWISH_ERROR)));
        }
        else {
            this.view.onResult(new PiaResult(false, new PiaError(PiaErrorCode.VIPPS_ERROR)));
        }
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

    @Override
    public final void onPause() {
    }
}
