/*
 * Drives a card entry form with card number, expiry and security-code fields, a save-card switch
 * and a pay button, acting as the passive view for CardFormPresenter. The presenter is built in
 * onCreate and is attached to every field as text-watcher target and focus listener, so it
 * validates input and calls back through the CardFormView methods to restyle fields, set errors,
 * swap the brand icon and toggle the button. onCreateView runs restoreState, bindViews,
 * fillCardDetails and notifyPaymentReady in that order, so a card restored from the bundle is
 * written into fields whose watchers are already attached. Theme colours are applied in onResume,
 * and from then on field backgrounds are GradientDrawables that later methods cast and restroke.
 */
package ui.cardform;

import payment.failure.CvcLayouts;
import payment.failure.CvcStrings;
import payment.failure.CvcViewIds;

import common.FeatureFlags;
import dk.ralledex.app.common.utils.KeyboardUtils;
import common.PaymentMode;

import config.PayButtonText;

import input.CardNumberTextWatcher;
import input.CvcTextWatcher;
import input.ExpiryTextWatcher;

import card.CardBrand;

import androidx.core.content.ContextCompat;
import app.payment.card.PaymentView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import eu.quamera.pia.PiaInterfaceConfiguration;
import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardScheme;
import eu.quamera.pia.cardio.CreditCard;
import eu.quamera.pia.ui.custom.PiaButton;
import eu.quamera.pia.ui.custom.PiaTextView;
import eu.quamera.pia.ui.themes.PiaTheme;
import eu.quamera.pia.utils.StringUtils;

import java.util.Locale;

import mvp.BaseFragment;
import mvp.Presenter;

public class CardFormFragment extends BaseFragment implements CardFormView {

    /**
     * Used in three ways: as both measure specs in styleField (0 is MeasureSpec.UNSPECIFIED), as a
     * substring start in fillCardDetails, and as the "not set" value for the expiry month and
     * year.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Null until onCreate runs; bindViews hands it to the watchers and focus listeners, so the
     * fragment must be created before its view.
     */
    public CardFormPresenter presenter;
    public RelativeLayout contentLayout;
    public PiaTextView saveCardLabel;
    public PiaTextView cardNumberLabel;
    public PiaTextView expiryLabel;
    public PiaTextView cvcLabel;
    public TextView titleText;
    public EditText cardNumberField;
    public EditText expiryField;
    public EditText cvcField;
    /**
     * Kept so updateCardIcon can change the expected code length on the live watcher whenever the
     * detected brand changes.
     */
    public CvcTextWatcher cvcWatcher;
    public SwitchCompat saveCardSwitch;
    /**
     * Read from the bundle under "BUNDLE_DETECTED_CREDIT_CARD" and written back under the same
     * key; fillCardDetails does nothing while it is null.
     */
    public CreditCard detectedCard;
    public PiaButton payButton;
    /**
     * Assigned only in onAttach, and only when the host activity implements PaymentView; otherwise
     * it stays null and notifyPaymentReady skips its call.
     */
    public PaymentView paymentListener;
    public LinearLayout saveCardContainer;

    /**
     * Android recreates fragments through a public no-argument constructor, so state travels in
     * the argument or saved-state bundle rather than constructor parameters.
     */
    public CardFormFragment() {
    }

    @Override
    public void showCardNumberError() {
        // Acts only when the security-code field already shows an error, so it refreshes that
        // message after a card-number edit instead of creating one.
        if (cvcField != null && cvcField.getError() != null) {
            String cardNumber = cardNumberField.getText().toString();
            String rawCardNumber = StringUtils.cleanPatternFromContent(cardNumber);
            CardBrand brand   = CardBrand.fromCardNumber(rawCardNumber);
            // The brand is re-derived from the digits currently typed, so the message quotes that
            // brand's code length; a brand whose cvcLength is 4 puts 4 into the template, and an
            // unsupported number gets the message without a length.
            String errorCardNumber = brand != CardBrand.NOT_SUPPORTED_CREDIT_CARD ?
                    String.format(Locale.ENGLISH, getString(CvcStrings.cardNumberInvalidWithLength), brand.cvcLength()) :
                    getString(CvcStrings.cardNumberInvalid);
            cvcField.setError(errorCardNumber);
            // Uses the field's current laid-out height so the presenter can cap the corner radius
            // at half of it.
            cvcField.setBackground(presenter.createFieldBackground(cvcField.getHeight(), false));
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Reuses the field's own background when there is one, so the GradientDrawable cast needs the
     * layout to give the field that drawable type or none at all.
     */
    public void styleField(EditText field) {
        field.setTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldTextColor());
        GradientDrawable bg = (GradientDrawable) field.getBackground();
        if (bg == null) {
            bg = new GradientDrawable();
        }
        bg.setCornerRadius(3.0f);
        bg.setColor(PiaTheme.getUiTheme(getActivity()).getTextFieldBackgroundColor());
        bg.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
        if (PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() != null) {
            // Measuring with unspecified specs gives a natural height even before layout, which
            // the radius cap below needs.
            field.measure(ZERO_VALUE, ZERO_VALUE);
            int fieldHeight = field.getMeasuredHeight();
            // Caps the configured radius at half the height so the ends become at most a
            // semicircle; height 48 with a configured 30 gives 24, and a configured 10 stays 10.
            int fieldCornerRadius = PiaInterfaceConfiguration.getInstance()
                    .getFieldRoundCorner() > fieldHeight / 2 ?
                    fieldHeight / 2 :
                    PiaInterfaceConfiguration.getInstance()
                            .getFieldRoundCorner();
            bg.setCornerRadius(fieldCornerRadius);
        }
        field.setBackground(bg);
        field.setHintTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldHintColor());
    }

    @Override
    public void focusField(int fieldId) {
        // getFieldView returns null for any id other than the three field ids, so only those may
        // be passed here.
        getFieldView(fieldId).requestFocus();
    }

    @Override
    public void bindViews(View root) {
        // Pan mode moves the window to keep the focused field visible above the keyboard rather
        // than resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // titleText and cvcLabel are both bound to the same view id, so the text set here and in
        // updateCardIcon and the colour set in onResume all land on one label; it shows the
        // combined label until a brand is known.
        titleText = root.findViewById(CvcViewIds.cvcLabel);
        String cvcLabelFormat = getString(CvcStrings.cvcLabelTemplate);
        String defaultCvcLabel = "CVC/CVV/CID";

        titleText.setText(String.format(cvcLabelFormat, defaultCvcLabel));

        saveCardContainer = root.findViewById(CvcViewIds.saveCardContainer);
        saveCardLabel      = root.findViewById(CvcViewIds.saveCardLabel);
        cardNumberLabel    = root.findViewById(CvcViewIds.cardNumberLabel);
        expiryLabel        = root.findViewById(CvcViewIds.expiryLabel);
        cvcLabel           = root.findViewById(CvcViewIds.cvcLabel);

        saveCardSwitch     = root.findViewById(CvcViewIds.saveCardSwitch);
        contentLayout      = root.findViewById(CvcViewIds.contentLayout);

        cardNumberField = root.findViewById(CvcViewIds.cardNumberField);
        // With the action-mode menu emptied and selection switched off, the card number cannot be
        // copied or cut through the selection menu.
        cardNumberField.setCustomSelectionActionModeCallback(new NoMenuActionModeCallback());
        cardNumberField.setTextIsSelectable(false);
        cardNumberField.setAutofillHints("creditCardNumber");
        cardNumberField.addTextChangedListener(new CardNumberTextWatcher(presenter, cardNumberField));
        // The presenter is the focus listener for all three fields; it updates its current index
        // from the focused view's id and shows validity.
        cardNumberField.setOnFocusChangeListener(presenter);

        payButton = root.findViewById(CvcViewIds.payButton);
        // The button starts disabled and dimmed; only the presenter's moveToNextInvalidField
        // enables it, once every field in its list passes validation.
        presenter.setButtonEnabled(payButton, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Each button margin comes from configuration when it is set and is 0 otherwise; the top
        // margin is always 0 because the button is pinned to the bottom of the parent.
        int marginLeft = PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() != null ?
                PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() : 0;

        int marginTop = 0;

        int marginRight = PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() != null ?
                PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() : 0;

        int marginBottom = PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() != null ?
                PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() : 0;

        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        payButton.setLayoutParams(params);

        expiryField = root.findViewById(CvcViewIds.expiryField);
        expiryField.addTextChangedListener(new ExpiryTextWatcher(presenter));
        expiryField.setOnFocusChangeListener(presenter);
        cvcField = root.findViewById(CvcViewIds.cvcField);
        cvcWatcher = new CvcTextWatcher(presenter);
        cvcField.addTextChangedListener(cvcWatcher);
        cvcField.setOnFocusChangeListener(presenter);

        // The enabled check and the immediate disable mean that repeated taps start the progress
        // display only once until the button is enabled again.
        payButton.setOnClickListener(v -> {
            if (payButton.isEnabled()) {
                paymentListener.showProgress();
                payButton.setEnabled(false);
            }
        });

        // Only visibility changes when the flag is off; the field stays bound, and the presenter's
        // isFieldValid treats the security code as valid in that case.
        if (!FeatureFlags.cvcEnabled) {
            root.findViewById(CvcViewIds.cvcLabel).setVisibility(View.GONE);
            root.findViewById(CvcViewIds.cvcField).setVisibility(View.GONE);
        }

        // Save-card mode has no save option, so the container is hidden and the button shows the
        // save text; other modes show the container unless configuration disables it, and label
        // the button with the order's amount and currency.
        if (PiaSDK.getInstance().getPiaMode() == PaymentMode.SAVE_CARD) {
            saveCardContainer.setVisibility(View.GONE);
            payButton.setText(getString(CvcStrings.saveCardButtonText));
        } else {
            if (PiaInterfaceConfiguration.getInstance().isDisableSaveCardOption()) {
                saveCardContainer.setVisibility(View.GONE);
            } else {
                saveCardContainer.setVisibility(View.VISIBLE);
            }

            // The configured button text picks either the pay or the reserve format; both receive
            // the amount and the currency in that order.
            String originPayBtnTitleText = getString(PiaInterfaceConfiguration.getInstance()
                    .getPayButtonText() == PayButtonText.PAY ?
                    CvcStrings.payButtonPayFormat :
                    CvcStrings.payButtonReserveFormat);

            payButton.setText(String.format(originPayBtnTitleText, paymentListener.getOrderInfo().getAmount(), paymentListener.getOrderInfo().getCurrency()));
            // The listener is attached before setChecked, so a default of true already triggers
            // the tinting; onResume tints the switch in any case.
            saveCardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateSwitchTint(isChecked));

            saveCardSwitch.setChecked(PiaInterfaceConfiguration.getInstance().isSaveCardSwitchDefault());
        }

        // A configured spannable replaces the label text from the layout; when none is set, the
        // layout text stays.
        if (PiaInterfaceConfiguration.getInstance().getSpannableSaveCardText() != null) {
            saveCardLabel.setText(PiaInterfaceConfiguration.getInstance()
                    .getSpannableSaveCardText());
        }
        // Gives the card-number field its theme border at once; updateFieldBackground needs the
        // background to already be a GradientDrawable.
        updateFieldBackground(cardNumberField, true);
    }

    @Override
    public String getFieldText(int fieldId) {
        return getFieldView(fieldId).getText().toString();
    }

    /**
     * Maps the three field view ids onto the bound EditTexts; any other id yields null, which this
     * class's callers dereference without a check.
     */
    public EditText getFieldView(int fieldId) {
        if (fieldId == CvcViewIds.cvcField) return cvcField;
        if (fieldId == CvcViewIds.expiryField) return expiryField;
        if (fieldId == CvcViewIds.cardNumberField) return cardNumberField;
        return null;
    }

    /**
     * MULTIPLY blends the theme colour with the drawable's own pixels, so the thumb always keeps
     * the thumb colour and only the track changes between the on and off colours.
     */
    public void updateSwitchTint(boolean checked) {
        Drawable thumbDrawable = saveCardSwitch.getThumbDrawable();
        thumbDrawable.setColorFilter(PiaTheme.getUiTheme(getActivity()).getSwitchThumbColor(),
                PorterDuff.Mode.MULTIPLY);

        if (checked) {
            Drawable trackDrawable = saveCardSwitch.getTrackDrawable();
            trackDrawable.setColorFilter(PiaTheme.getUiTheme(getActivity()).getSwitchOnTintColor(),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            Drawable trackDrawable = saveCardSwitch.getTrackDrawable();
            trackDrawable.setColorFilter(PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(),
                    PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setSaveCardEnabled(boolean enabled) {
        // When disabled, the switch cannot be toggled, is unchecked and is greyed to the off
        // colour; when enabled, it keeps the user's last state.
        saveCardSwitch.setClickable(enabled);
        if (enabled) {
            updateSwitchTint(saveCardSwitch.isChecked());
        } else {
            // Unchecking can fire the change listener, which applies the thumb colour, so the two
            // calls below must come after it to leave the thumb in the off colour.
            saveCardSwitch.setChecked(false);
            saveCardSwitch.getTrackDrawable().setColorFilter(PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(), PorterDuff.Mode.MULTIPLY);
            saveCardSwitch.getThumbDrawable().setColorFilter(PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void updateFieldBackground(EditText field, boolean valid) {
        // A null field is ignored; otherwise the background must already be a GradientDrawable, as
        // set by styleField, resetFieldStyle or the presenter.
        if (field == null) return;
        GradientDrawable bg = (GradientDrawable) field.getBackground();
        // Only the valid case changes the stroke; with false the existing border, for example an
        // error stroke, is kept.
        if (valid) bg.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
        field.setBackground(bg);
    }

    @Override
    public void resetFieldStyle(int fieldId) {
        EditText field = getFieldView(fieldId);

        field.setError(null);
        field.setBackground(null);

        // Neutral background: border only while the field has focus
        boolean hasFocus = field.hasFocus();
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() == null ? 3.0f
                : PiaInterfaceConfiguration.getInstance().getFieldRoundCorner());
        // Theme lookups go through the presenter's view, which is this fragment unless attachView
        // has replaced it.
        bg.setColor(PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBackgroundColor());
        if (hasFocus) {
            bg.setStroke(3, PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBorderColor());
        }

        field.setBackground(bg);
    }

    @Override
    public void notifyPaymentReady() {
        if(paymentListener != null) {
            paymentListener.setLoading(true);
        }
    }

    /**
     * Copies a restored card into the fields; without one, the fields keep whatever the layout and
     * the watchers left in them.
     */
    @Override
    public void fillCardDetails() {
        if (detectedCard != null) {
            if (!detectedCard.getFormattedCardNumber()
                    .isEmpty()) {
                // The number is written as its first three characters and then appended with the
                // rest, so the card-number watcher sees two edits; a 19-character formatted number
                // arrives as 3 and then 16 characters.
                String startTextCardNumber = StringUtils.safeSubString(detectedCard.getFormattedCardNumber(),
                        ZERO_VALUE,
                        3);
                String endTextCardNumber = StringUtils.safeSubString(detectedCard.getFormattedCardNumber(),
                        3,
                        detectedCard.getFormattedCardNumber()
                                .length());
                cardNumberField.setText(startTextCardNumber);
                cardNumberField.append(endTextCardNumber);
            } else {
                cardNumberField.setText("");
            }

            // Expiry is filled only when both parts are non-zero and have exactly two decimal
            // digits; month 12 and year 27 give "12/27", while month 5 ("5") or year 2027 fails
            // the pattern and the hint is shown instead.
            String pattern = "^[0-9]{2}$";
            if (detectedCard.expiryMonth != ZERO_VALUE && detectedCard.expiryYear != ZERO_VALUE && String.valueOf(detectedCard.expiryMonth)
                    .matches(pattern) && String.valueOf(detectedCard.expiryYear)
                    .matches(pattern)) {
                expiryField.setText(String.format("%s/%s", detectedCard.expiryMonth, detectedCard.expiryYear));
            } else {
                expiryField.setHint(getString(CvcStrings.expiryHint));
            }

            // The security code is never restored, so it is cleared in every case.
            cvcField.setText("");
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void updateCardIcon(CardBrand brand) {
        Drawable icon;
        // An unsupported brand clears the icon; a supported one shows its icon resource at the end
        // of the card-number field.
        if (brand != CardBrand.NOT_SUPPORTED_CREDIT_CARD) {
            cardNumberField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            icon = ContextCompat.getDrawable(getActivity(), brand.iconRes);
        } else {
            icon = null;
        }
        cardNumberField.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

        // The watcher's expected length follows the brand so it checks the new length on the next
        // edit.
        cvcWatcher.cvcLength = brand.cvcLength();
        // The empty-state hint is used when the brand expects 3 digits or no number is typed; for
        // example, a 4-digit brand with digits already entered gets the other hint.
        if (brand.cvcLength() == 3 || cardNumberField.getText()
                .toString()
                .isEmpty()) {
            cvcField.setHint(getString(CvcStrings.cvcHintEmpty));
        } else {
            cvcField.setHint(getString(CvcStrings.cvcHintFilled));
        }
        String cvcLabelFormat = getString(CvcStrings.cvcLabelTemplate);
        String cvcLabelText;

        // The security code label depends on the brand's position in CardBrand
        switch (brand.ordinal()) {
            case 0:
            case 3:
            case 7:
            case 9:
            case 11:
                cvcLabelText = "CVV";
                break;
            case 1:
                cvcLabelText = "CVC/CVV";
                break;
            case 4:
            case 6:
            case 8:
                cvcLabelText = "CVC";
                break;
            case 5:
                cvcLabelText = "CID";
                break;
            // Ordinals 2 and 10, and any above 11, fall through to the combined label.
            default:
                cvcLabelText = "CVC/CVV/CID";
        }

        titleText.setText(String.format(cvcLabelFormat, cvcLabelText));
    }

    @Override
    public void restoreState(Bundle saved) {
        // The saved state is preferred over the fragment arguments; when both are null,
        // detectedCard keeps its current value.
        Bundle args = saved != null ? saved : getArguments();
        if (args != null) {
            this.detectedCard = args.getParcelable("BUNDLE_DETECTED_CREDIT_CARD");
        }
    }

    @Override
    public void showFieldValidity(int fieldId, boolean valid) {
        EditText field = getFieldView(fieldId);
        // The background is dropped first and rebuilt at the end, with the success or error
        // stroke, from the field's current height.
        field.setBackground(null);

        if (valid) {
            field.setError(null);
        } else {
            if (fieldId == CvcViewIds.cvcField) {
                // As in showCardNumberError, an invalid security code gets a message built from
                // the brand of the current card number.
                String rawCardNumber = StringUtils.cleanPatternFromContent(cardNumberField.getText().toString());
                CardBrand brand = CardBrand.fromCardNumber(rawCardNumber);
                String errorMessage = (brand != CardBrand.NOT_SUPPORTED_CREDIT_CARD)
                        ? String.format(Locale.ENGLISH, getString(CvcStrings.cardNumberInvalidWithLength), brand.cvcLength())
                        : getString(CvcStrings.cardNumberInvalid);
                field.setError(errorMessage);

            } else if (fieldId == CvcViewIds.expiryField) {
                field.setError(getString(CvcStrings.expiryInvalid));

            } else if (fieldId == CvcViewIds.cardNumberField) {
                String cleaned = StringUtils.cleanPatternFromContent(field.getText().toString());
                CardBrand brand = CardBrand.fromCardNumber(cleaned);

                // Excluded brands are checked first and get their own message and icon; in
                // save-card mode a Maestro number gets the unsupported message, and any other
                // invalid number gets the generic one.
                if (CardScheme.Companion.excludesCard(brand)) {
                    showFieldError(CvcStrings.cardExcluded);
                    updateCardIcon(brand);
                } else {
                    if (PiaSDK.getInstance().getPiaMode() == PaymentMode.SAVE_CARD) {
                        if (brand == CardBrand.MAESTRO) {
                            showFieldError(CvcStrings.maestroNotSupported);
                            updateCardIcon(brand);
                        } else {
                            field.setError(getString(CvcStrings.cardInvalid));
                        }
                    } else {
                        field.setError(getString(CvcStrings.cardInvalid));
                    }
                }
            }
        }

        // This replaces the error background that showFieldError set above with an equivalent one,
        // so every branch ends with the same styling rule.
        GradientDrawable bg = presenter.createFieldBackground(field.getHeight(), valid);
        field.setBackground(bg);
    }

    @Override
    public void setPayButtonEnabled(boolean on) {
        // Goes through the presenter so the disabled button is also drawn at half opacity.
        presenter.setButtonEnabled(payButton, on);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements PaymentView supplies the listener used for progress, loading
        // and order data.
        if (getActivity() instanceof PaymentView) {
            paymentListener = ((PaymentView) getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, which needs it through bindViews; the presenter keeps this
        // fragment as its view.
        presenter = new CardFormPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(CvcLayouts.cardForm, container, false);

        // restoreState must run before fillCardDetails so the card is available, and bindViews
        // must run before it so the fields and watchers exist.
        presenter.view.restoreState(savedInstanceState);
        presenter.view.bindViews(root);
        presenter.view.fillCardDetails();
        presenter.view.notifyPaymentReady();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // In save-card mode the switch container is hidden, so it is not tinted.
        if (PiaSDK.getInstance().getPiaMode() != PaymentMode.SAVE_CARD) {
            updateSwitchTint(saveCardSwitch.isChecked());
        }

        saveCardLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        cardNumberLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        expiryLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        cvcLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());

        contentLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());
        // Restyles all three fields on every resume, replacing any success or error border with
        // the theme border.
        styleField(cardNumberField);
        styleField(expiryField);
        styleField(cvcField);

        PiaButton payBtn = payButton;
        payBtn.setTextColor(PiaTheme.getUiTheme(getActivity()).getButtonTextColor());

        Drawable backgroundDrawable = payBtn.getBackground();
        // SRC_IN replaces the button drawable's colour with the theme colour while keeping the
        // drawable's shape and transparency.
        backgroundDrawable.setColorFilter(PiaTheme.getUiTheme(getActivity()).getButtonBackgroundColor(),
                PorterDuff.Mode.SRC_IN);
        payBtn.setBackground(backgroundDrawable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that restoreState reads.
        outState.putParcelable("BUNDLE_DETECTED_CREDIT_CARD", detectedCard);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showFieldError(int cardExcluded) {
        EditText field = getFieldView(CvcViewIds.cardNumberField);
        field.setError(getString(cardExcluded));
        GradientDrawable bg = presenter.createFieldBackground(field.getHeight(), false);
        field.setBackground(bg);
    }
}
