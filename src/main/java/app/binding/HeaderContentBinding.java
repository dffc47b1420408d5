/*
 * bind looks up the four header_content views in a fixed order: icon, password, confirmation, then
 * mismatch text. It returns a binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first one missing. Each call searches the given root again and
 * builds a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dk.ralledex.app.R;

/**
 * The password panel included in ItemHeaderBinding (layout header_content): an icon, the password
 * and its confirmation, and the mismatch warning.
 */
public final class HeaderContentBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;

    public final TextInputEditText passwordInputEt;

    public final TextInputEditText confirmInputEt;

    public final TextView passwordNotMatchText;

    private HeaderContentBinding(LinearLayout rootView, ImageView iconView,
            TextInputEditText passwordInputEt, TextInputEditText confirmInputEt,
            TextView passwordNotMatchText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.passwordInputEt = passwordInputEt;
        this.confirmInputEt = confirmInputEt;
        this.passwordNotMatchText = passwordNotMatchText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderContentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view. With the icon and password
        // input present but confirm_input_et missing, the exception names confirm_input_et, and
        // password_not_match_text is never searched.
        missingId: {
            id = R.id.header_content_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.password_input_et;
            TextInputEditText passwordInputEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputEt == null) {
                break missingId;
            }
            id = R.id.confirm_input_et;
            TextInputEditText confirmInputEt = ViewBindings.findChildViewById(rootView, id);
            if (confirmInputEt == null) {
                break missingId;
            }
            id = R.id.password_not_match_text;
            TextView passwordNotMatchText = ViewBindings.findChildViewById(rootView, id);
            if (passwordNotMatchText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a header_content layout with another root type
            // fails here with ClassCastException rather than with the missing-view message.
            return new HeaderContentBinding((LinearLayout) rootView, iconView, passwordInputEt,
                    confirmInputEt, passwordNotMatchText);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
