/*
 * Binds a LinearLayout root that contains two Buttons followed in lookup order by a TextView,
 * exposing all three as fields. Both inflate overloads produce the root from a layout resource and
 * hand it to bind. Only the three-argument overload can add the root to a parent. bind searches
 * for the first button, the second button and the text, returning the binding only when all exist.
 * Otherwise it throws naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonTextBinding {

    private final LinearLayout rootView;

    public final Button firstButton;

    /**
     * Found only after the first button resolved, so its absence is reported only when the first
     * button exists.
     */
    public final Button secondButton;

    public final TextView textView;

    private TwoButtonTextBinding(LinearLayout rootView, Button firstButton, Button secondButton,
                                 TextView textView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent here means no parent-derived layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent informs the root's layout params; when attachToParent is true the root is added
        // below and parent must then be non-null.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // id is overwritten before each search, so at a break it equals the id whose view was
        // absent, e.g. the text's id when both buttons resolved.
        missingId:
        {
            id = 2131362733;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362734;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362735;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast to LinearLayout and construction happen only after all three views were
            // found, so no field is null.
            return new TwoButtonTextBinding(
                    (LinearLayout) rootView, firstButton, secondButton, textView
            );
        }
        // getResourceName gives the readable name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
