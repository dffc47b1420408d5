/*
 * Inflates one layout and wraps its ConstraintLayout root together with a Button, an ImageView and
 * a ProgressBar found beneath it, so callers reach those views through fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves each child by id in a fixed order.
 * bind either returns a binding whose fields are all non-null or throws naming the first id it
 * could not find. The instance keeps no other state, and its views belong to the inflated
 * hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ButtonImageProgressBinding {

    private final ConstraintLayout rootView;

    public final Button button;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    private ButtonImageProgressBinding(
            ConstraintLayout rootView, Button button, ImageView imageView,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Returns the same view that bind received, typed as the layout's root; this is the view a
     * caller adds to a screen.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonImageProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false still lets the inflater build the root's layout
        // params from parent, while the add below happens only on request; parent must be non-null
        // whenever attachToParent is true, or addView fails.
        View root = inflater.inflate(2131558434, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonImageProgressBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // id always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was not found; for example, if the Button resolves but the ImageView does not,
        // the message carries the ImageView's resource name.
        missingId:
        {
            id = 2131362440;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362442;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362443;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast succeeds only when the layout's root really is a ConstraintLayout, and it
            // runs only after all three children were found.
            return new ButtonImageProgressBinding(
                    (ConstraintLayout) rootView, button, imageView, progressBar
            );
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // error, so no partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
