/*
 * Runs a wallet payment. onCreate builds a PiaPaymentPresenter, gives it a CardPaymentRequester
 * whose listener is that presenter, and, if the app for the current PiaSDK payment mode is
 * installed, starts a registration task on a background thread; otherwise it finishes with
 * WALLET_APP_NOT_FOUND. The wallet app comes back through onNewIntent. In Vipps mode the returned
 * URI is decoded and its status query parameter is mapped to success or a VIPPS_ERROR; in Swish
 * mode any return counts as success. Outcomes go through onResult, which hands the PiaResult back
 * to the caller and finishes. Merchant info moves through the launch extras and the saved state
 * under one shared key.
 */
package eu.quamera.pia.ui.wallet;

import payment.failure.CvcLayouts;
import mvp.ConfirmDialog;
import mvp.MvpView;
import mvp.Presenter;
import app.payment.PiaPaymentPresenter;
import app.payment.PiaPaymentView;
import app.payment.card.CardPaymentRequester;
import common.FeatureFlags;
import common.PaymentMode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.PiaResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Activity handling payments through the Swish and Vipps wallet apps.
 */
@Deprecated
public class WalletPaymentActivity extends ConfirmDialog implements PiaPaymentView {

    /**
     * Filled by onResultBundle from the saved state or the launch extras and written back in
     * onSaveInstanceState; it stays null when neither bundle holds the key.
     */
    public MerchantInfo merchantInfo;

    /**
     * Created in onCreate, so getPresenter returns null until onCreate has run.
     */
    public PiaPaymentPresenter presenter;

    @Override
    public final boolean isSwishInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means it is installed; flags 0 asks for no extra package data.
            getPackageManager().getPackageInfo("se.bankgirot.swish", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void openSwish(String url){
        try {

            // The URL goes out as a generic view intent, not one pinned to a package, so any app
            // that handles the URL receives it; if none does, startActivity throws and the catch
            // finishes the activity with WALLET_APP_NOT_FOUND.
            Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(Uri.parse(url));
            startActivity(browseIntent);

        } catch(Exception e) {
            onResult(new PiaResult(false, new PiaError(PiaErrorCode.WALLET_APP_NOT_FOUND)));
        }
    }


    @Override
    public final boolean isVippsInstalled() {
        try {
            // The feature flag decides which single package name is checked; the other one is
            // never looked up.
            if(FeatureFlags.vippsTestApp){
                getPackageManager().getPackageInfo("no.dnb.vipps.mt", 0); // for vipps test app
            }
            else {
                getPackageManager().getPackageInfo("no.dnb.vipps", 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void openVipps(String url) {

        try {
            // Same handling as openSwish: any exception from the launch ends the activity with
            // WALLET_APP_NOT_FOUND.
            Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(Uri.parse(url));
            startActivity(browseIntent);

        } catch (Exception e) {
            onResult(new PiaResult(false, new PiaError(PiaErrorCode.WALLET_APP_NOT_FOUND)));
        }
    }


    @Override
    public final void showLoading() {
        PiaSDK.addProgressIndicator(this);
    }

    @Override
    public final Presenter getPresenter() {
        return presenter;
    }

    @Override
    public final void onResultBundle(Bundle savedInstanceState) {
        // A non-null saved state takes precedence over the launch extras, so after recreation the
        // merchant info saved in onSaveInstanceState is the one used.
        final Bundle extras;
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }

        // If the key is missing, merchantInfo keeps whatever value it already had.
        if ((extras != null) && (extras.containsKey("BUNDLE_MERCHANT_INFO"))) {
            this.merchantInfo = extras.getParcelable("BUNDLE_MERCHANT_INFO");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws once content has been added, so it has to run before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // FLAG_SECURE keeps the window out of screenshots and screen recording; FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(CvcLayouts.WALLET_PAYMENT);

        // The view is read back from the presenter after construction, and merchant info is
        // restored only when a view is attached.
        PiaPaymentPresenter newPresenter = new PiaPaymentPresenter(this);
        this.presenter = newPresenter;
        PiaPaymentView attachedView = newPresenter.view;
        if (attachedView != null) {
            attachedView.onResultBundle(savedInstanceState);
        }
        (newPresenter.service = new CardPaymentRequester()).listener = newPresenter;

        // The requester already has the presenter as its listener at this point, so the task
        // started below can report back to it.
        PiaPaymentPresenter current = this.presenter;
        MvpView readyView = current.view;
        if (readyView != null) {
            readyView.onViewReady();
            // Start the wallet request only when the app of the selected mode is installed
            if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH && current.view.isSwishInstalled()
                    || PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_VIPPS && current.view.isVippsInstalled()) {
                // The task is built with Boolean.FALSE and null and runs on a plain new thread;
                // the return skips the failure result below.
                CardPaymentRequester requester = current.service;
                CardPaymentRequester.RegisterPaymentTask task = requester.new RegisterPaymentTask(Boolean.FALSE, null);
                new Thread(task).start();
                return;
            }
            // Reached when the mode is neither wallet mode or its app is missing. For example,
            // PAY_WITH_VIPPS without the Vipps package ends the activity at once with
            // WALLET_APP_NOT_FOUND.
            PiaResult piaResult = new PiaResult(false, new PiaError(PiaErrorCode.WALLET_APP_NOT_FOUND));
            current.view.onResult(piaResult);
        }
    }

    /**
     * Name of the query parameter read from the URI that the Vipps app returns with.
     */
    private static final String VIPPS_CALLBACK_PARAM_STATUS = "status";

    // Status code of a successful payment processed by Vipps; all other status codes indicate an error
    private static final String VIPPS_CALLBACK_STATUS_SUCCESSFUL = "100";

    @Override
    public final void onNewIntent(Intent intent) {
        // Only Vipps mode parses the returned URI. In Swish mode the else branch runs even for a
        // null intent and reports success.
        if (intent != null && PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_VIPPS) {
            Uri piaCallback = intent.getData();
            if (piaCallback != null) {
                String piaCallbackURL = null;
                try {
                    // The whole URI string is URL-decoded and then parsed again, so a
                    // percent-encoded query such as status%3D100 is read as status=100.
                    piaCallbackURL = URLDecoder.decode(piaCallback.toString(), "UTF-8");
                    String status = Uri.parse(piaCallbackURL).getQueryParameter(VIPPS_CALLBACK_PARAM_STATUS);

                    PiaResult piaResult;

                    if (status.equals(VIPPS_CALLBACK_STATUS_SUCCESSFUL)) {
                        piaResult = new PiaResult(true);
                    }
                    else {
                        // Any other status becomes the integer code of a VIPPS_ERROR.
                        PiaError piaError = new PiaError(PiaErrorCode.VIPPS_ERROR, Integer.valueOf(status));
                        piaResult =new PiaResult(false, piaError);
                    }

                    onResult(piaResult);

                } catch (UnsupportedEncodingException e) {
                    // decode declares this checked exception, but UTF-8 is always supported by
                    // Java, so this branch is not expected to run.
                    onResult(new PiaResult(false, new PiaError(PiaErrorCode.REQUEST_FAILED)));
                }
            }

        } else if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH) {
            // success if they return to the app
            onResult(new PiaResult(true));
        }

        // finish() inside onResult only schedules the close, so the superclass call still runs
        // afterwards.
        super.onNewIntent(intent);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onResultBundle reads when the activity is recreated.
        outState.putParcelable("BUNDLE_MERCHANT_INFO", merchantInfo);

        super.onSaveInstanceState(outState);
    }


    @Override
    public final void onResult(PiaResult piaResult) {
        final Intent returnIntent = new Intent();

        // RESULT_FIRST_USER is set for success and failure alike; the caller tells them apart by
        // the PiaResult stored under BUNDLE_COMPLETE_RESULT.
        returnIntent.putExtra("BUNDLE_COMPLETE_RESULT", piaResult);
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }
}
