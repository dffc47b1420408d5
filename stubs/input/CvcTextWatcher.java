package input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Part of the stand-in for the card-payment provider's SDK: reports the security code as it is
 * typed, cut to the card brand's length, and submits it once it has that length.
 */
public final class CvcTextWatcher implements TextWatcher {
    private final CvcInputCallback callback;

    /** The brand's security code length. */
    public int cvcLength = 4;

    public CvcTextWatcher(CvcInputCallback callback) {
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
        if (text.length() > cvcLength) {
            text.delete(cvcLength, text.length());
            return;
        }
        callback.onCvcTextChanged(text.toString());
        callback.onLengthChanged(text.length());
        if (text.length() == cvcLength) {
            callback.onSubmit();
        }
    }
}
