/*
 * Binds a FrameLayout root holding a single EditText and exposes that EditText as a field. Only
 * the three-argument inflate exists, so callers always state a parent, possibly null, and whether
 * to attach. It inflates the layout and passes the root to bind. bind either finds the one
 * required id or throws naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class EditTextFrameBinding {

    private final FrameLayout rootView;

    public final EditText editText;

    private EditTextFrameBinding(FrameLayout rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextFrameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only informs layout params during inflation; when attachToParent is true the root
        // is added below and parent must then be non-null.
        View root = inflater.inflate(2131558469, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextFrameBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // With a single lookup, any error always names the EditText's id.
        missingId:
        {
            id = 2131362040;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the layout's root to be a FrameLayout; the found
            // EditText is stored as is.
            return new EditTextFrameBinding((FrameLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
