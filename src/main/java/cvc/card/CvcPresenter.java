/*
 * Keeps the code's validation state for the fragment: each text change or submit reruns the
 * validator and pushes the result back through CvcView to restyle the field and enable or disable
 * paying. The validator's rule is set by the view when it restores the card.
 */
package cvc.card;

import eu.quamera.pia.data.model.TokenCardInfo;
import eu.quamera.pia.ui.custom.PiaButton;

import input.CvcInputCallback;
import validation.CvcValidator;
import mvp.MvpView;
import mvp.Presenter;

public final class CvcPresenter implements Presenter, CvcInputCallback {

    public final CvcValidator validator;

    public CvcView view;

    public TokenCardInfo cardInfo;

    /**
     * Last validation result; the fragment's editor action reads it to show validity without
     * revalidating.
     */
    public boolean cvcValid = false;

    public CvcPresenter(CvcView cvcView) {
        view = cvcView;
        validator = new CvcValidator();
    }

    @Override
    public void attachView(MvpView mvpView) {
        view = (CvcView) mvpView;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    /**
     * Does nothing while no view is attached or the button is null; a disabled button is drawn at
     * half opacity.
     */
    public void setButtonEnabled(PiaButton button, boolean enabled) {
        if (view != null && button != null) {
            button.setAlpha(enabled ? 1.0F : 0.5F);
            button.setEnabled(enabled);
        }
    }

    @Override
    public void onLengthChanged(int length) {
        // Not used
    }

    @Override
    public void onCvcTextChanged(String newText) {
        // Each change revalidates and clears error styling, so a red border appears only through
        // showFieldValidity.
        cvcValid = validator.isValid(newText);
        view.resetFieldStyle();
        view.setPayEnabled(cvcValid);
    }

    @Override
    public void onSubmit() {
        // The keyboard hides only for a valid code, leaving it open to correct an invalid one.
        cvcValid = validator.isValid(view.getEnteredCvc());

        if (cvcValid) {
            view.hideKeyboard();
        }

        view.showFieldValidity(cvcValid);
        view.setPayEnabled(cvcValid);
    }
}
