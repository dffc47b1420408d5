/*
 * Binds a sign-up form, mostly text inputs paired with their input layouts, into one object of
 * sixteen public fields. bind looks up sixteen IDs under the root and wraps two of the found
 * containers in SectionFooterBinding and SectionHeaderBinding. It stops at the first ID that
 * resolves to null and throws an exception carrying that resource name. inflate creates the layout
 * without attaching, adds it to parent when asked, and binds it; getRoot returns the
 * ConstraintLayout root.
 */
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

public final class FormSignupBinding {
    /**
     * Not one of the looked-up children: this is the argument to bind itself, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextInputEditText emailInputEt;

    public final TextInputLayout emailLayout;

    public final TextInputEditText nameInputEt;

    public final TextInputLayout nameLayout;

    public final Button submitButton;

    public final TextView onboardingErrorTv;

    public final TextView titleText;

    public final ScrollView scrollView;

    /**
     * Built from the container under ID 2131362566; the form's footer is reached only through this
     * nested binding.
     */
    public final SectionFooterBinding footerPanel;

    public final TextInputEditText phonenumberPhoneEt;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText phonenumberCountryCodeEt;

    public final TextInputLayout passwordConfirmLayout;

    /**
     * Comes from ID 2131362745, not the 2131362558 used by DialogConfirmBinding and several item
     * bindings that also hold a SectionHeaderBinding.
     */
    public final SectionHeaderBinding toolbarPanel;

    public final TextInputEditText surnameInputEt;

    public final TextInputLayout usernameLayout;

    /**
     * Five TextInputEditText and five TextInputLayout parameters sit among seventeen positional
     * arguments. Swapping two of one type still compiles but wires the wrong view to a field.
     */
    private FormSignupBinding(ConstraintLayout rootView, TextInputEditText emailInputEt,
            TextInputLayout emailLayout, TextInputEditText nameInputEt, TextInputLayout nameLayout,
            Button submitButton, TextView onboardingErrorTv, TextView titleText, ScrollView scrollView,
            SectionFooterBinding footerPanel, TextInputEditText phonenumberPhoneEt,
            TextInputLayout passwordLayout, TextInputEditText phonenumberCountryCodeEt,
            TextInputLayout passwordConfirmLayout, SectionHeaderBinding toolbarPanel,
            TextInputEditText surnameInputEt, TextInputLayout usernameLayout) {
        this.rootView = rootView;
        this.emailInputEt = emailInputEt;
        this.emailLayout = emailLayout;
        this.nameInputEt = nameInputEt;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.onboardingErrorTv = onboardingErrorTv;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.footerPanel = footerPanel;
        this.phonenumberPhoneEt = phonenumberPhoneEt;
        this.passwordLayout = passwordLayout;
        this.phonenumberCountryCodeEt = phonenumberCountryCodeEt;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.toolbarPanel = toolbarPanel;
        this.surnameInputEt = surnameInputEt;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Lookups run in this exact order and stop at the first null, so only one missing view is ever
     * reported. For example, if nameInputEt and usernameLayout were both absent, id would be
     * 2131362524 at the break and the message would name that resource alone.
     */
    public static FormSignupBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362172;
            // The target type is inferred from the variable, so a view of another class under this
            // ID fails with ClassCastException rather than returning null.
            TextInputEditText emailInputEt = ViewBindings.findChildViewById(rootView, 2131362172);
            if (emailInputEt == null) {
                break missingId;
            }
            id = 2131362173;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, 2131362173);
            if (emailLayout == null) {
                break missingId;
            }
            id = 2131362524;
            TextInputEditText nameInputEt = ViewBindings.findChildViewById(rootView, 2131362524);
            if (nameInputEt == null) {
                break missingId;
            }
            id = 2131362525;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, 2131362525);
            if (nameLayout == null) {
                break missingId;
            }
            id = 2131362551;
            Button submitButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (submitButton == null) {
                break missingId;
            }
            id = 2131362554;
            TextView onboardingErrorTv = ViewBindings.findChildViewById(rootView, 2131362554);
            if (onboardingErrorTv == null) {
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
            // Unlike in the dialog bindings, the footer here is bound midway. A failure inside
            // SectionFooterBinding.bind therefore surfaces before the phone, password and surname
            // lookups run.
            SectionFooterBinding footerPanel = SectionFooterBinding.bind(footerView);
            id = 2131362592;
            TextInputEditText phonenumberPhoneEt = ViewBindings.findChildViewById(rootView, 2131362592);
            if (phonenumberPhoneEt == null) {
                break missingId;
            }
            id = 2131362593;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, 2131362593);
            if (passwordLayout == null) {
                break missingId;
            }
            id = 2131362594;
            TextInputEditText phonenumberCountryCodeEt = ViewBindings.findChildViewById(rootView,
                    2131362594);
            if (phonenumberCountryCodeEt == null) {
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
            SectionHeaderBinding toolbarPanel = SectionHeaderBinding.bind(headerView);
            id = 2131362785;
            TextInputEditText surnameInputEt = ViewBindings.findChildViewById(rootView, 2131362785);
            if (surnameInputEt == null) {
                break missingId;
            }
            id = 2131362786;
            TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, 2131362786);
            // The last lookup is inverted: a found usernameLayout returns at once, and a null one
            // falls out of the block with id still 2131362786.
            if (usernameLayout != null) {
                return new FormSignupBinding((ConstraintLayout) rootView, emailInputEt, emailLayout,
                        nameInputEt, nameLayout, submitButton, onboardingErrorTv, titleText, scrollView,
                        footerPanel, phonenumberPhoneEt, passwordLayout, phonenumberCountryCodeEt,
                        passwordConfirmLayout, toolbarPanel, surnameInputEt, usernameLayout);
            }
        }
        // Reached only by a break; getResourceName converts the recorded numeric ID into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormSignupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the form's own root even when parent is given,
        // which bind needs. addView then attaches it if requested.
        View root = inflater.inflate(2131558509, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
