/*
 * Regroups the digits in fours on each edit, with the formatting flag skipping the edit that its
 * own replace triggers, then moves on at 15 (Amex), 16 or 19 digits.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import card.CardBrand;
import eu.quamera.pia.utils.StringUtils;

/**
 * Part of the stand-in for the card-payment provider's SDK: keeps the card number in groups of
 * four digits, reports each change and goes on to the next field once the number is complete.
 */
public final class CardNumberTextWatcher implements TextWatcher {
    private final CvcInputCallback callback;
    private final EditText field;
    private boolean formatting = false;

    public CardNumberTextWatcher(CvcInputCallback callback, EditText field) {
        this.callback = callback;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (formatting) return;
        String digits = StringUtils.cleanPatternFromContent(text.toString());
        if (digits.length() > 19) digits = digits.substring(0, 19);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(text.toString())) {
            formatting = true;
            text.replace(0, text.length(), grouped);
            formatting = false;
            field.setSelection(field.getText().length());
        }
        callback.onCardNumberChanged(grouped.toString());
        int complete = CardBrand.fromCardNumber(digits) == CardBrand.AMEX ? 15 : 16;
        if (digits.length() == complete || digits.length() == 19) {
            callback.moveToNextInvalidField();
        }
    }
}
