/*
 * Shows the 3-D Secure page of a card payment in the base web view. onCreate builds a
 * ThreeDSecurePresenter, takes the HTML from the intent extras or the saved state through
 * restoreState, and loads it into the web view. The presenter's view is set in onStart and cleared
 * in onStop, and onCreate acts only when the presenter reports a view. When the page asks for
 * BankID, openBankIdApp opens the app, or else its store listing, or, if both fail, a dialog that
 * cannot be cancelled. Each result callback ends in this class's finishWithResult, which stores
 * both results in the result intent and finishes.
 */
package eu.quamera.pia.ui.webview;

import payment.failure.CvcStrings;
import payment.failure.PaymentFailure;
import payment.failure.RedirectOutcome;
import payment.failure.RegistrationResult;
import webpayment.BankIdFallbackAction;
import webpayment.ThreeDSecurePresenter;
import webpayment.ThreeDSecureView;
import mvp.DialogClickListener;
import eu.quamera.pia.ui.webview.base.BaseWebviewActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import eu.quamera.pia.PiaInterfaceConfiguration;
import eu.quamera.pia.card.CardProcessLauncherInput;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.utils.FileLogger;

/**
 * Activity loading the 3-D Secure web page of a card payment,
 * with switching to the BankID app when requested.
 *
 */
public class ThreeDSecureActivity
        extends BaseWebviewActivity
        implements ThreeDSecureView {

    /**
     * Read from bundle_html by restoreState and written back in onSaveInstanceState, so the page
     * survives recreation.
     */
    public String htmlContent;

    /**
     * Created in onCreate and cleared in onDestroy; onStart checks it for null before reattaching
     * the view.
     */
    public ThreeDSecurePresenter presenter;

    // Input provider
    public CardProcessLauncherInput launcherInput;


    /**
     * RESULT_FIRST_USER is set for every outcome; the caller reads the RegistrationResult and the
     * PiaResult from their two keys.
     */
    @Override
    public final void finishWithResult(final RegistrationResult paymentResult, final PiaResult piaResult) {

        final Intent result = new Intent();

        result.putExtra("PROCESS_RESULT_INTENT_KEY", paymentResult);
        result.putExtra("PIA_RESULT_INTENT_KEY", piaResult);

        this.setResult(RESULT_FIRST_USER, result);
        finish();
    }

    @Override
    public final void openBankIdApp(String url) {

        // The same package name is used to find the launch intent and to pin the view intent to
        // this app.
        final String packageName = "com.bankid.bus";

        final PackageManager pm = getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        final Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            FileLogger.log("ThreeDSecureActivity", "App Switching", "Opening BankID app" );
            // Without a URL the app is simply opened in a new task. With a URL, the view intent is
            // pinned to the package so only that app can handle it.
            if (url == null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            } else {
                Intent browseIntent = new Intent(Intent.ACTION_VIEW);
                browseIntent.setPackage(packageName);
                browseIntent.setData(Uri.parse(url));
                startActivity(browseIntent);
            }
        } else { // if bankId app is not installed
            FileLogger.log("ThreeDSecureActivity", "App Switching", "Opening BankID on Google Play Market" );
            // The market scheme opens the store listing; startActivity throws
            // ActivityNotFoundException when no store app is installed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.bankid.bus"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                FileLogger.log("ThreeDSecureActivity", "App Switching", "Cannot open BankID in GooglePlay Market" );
                final String title = getString(CvcStrings.APP_SWITCH_TITLE);
                final String message = getString(CvcStrings.APP_SWITCH_MESSAGE);
                final String button = getString(CvcStrings.APP_SWITCH_BUTTON);
                final BankIdFallbackAction handler = new BankIdFallbackAction();

                AlertDialog dialog;
                try {
                    // Any exception while building or styling the dialog is absorbed by the catch
                    // below, so openBankIdApp never throws from here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    if (null != title) {
                        builder.setTitle(title);
                    }
                    builder.setMessage(message);
                    // Not cancelable, so back or an outside tap cannot dismiss it; only the
                    // positive button, handled by BankIdFallbackAction, does.
                    builder.setCancelable(false);
                    builder.setPositiveButton(button, new DialogClickListener(handler));
                    dialog = builder.create();
                    dialog.show();
                    // The views are looked up after show() because the dialog creates them only
                    // then; a custom label font is applied only when one is configured.
                    if ((dialog.getWindow() != null) && (PiaInterfaceConfiguration.getInstance().getLabelFont() != null)) {
                        final TextView titleView = (TextView) dialog.getWindow().findViewById(androidx.appcompat.R.id.alertTitle);
                        final TextView messageView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
                        final Button button1 =  (Button) dialog.getWindow().findViewById(android.R.id.button1);
                        final Button button2 =  (Button) dialog.getWindow().findViewById(android.R.id.button2);
                        titleView.setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                        messageView.setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                        button1.setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                        button2.setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                    }
                }
                catch (Exception exception) {
                    // the dialog is optional, failures to show it are ignored
                }
            }
        }
    }

    @Override
    public final boolean showsProgressIndicator() {
        return true;
    }


    @Override
    public final void onTransactionInfoNull(String url) {
        // Each web view failure here is wrapped as PaymentFailure.ThreeDSWebview around the
        // redirect outcome, not as a card or auth failure.
        PaymentFailure failure = new PaymentFailure.ThreeDSWebview(
                new RedirectOutcome.TerminalResponseMissingRedirectURL(url)
        );

        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput, failure);
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL)));
    }

    @Override
    public final void onUnknownTerminalError(String url) {
        PaymentFailure failure = new PaymentFailure.ThreeDSWebview(
                new RedirectOutcome.RedirectURLWithUnrecognizedResponseCode(url)
        );

        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput, failure);
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNKNOWN_TERMINAL_ERROR)));
    }


    @Override
    public final void onCancel() {
        // Cancellation returns PiaResult(false) with no PiaError.
        final RegistrationResult result = new RegistrationResult.Cancellation(launchInput, "User cancelled");
        finishWithResult(result, new PiaResult(false));
    }

    @Override
    public final void onTerminalValidationError(String terminalUri, String redirectUri) {
        PaymentFailure failure = new PaymentFailure.ThreeDSWebview(
                new RedirectOutcome.RedirectWithCancellation(terminalUri, redirectUri)
        );

        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput, failure);
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.TERMINAL_VALIDATION_ERROR)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch input of another kind makes this cast throw ClassCastException.
        launcherInput = (CardProcessLauncherInput) this.launchInput;

        // Prepare and attach a presenter for handling general logic
        ThreeDSecurePresenter newPresenter = presenter = new ThreeDSecurePresenter(this);
        // Intent extras, when present, replace the saved state entirely. So if the intent has
        // extras without bundle_html, the saved HTML is not read.
        if (getIntent().getExtras() != null) {
            savedInstanceState = getIntent().getExtras();
        }
        ThreeDSecureView attachedView = newPresenter.view;
        // The HTML is restored only when the presenter reports an attached view.
        if (attachedView != null) {
            ((ThreeDSecureActivity) attachedView).restoreState(savedInstanceState);
        }
        ThreeDSecureView currentView = presenter.view;
        if (currentView != null) {
            ThreeDSecureActivity activity = (ThreeDSecureActivity) currentView;
            // The page comes from the HTML string, not from a URL.
            activity.loadHtml(activity.htmlContent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Detach and destroy the presenter
        presenter = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // Uses the same key that restoreState reads.
        outState.putString("bundle_html", htmlContent);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Reattach the View to the Presenter
        if (presenter != null) {
            presenter.view = this;
        }
    }

    @Override
    public final void onStop() {
        // The view is detached after super.onStop; onStart attaches it again on the next start.
        super.onStop();
        
        // Detach the View from the Presenter
        presenter.view = null;
    }

    /**
     * A bundle value replaces htmlContent; without the key, the current value is kept.
     */
    public final void restoreState(Bundle savedInstanceState) {

        if ((savedInstanceState != null) && (savedInstanceState.containsKey("bundle_html"))) {
            htmlContent = savedInstanceState.getString("bundle_html");
        }

        // Null and empty HTML both end the flow with THREE_D_SECURE_PAGE_NOT_FOUND and the message
        // above.
        if ((htmlContent == null) || (htmlContent.isEmpty())) {
            String error = "The HTML string for loading the 3D Secure webpage is null or empty";
            // The failure records the HTML value as found, either null or empty.
            PaymentFailure paymentFailure = new PaymentFailure.Missing3DSHtml(htmlContent);
            final RegistrationResult result = new RegistrationResult.Failure<>(launchInput, paymentFailure);
            finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.THREE_D_SECURE_PAGE_NOT_FOUND, error)));
        }
    }

    @Override
    public final void onSuccess() {
        // Success holds only the launch input, paired with PiaResult(true).
        final RegistrationResult result = new RegistrationResult.Success(launchInput);
        finishWithResult(result, new PiaResult(true));
    }

    @Override
    public final void onUnidentifiedRedirectUrl(String url) {
        // An unrecognised redirect URL is reported as UnknownRedirectURL with
        // UNIDENTIFIED_WEBVIEW_REDIRECT_URL.
        final PaymentFailure failure = new PaymentFailure.ThreeDSWebview(
                new RedirectOutcome.UnknownRedirectURL(url)
        );
        final RegistrationResult result = new RegistrationResult.Failure<>(launchInput, failure);
        finishWithResult(result, new PiaResult(false, new PiaError(PiaErrorCode.UNIDENTIFIED_WEBVIEW_REDIRECT_URL)));
    }
}
