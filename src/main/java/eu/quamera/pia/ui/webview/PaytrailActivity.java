/*
 * Runs a Paytrail payment in the base web view activity. With a launcher input, onCreate shows a
 * progress indicator and asks that input to register the payment. The TransactionCallback moves
 * back to the UI thread, stores the returned transaction ID and redirect URL, validates merchant
 * and transaction data through restoreState, and loads the terminal page built from the merchant's
 * test flag, merchant ID and transaction ID. Without a launcher input, the same data must already
 * sit in the intent extras or the saved state. Invalid data ends the activity through
 * finishWithResult with an AuthFailure, and the web view callbacks map terminal outcomes to
 * RegistrationResult and PiaResult pairs.
 */
package eu.quamera.pia.ui.webview;

import payment.failure.AuthFailure;
import payment.failure.CvcStrings;
import payment.failure.RedirectOutcome;
import payment.failure.RegistrationResult;
import eu.quamera.pia.ui.webview.base.BaseWebviewActivity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;
import android.view.WindowManager;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.card.PaytrailActivityLauncherInput;
import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.utils.LogUtils;

public class PaytrailActivity extends BaseWebviewActivity {

    // Input provider
    public PaytrailActivityLauncherInput launcherInput;

    /**
     * Built from the launcher input's merchant details, then possibly replaced by the
     * BUNDLE_MERCHANT_INFO value in restoreState.
     */
    public MerchantInfo merchantInfo;

    /**
     * Set by the registration callback or read from BUNDLE_TRANSACTION_INFO; onSaveInstanceState
     * does not write it, so after recreation it comes only from the launch extras.
     */
    public TransactionInfo transactionInfo;

    @Override
    public final void openBankIdApp( String url) {
        // unused
    }

    @Override
    public final boolean showsProgressIndicator() {
        return true;
    }

    @Override
    public final void onTransactionInfoNull(String url) {
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new AuthFailure.Webview(new RedirectOutcome.TerminalResponseMissingRedirectURL(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL)));
    }


    /**
     * Checks run in a fixed order. Missing merchant info throws. Bad transaction info instead
     * finishes the activity and returns normally, so callers have to check isFinishing before
     * using transactionInfo.
     */
    public final void restoreState(Bundle savedInstanceState) {

        // A bundle value replaces the merchant info built from the launcher input; without the
        // key, the current value is kept.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("BUNDLE_MERCHANT_INFO"))) {
            merchantInfo = savedInstanceState.getParcelable("BUNDLE_MERCHANT_INFO");
        }

        // An empty merchant ID fails the same way as a null one or a null MerchantInfo.
        if ((merchantInfo == null) || (merchantInfo.getMerchantId() == null) || (merchantInfo.getMerchantId().isEmpty())) {
            throw new IllegalArgumentException(getString(CvcStrings.MERCHANT_INFO_MISSING));
        }

        // In the callback path transactionInfo was just set, and a bundle value under this key
        // replaces it.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("BUNDLE_TRANSACTION_INFO"))) {
            transactionInfo = savedInstanceState.getParcelable("BUNDLE_TRANSACTION_INFO");
        }
        // All four values must be non-empty. For example, a transaction ID with an empty redirect
        // URL still fails with TRANSACTION_INFO_NULL.
        if ((transactionInfo == null) || (transactionInfo.getTransactionId() == null) || (transactionInfo.getTransactionId().isEmpty()) || (transactionInfo.getRedirectUrl() == null) || (transactionInfo.getRedirectUrl().isEmpty())) {

            // The failure carries the registration error captured by the launcher input, or null
            // when there is no launcher input.
            RegistrationResult fail = new RegistrationResult.Failure<>(launchInput, new AuthFailure.RegistrationResponse(launcherInput == null ? null : launcherInput.getCapturedRegistrationError()));
            finishWithResult(fail, new PiaResult(false, new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL)));
        }
    }


    @Override
    public final void onUnknownTerminalError(String url) {
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new AuthFailure.Webview(new RedirectOutcome.RedirectURLWithUnrecognizedResponseCode(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR)));
    }


    @Override
    public final void onCancel() {
        final RegistrationResult result = new RegistrationResult.Cancellation(launchInput, "User cancelled");
        finishWithResult(result, new PiaResult(false));
    }

    @Override
    public final void onTerminalValidationError(String terminalUri, String redirectUri) {
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new AuthFailure.Webview(new RedirectOutcome.RedirectWithCancellation(terminalUri, redirectUri)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TERMINAL_VALIDATION_ERROR)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // These window calls run before super.onCreate so they come ahead of any content;
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        launcherInput = (PaytrailActivityLauncherInput) this.launchInput;

        if (launcherInput != null) {
            MerchantDetails merchantDetails = launcherInput.getMerchantDetails();
            // Merchant info comes from the launcher input's details here, ahead of any bundle
            // value that restoreState may apply later.
            merchantInfo = new MerchantInfo(merchantDetails.getMerchantID(), merchantDetails.isTest());

            // The indicator is dismissed at the start of both callback runnables, whichever way
            // registration ends.
            PiaSDK.addProgressIndicator(PaytrailActivity.this);
            final Bundle savedState = savedInstanceState;
            launcherInput.registerPayment(new TransactionCallback() {
                @Override
                public final void successWithTransactionIDAndRedirectURL(final String transactionID, final Uri redirectUri) {

                    // Activity and web view state are touched only on the UI thread, so both
                    // callbacks post their work with runOnUiThread.
                    PaytrailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {

                            String url;

                            LogUtils.logI("PaytrailRedirectURL " + redirectUri);
                            // Dismissed before the destroyed check, so the indicator is removed
                            // even when the page is never loaded.
                            PiaSDK.dismissProgressIndicator();
                            // An answer that comes after the screen is gone has no page to load.
                            if (isDestroyed()) {
                                return;
                            }

                            transactionInfo = new TransactionInfo(transactionID, redirectUri.toString());

                            // The intent extras are used when present; the saved state is the
                            // fallback only when the intent carries no extras.
                            Bundle extras = null;
                            if (getIntent().getExtras() == null) {
                                extras = savedState;
                            } else {
                                extras = getIntent().getExtras();
                            }
                            restoreState(extras);

                            // The redirect URL from the registration is stored in the inherited
                            // redirectUrl field before the page loads.
                            redirectUrl = transactionInfo.getRedirectUrl();

                            final String cancelRedirectUrl = transactionInfo.getCancelRedirectUrl();

                            // The host depends on the merchant's test flag; the path and query are
                            // then appended. For example, merchant M1 and transaction T9 give the
                            // query merchantId=M1&transactionId=T9.
                            url = merchantInfo.isTestMode() ? "https://test.epayment.quamera.eu/" : "https://epayment.quamera.eu/";
                            url += "Terminal/default.aspx?merchantId=" + merchantInfo.getMerchantId() + "&transactionId=" + transactionInfo.getTransactionId();

                            // The progress helper is marked as loading before loadUrl so the page
                            // load is shown as in progress.
                            progressHelper.setLoading(true);
                            webView.loadUrl(url);
                        }
                    });
                }

                @Override
                public final void failureWithError(final Parcelable error) {

                    PaytrailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            PiaSDK.dismissProgressIndicator();
                            // The reported failure is the registration error captured by the
                            // launcher input, not the error argument of this callback.
                            RegistrationResult fail = new RegistrationResult.Failure<>(launchInput,
                                    new AuthFailure.RegistrationResponse(launcherInput.getCapturedRegistrationError()));
                            finishWithResult(fail, new PiaResult(false, new PiaError(PiaErrorCode.REQUEST_FAILED)));
                        }
                    });
                }

            });
        } else {
            // With no launcher input there is no registration call, so the transaction must
            // already be in the extras or the saved state.
            Bundle extras = null;
            if (getIntent().getExtras() == null) {
                extras = savedInstanceState;
            } else {
                extras = getIntent().getExtras();
            }
            restoreState(extras);
            // restoreState may already have called finishWithResult; returning here avoids reading
            // a missing transactionInfo.
            if (isFinishing()) {
                return;
            }

            redirectUrl = transactionInfo.getRedirectUrl();

            String url;

            final String cancelRedirectUrl = transactionInfo.getCancelRedirectUrl();

            url = merchantInfo.isTestMode() ? "https://test.epayment.quamera.eu/" : "https://epayment.quamera.eu/";
            url += "Terminal/default.aspx?merchantId=" + merchantInfo.getMerchantId() + "&transactionId=" + transactionInfo.getTransactionId();

            progressHelper.setLoading(true);
            // Loads the same terminal URL the callback path builds.
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        // progressHelper was already released in onStop, which runs before onDestroy.
        super.onDestroy();

        // Drop the progress helper
        progressHelper = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only merchant info is saved; restoreState reads it back under the same key.
        outState.putParcelable("BUNDLE_MERCHANT_INFO", merchantInfo);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Called on every stop, while progressHelper is still set; onDestroy clears it afterwards.
        progressHelper.release();
    }

    @Override
    public final void onSuccess() {
        final RegistrationResult result = new RegistrationResult.Success(launchInput);
        // A completed terminal flow ends with a success result holding only the launch input.
        finishWithResult(result, new PiaResult(true));
    }

    @Override
    public final void onUnidentifiedRedirectUrl(String url) {
        // An unrecognised redirect URL becomes UnknownRedirectURL wrapped in an
        // AuthFailure.Webview.
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new AuthFailure.Webview(new RedirectOutcome.UnknownRedirectURL(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNIDENTIFIED_WEBVIEW_REDIRECT_URL)));
    }
}
