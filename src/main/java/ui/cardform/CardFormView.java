/*
 * Contract that the presenter uses to drive the card form; field ids are the CvcViewIds view ids,
 * and getHostActivity supplies the context for theme lookups.
 */
package ui.cardform;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import card.CardBrand;

import mvp.MvpView;

public interface CardFormView extends MvpView {

    void showCardNumberError();

    void focusField(int fieldId);

    void bindViews(View root);

    String getFieldText(int fieldId);

    void setSaveCardEnabled(boolean enabled);

    void updateFieldBackground(EditText editText, boolean valid);

    void resetFieldStyle(int fieldId);

    void notifyPaymentReady();

    void fillCardDetails();

    FragmentActivity getHostActivity();

    void hideKeyboard();

    void updateCardIcon(CardBrand brand);

    void restoreState(Bundle fragmentArgs);

    void showFieldValidity(int fieldId, boolean valid);

    void setPayButtonEnabled(boolean enabled);

    /**
     * The argument is the string resource of the message shown on the card-number field.
     */
    void showFieldError(int cardExcluded);
}
