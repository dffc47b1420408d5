/*
 * Binds two Material text input layouts with their edit texts and one button, all required, under
 * a LinearLayout root. bind visits them in a fixed order, each lookup guarded by the one before.
 * It keeps id on the ID being searched, so the NullPointerException on failure names the first
 * missing view. Success yields a holder of public final references. There is no getRoot or
 * inflate, so the caller already holds the root view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding {
    private final LinearLayout rootView;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final Button submitButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;

    private LoginFormBinding(
            LinearLayout rootView,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            Button submitButton,
            TextInputEditText emailInput,
            TextInputLayout emailLayout) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    public static LoginFormBinding bind(View view) {
        TextInputEditText nameInput;
        TextInputLayout nameLayout;
        Button submitButton;
        TextInputEditText emailInput;
        TextInputLayout emailLayout;
        // Lookup order is name edit text, name layout, button, email edit text, email layout. If
        // the button is missing, id is the third ID at the throw and neither email view is
        // searched.
        int id = 2131362172;
        nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362172);
        if (nameInput != null) {
            id = 2131362173;
            nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362173);
            if (nameLayout != null) {
                id = 2131362247;
                submitButton = (Button) ViewBindings.findChildViewById(view, 2131362247);
                if (submitButton != null) {
                    id = 2131362572;
                    emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362572);
                    if (emailInput != null) {
                        id = 2131362573;
                        emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362573);
                        if (emailLayout != null) {
                            // The root cast needs a LinearLayout; a view of another type fails
                            // here with ClassCastException, even after all children were found.
                            return new LoginFormBinding((LinearLayout) view, nameInput, nameLayout, submitButton, emailInput, emailLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
