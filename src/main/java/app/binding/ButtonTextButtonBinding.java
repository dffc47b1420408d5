/*
 * Binds a LinearLayout root that holds two Buttons with a TextView between them in lookup order,
 * and exposes each as a field. inflate builds the hierarchy from a layout resource and passes its
 * root to bind. bind searches the root's descendants for three ids, first button, text, second
 * button, and returns the binding only when all three are present. Otherwise it throws with the
 * resource name of the first id that failed.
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

public final class ButtonTextButtonBinding {

    private final LinearLayout rootView;

    /**
     * Resolved first in bind; a missing first button stops the lookup before the text or second
     * button are checked.
     */
    public final Button firstButton;

    public final TextView textView;

    public final Button secondButton;

    private ButtonTextButtonBinding(LinearLayout rootView, Button firstButton, TextView textView,
                                    Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.textView = textView;
        this.secondButton = secondButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout resource id selects the hierarchy; parent, when given, only shapes the root's
        // layout params until the optional add below.
        View root = inflater.inflate(2131558477, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextButtonBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // The block exits through one of three breaks or through the return; id at the break tells
        // the error which view was missing.
        missingId:
        {
            id = 2131362117;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362118;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131362119;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Every argument here has passed its null check, so callers may use all fields without
            // testing them.
            return new ButtonTextButtonBinding((LinearLayout) rootView, firstButton, textView,
                    secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
