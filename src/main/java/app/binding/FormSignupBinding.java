package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed references for a signup form. Each text input comes with its TextInputLayout as a separate
 * field, and both are required. Every field is non-null after a successful bind.
 */
public final class FormSignupBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final Button primaryButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ScrollView scrollView;

    public final SectionFooterBinding footer;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordConfirmInput;

    public final TextInputLayout passwordConfirmLayout;

    public final SectionHeaderBinding header;

    public final TextInputEditText usernameInput;

    public final TextInputLayout usernameLayout;

    private FormSignupBinding(ConstraintLayout rootView, TextInputEditText emailInput,
            TextInputLayout emailLayout, TextInputEditText nameInput, TextInputLayout nameLayout,
            Button primaryButton, TextView subtitleText, TextView titleText, ScrollView scrollView,
            SectionFooterBinding footer, TextInputEditText passwordInput,
            TextInputLayout passwordLayout, TextInputEditText passwordConfirmInput,
            TextInputLayout passwordConfirmLayout, SectionHeaderBinding header,
            TextInputEditText usernameInput, TextInputLayout usernameLayout) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.footer = footer;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordConfirmInput = passwordConfirmInput;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.header = header;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Fourteen direct lookups plus two nested bindings, run in ascending id order. The first
     * absent view aborts with an exception naming its resource. If several are missing, only the
     * lowest id is reported.
     */
    public static FormSignupBinding bind(View rootView) {
        int id;
        // The label lets any failed lookup skip straight to the error code, with id left at the
        // failing resource.
        missingId: {
            // Each id assignment must precede its lookup, or the error would name an earlier,
            // present view.
            id = 2131362172;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, 2131362172);
            if (emailInput == null) {
                break missingId;
            }
            id = 2131362173;
            // An input and its layout are checked separately, so a layout that lacks either one
            // fails here even if the other exists.
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, 2131362173);
            if (emailLayout == null) {
                break missingId;
            }
            id = 2131362524;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, 2131362524);
            if (nameInput == null) {
                break missingId;
            }
            id = 2131362525;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, 2131362525);
            if (nameLayout == null) {
                break missingId;
            }
            id = 2131362551;
            Button primaryButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131362554;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362554);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362555;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362565;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362565);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362566;
            View footerView = ViewBindings.findChildViewById(rootView, 2131362566);
            if (footerView == null) {
                break missingId;
            }
            // The footer is bound before the header because lookups follow id order, not position
            // in the form. Exceptions from inside propagate unchanged past the message below.
            SectionFooterBinding footer = SectionFooterBinding.bind(footerView);
            id = 2131362592;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, 2131362592);
            if (passwordInput == null) {
                break missingId;
            }
            id = 2131362593;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, 2131362593);
            if (passwordLayout == null) {
                break missingId;
            }
            id = 2131362594;
            TextInputEditText passwordConfirmInput = ViewBindings.findChildViewById(rootView,
                    2131362594);
            if (passwordConfirmInput == null) {
                break missingId;
            }
            id = 2131362595;
            TextInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView,
                    2131362595);
            if (passwordConfirmLayout == null) {
                break missingId;
            }
            id = 2131362745;
            View headerView = ViewBindings.findChildViewById(rootView, 2131362745);
            if (headerView == null) {
                break missingId;
            }
            // Built only once its container is found, and its own failures propagate unchanged.
            SectionHeaderBinding header = SectionHeaderBinding.bind(headerView);
            id = 2131362785;
            TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, 2131362785);
            if (usernameInput == null) {
                break missingId;
            }
            id = 2131362786;
            TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, 2131362786);
            // Inverted last check: success returns here, and a missing username layout falls
            // through to the shared error.
            if (usernameLayout != null) {
                // Throws ClassCastException if the view passed in is not a ConstraintLayout.
                return new FormSignupBinding((ConstraintLayout) rootView, emailInput, emailLayout,
                        nameInput, nameLayout, primaryButton, subtitleText, titleText, scrollView,
                        footer, passwordInput, passwordLayout, passwordConfirmInput,
                        passwordConfirmLayout, header, usernameInput, usernameLayout);
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not defined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormSignupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root as the layout root for bind while still applying the
        // parent's layout params. Attaching is done by hand below.
        View root = inflater.inflate(2131558509, parent, false);
        // Throws NullPointerException when attachToParent is true and parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
