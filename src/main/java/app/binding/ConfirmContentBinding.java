/*
 * Binds the confirm_content views after the layout has been inflated. bind looks up each required
 * child in turn and either returns a binding holding the root and both text views, or throws
 * naming the first view it could not find. The fields are final, so a binding stays tied to the
 * views it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import dk.ralledex.app.R;

/**
 * The status panel included in DialogConfirmBinding (layout confirm_content): the sent-to text and
 * the resend link.
 */
public final class ConfirmContentBinding {
    private final LinearLayout rootView;

    public final TextView confirmPasswordText;

    public final TextView resendMailTv;

    private ConfirmContentBinding(LinearLayout rootView, TextView confirmPasswordText,
            TextView resendMailTv) {
        this.rootView = rootView;
        this.confirmPasswordText = confirmPasswordText;
        this.resendMailTv = resendMailTv;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmContentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break out of the block leaves it on the missing
        // view. If only resend_mail_tv is absent, the message ends in its resource name in
        // package:id/resend_mail_tv form.
        missingId: {
            id = R.id.confirm_password_text;
            TextView confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordText == null) {
                break missingId;
            }
            id = R.id.resend_mail_tv;
            TextView resendMailTv = ViewBindings.findChildViewById(rootView, id);
            if (resendMailTv == null) {
                break missingId;
            }
            return new ConfirmContentBinding((LinearLayout) rootView, confirmPasswordText, resendMailTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
