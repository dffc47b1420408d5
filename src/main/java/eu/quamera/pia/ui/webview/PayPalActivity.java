/*
 * Runs a PayPal registration inside the base web view activity. onCreate casts the launch input
 * and builds a PayPalPresenter. It then resolves merchant info from that input or from the intent
 * extras, and wires a CardPaymentRequester, a main-looper Handler and a presenter callback.
 * Finally it shows progress and starts the requester's RegisterPaymentTask on a background thread.
 * The presenter holds this activity as its view only between onStart and onStop. Each result
 * callback pairs a RegistrationResult (success, cancellation, or a CardFailure.Webview around a
 * redirect outcome) with a matching PiaResult and passes both to finishWithResult.
 */
package eu.quamera.pia.ui.webview;

import payment.failure.CvcStrings;
import payment.failure.RedirectOutcome;
import payment.failure.RegistrationResult;
import payment.failure.CardFailure;
import app.payment.card.CardPaymentRequester;
import webpayment.PayPalPresenter;
import webpayment.PayPalView;
import eu.quamera.pia.ui.webview.base.BaseWebviewActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.PiaResult;

/**
 * Activity instance performing the PayPal registration process.
 *
 */
public class PayPalActivity extends BaseWebviewActivity implements PayPalView {

    /**
     * RESULT_CANCELED is the code Android reports when an activity finishes without calling
     * setResult.
     */
    public static final int defaultResultCode = RESULT_CANCELED;

    /**
     * Set in onCreate and cleared in onDestroy; onStart and onStop dereference it, so it must
     * exist while the activity is started.
     */
    public PayPalPresenter presenter;

    // Input provider
    public PayPalActivityLauncherInput launcherInput;

    /**
     * Resolved in onCreate, first from the launcher input's merchant details and then from the
     * BUNDLE_MERCHANT_INFO extra; onSaveInstanceState writes it back under the same key.
     */
    public MerchantInfo merchantInfo;

    @Override
    public final void openBankIdApp( String url) {
        // unused
    }

    @Override
    public final boolean showsProgressIndicator() {
        return false;
    }

    @Override
    public final void onTransactionInfoNull(String url) {
        // A terminal response without a redirect URL is reported as
        // TerminalResponseMissingRedirectURL, paired with TRANSACTION_INFO_NULL.
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new CardFailure.Webview(new RedirectOutcome.TerminalResponseMissingRedirectURL(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL)));
    }

    @Override
    public final void onUnknownTerminalError(String url) {
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new CardFailure.Webview(new RedirectOutcome.RedirectURLWithUnrecognizedResponseCode(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR)));
    }

    @Override
    public final void onCancel() {
        // Cancellation carries PiaResult(false) with no PiaError, which separates it from every
        // failure callback here.
        final RegistrationResult result = new RegistrationResult.Cancellation(launchInput, "User cancelled");
        finishWithResult(result, new PiaResult(false));
    }

    @Override
    public final void onTerminalValidationError(String terminalUri, String redirectUri) {
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new CardFailure.Webview(new RedirectOutcome.RedirectWithCancellation(terminalUri, redirectUri)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TERMINAL_VALIDATION_ERROR)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the base class supplied a different kind of launch
        // input; a null input passes through.
        PayPalActivityLauncherInput input = this.launcherInput = (PayPalActivityLauncherInput) this.launchInput;

        // Prepare and attach a presenter for handling general logic
        PayPalPresenter newPresenter = new PayPalPresenter(this, input);
        this.presenter = newPresenter;
        if (savedInstanceState == null) {
            getIntent().getExtras();
        }
        // Merchant info is resolved only when the presenter reports an attached view; the launcher
        // input wins over the intent extra.
        PayPalView attachedView = newPresenter.view;
        if (attachedView != null) {
            PayPalActivity activity = (PayPalActivity) attachedView;
            PayPalActivityLauncherInput activityInput = activity.launcherInput;
            if (activityInput != null) {
                MerchantDetails merchantDetails = activityInput.getMerchantDetails();
                // For example, merchant details marked as test give a MerchantInfo with that
                // merchant ID and test mode on.
                activity.merchantInfo = new MerchantInfo(merchantDetails.getMerchantID(), merchantDetails.isTest());
            } else if (activity.getIntent() != null && activity.getIntent().getExtras() != null
                    && activity.getIntent().getExtras().containsKey("BUNDLE_MERCHANT_INFO")) {
                activity.merchantInfo = (MerchantInfo) activity.getIntent().getExtras().getParcelable("BUNDLE_MERCHANT_INFO");
            }
            // Missing merchant info is fatal: the IllegalArgumentException carries the localized
            // MERCHANT_INFO_MISSING text and aborts onCreate before any request starts.
            if (activity.merchantInfo == null) {
                throw new IllegalArgumentException(activity.getString(CvcStrings.MERCHANT_INFO_MISSING));
            }
        }
        // The requester, handler and callback must all be set before the task below starts. The
        // main-looper Handler lets the presenter post work back to the UI thread.
        newPresenter.requester = new CardPaymentRequester();
        newPresenter.handler = new Handler(Looper.getMainLooper());
        newPresenter.callback = newPresenter.new Callback();
        newPresenter.requester.listener = newPresenter;

        // Launch the registration process
        PayPalPresenter current = this.presenter;
        PayPalActivityLauncherInput currentInput = this.launcherInput;
        PayPalView currentView = current.view;
        if (currentView != null) {
            ((PayPalActivity) currentView).showProgress(true);
            // The task receives the launcher input and runs on a new thread, so registration stays
            // off the main thread.
            CardPaymentRequester requester = current.requester;
            CardPaymentRequester.RegisterPaymentTask task = requester.new RegisterPaymentTask(currentInput);
            new Thread(task).start();
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping the reference after super.onDestroy means the presenter cannot be reached from
        // this activity once it is gone.
        super.onDestroy();

        // Detach and destroy the presenter
        presenter = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("BUNDLE_MERCHANT_INFO", merchantInfo);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        // onStart runs after onCreate, so presenter is already set when the view is reattached
        // here on every return to the foreground.
        super.onStart();

        // Reattach the View to the Presenter
        presenter.view = this;
    }

    @Override
    public final void onStop() {
        super.onStop();
        
        // Detach the View from the Presenter
        presenter.view = null;
    }

    @Override
    public final void onSuccess() {
        // A success result carries no failure details, only the launch input.
        final RegistrationResult result = new RegistrationResult.Success(launchInput);
        finishWithResult(result, new PiaResult(true));
    }

    @Override
    public final void onUnidentifiedRedirectUrl(String url) {
        // A redirect URL the web view does not recognise ends the registration as
        // UnknownRedirectURL with UNIDENTIFIED_WEBVIEW_REDIRECT_URL.
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput,
                new CardFailure.Webview(new RedirectOutcome.UnknownRedirectURL(url)));
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNIDENTIFIED_WEBVIEW_REDIRECT_URL)));
    }
}
