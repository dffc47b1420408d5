package input;

import android.text.Editable;
import android.text.TextWatcher;

import eu.quamera.pia.utils.StringUtils;

/**
 * Part of the stand-in for the card-payment provider's SDK: keeps the expiry as "MM/yy" and goes
 * on to the next field once it is complete.
 */
public final class ExpiryTextWatcher implements TextWatcher {
    private final CvcInputCallback callback;
    private boolean formatting = false;

    public ExpiryTextWatcher(CvcInputCallback callback) {
        this.callback = callback;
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
        String digits = StringUtils.safeSubString(StringUtils.cleanPatternFromContent(text.toString()), 0, 4);
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(text.toString())) {
            formatting = true;
            text.replace(0, text.length(), formatted);
            formatting = false;
        }
        if (formatted.length() == 5) {
            callback.moveToNextInvalidField();
        }
    }
}
