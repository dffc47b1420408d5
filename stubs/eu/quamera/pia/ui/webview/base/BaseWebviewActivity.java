package eu.quamera.pia.ui.webview.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.result.ParcelableActivityResultContract;
import eu.quamera.pia.card.RegistrationResponseCapture;
import eu.quamera.pia.data.model.PiaResult;
import payment.failure.RegistrationResult;

/**
 * Part of the stand-in for the card-payment provider's SDK: the base of its web-page screens
 * (3-D Secure, PayPal, Paytrail). It shows the provider's page in a web view and follows where the
 * page goes: to the app's redirect URL (success, cancel or an unknown answer), to the BankID app,
 * or elsewhere. The result goes back under the result contract's key.
 */
public abstract class BaseWebviewActivity extends AppCompatActivity {
    private static final String TERMINAL_PATH = "epayment.quamera.eu/Terminal";

    /** The screen's input, which keeps what the app's registration answered. */
    protected RegistrationResponseCapture launchInput;
    protected WebView webView;
    protected ProgressHelper progressHelper;
    /** The app's page the provider goes to when it is done; null until a transaction is known. */
    protected String redirectUrl;

    public abstract void openBankIdApp(String url);

    public abstract boolean showsProgressIndicator();

    public abstract void onTransactionInfoNull(String url);

    public abstract void onUnknownTerminalError(String url);

    public abstract void onCancel();

    public abstract void onTerminalValidationError(String terminalUri, String redirectUri);

    public abstract void onSuccess();

    public abstract void onUnidentifiedRedirectUrl(String url);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchInput = getIntent().getParcelableExtra(ParcelableActivityResultContract.getKey());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressHelper != null) progressHelper.setLoading(false);
            }
        });
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(webView);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        progressHelper = new ProgressHelper(progressBar, showsProgressIndicator());
    }

    /** True when the screen handles the URL itself instead of loading it. */
    protected boolean handleRedirect(String url) {
        if (url.startsWith("bankid:")) {
            openBankIdApp(url);
        } else if (redirectUrl == null) {
            onTransactionInfoNull(url);
        } else if (url.startsWith(redirectUrl)) {
            String code = Uri.parse(url).getQueryParameter("responseCode");
            if ("OK".equalsIgnoreCase(code)) {
                onSuccess();
            } else if (code == null || "Cancel".equalsIgnoreCase(code)) {
                onCancel();
            } else {
                onUnknownTerminalError(url);
            }
        } else if (url.contains(TERMINAL_PATH)) {
            return false;
        } else {
            onUnidentifiedRedirectUrl(url);
        }
        return true;
    }

    /** Shows an HTML page (the bank's 3-D Secure form). */
    public void loadHtml(String html) {
        progressHelper.setLoading(true);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** Shows the provider's page of a transaction, which goes back to redirectUrl when done. */
    public void loadPage(String redirectUrl, String pageUrl) {
        this.redirectUrl = redirectUrl;
        progressHelper.setLoading(true);
        webView.loadUrl(pageUrl);
    }

    public void showProgress(boolean show) {
        progressHelper.setLoading(show);
    }

    public void finishWithResult(RegistrationResult result, PiaResult piaResult) {
        Intent data = new Intent()
                .putExtra(ParcelableActivityResultContract.getKey(), result)
                .putExtra("PIA_RESULT_INTENT_KEY", piaResult);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    /** Shows the progress bar while a page loads, for screens that show progress. */
    public static final class ProgressHelper {
        private final View progress;
        private final boolean enabled;

        ProgressHelper(View progress, boolean enabled) {
            this.progress = progress;
            this.enabled = enabled;
            setLoading(false);
        }

        public void setLoading(boolean loading) {
            progress.setVisibility(enabled && loading ? View.VISIBLE : View.GONE);
        }

        /** Hides the progress when the screen stops. */
        public void release() {
            setLoading(false);
        }
    }
}
