/*
 * Validates the card form and decides which field gets focus and when the pay button turns on.
 * fieldIds fixes the field order, with the security code included only when the CVC step flag is
 * on, and currentIndex points into that array at the field being edited; focus changes and
 * setCurrentIndex keep it current. Input callbacks report card-number edits and completed fields,
 * and the presenter reacts by calling CardFormView methods on the view, which is nulled by
 * detachView. pendingPayEnable records that the button was turned on so the next edit turns it off
 * again.
 */
package ui.cardform;

import payment.failure.CvcStrings;
import payment.failure.CvcViewIds;

import common.FeatureFlags;
import common.PaymentMode;

import input.CvcInputCallback;

import validation.CardNumberValidator;
import validation.CvcValidator;
import validation.ExpiryValidator;

import card.CardBrand;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import eu.quamera.pia.PiaInterfaceConfiguration;
import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardScheme;
import eu.quamera.pia.network.model.Card;
import eu.quamera.pia.ui.custom.PiaButton;
import eu.quamera.pia.ui.themes.PiaTheme;
import eu.quamera.pia.utils.StringUtils;

import mvp.MvpView;
import mvp.Presenter;

public final class CardFormPresenter implements Presenter, CvcInputCallback, View.OnFocusChangeListener {

    public final CardNumberValidator cardNumberValidator;
    public final CvcValidator cvcValidator;
    public final ExpiryValidator expiryValidator;

    /**
     * View ids in focus order, fixed at construction; currentIndex indexes this array, not view
     * ids.
     */
    public final int[] fieldIds;
    public int     currentIndex      = 0;
    /**
     * True only after moveToNextInvalidField has enabled the button, so onCardNumberChanged knows
     * it must disable it again.
     */
    public boolean pendingPayEnable  = false;
    public Card detectedCard;
    public CardFormView view;

    public CardFormPresenter(CardFormView view) {
        if (FeatureFlags.isCvcStepEnabled()) {
            fieldIds = new int[]{CvcViewIds.cardNumberField, CvcViewIds.expiryField, CvcViewIds.cvcField};
        } else {
            fieldIds = new int[]{CvcViewIds.cardNumberField, CvcViewIds.expiryField};
        }
        this.view           = view;
        this.cardNumberValidator = new CardNumberValidator();
        this.cvcValidator        = new CvcValidator();
        this.expiryValidator     = new ExpiryValidator();
    }

    @Override
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    @Override
    public void onCardNumberChanged(String cardNumber) {
        // Any edit after the form was complete disables the button until every field validates
        // again.
        if (pendingPayEnable) view.setPayButtonEnabled(false);
        pendingPayEnable = false;

        // Resets the field at currentIndex, which may not be the card-number field; brand handling
        // below runs only when it is.
        view.resetFieldStyle(fieldIds[currentIndex]);

        if (fieldIds[currentIndex] == CvcViewIds.cardNumberField) {
            String cleaned   = StringUtils.cleanPatternFromContent(cardNumber);
            CardBrand brand = CardBrand.fromCardNumber(cleaned);

            // When paying with a new card, saving is offered unless configuration disables it or
            // the brand is Maestro; in other modes a Maestro number shows the unsupported error.
            if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_NEW_CARD) {
                boolean showSaveOption = !PiaInterfaceConfiguration.getInstance().isDisableSaveCardOption() && brand != CardBrand.MAESTRO;
                view.setSaveCardEnabled(showSaveOption);
            } else if (brand == CardBrand.MAESTRO) {
                view.showFieldError(CvcStrings.maestroNotSupported);
            }

            // Runs after the Maestro check, so for an excluded brand the excluded message is the
            // one left on the field.
            if (CardScheme.Companion.excludesCard(brand)) {
                view.showFieldError(CvcStrings.cardExcluded);
            }

            view.updateCardIcon(brand);
            // The security-code rule follows the detected brand so the next security-code check
            // uses it.
            cvcValidator.cvcRule = brand.cvcRule;

            view.showCardNumberError();
        }
    }

    /**
     * Builds a fresh background with the success or error stroke; a configured radius is capped at
     * half the height, so height 40 with 30 configured gives 20.
     */
    public GradientDrawable createFieldBackground(int fieldHeight, boolean valid) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(3.0f);
        bg.setColor(PiaTheme.getUiTheme(view.getHostActivity()).getTextFieldBackgroundColor());
        bg.setStroke(3, valid
                      ? PiaTheme.getUiTheme(view.getHostActivity()).getTextFieldSuccessColor()
                      : PiaTheme.getUiTheme(view.getHostActivity()).getTextFieldErrorColor());
        if (PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() != null) {
            int fieldCornerRadius = PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() > fieldHeight / 2 ? fieldHeight / 2 : PiaInterfaceConfiguration.getInstance().getFieldRoundCorner();
            bg.setCornerRadius(fieldCornerRadius);
        }
        return bg;
    }

    public void setButtonEnabled(PiaButton btn, boolean enable) {
        if (view == null || btn == null) return;
        // A disabled button is drawn at half opacity; nothing happens once the view is detached or
        // when the button is null.
        btn.setAlpha(enable ? 1.0f : 0.5f);
        btn.setEnabled(enable);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void attachView(MvpView view) {
        this.view = (CardFormView) view;
    }

    /**
     * False after detach and for unknown ids; in save-card mode Maestro numbers are rejected
     * before the validator runs, and the security code counts as valid when the CVC flag is off.
     */
    public boolean isFieldValid(int fieldId) {
        if (view == null) return false;

        if (fieldId == CvcViewIds.cardNumberField) {
            if (PiaSDK.getInstance().getPiaMode() == PaymentMode.SAVE_CARD) {
                String cleaned = StringUtils.cleanPatternFromContent(view.getFieldText(CvcViewIds.cardNumberField));
                CardBrand brand = CardBrand.fromCardNumber(cleaned);
                if (brand == CardBrand.MAESTRO) return false;
            }

            return cardNumberValidator.isValid(view.getFieldText(fieldId));
        }

        if (fieldId == CvcViewIds.expiryField) {
            return expiryValidator.isValid(view.getFieldText(fieldId));
        }

        if (fieldId == CvcViewIds.cvcField) {
            return !FeatureFlags.cvcEnabled || cvcValidator.isValid(view.getFieldText(fieldId));
        }

        return false;
    }

    @Override
    public void moveToNextInvalidField() {
        int fieldId = fieldIds[currentIndex];
        boolean valid = isFieldValid(fieldId);

        view.showFieldValidity(fieldId, valid);
        if (!valid) return;

        int next = -1;
        // Scans every other field once, wrapping around from the one after the current field; with
        // 3 fields and currentIndex 1 it checks 2, then 0, then stops.
        for (int i = (currentIndex + 1) % fieldIds.length; i != currentIndex; i = (i + 1) % fieldIds.length) {
            if (!isFieldValid(fieldIds[i])) {
                next = i;
                break;
            }
        }

        if (next != -1) {
            view.focusField(fieldIds[next]);
            currentIndex = next;
        } else {
            // With no invalid field left, the keyboard closes and the button is enabled.
            view.hideKeyboard();
            pendingPayEnable = true;
            view.setPayButtonEnabled(true);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (view == null) return;
        // On gaining focus, currentIndex moves to the matching field position and the border is
        // refreshed.
        if (hasFocus) {
            for (int i = 0; i < fieldIds.length; i++) {
                if (fieldIds[i] == v.getId()) {
                    currentIndex = i;
                }
            }
            view.updateFieldBackground((EditText) v, hasFocus);
        }

        boolean valid = isFieldValid(v.getId());
        // Reduces to valid, or losing focus, or non-empty text; focusing an empty invalid field
        // therefore shows no error.
        if (valid || ((hasFocus && (!((EditText) v).getText().toString().isEmpty())) || !hasFocus)) {
            view.showFieldValidity(v.getId(), valid);
        }
    }
}
