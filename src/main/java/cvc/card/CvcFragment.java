/*
 * Shows a saved payment card with its brand icon, masked number and expiry state, optionally
 * collects its security code, and starts payment after an optional device-credential check. The
 * fragment is the view half of a view/presenter pair: onCreate builds a CvcPresenter, and
 * onCreateView must restore the card into both objects before bindViews reads it. Typed code text
 * reaches the presenter through a CvcTextWatcher, and the presenter calls back through CvcView to
 * restyle the field and toggle the pay button. A lock-screen check leaves through an activity
 * result with code 201, which onActivityResult records and onResume acts on. The set-password
 * dialog path is tracked by returnedFromSetPassword and likewise settled in onResume.
 */
package cvc.card;

import payment.failure.CvcLayouts;
import payment.failure.CvcStrings;
import payment.failure.CvcViewIds;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import app.payment.card.PaymentView;

import eu.quamera.pia.PiaInterfaceConfiguration;
import eu.quamera.pia.data.model.TokenCardInfo;
import eu.quamera.pia.ui.custom.PiaButton;
import eu.quamera.pia.ui.custom.PiaTextView;
import eu.quamera.pia.ui.themes.PiaTheme;

import input.CvcTextWatcher;
import config.PayButtonText;
import card.CardBrand;
import dk.ralledex.app.common.utils.KeyboardUtils;
import mvp.BaseFragment;
import mvp.Presenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CvcFragment extends BaseFragment implements CvcView {

    /**
     * Card being paid with; set by restoreCardInfo from saved state or arguments and read
     * unconditionally by bindViews and onResume, so it must be set before either runs.
     */
    public TokenCardInfo tokenCardInfo;
    /**
     * Created in onCreate, so it exists before onCreateView restores the card into it.
     */
    public CvcPresenter presenter;

    public PiaTextView cardNumberView;
    public PiaTextView expiryView;
    public PiaTextView messageView;
    public EditText cvcField;
    public PiaButton payButton;
    public LinearLayout backgroundLayout;
    public LinearLayout cvcLayout;
    public PiaTextView cvcLabel;
    /**
     * Host activity as payment callback; set in onAttach only when the activity implements
     * PaymentView, otherwise it stays null.
     */
    public PaymentView listener;

    /**
     * Outcome of the device-credential screen, written by onActivityResult and consumed in
     * onResume.
     */
    public boolean authSucceeded = false;
    /**
     * True from launching the credential screen until onResume handles its result; onResume resets
     * it so a later resume does not handle the same result again.
     */
    public boolean authRequested = false;
    /**
     * Set when the user accepts the set-password dialog; onResume clears it and re-enables paying
     * only if a secure lock now exists.
     */
    public boolean returnedFromSetPassword = false;

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        presenter.setButtonEnabled(payButton, enabled);
    }

    /**
     * Starts payment, inserting a lock-screen credential check only when the card needs system
     * authentication and no CVC. Without a secure lock it offers to open the password settings
     * instead, and paying stays disabled until onResume sees a lock.
     */
    public void authenticateThenPay() {
        // Either no system auth is needed or the entered code authorises the payment, so payment
        // progress starts at once.
        if (!tokenCardInfo.isSystemAuthRequired() || tokenCardInfo.getCVCRequired()) {
            listener.showProgress();
            return;
        }

        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            // Request code 201 must match the check in onActivityResult; authRequested is set so
            // onResume knows to read the result on return.
            Intent i = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
            authRequested = true;
            startActivityForResult(i, 201);
        } else {
            showDialog(getString(CvcStrings.lockScreenTitle),
                    getString(CvcStrings.lockScreenMessage),
                    getString(CvcStrings.lockScreenSettings),
                    getString(CvcStrings.dialogDismiss),
                    new SetPasswordListener(this));
        }
    }

    @Override
    public void bindViews(View view) {
        // Pan mode shifts the window rather than resizing it when the keyboard opens, so the card
        // layout keeps its size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        cvcLabel = view.findViewById(CvcViewIds.cvcLabel);
        cvcLayout = view.findViewById(CvcViewIds.cvcLayout);
        cvcField = view.findViewById(CvcViewIds.cvcField);
        backgroundLayout = view.findViewById(CvcViewIds.backgroundLayout);
        payButton = view.findViewById(CvcViewIds.payButton);
        // Paying starts disabled; the expiry, CVC and skip-confirmation branches below decide when
        // it is enabled.
        presenter.setButtonEnabled(payButton, false);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each configured margin falls back to 0 when unset; the top margin is always 0.
        buttonParams.setMargins(
                PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() : 0,
                0,
                PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() : 0,
                PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() : 0);
        payButton.setLayoutParams(buttonParams);

        cvcLayout.getBackground().setTint(PiaTheme.getUiTheme(getActivity()).getTokenCardCVCLayoutBackgroundColor());
        messageView = view.findViewById(CvcViewIds.expiryMessage);
        ImageView schemeIcon = view.findViewById(CvcViewIds.schemeIcon);
        expiryView = view.findViewById(CvcViewIds.expiryDate);
        cardNumberView = view.findViewById(CvcViewIds.cardNumber);
        ImageView warningIcon = view.findViewById(CvcViewIds.warningIcon);

        // The brand drives the fallback icon and, when a code is required, its length, hint and
        // printed name below.
        CardBrand cardBrand;
        switch (tokenCardInfo.getSchemeId()) {
            case MASTER_CARD:
                cardBrand = CardBrand.MASTERCARD;
                break;
            case VISA:
                cardBrand = CardBrand.VISA;
                break;
            case AMEX:
                cardBrand = CardBrand.AMEX;
                break;
            case DANKORT:
                cardBrand = CardBrand.DANKORT;
                break;
            case DINERS_CLUB_INTERNATIONAL:
                cardBrand = CardBrand.DINERS_CLUB_INTERNATIONAL;
                break;
            case JCB:
                cardBrand = CardBrand.JCB;
                break;
            case MAESTRO:
                cardBrand = CardBrand.MAESTRO;
                break;
            case SGROUP:
                cardBrand = CardBrand.SGROUP;
                break;
            case FORBRUGSFORENINGEN:
                cardBrand = CardBrand.FORBRUGSFORENINGEN;
                break;
            default:
                cardBrand = CardBrand.NOT_SUPPORTED_CREDIT_CARD;
        }

        // A card-specific icon resource takes precedence over the brand icon.
        schemeIcon.setImageResource(tokenCardInfo.getCustomSchemeImageResourceID() != null ? tokenCardInfo.getCustomSchemeImageResourceID() : cardBrand.iconRes);

        cardNumberView.setText(tokenCardInfo.getDisplayTokenCard());
        cvcField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Done, search and a hardware Enter press show the validity last computed by the
                // presenter and consume the event; other actions fall through to default handling.
                if (id == EditorInfo.IME_ACTION_SEARCH ||
                        id == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    CvcPresenter presenter = CvcFragment.this.presenter;
                    presenter.view.showFieldValidity(presenter.cvcValid);
                    return true;
                }

                return false;
            }
        });

        // The label template receives the amount first and the currency second.
        int pay = PiaInterfaceConfiguration.getInstance().getPayButtonText() == PayButtonText.PAY ? CvcStrings.payAmount : CvcStrings.confirmAmount;
        payButton.setText(String.format(getString(pay), listener.getOrderInfo().getAmount(), listener.getOrderInfo().getCurrency()));

        // 1 = expired or unreadable, 2 = expires within 60 days, 3 = valid
        int expiryStatus;
        // Missing card info, a missing expiry or an unparsable expiry string all count as expired
        // (status 1), which leaves paying blocked.
        if (presenter.cardInfo != null && presenter.cardInfo.getExpiryDate() != null) {
            DateFormat format = new SimpleDateFormat("MM/yy", Locale.getDefault());
            try {
                // MM/yy parses to the first day of the month, so the next two lines move to the
                // last day and its last hour, treating the card as valid through its whole expiry
                // month.
                Date date = format.parse(presenter.cardInfo.getExpiryDate());

                Calendar expiryDate = Calendar.getInstance();
                expiryDate.setTime(date);
                expiryDate.set(Calendar.DAY_OF_MONTH, expiryDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                expiryDate.set(Calendar.HOUR_OF_DAY, expiryDate.getActualMaximum(Calendar.HOUR_OF_DAY));

                Calendar today = Calendar.getInstance();
                // 8.64E07 is milliseconds per day, giving a fractional day count; for example an
                // expiry moment 45.5 days ahead gives 45.5 and status 2, 61 days gives status 3,
                // and anything at or below 0 gives status 1.
                double days = (expiryDate.getTimeInMillis() - today.getTimeInMillis()) / 8.64E07;

                if (days <= 0) {
                    expiryStatus = 1;
                } else if (days <= 60) {
                    expiryStatus = 2;
                } else {
                    expiryStatus = 3;
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
                expiryStatus = 1;
            }
        } else {
            expiryStatus = 1;
        }

        // Scope the constraint set to the constraint layout container
        ConstraintSet constraints = new ConstraintSet();
        // The constraint set is cloned from the card layout but only applied in the valid-card
        // case.
        constraints.clone((ConstraintLayout) view.findViewById(CvcViewIds.cardLayout));

        // Maps status 1..3 to cases 0..2; status 0 never reaches this call.
        switch (ZeroIndex.decrement(expiryStatus)) {
            case 0:
                messageView.setText(getString(CvcStrings.cardExpired));
                warningIcon.setVisibility(View.VISIBLE);
                presenter.setButtonEnabled(payButton, false);
                // Returning here skips the pay click listener, the CVC watcher and the focus
                // styling, so an expired card keeps a disabled button with no click handling.
                return;
            case 1:
                messageView.setText(getString(CvcStrings.cardExpiresSoon));
                warningIcon.setVisibility(View.VISIBLE);
                expiryView.setText(tokenCardInfo.getExpiryDate());
                break;
            case 2:
                messageView.setText(getString(CvcStrings.cardValidUntil));
                warningIcon.setVisibility(View.GONE);
                expiryView.setText(tokenCardInfo.getExpiryDate());
                // A valid card hides the warning icon, so the message is re-anchored to the scheme
                // icon: bottom edge 20dp and start edge 30dp from the icon's matching edges,
                // converted to pixels for the screen density.
                constraints.clear(CvcViewIds.expiryMessage, ConstraintSet.BOTTOM);
                constraints.clear(CvcViewIds.expiryMessage, ConstraintSet.START);
                constraints.clear(CvcViewIds.expiryMessage, ConstraintSet.TOP);

                constraints.connect(CvcViewIds.expiryMessage, ConstraintSet.BOTTOM,
                        CvcViewIds.schemeIcon,
                        ConstraintSet.BOTTOM, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getActivity().getResources().getDisplayMetrics()));

                constraints.connect(CvcViewIds.expiryMessage, ConstraintSet.START,
                        CvcViewIds.schemeIcon,
                        ConstraintSet.START, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getActivity().getResources().getDisplayMetrics()));

                constraints.applyTo((ConstraintLayout) view.findViewById(CvcViewIds.cardLayout));
                break;
            default:
                break;
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling after the first accepted tap stops further taps from starting another
                // credential check or payment.
                if (payButton.isEnabled()) {
                    authenticateThenPay();
                    payButton.setEnabled(false);
                }
            }
        });

        // Three modes: a required code shows and animates the code box; otherwise
        // skip-confirmation hides the button and pays immediately; otherwise the code box is
        // removed and paying is enabled at once.
        if (tokenCardInfo.getCVCRequired()) {
            int cvcLength = cardBrand.cvcLength();

            CvcTextWatcher watcher = new CvcTextWatcher(presenter);
            watcher.cvcLength = cvcLength;

            cvcField.addTextChangedListener(watcher);

            // A 3-digit code gets its own hint; any other length gets the long hint.
            if (cvcLength == 3) {
                cvcField.setHint(getString(CvcStrings.cvcHintThreeDigits));
            } else {
                cvcField.setHint(getString(CvcStrings.cvcHintLong));
            }

            // Name of the security code as printed by each card brand
            String cvcUnit;
            // Chooses the printed code name by the brand's position in the CardBrand enum, so
            // reordering that enum changes these labels; positions not listed get the combined
            // name.
            switch (cardBrand.ordinal()) {
                case 0:
                case 3:
                case 7:
                case 9:
                case 11:
                    cvcUnit = "CVV";
                    break;
                case 1:
                    cvcUnit = "CVC/CVV";
                    break;
                case 4:
                case 6:
                case 8:
                    cvcUnit = "CVC";
                    break;
                case 5:
                    cvcUnit = "CID";
                    break;
                default:
                    cvcUnit = "CVC/CVV/CID";
                    break;
            }

            cvcLabel.setText(String.format(getString(CvcStrings.enterSecurityCode), cvcUnit));

            // The code box takes the scheme icon's measured width when it has layout params.
            ViewGroup.LayoutParams params = cvcLayout.getLayoutParams();
            if (params != null) {
                params.width = schemeIcon.getMeasuredWidth();
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // After one second on the main thread ExpandLayoutTask makes the code box visible and
            // animates its height open.
            mainHandler.postDelayed(new ExpandLayoutTask(this), 1000);
        } else if (PiaInterfaceConfiguration.getInstance().isSkipConfirmationSelected()) {
            // INVISIBLE keeps the button's space in the layout while payment starts straight away,
            // without a tap.
            payButton.setVisibility(View.INVISIBLE);
            authenticateThenPay();
        }
        else {
            cvcLayout.setVisibility(View.GONE);
            presenter.setButtonEnabled(payButton, true);
        }

        // The field starts with the focused border; the focus listener then restyles it on each
        // focus change.
        updateFieldBorder(cvcField, true);
        cvcField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = v.findViewById(CvcViewIds.cvcField);
                updateFieldBorder(editText, hasFocus);
            }
        });
    }

    /**
     * Expects the field background to be a GradientDrawable, otherwise the cast throws. Gaining
     * focus adds a 3px border in the theme colour; losing focus reassigns the drawable without
     * changing its stroke.
     */
    public void updateFieldBorder(EditText editText, boolean isFocused) {
        if (editText != null){
            GradientDrawable drawable = (GradientDrawable) editText.getBackground();
            if(isFocused) {
                drawable.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
            }
            editText.setBackground(drawable);
        }
    }

    @Override
    public void configureCvcRequirement() {
        if (listener != null) {
            boolean required = true;

            if (tokenCardInfo != null) {
                if (PiaInterfaceConfiguration.getInstance().isSkipConfirmationSelected()) {
                    required = tokenCardInfo.getCVCRequired();
                }
            }

            listener.setLoading(required);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void resetFieldStyle() {
        cvcField.setError(null);
        cvcField.setBackground(null);
        boolean hasFocus = cvcField.hasFocus();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() == null ? 3f : PiaInterfaceConfiguration.getInstance().getFieldRoundCorner());
        drawable.setColor(PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBackgroundColor());

        if (hasFocus) {
            drawable.setStroke(3, PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBorderColor());
        }
        cvcField.setBackground(drawable);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void restoreCardInfo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            TokenCardInfo cardInfo = savedInstanceState.getParcelable("BUNDLE_TOKENIZED_CARD_INFO");
            tokenCardInfo = cardInfo;
            presenter.cardInfo = cardInfo;

            CardBrand cardBrand;
            switch (cardInfo.getSchemeId()) {
                case VISA:
                    cardBrand = CardBrand.VISA;
                    break;
                case MASTER_CARD:
                    cardBrand = CardBrand.MASTERCARD;
                    break;
                case AMEX:
                    cardBrand = CardBrand.AMEX;
                    break;
                case DANKORT:
                    cardBrand = CardBrand.DANKORT;
                    break;
                case DINERS_CLUB_INTERNATIONAL:
                    cardBrand = CardBrand.DINERS_CLUB_INTERNATIONAL;
                    break;
                case JCB:
                    cardBrand = CardBrand.JCB;
                    break;
                case MAESTRO:
                    cardBrand = CardBrand.MAESTRO;
                    break;
                case FORBRUGSFORENINGEN:
                    cardBrand = CardBrand.FORBRUGSFORENINGEN;
                    break;
                case SGROUP:
                    cardBrand = CardBrand.SGROUP;
                    break;
                default:
                    cardBrand = CardBrand.NOT_SUPPORTED_CREDIT_CARD;
                    break;
            }
            presenter.validator.cvcRule = cardBrand.cvcRule;
        }

        // A missing card is fatal because bindViews and onResume read it without null checks.
        if (tokenCardInfo == null) {
            throw new IllegalArgumentException(getString(CvcStrings.missingCardInfo));
        }
    }

    @Override
    public String getEnteredCvc() {
        return cvcField.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        // Only the credential check's code 201 is handled here; the recorded outcome is acted on
        // in onResume.
        if (requestCode == 201) {
            authSucceeded = result == Activity.RESULT_OK;
        } else {
            super.onActivityResult(requestCode, result, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof PaymentView) {
            listener = (PaymentView) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CvcPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(CvcLayouts.tokenCardFragment, container, false);

        // Order matters: the card must be restored before bindViews reads it, and
        // configureCvcRequirement runs once both views and card exist.
        CvcPresenter presenter = (CvcPresenter) getPresenter();
        presenter.view.restoreCardInfo(savedInstanceState);
        presenter.view.bindViews(view);
        presenter.view.configureCvcRequirement();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme colours are reapplied on every resume.
        backgroundLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());
        cvcLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());
        cardNumberView.setTextColor(Color.WHITE);
        expiryView.setTextColor(Color.WHITE);
        messageView.setTextColor(Color.WHITE);
        cvcLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());

        EditText field = cvcField;
        // The field and button backgrounds are recoloured in place; the field background must be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable)field.getBackground();
        drawable.setColor(PiaTheme.getUiTheme(getActivity()).getTextFieldBackgroundColor());
        field.setTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldTextColor());
        field.setHintTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldHintColor());
        field.setBackground(drawable);
        payButton.setTextColor(PiaTheme.getUiTheme(getActivity()).getButtonTextColor());
        Drawable img = payButton.getBackground();
        img.setColorFilter(PiaTheme.getUiTheme(getContext()).getButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
        payButton.setBackground(img);

        // Back from the credential screen: success enables paying and starts progress, failure
        // keeps paying disabled and shows a dialog whose buttons do nothing.
        if (tokenCardInfo.isSystemAuthRequired() && authRequested) {
            authRequested = false;

            if (authSucceeded) {
                presenter.setButtonEnabled(payButton, true);
                listener.showProgress();
            } else {
                presenter.setButtonEnabled(payButton, false);
                showDialog(getString(CvcStrings.authFailedTitle),
                    getString(CvcStrings.authFailedMessage),
                    getString(CvcStrings.dialogDismiss),
                    null,
                    new EmptyDialogListener());
            }
        } else if (returnedFromSetPassword) {
            returnedFromSetPassword = false;

            // Back from the password settings: paying is enabled only if a secure lock now exists,
            // otherwise it stays disabled.
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                presenter.setButtonEnabled(payButton, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key restoreCardInfo reads back.
        outState.putParcelable("BUNDLE_TOKENIZED_CARD_INFO", this.tokenCardInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showFieldValidity(boolean valid) {
        // A valid code clears the error text and any compound icon.
        if (valid) {
            cvcField.setError(null);
            cvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            String error = getString(CvcStrings.invalidCvc);
            cvcField.setError(error);
        }

        // The border shows validity in the theme's success or error colour. A configured corner
        // radius is capped at half the field height, e.g. radius 30 on a 40px field gives 20;
        // before layout the height is 0, so the radius becomes 0.
        int height = cvcField.getHeight();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(3);
        drawable.setColor(PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBackgroundColor());
        drawable.setStroke(3, valid ? PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldSuccessColor() : PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldErrorColor());

        if (PiaInterfaceConfiguration.getInstance().getFieldRoundCorner()!=null){
            int radius = PiaInterfaceConfiguration.getInstance().getFieldRoundCorner();
            drawable.setCornerRadius(radius < (height/2) ? radius: (height/2));
        }

        cvcField.setBackground(drawable);
    }
}
