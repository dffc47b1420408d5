/*
 * Binds six required children under a LinearLayout root: two Material text input layouts, each
 * with its edit text, plus an image and a text view. bind performs the lookups in declaration
 * order, stops at the first null and throws a NullPointerException naming that child's resource.
 * When all six are found, it casts the root and returns a holder of public final fields. There is
 * no inflate here, so callers supply an already-inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormInputBinding {
    private final LinearLayout rootView;
    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ImageView iconView;
    public final TextView hintView;

    private FormInputBinding(
            LinearLayout rootView,
            TextInputEditText inputText,
            TextInputLayout inputLayout,
            TextInputEditText passwordInput,
            TextInputLayout passwordLayout,
            ImageView iconView,
            TextView hintView) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.iconView = iconView;
        this.hintView = hintView;
    }

    public static FormInputBinding bind(View view) {
        TextInputEditText inputText;
        TextInputLayout inputLayout;
        TextInputEditText passwordInput;
        TextInputLayout passwordLayout;
        ImageView iconView;
        TextView hintView;
        // Because the lookups are nested, later ones never run once one fails, so the message
        // reports the earliest missing child. For example, a missing password layout leaves id at
        // the fourth ID, and the image and hint lookups are skipped.
        int id = 2131362043;
        inputText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362043);
        if (inputText != null) {
            id = 2131362044;
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362044);
            if (inputLayout != null) {
                id = 2131362572;
                passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362572);
                if (passwordInput != null) {
                    id = 2131362573;
                    passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362573);
                    if (passwordLayout != null) {
                        id = 2131362574;
                        iconView = (ImageView) ViewBindings.findChildViewById(view, 2131362574);
                        if (iconView != null) {
                            id = 2131362575;
                            hintView = (TextView) ViewBindings.findChildViewById(view, 2131362575);
                            if (hintView != null) {
                                // Each cast in this method, including this one on the root, throws
                                // ClassCastException if the view found has another type, rather
                                // than the missing-view NullPointerException.
                                return new FormInputBinding((LinearLayout) view, inputText, inputLayout, passwordInput, passwordLayout, iconView, hintView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
