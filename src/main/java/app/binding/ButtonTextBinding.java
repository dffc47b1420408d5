/*
 * Wraps a layout whose LinearLayout root holds a Button and a TextView and exposes both views as
 * fields. The one-argument inflate passes a null parent and no attach. The three-argument one
 * inflates and optionally adds the root to parent. Both hand the root to bind, which looks up the
 * two ids in turn and throws naming whichever is missing.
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

public final class ButtonTextBinding {

    private final LinearLayout rootView;

    public final Button button;

    public final TextView textView;

    private ButtonTextBinding(LinearLayout rootView, Button button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is given only so the inflater can size the root correctly; adding is done
        // separately so a null parent works when attachToParent is false.
        View root = inflater.inflate(2131558480, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // If the Button is absent, the TextView is never looked up, so each failed call reports
        // only one missing id.
        missingId:
        {
            id = 2131362181;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362182;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children were found; a root of
            // another type fails here instead.
            return new ButtonTextBinding((LinearLayout) rootView, button, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
