/*
 * bind resolves the five payment_content views in order: name layout, e-mail field, e-mail layout,
 * password field and submit button. It builds a binding only when every one is found. A missing
 * view stops the search and raises a NullPointerException naming it, and each call builds a new
 * binding from the given root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.ralledex.app.R;

/**
 * The sign-in panel included in ItemPaymentBinding (layout payment_content): e-mail and password
 * inputs with their layouts, and the reset button.
 */
public final class PaymentContentBinding {
    private final LinearLayout rootView;

    /**
     * The input layouts and their edit fields are separate views with separate ids. nameLayout has
     * no matching edit field among the views bound here.
     */
    public final TextInputLayout nameLayout;

    public final TextInputEditText emailInputEt;

    public final TextInputLayout emailLayout;

    public final TextInputEditText passwordInputEt;

    public final Button submitButton;

    private PaymentContentBinding(LinearLayout rootView, TextInputLayout nameLayout,
            TextInputEditText emailInputEt, TextInputLayout emailLayout,
            TextInputEditText passwordInputEt, Button submitButton) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.emailInputEt = emailInputEt;
        this.emailLayout = emailLayout;
        this.passwordInputEt = passwordInputEt;
        this.submitButton = submitButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentContentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block ends at the first lookup that returns null, with id still holding
        // that lookup's id. For example, if only payment_content_submit is missing, the four
        // earlier views are found and the message names payment_content_submit.
        missingId: {
            id = R.id.payment_content_name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.payment_content_email_et;
            TextInputEditText emailInputEt = ViewBindings.findChildViewById(rootView, id);
            if (emailInputEt == null) {
                break missingId;
            }
            id = R.id.payment_content_email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.payment_content_password_et;
            TextInputEditText passwordInputEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputEt == null) {
                break missingId;
            }
            id = R.id.payment_content_submit;
            // The generic result of findChildViewById is taken as a Button at this assignment, so
            // the view with this id has to be a Button or a subclass of it.
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed. The root must be a LinearLayout or the
            // cast throws.
            return new PaymentContentBinding((LinearLayout) rootView, nameLayout, emailInputEt,
                    emailLayout, passwordInputEt, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
