/*
 * Binds nine required children under a LinearLayout root: three Material input layouts each with
 * its edit text, two text views and an image. bind tries them one at a time in declaration order,
 * assigning id before each lookup. The first null result ends the chain, and its resource is named
 * in the thrown NullPointerException. All fields are public and final, and there is neither
 * getRoot nor inflate, so callers pass an inflated view and read the children directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileFormBinding2 {
    private final LinearLayout rootView;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView hintView;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final ImageView avatarView;
    public final TextView statusView;

    private ProfileFormBinding2(
            LinearLayout rootView,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            TextView hintView,
            TextInputEditText phoneInput,
            TextInputLayout phoneLayout,
            ImageView avatarView,
            TextView statusView) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.hintView = hintView;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.avatarView = avatarView;
        this.statusView = statusView;
    }

    public static ProfileFormBinding2 bind(View view) {
        TextInputEditText nameInput;
        TextInputLayout nameLayout;
        TextInputEditText emailInput;
        TextInputLayout emailLayout;
        TextView hintView;
        TextInputEditText phoneInput;
        TextInputLayout phoneLayout;
        ImageView avatarView;
        TextView statusView;
        // The chain is nine lookups deep. With the name and email views present but the hint
        // missing, id is the fifth ID when the exception is built, and the phone, avatar and
        // status lookups never run.
        int id = 2131362049;
        nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362049);
        if (nameInput != null) {
            id = 2131362050;
            nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362050);
            if (nameLayout != null) {
                id = 2131362172;
                emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362172);
                if (emailInput != null) {
                    id = 2131362173;
                    emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362173);
                    if (emailLayout != null) {
                        id = 2131362174;
                        // The hint is cast to TextView, so a view with this ID that is not a
                        // TextView fails with ClassCastException, not the missing-view exception.
                        hintView = (TextView) ViewBindings.findChildViewById(view, 2131362174);
                        if (hintView != null) {
                            id = 2131362572;
                            phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362572);
                            if (phoneInput != null) {
                                id = 2131362573;
                                phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362573);
                                if (phoneLayout != null) {
                                    id = 2131362574;
                                    avatarView = (ImageView) ViewBindings.findChildViewById(view, 2131362574);
                                    if (avatarView != null) {
                                        id = 2131362575;
                                        statusView = (TextView) ViewBindings.findChildViewById(view, 2131362575);
                                        if (statusView != null) {
                                            // Every argument is non-null here, and this is the
                                            // only place the constructor is called.
                                            return new ProfileFormBinding2((LinearLayout) view, nameInput, nameLayout, emailInput, emailLayout, hintView, phoneInput, phoneLayout, avatarView, statusView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the stored integer ID into the resource's name for the message,
        // naming only the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
